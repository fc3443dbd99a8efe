/*
 * Lists the loader's files in a scrolling widget and tracks which one is chosen. Row count,
 * content height and selection all read the loader's files and selectedIndex, so the widget and
 * the loader stay in step. Each row shows a name, a size line and a line chosen by whether the
 * file is hidden, with labels from a table unmasked when the class loads.
 */
package game;
import client.Minecraft2;
import client.FontRenderer;
import client.ListWidget;

import java.io.File;

class SaveFileList extends ListWidget {
   final Loader loader;
   private static final String[] strings;

   public SaveFileList(Loader loader, Minecraft2 client) {
      super(client, loader.width, loader.height, 32, loader.height - 64, 36);
      this.loader = loader;
   }

   @Override
   protected int getSize() {
      return this.loader.files.size();
   }

   @Override
   protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
      // The clicked index goes to both the loader and the widget's own field; isSelected compares
      // against the loader's copy.
      this.loader.selectedIndex = index;
      this.selectedElement = index;
      if (this.loader.selectedIndex >= 0 && this.loader.selectedIndex < this.getSize()) {
         ;
      }

   }

   @Override
   protected boolean isSelected(int index) {
      return index == this.loader.selectedIndex;
   }

   @Override
   protected int getContentHeight() {
      // Uses the same 36 per row that the constructor passes, so 5 files give 180.
      return this.loader.files.size() * 36;
   }

   @Override
   protected void drawBackground() {
      this.loader.drawDefaultBackground();
   }

   @Override
   protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
      try {
         File file = new File(this.loader.files.get(index).toString());
         String name = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("") + 1);
         FontRenderer.instance.drawString(name, x + 2, y + 1, 16777215);
         // Dividing by 1024 twice truncates to whole mebibytes; for example, 5,000,000 bytes shows
         // 4.
         FontRenderer.instance.drawString(strings[3] + file.length() / 1024L / 1024L + strings[1], x + 2, y + 12, 8421504);
         FontRenderer.instance.drawString(file.isHidden() ? strings[0] : strings[2], x + 2, y + 22, 8421504);
      } catch (Exception e) {
         ;
      }

   }

   static {
      String[] encoded = new String[]{"", "", "", ""};
      String[] decoded = new String[encoded.length];

      // each string is XOR-masked with a repeating five-value key
      for(int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int key;
            switch(pos % 5) {
            case 0:
               key = 18;
               break;
            case 1:
               key = 5;
               break;
            case 2:
               key = 22;
               break;
            case 3:
               key = 58;
               break;
            default:
               key = 55;
            }

            chars[pos] = (char)(chars[pos] ^ key);
         }

         decoded[index] = (new String(chars)).intern();
      }

      strings = decoded;
   }
}
