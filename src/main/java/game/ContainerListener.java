/*
 * A visitable listener that must handle both container events and container close events.
 */
package game;

import client.ContainerCloseEvent;
import client.Visitable;
import client.ContainerEvent;

public interface ContainerListener extends Visitable {
   void onContainerEvent(ContainerEvent evt);

   void onContainerClose(ContainerCloseEvent evt);
}
