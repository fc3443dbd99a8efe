package client;

class OptionsEntryList extends ScrollingList {

   final KeyValueScreen screen;


   public OptionsEntryList(KeyValueScreen screen) {
      super(screen.client, screen.width, screen.height, 80, screen.height - 40, screen.font.lineHeight + 1);
      this.screen = screen;
   }

   @Override
   protected int getItemCount() {
      // The row count follows keys only, so values needs at least as many entries or drawing a row
      // throws.
      return this.screen.keys.size();
   }

   @Override
   protected void selectItem(int index, boolean doubleClick, int mouseX, int mouseY) {}

   @Override
   protected boolean isSelectable(int index) {
      // Rows are display-only: selection is refused and clicks are ignored.
      return false;
   }

   @Override
   protected void onLayout() {}

   @Override
   protected void drawItem(int index, int left, int top, int slotHeight, int mouseX, int mouseY) {
      this.screen.font.drawString((String)this.screen.keys.get(index), 10, top, 16777215);
      this.screen.font.drawString((String)this.screen.values.get(index), 230, top, 16777215);
   }

   @Override
   protected int getScrollbarPosition() {
      return this.width - 10;
   }
}
