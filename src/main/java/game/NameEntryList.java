/*
 * Scrolling list widget over the static NameEntryScreen.entries list. Each row draws a framed icon
 * and a label; clicking a row stores its index, asks the screen to update its selection, then
 * copies that entry's value into the screen's text field. isSelected compares row indexes with the
 * stored selection.
 */
package game;
import client.ListWidget;

import render.BufferBuilder;
import client.GlStateManager3;
import client.NameEntryScreen;
import client.ResourceLocation;
import client.Tessellator;
import client.Config;

class NameEntryList extends ListWidget {
   public int selectedIndex;
   final NameEntryScreen screen;

   public NameEntryList(NameEntryScreen screen) {
      super(screen.client, screen.width, screen.height, 80, screen.height - 32, 38);
      // -1 selects no row, so isSelected matches nothing until the first click.
      this.selectedIndex = -1;
      this.screen = screen;
   }

   @Override
   protected int getSize() {
      return NameEntryScreen.entries.size();
   }

   @Override
   protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
      this.selectedIndex = index;
      this.screen.updateSelection();
      // The index is read back through screen.list; it equals the one just stored when that field
      // refers to this widget. The value is turned into text with toString.
      this.screen.textField.setText(((ListEntry)NameEntryScreen.entries.get(this.screen.list.selectedIndex)).value.toString());
   }

   @Override
   protected boolean isSelected(int index) {
      // With branchFlag 0 only the row whose index equals selectedIndex reports true.
      int result = index;
      if(Config.branchFlag == 0) {
         if(result == this.selectedIndex) {
            return true;
         }

         result = 0;
      }

      return (result & 1) != 0;
   }

   @Override
   protected void drawBackground() {
   }

   // Draws a bordered 32x32 icon next to the entry.
   private void drawFrame(int left, int top, ResourceLocation icon) {
      int iconLeft = left + 5;
      // The frame sits one pixel outside the 32x32 icon: with left 0 the icon covers x 5 to 37,
      // and the frame lines run at x 4 and x 37, y top-1 and top+32.
      this.screen.drawHorizontalLine(iconLeft - 1, iconLeft + 32, top - 1, -2039584);
      this.screen.drawHorizontalLine(iconLeft - 1, iconLeft + 32, top + 32, -6250336);
      this.screen.drawVerticalLine(iconLeft - 1, top - 1, top + 32, -2039584);
      this.screen.drawVerticalLine(iconLeft + 32, top - 1, top + 32, -6250336);
      // Resets the draw colour to opaque white so the bound texture is not tinted.
      GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.client.getTextureManager().bindTexture(icon);
      int scaleX = 1;
      int scaleY = 1;
      Tessellator tessellator = Tessellator.getInstance();
      BufferBuilder buffer = tessellator.getBuffer();
      buffer.begin();
      // Four corners from bottom-left around to top-left, with UVs spanning the whole texture from
      // 0 to 1 on both axes.
      buffer.addVertexWithUV((double)(iconLeft + 0), (double)(top + 32), 0.0D, 0.0D, 1.0D);
      buffer.addVertexWithUV((double)(iconLeft + 32), (double)(top + 32), 0.0D, 1.0D, 1.0D);
      buffer.addVertexWithUV((double)(iconLeft + 32), (double)(top + 0), 0.0D, 1.0D, 0.0D);
      buffer.addVertexWithUV((double)(iconLeft + 0), (double)(top + 0), 0.0D, 0.0D, 0.0D);
      tessellator.draw();
   }

   @Override
   protected void drawSlot(int index, int left, int top, int slotHeight, int mouseX, int mouseY) {
      ListEntry entry = (ListEntry)NameEntryScreen.entries.get(index);
      this.drawFrame(left, top, entry.icon);
      // The label starts 42 pixels right of the row's left (32 + 10), clear of the icon that ends
      // at left+37, and 14 pixels down.
      this.screen.fontRenderer.drawString(entry.label, left + 32 + 10, top + 14, 16777215);
   }
}
