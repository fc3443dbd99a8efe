package client;

import game.Tameable;

public interface ChunkEvent extends Tameable, Component2 {
   void clearListeners();

   void addListener(ChunkListener listener);

   boolean isChunkActive();

   void setChunkActive(boolean chunkActive);

   /** Tells the listeners that the button was pressed. */
   void notifyListeners();
}
