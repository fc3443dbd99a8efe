/*
 * Shows the generator's layers as a scrolling list, the top row being the last layer, each row
 * drawn as an 18-pixel item frame, the layer's icon and name, and a right-aligned count label.
 * Clicking a row records its index and asks the screen to refresh its buttons. The fallback name
 * and count patterns come from a four-entry table built by the same position-keyed decoding loop,
 * which fills slots 0 to 3 through steps -1, 0, 1 and 2.
 */
package client;

import Lorvilix.Blocks;
import render.BufferBuilder;
import fendenex.ConfirmWorldScreen;
import game.Item4;
import mod.Items;
import game.Segment;
import game.ItemStack;

public class ItemSlotList extends ListWidget {
   /**
    * -1 means no row is selected; elementClicked sets it and isSelected compares against it.
    */
   public int selectedIndex = -1;
   final ConfirmWorldScreen screen;
   /**
    * Index 0 is the name shown for an air or itemless layer; indices 1 to 3 are passed to
    * Translator.format for the count label.
    */
   private static final String[] strings;

   // Decodes the obfuscated string table.
   static {
      String[] table = new String[4];
      String[] target = table;
      int slot = 0;
      String encoded = "";
      int nextStep = -1;
      outer: while (true) {
         int step = nextStep;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int end = length;
         char[] buffer = chars;
         int phase;
         if (length == 1) {
            phase = 0;
         } else {
            phase = 1;
         }
         while (true) {
            if (phase == 0) {
               char[] work = buffer;
               int at = pos;
               while (true) {
                  char ch = work[at];
                  int key;
                  switch (pos % 5) {
                     case 0:
                        key = 64;
                        break;
                     case 1:
                        key = 5;
                        break;
                     case 2:
                        key = 55;
                        break;
                     case 3:
                        key = 1;
                        break;
                     default:
                        key = 40;
                        break;
                  }
                  work[at] = (char) (ch ^ key);
                  pos++;
                  if ((end = end) != 0) {
                     break;
                  }
                  work = buffer;
                  at = end;
               }
               phase = 1;
               continue;
            }
            if ((end = end) <= pos) {
               String decoded = new String(buffer).intern();
               int last = end;
               switch (step) {
                  case 0:
                     target[slot] = decoded;
                     target = table;
                     slot = 2;
                     encoded = "";
                     nextStep = 1;
                     continue outer;
                  case 1:
                     target[slot] = decoded;
                     target = table;
                     slot = 3;
                     encoded = "";
                     nextStep = 2;
                     continue outer;
                  case 2:
                     target[slot] = decoded;
                     strings = table;
                     break outer;
                  default:
                     target[slot] = decoded;
                     target = table;
                     slot = 1;
                     encoded = "";
                     nextStep = 0;
                     continue outer;
               }
            }
            phase = 0;
         }
      }
   }

   public ItemSlotList(ConfirmWorldScreen screen) {
      super(screen.minecraft, screen.width, screen.height, 43, screen.height - 60, 24);
      this.screen = screen;
   }

   private void drawSlotContents(int x, int y, ItemStack stack) {
      // The frame sits one pixel in from the row origin and the item two pixels in, so the item is
      // drawn one pixel inside the frame.
      this.drawFrame(x + 1, y + 1);
      GlStateManager3.pushMatrix();
      if (Config.FLAG == 0) {
         // A null stack, as for air, leaves just the empty frame; standard lighting is switched on
         // only around the item render.
         if (stack != null && stack.getItem() != null) {
            RenderHelper2.enableStandardItemLighting();
            this.screen.itemRenderer.renderItemIntoGUI(stack, x + 2, y + 2);
            RenderHelper2.disableStandardItemLighting();
         }

         GlStateManager3.popMatrix();
      }
   }

   private void drawFrame(int x, int y) {
      this.drawTexturedQuad(x, y, 0, 0);
   }

