/*
 * Extends three interfaces with a readable label, an on/off flag for it and a settable callback.
 */
package client;

import game.Tameable;

public interface Adjustable extends Tameable, Component2, PositionedEntity {
   String getLabel();

   boolean isLabelled();

   void setLabelled(boolean labelled);

   void setCallback(ItemCallback callback);
}
