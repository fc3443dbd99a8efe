package client;

class IconButton extends CreativeTabs {

   IconButton(int index, String lable) {
      super(index, lable);
   }

   @Override
   public Item4 getIconItem() {
      return Items.apple;
   }
}
