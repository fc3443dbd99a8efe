/*
 * Shows a container screen with the right container's slots on top and the left container's below,
 * drawn from one texture split at a fixed row. The constructor derives rows and ySize from the
 * right container's size, and both draw methods depend on those two fields. The texture path is
 * decoded once in the static initializer before TEXTURE is built from it.
 */
package game;
import client.GlStateManager3;
import client.ContainerScreen;

import client.Container2;
import client.GameClient;
import client.ResourceLocation;

public class DualSlotScreen extends ContainerScreen {
   private static final ResourceLocation TEXTURE;
   private Container2 leftContainer;
   private Container2 rightContainer;
   private int rows;
   private static final String TEXTURE_PATH;

   // Decodes the XOR-encoded texture path.
   static {
      // This uses the same per-character XOR scheme as the command string tables, with its own
      // five keys. TEXTURE_PATH is assigned before TEXTURE because the ResourceLocation is built
      // from it.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int pos = 0;
      int end = length;
      char[] buffer = chars;
      int state;
      if (length == 1) {
         state = 0;
      } else {
         state = 1;
      }

      while (true) {
         if (state == 0) {
            char[] work = buffer;
            int at = pos;

            while (true) {
               char c = work[at];
               int key;
               switch (pos % 5) {
                  case 0:
                     key = 72;
                     break;
                  case 1:
                     key = 84;
                     break;
                  case 2:
                     key = 73;
                     break;
                  case 3:
                     key = 65;
                     break;
                  default:
                     key = 31;
                     break;
               }

               work[at] = (char) (c ^ key);
               pos++;
               if ((end = end) != 0) {
                  break;
               }

               work = buffer;
               at = end;
            }

            state = 1;
            continue;
         }

         if ((end = end) <= pos) {
            String value = new String(buffer).intern();
            int last = end;
            TEXTURE_PATH = value;
            TEXTURE = new ResourceLocation(DualSlotScreen.TEXTURE_PATH);
            break;
         }

         state = 0;
      }
   }

   public DualSlotScreen(Container2 leftContainer, Container2 rightContainer) {
      super(new DualInventoryContainer(leftContainer, rightContainer, GameClient.getInstance().player));
      this.leftContainer = leftContainer;
      this.rightContainer = rightContainer;
      this.allowInput = false;
      int base = 222 - 108;
      // Rows use integer division by nine slots. A size of 27 gives 3 rows and ySize 114 + 54 =
      // 168, and a size of 30 still gives 3 rows.
      this.rows = rightContainer.getSize() / 9;
      this.ySize = base + this.rows * 18;
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      this.font.drawString(this.rightContainer.getTitle().getText(), 8, 6, 4210752);
      // The lower title sits 94 pixels above the bottom edge, so with ySize 168 it is drawn at y
      // 74.
      this.font.drawString(this.leftContainer.getTitle().getText(), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.client.getTextureManager().bindTexture(TEXTURE);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      // The top section is rows * 18 + 17 pixels tall, taken from the top of the texture. The
      // 96-pixel lower section comes from texture row 126 and is placed directly beneath it, for
      // example at top + 71 for three rows.
      this.drawTexturedRect(left, top, 0, 0, this.xSize, this.rows * 18 + 17);
      this.drawTexturedRect(left, top + this.rows * 18 + 17, 0, 126, this.xSize, 96);
   }
}
