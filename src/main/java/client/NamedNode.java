package client;

public class NamedNode extends AbstractWidget implements ChunkEvent {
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
   public String getName() {
      return this.name;
   }

   @Override
   public void setName(String name) {
      this.name = name;
   }

   @Override
   public void notifyListeners() {
      ChunkListener[] listeners = this.getListeners();
      int count = listeners.length;
      int index = 0;

      while (index < count) {
         NodeListener listener = (NodeListener)listeners[index];
         listener.nodeUpdated(this);
         index++;
      }
   }

   @Override
   public void addListener(NodeListener listener) {
      this.registerListener((ChunkListener)listener);
   }

   @Override
   public boolean isSelected() {
      return this.selected;
   }

   @Override
   public void setSelected(boolean selected) {
      this.selected = selected;
   }
}
