/*
 * Abstract scrolling list with a clickable three-column header that changes the sort of its
 * entries and shows tooltips for headers and item icons. clickedHeader maps an x offset to a
 * column and calls sortByColumn, which cycles that column through its sort states and re-sorts
 * entries. drawListHeader draws the column icons, highlights the pressed one and draws the sort
 * arrow. Subclasses provide entries, comparator and column titles.
 */
package Lanbelia;
import client.Minecraft2;
import client.ListWidget;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.lwjgl.input.Mouse;
import game.ConnectionFactory;
import client.GuiBlockEditor;
import game.Item4;
import client.ResourceLocation;
import client.SortableEntry;
import client.Tessellator;
import client.Translator;
import game.ItemStack;
import game.BaseItem;

public abstract class SortableListWidget extends ListWidget {

   /**
    * -1 when no column is pressed, otherwise 0..2; it is cleared once the left mouse button is
    * released.
    */
   protected int hoveredColumn = -1;
   /**
    * Must hold SortableEntry objects, because getEntry casts to that type.
    */
   protected List entries;
   /**
    * sortByColumn passes this same comparator for every column and order; between calls only
    * sortColumn and sortOrder change.
    */
   protected Comparator comparator;
   protected int sortColumn = -1;
   /**
    * -1 after a column's first click, 1 after the second, 0 when cleared.
    */
   protected int sortOrder;
   protected final GuiBlockEditor editor;
   private static final String[] strings;


   protected SortableListWidget(GuiBlockEditor editor, Minecraft2 minecraft) {
      super(minecraft, editor.width, editor.height, 32, editor.height - 64, 20);
      this.editor = editor;
      this.setShowSelectionBox(false);
      // A 20-pixel header row holds the column icons that drawListHeader draws and clickedHeader
      // hit-tests.
      this.setHasListHeader(true, 20);
   }

   @Override
   protected void elementClicked(int i, boolean doubleClick, int mouseX, int mouseY) {
   }

   @Override
   protected boolean isSelected(int i) {
      return false;
   }

   @Override
   protected void drawBackground() {
      this.editor.drawDefaultBackground();
   }

   @Override
   protected void drawListHeader(int slot, int y, Tessellator tessellator) {
      // The hover highlight only lasts while the left mouse button is held
      if(!Mouse.isButtonDown(0)) {
         this.hoveredColumn = -1;
      }

      // Icons sit 18 pixels to the left of x offsets 115, 165 and 215; the pressed one uses
      // texture row 0 and the others row 18.
      if(this.hoveredColumn == 0) {
         this.editor.drawSprite(slot + 115 - 18, y + 1, 0, 0);
      } else {
         this.editor.drawSprite(slot + 115 - 18, y + 1, 0, 18);
      }

      if(this.hoveredColumn == 1) {
         this.editor.drawSprite(slot + 165 - 18, y + 1, 0, 0);
      } else {
         this.editor.drawSprite(slot + 165 - 18, y + 1, 0, 18);
      }

      if(this.hoveredColumn == 2) {
         this.editor.drawSprite(slot + 215 - 18, y + 1, 0, 0);
      } else {
         this.editor.drawSprite(slot + 215 - 18, y + 1, 0, 18);
      }

      if(this.sortColumn == -1) {
         return;
      }

      // The sort arrow sits at the start of each column's click range (79, 129 or 179). Texture x
      // 18 is used for order -1 and 36 for order 1.
      int left = 79;
      int textureX = 18;
      if(this.sortColumn == 1) {
         left = 129;
      } else if(this.sortColumn == 2) {
         left = 179;
      }

      if(this.sortOrder == 1) {
         textureX = 36;
      }

      this.editor.drawSprite(slot + left, y + 1, textureX, 0);
   }

   @Override
   protected void clickedHeader(int x, int y) {
      this.hoveredColumn = -1;
      // The ranges are half-open: 79..114, 129..164 and 179..214. For example, x=100 picks column
      // 0, and x=120 falls in a gap, so nothing is sorted and no sound plays.
      if(x >= 79 && x < 115) {
         this.hoveredColumn = 0;
      } else if(x >= 129 && x < 165) {
         this.hoveredColumn = 1;
      } else if(x >= 179 && x < 215) {
         this.hoveredColumn = 2;
      }

      if(this.hoveredColumn < 0) {
         return;
      }

      this.sortByColumn(this.hoveredColumn);
      this.minecraft.getSoundHandler().playSound(ConnectionFactory.create(new ResourceLocation(strings[1]), 1.0F));
   }

   @Override
   public final int getSize() {
      return this.entries.size();
   }

   protected final SortableEntry getEntry(int slot) {
      return (SortableEntry)this.entries.get(slot);
   }

   protected abstract String getTitle(int column);

   /**
    * Text is right-aligned, ending at x = right. A null item draws an empty string. The colour is
    * 0xFFFFFF when highlighted and 0x909090 otherwise.
    */
   protected void drawText(BaseItem item, int right, int y, boolean highlighted) {
      String s = "";
      if(item != null) {
         s = item.format(this.editor.panel.readStat(item));
      }

      int textColor = highlighted?16777215:9474192;
      this.editor.drawString(this.editor.fontRenderer, s, right - this.editor.fontRenderer.getStringWidth(s), y + 5, textColor);
   }

