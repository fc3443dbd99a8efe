/*
 * Screen for a crafting-table container. It wraps a CraftingTableContainer built from the player
 * inventory, world and block position. It draws two translated labels in the foreground and one
 * background texture centred on the screen. The label keys and the texture path come from STRINGS,
 * which the static block fills before it builds TEXTURE from the third entry.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.ContainerScreen;

import game.BlockPos3;
import game.CraftingTableContainer;
import client.GlStateManager3;
import client.ResourceLocation;
import client.Translator;
import game.PlayerInventory;
import game.World;

public class CraftingTableScreen extends ContainerScreen {

   private static final ResourceLocation TEXTURE;
   private static final String[] STRINGS;


   public CraftingTableScreen(PlayerInventory playerInventory, World world) {
      // Without a position, the container is given BlockPos3.ORIGIN.
      this(playerInventory, world, BlockPos3.ORIGIN);
   }

   public CraftingTableScreen(PlayerInventory playerInventory, World world, BlockPos3 pos) {
      super(new CraftingTableContainer(playerInventory, world, pos));
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      this.fontRenderer.drawString(Translator.format(STRINGS[0], new Object[0]), 28, 6, 4210752);
      // The second label is placed relative to ySize: a ySize of 166 would put it at y 72.
      this.fontRenderer.drawString(Translator.format(STRINGS[1], new Object[0]), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      // Sets the colour to opaque white before drawing, so the texture is drawn with its own
      // colours.
      GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(TEXTURE);
      // Centres the xSize by ySize panel: a width of 480 with an xSize of 176 would give x = 152.
      this.drawTexturedModalRect((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
   }

   static {
      String[] strings = new String[3];
      strings[0] = decode("");
      strings[1] = decode("");
      strings[2] = decode("");
      STRINGS = strings;
      // Must follow the STRINGS assignment, since TEXTURE reads STRINGS[2].
      TEXTURE = new ResourceLocation(STRINGS[2]);
   }

   // XORs every character with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
         switch(index % 5) {
         case 0:
            key = 63;
            break;
         case 1:
            key = 70;
            break;
         case 2:
            key = 63;
            break;
         case 3:
            key = 21;
            break;
         default:
            key = 46;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      // Interned, so equal results share a single instance.
      return new String(chars).intern();
   }
}
