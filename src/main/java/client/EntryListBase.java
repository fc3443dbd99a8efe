/*
 * Base for scrollable lists whose rows come from a caller-supplied list. Size and index lookups
 * read that same list object, so later changes to it show on the next query. A centred,
 * underlined, bold header shows the subclass's getDescription text.
 */
package client;

import java.util.List;
import chat.ChatFormat;

public abstract class EntryListBase extends AbstractSelectionList {
   protected final Minecraft2 minecraft;
   protected final List entries;

   public EntryListBase(Minecraft2 minecraft, int width, int height, List entries) {
      // The last two arguments work out to height - 51 and 36; for a height of 240 that is 189.
      super(minecraft, width, height, 32, height - 55 + 4, 36);
      this.minecraft = minecraft;
      this.entries = entries;
      this.clipHeader = false;
      // Header height is 1.5 times the font height, truncated: a font height of 9 gives 13.
      this.setHeaderInfo(true, (int)(minecraft.fontRenderer.fontHeight * 1.5F));
   }

   @Override
   protected void drawHeader(int x, int y, Tessellator tessellator) {
      String header = "" + ChatFormat.UNDERLINE + ChatFormat.BOLD + this.getDescription();
      // Centres the text on the list's midpoint and keeps y no greater than top + 3.
      this.minecraft.fontRenderer.drawString(header, x + this.listWidth / 2 - this.minecraft.fontRenderer.getStringWidth(header) / 2, Math.min(this.top + 3, y), 16777215);
   }

   protected abstract String getDescription();

   public List getEntries() {
      return this.entries;
   }

   @Override
   protected int getSize() {
      return this.getEntries().size();
   }

   public BaseEntry getEntryAt(int index) {
      return (BaseEntry)this.getEntries().get(index);
   }

   @Override
   public int getListWidth() {
      return this.listWidth;
   }

   @Override
   protected int getScrollbarPosition() {
      return this.right - 6;
   }

   @Override
   public ListEntry getListEntry(int index) {
      return this.getEntryAt(index);
   }
}