   private void drawTexturedQuad(int x, int y, int u, int v) {
      GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(GuiComponent.ICONS);
      // Both scales are 1/128, so texture coordinates assume a 128 by 128 image; the 18-pixel quad
      // at u = 0 spans 0 to 0.140625 of its width.
      float uScale = 0.0078125F;
      float vScale = 0.0078125F;
      int unitWidth = 1;
      int unitHeight = 1;
      Tessellator tessellator = Tessellator.getInstance();
      BufferBuilder builder = tessellator.getBuilder();
      builder.begin();
      // Vertices run bottom-left, bottom-right, top-right, top-left, each with the texture
      // coordinate of the matching corner.
      builder.vertex(x + 0, y + 18, this.screen.zLevel, (u + 0) * uScale, (v + 18) * vScale);
      builder.vertex(x + 18, y + 18, this.screen.zLevel, (u + 18) * uScale, (v + 18) * vScale);
      builder.vertex(x + 18, y + 0, this.screen.zLevel, (u + 18) * uScale, (v + 0) * vScale);
      builder.vertex(x + 0, y + 0, this.screen.zLevel, (u + 0) * uScale, (v + 0) * vScale);
      tessellator.draw();
   }

   @Override
   protected int getSize() {
      // One row per generator layer, read fresh each time, so a change to the layer list shows on
      // the next draw.
      return this.screen.generator.getLayers().size();
   }

   @Override
   protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
      // The index is stored before the screen refreshes its buttons, so that refresh sees the new
      // selection.
      this.selectedIndex = index;
      this.screen.updateButtonStates();
   }

   @Override
   protected boolean isSelected(int index) {
      // With Config.FLAG zero this is a plain comparison with selectedIndex; a nonzero flag
      // instead returns whether index is odd.
      int value = index;
      if (Config.FLAG == 0) {
         if (value == this.selectedIndex) {
            return true;
         }
         value = 0;
      }
      return (value & 1) != 0;
   }

   /**
    * Left empty so nothing is drawn behind the rows.
    */
   @Override
   protected void drawBackground() {
   }

   @Override
   protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
      boolean flagged = Config.FLAG != 0;
      // Rows run in reverse layer order: with 3 layers, row 0 shows layer 2 and row 2 shows layer
      // 0.
      Segment segment = (Segment)this.screen.generator.getLayers().get(this.screen.generator.getLayers().size() - index - 1);
      BlockState state = segment.getState();
      Config block = state.getBlock();
      Item4 item = Item4.fromBlock(block);
      // A stack is built only for a non-air block that has an item, with the block's metadata so
      // variants keep their look; otherwise the name falls back to strings[0].
      ItemStack stack = block != Blocks.AIR && item != null?new ItemStack(item, 1, block.getMetaFromState(state)):null;
      String name = stack == null?strings[0]:item.getItemStackDisplayName(stack);
      if (!flagged) {
         if (item == null) {
            // Blocks without an item of their own are shown with a stand-in item.
            if (block == Blocks.WATER) {
               item = Items.WATER_BUCKET;
            } else if (block == Blocks.FLOWING_WATER) {
               item = Items.WATER_BUCKET;
            } else if (block == Blocks.LAVA || block == Blocks.FLOWING_LAVA) {
               item = Items.LAVA_BUCKET;
               if (flagged) {
                  item = Items.WATER_BUCKET;
               }
            }

            // When a bucket stands in, the label takes the block's own name rather than the
            // bucket's.
            if (item != null) {
               stack = new ItemStack(item, 1, block.getMetaFromState(state));
               name = block.getName();
            }
         }

         this.drawSlotContents(x, y, stack);
         // Text starts 23 pixels in, past the 18-pixel frame and a 5-pixel gap; 16777215 is
         // 0xFFFFFF, white.
         this.screen.font.drawString(name, x + 18 + 5, y + 3, 16777215);
      }

      String countLabel;
      // Row 0 uses strings[3], the last row strings[1], all others strings[2]; with a single layer
      // row 0 is also the last row, and the first branch wins.
      if (!flagged && index == 0) {
         countLabel = Translator.format(strings[3], new Object[]{Integer.valueOf(segment.getCount())});
      } else if (index == this.screen.generator.getLayers().size() - 1) {
         countLabel = Translator.format(strings[1], new Object[]{Integer.valueOf(segment.getCount())});
         if (flagged) {
            countLabel = Translator.format(strings[2], new Object[]{Integer.valueOf(segment.getCount())});
         }
      } else {
         countLabel = Translator.format(strings[2], new Object[]{Integer.valueOf(segment.getCount())});
      }

      // The label's right edge sits at x + 215: a label 40 pixels wide starts at x + 175.
      this.screen.font.drawString(countLabel, x + 2 + 213 - this.screen.font.getStringWidth(countLabel), y + 3, 16777215);
   }

   @Override
   protected int getContentHeight() {
      // Content height comes from the widget's bottom edge minus 70, not from the row count.
      return this.bottom - 70;
   }
}
