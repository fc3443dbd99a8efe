/*
 * Builds the key-binding list once, at construction: a sorted copy of the settings' key mappings
 * becomes a flat array in which a CenteredLabel heads each category and a KeyEntry follows for
 * each mapping. getSize and getEntry read that array directly.
 */
package client;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class KeyBindsList extends AbstractEntryList {
   final KeyBindsScreen screen;
   final Minecraft2 minecraft;
   final Minecraft2 mc;
   private final GuiListEntry[] entries;
   int maxNameWidth;

   public KeyBindsList(final KeyBindsScreen screen, final Minecraft2 minecraft) {
      super(minecraft, screen.width, screen.height, 63, screen.height - 32, 20);
      final int flag = Config.flag;
      this.maxNameWidth = 0;
      this.screen = screen;
      this.minecraft = minecraft;
      this.mc = minecraft;
      // Cloned before sorting so the settings' own array order is left as it was.
      final KeyMapping[] mappings = ArrayUtils.<KeyMapping>clone(minecraft.settings.keyMappings);
      this.entries = new GuiListEntry[mappings.length + KeyMapping.getCategories().size()];
      // The label logic compares each category only with the previous mapping's, so it relies on
      // the sort placing equal categories together; a category met again later would get a second
      // label.
      Arrays.sort(mappings);
      int index = 0;
      String cat = null;
      final KeyMapping[] arr;
      final int cnt = (arr = mappings).length;
      int i = 0;

      while(i < cnt) {
         final KeyMapping mapping = arr[i];
         final String desc = mapping.getCategory();
         int value = desc.equals(cat) ? 1 : 0;
         if (flag == 0) {
            // a label entry starts each new category
            if (value == 0) {
               cat = desc;
               this.entries[index++] = new CenteredLabel(this, desc);
            }

            // The pixel width of the translated description; the widest value seen so far is kept
            // in maxNameWidth.
            value = minecraft.fontRenderer.getStringWidth(Translator.translate(mapping.getDescription(), new Object[0]));
         }

         final int width = value;
         if (flag == 0) {
            if (width > this.maxNameWidth) {
               this.maxNameWidth = width;
            }

            this.entries[index++] = new KeyEntry(this, mapping, null);
         }

         ++i;
      }
   }

   @Override
   protected int getSize() {
      return this.entries.length;
   }

   @Override
   public GuiListEntry getEntry(final int index) {
      return this.entries[index];
   }

   @Override
   protected int getScrollBarX() {
      return super.getScrollBarX() + 15;
   }

   @Override
   public int getListWidth() {
      return super.getListWidth() + 32;
   }
}