   @Override
   protected void renderDecorations(int x, int y) {
      // left matches the header origin, width/2 - 108. Over a row, the item tooltip shows only
      // when x is within left+40..left+60, the icon column.
      if(y >= this.top && y <= this.bottom) {
         int slot = this.getSlotIndexFromScreenCoords(x, y);
         int left = this.width / 2 - 92 - 16;
         if(slot >= 0) {
            if(x < left + 40 || x > left + 40 + 20) {
               return;
            }

            this.drawItemTooltip(this.getEntry(slot), x, y);
         } else {
            byte paddingX = 12;
            byte paddingY = 12;
            String s;
            // These inclusive 18-pixel ranges match the header icon positions exactly, not the
            // wider click ranges.
            if(x >= left + 115 - 18 && x <= left + 115) {
               s = this.getTitle(0);
            } else if(x >= left + 165 - 18 && x <= left + 165) {
               s = this.getTitle(1);
            } else {
               if(x < left + 215 - 18 || x > left + 215) {
                  return;
               }

               s = this.getTitle(2);
            }

            s = Translator.format(s, new Object[0]);
            s = (new StringBuilder()).append(s).toString();
            s = s.trim();
            // A title that translates to blank text shows no tooltip.
            if(s.length() <= 0) {
               return;
            }

            int tooltipX = x + paddingX;
            int tooltipY = y - paddingY;
            int textWidth = this.editor.fontRenderer.getStringWidth(s);
            // The background is 0xC0000000, a translucent black, with 3 pixels of padding around
            // text 8 pixels tall. The tooltip sits 12 pixels right of and above the cursor.
            this.editor.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY + 8 + 3, -1073741824, -1073741824);
            this.editor.fontRenderer.drawStringWithShadow(s, (float)tooltipX, (float)tooltipY, -1);
         }
      }
   }

   /**
    * right is the cursor x, not a right edge: the tooltip starts 12 pixels past it.
    */
   protected void drawItemTooltip(SortableEntry entry, int right, int y) {
      if(entry != null) {
         Item4 item = entry.getItem();
         String s = (new ItemStack(item)).getDisplayName();
         // strings[0] is appended before translation, so the display name and suffix go to
         // Translator.format as one string.
         s = (new StringBuilder()).append(s).append(strings[0]).toString();
         s = Translator.format(s, new Object[0]);
         s = (new StringBuilder()).append(s).toString();
         s = s.trim();
         if(s.length() <= 0) {
            return;
         }

         byte paddingX = 12;
         byte paddingY = 12;
         int tooltipY = y - paddingY;
         int tooltipX = right + paddingX;
         int textWidth = this.editor.fontRenderer.getStringWidth(s);
         this.editor.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY + 8 + 3, -1073741824, -1073741824);
         this.editor.fontRenderer.drawStringWithShadow(s, (float)tooltipX, (float)tooltipY, -1);
      }

   }

   protected void sortByColumn(int column) {
      // Trace for one column: the first click gives order -1, the second gives 1, and the third
      // clears the sort to column -1 and order 0. Clicking a different column always starts again
      // at -1.
      if(column != this.sortColumn) {
         this.sortColumn = column;
         this.sortOrder = -1;
         Collections.sort(this.entries, this.comparator);
         return;
      }

      if(this.sortOrder == -1) {
         this.sortOrder = 1;
      } else {
         this.sortColumn = -1;
         this.sortOrder = 0;
      }

      // The list is re-sorted even after the sort is cleared; the comparator then sees sortColumn
      // -1.
      Collections.sort(this.entries, this.comparator);
   }

   // Decodes the class's string table
   static {
      String[] decoded = new String[2];
      String[] target = decoded;
      int index = 0;
      String encoded = "";
      int nextStep = -1;
      outer: while (true) {
         int step = nextStep;
         char[] chars = encoded.toCharArray();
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
                        key = 57;
                        break;
                     case 1:
                        key = 104;
                        break;
                     case 2:
                        key = 122;
                        break;
                     case 3:
                        key = 33;
                        break;
                     default:
                        key = 101;
                        break;
                  }
                  work[at] = (char) (c ^ key);
                  pos++;
                  if (end != 0) {
                     break;
                  }
                  work = buffer;
                  at = end;
               }
               state = 1;
               continue;
            }
            if (end <= pos) {
               String value = new String(buffer).intern();
               // The first pass (step -1) fills slot 0 and queues a second pass; step 0 fills slot
               // 1 and publishes the array.
               switch (step) {
                  case 0:
                     target[index] = value;
                     strings = decoded;
                     break outer;
                  default:
                     target[index] = value;
                     target = decoded;
                     index = 1;
                     encoded = "";
                     nextStep = 0;
                     continue outer;
               }
            }
            state = 0;
         }
      }
   }
}
