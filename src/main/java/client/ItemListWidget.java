package client;

import render.BufferBuilder;
import game.Item4;
import game.ItemStack;

class ItemListWidget extends ListWidget {
   public int selected = -1;
   final Screen screen;

   public ItemListWidget(Screen screen) {
      super(screen.h, screen.j, screen.k, 80, screen.k - 37, 24);
      this.screen = screen;
   }

   private void drawItem(int x, int y, Item4 item, int metadata) {
      this.drawSlotFrame(x + 1, y + 1);
      // These state calls are paired and undone in reverse order after drawing, so the item's
      // lighting does not leak into later rows.
      GlStateManager3.z();
      RenderHelper2.c();
      this.screen.i.a(new ItemStack(item, 1, metadata), x + 2, y + 2);
      RenderHelper2.a();
      GlStateManager3.A();
   }

   private void drawSlotFrame(int x, int y) {
      this.drawSlot(x, y, 0, 0);
   }

   private void drawSlot(int x, int y, int u, int v) {
      GlStateManager3.c(1.0F, 1.0F, 1.0F, 1.0F);
      this.a.Z().a(GuiComponent.b);
      // 0.0078125 is 1/128, so the 18-pixel slot spans 18/128 = 0.140625 of the texture.
      float scaleU = 0.0078125F;
      float scaleV = 0.0078125F;
      int countU = 1;
      int countV = 1;
      Tessellator tessellator = Tessellator.a();
      BufferBuilder buffer = tessellator.c();
      buffer.b();
      // Corners run bottom-left, bottom-right, top-right, top-left, each with matching texture
      // coordinates.
      buffer.a(x + 0, y + 18, this.screen.d, (u + 0) * 0.0078125F, (v + 18) * 0.0078125F);
      buffer.a(x + 18, y + 18, this.screen.d, (u + 18) * 0.0078125F, (v + 18) * 0.0078125F);
      buffer.a(x + 18, y + 0, this.screen.d, (u + 18) * 0.0078125F, (v + 0) * 0.0078125F);
      buffer.a(x + 0, y + 0, this.screen.d, (u + 0) * 0.0078125F, (v + 0) * 0.0078125F);
      tessellator.b();
   }

   @Override
   protected int a() {
      return Screen.u.size();
   }

   @Override
   protected void a(int index, boolean doubleClick, int mouseX, int mouseY) {
      this.selected = index;
      this.screen.a();
      this.screen.B.a(((ItemEntry)Screen.u.get(this.screen.z.selected)).d);
   }

   @Override
   protected boolean a(int index) {
      int result = index;
      // When Config.O is 0, only the selected row is highlighted. Otherwise odd rows are
      // highlighted, whatever is selected.
      if(Config.O == 0) {
         if(result == this.selected) {
            return true;
         }

         result = 0;
      }

      return (result & 1) != 0;
   }

   @Override
   protected void c() {
   }

   @Override
   protected void a(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
      ItemEntry entry = (ItemEntry)Screen.u.get(index);
      this.drawItem(x, y, entry.a, entry.b);
      // The label sits 18 + 5 pixels right, past the slot frame. 16777215 is 0xFFFFFF, white.
      this.screen.o.a(entry.c, x + 18 + 5, y + 6, 16777215);
   }
}
