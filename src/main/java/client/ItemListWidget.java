/*
 * A scrolling list of the entries in PresetsScreen.presets. Each row shows the entry's item icon
 * inside a slot frame, followed by its label. Clicking a row stores its index in selected,
 * refreshes the screen's buttons and copies that entry's generator string into the screen's
 * generator field.
 */
package client;

import render.BufferBuilder;
import game.Item4;
import game.ItemStack;

class ItemListWidget extends ListWidget {
   /**
    * The value -1 matches no row index, so no row counts as selected.
    */
   public int selected = -1;
   final PresetsScreen screen;

   public ItemListWidget(PresetsScreen screen) {
      super(screen.minecraft, screen.width, screen.height, 80, screen.height - 37, 24);
      this.screen = screen;
   }

   private void drawItem(int x, int y, Item4 item, int metadata) {
      this.drawSlotFrame(x + 1, y + 1);
      GlStateManager3.enableRescaleNormal();
      RenderHelper2.enableGuiItemLighting();
      // The icon sits 2 pixels in from the row corner, 1 pixel inside the frame drawn at x+1, y+1.
      this.screen.itemRenderer.renderItemIntoGui(new ItemStack(item, 1, metadata), x + 2, y + 2);
      RenderHelper2.disableStandardItemLighting();
      GlStateManager3.disableRescaleNormal();
   }

   private void drawSlotFrame(int x, int y) {
      this.drawSprite(x, y, 0, 0);
   }

   /**
    * Draws an 18 by 18 quad from the ICONS texture at (u, v). Each texture coordinate is scaled by
    * 1/128, so u 18 maps to 0.140625.
    */
   private void drawSprite(int x, int y, int u, int v) {
      GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(GuiComponent.ICONS);
      float scaleU = 0.0078125F;
      float scaleV = 0.0078125F;
      int countU = 1;
      int countV = 1;
      Tessellator tessellator = Tessellator.getInstance();
      BufferBuilder buffer = tessellator.getBuffer();
      buffer.begin();
      buffer.addVertexWithUV(x + 0, y + 18, this.screen.zLevel, (u + 0) * 0.0078125F, (v + 18) * 0.0078125F);
      buffer.addVertexWithUV(x + 18, y + 18, this.screen.zLevel, (u + 18) * 0.0078125F, (v + 18) * 0.0078125F);
      buffer.addVertexWithUV(x + 18, y + 0, this.screen.zLevel, (u + 18) * 0.0078125F, (v + 0) * 0.0078125F);
      buffer.addVertexWithUV(x + 0, y + 0, this.screen.zLevel, (u + 0) * 0.0078125F, (v + 0) * 0.0078125F);
      tessellator.draw();
   }

   @Override
   protected int getSize() {
      return PresetsScreen.presets.size();
   }

   @Override
   protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
      this.selected = index;
      this.screen.updateButtons();
      this.screen.generatorField.setText(((ItemEntry)PresetsScreen.presets.get(this.screen.list.selected)).generator);
   }

   @Override
   protected boolean isSelected(int index) {
      int result = index;
      // When Config.O is 0, only the stored index reports true, and any other row falls through as
      // 0, which is false. When Config.O is nonzero, odd indices report true, so index 3 does.
      if(Config.O == 0) {
         if(result == this.selected) {
            return true;
         }

         result = 0;
      }

      return (result & 1) != 0;
   }

   @Override
   protected void drawBackground() {
   }

   @Override
   protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
      ItemEntry entry = (ItemEntry)PresetsScreen.presets.get(index);
      this.drawItem(x, y, entry.item, entry.metadata);
      // The label starts 23 pixels right of the row, which is the 18-pixel slot plus a 5-pixel
      // gap. It is drawn 6 pixels down, in white (0xFFFFFF).
      this.screen.fontRenderer.drawString(entry.label, x + 18 + 5, y + 6, 16777215);
   }
}
