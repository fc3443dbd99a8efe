/*
 * Widget that stores a name and a selected flag, exposes them through the ChunkEvent owner and
 * active accessors, and notifies its registered ChunkListener handlers with itself.
 */
package client;

public class NamedNode extends AbstractWidget implements ChunkEvent {
   /**
    * Empty by default; getOwner and setOwner read and write this same field.
    */
   protected String name = "";
   protected boolean selected;

   public NamedNode() {
      super();
   }

   public NamedNode(String name) {
      super();
      this.name = name;
   }

   @Override
   public String getOwner() {
      return this.name;
   }

   @Override
   public void setOwner(String name) {
      this.name = name;
   }

   public void notifyListeners() {
      Handler[] listeners = this.getHandlers();
      int count = listeners.length;
      int index = 0;

      while (index < count) {
         // Every handler must be a ChunkListener because each is cast before onChunk; any other
         // kind throws ClassCastException.
         ChunkListener listener = (ChunkListener)listeners[index];
         listener.onChunk(this);
         index++;
      }
   }

   @Override
   public void addListener(ChunkListener listener) {
      this.addHandler(listener);
   }

   @Override
   public boolean isChunkActive() {
      return this.selected;
   }

   @Override
   public void setChunkActive(boolean selected) {
      this.selected = selected;
   }
}
