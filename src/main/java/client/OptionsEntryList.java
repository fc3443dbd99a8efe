/*
 * A scrolling list showing one row for each entry in the screen's titles, with the matching
 * description beside it. Clicks and selection do nothing.
 */
package client;

class OptionsEntryList extends ListWidget {

   final OptionsListScreen screen;


   public OptionsEntryList(OptionsListScreen screen) {
      // The list spans from y 80 to 40 pixels above the screen bottom. Each row is one pixel
      // taller than a font line.
      super(screen.client, screen.width, screen.height, 80, screen.height - 40, screen.font.lineHeight + 1);
      this.screen = screen;
   }

   @Override
   protected int getSize() {
      return this.screen.titles.size();
   }

   @Override
   protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {}

   @Override
   protected boolean isSelected(int index) {
      return false;
   }

   @Override
   protected void drawBackground() {}

   @Override
   protected void drawSlot(int index, int left, int top, int slotHeight, int mouseX, int mouseY) {
      // 16777215 is 0xFFFFFF, which is white.
      this.screen.font.drawString((String)this.screen.titles.get(index), 10, top, 16777215);
      // Uses the same index as titles, so descriptions must be at least as long.
      this.screen.font.drawString((String)this.screen.descriptions.get(index), 230, top, 16777215);
   }

   @Override
   protected int getScrollBarX() {
      // The scroll bar sits 10 pixels inside the right edge.
      return this.width - 10;
   }
}
