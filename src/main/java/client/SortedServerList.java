/*
 * A list entry holding the players of a collection as player list entries built from their
 * profiles, sorted by the ordering made from IdComparator and with spectators dropped. It is its
 * own entry list: when visited it passes itself to the visitor, and getEntries returns its list.
 * Its label and prompt come from the two decoded texts.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import game.ColorType;

public class SortedServerList implements ListWidgetEntry, EntryListProvider {
   private static final String[] texts = new String[2];
   /**
    * Built once in the static block after texts are filled, and used by both constructors.
    */
   private static final Ordering ordering;
   private final List entries;

   static {
      for(int i = 0; i < texts.length; i++) {
         texts[i] = decode("");
      }
      ordering = Ordering.from(new IdComparator());
   }

   // XOR each character with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 120;
               break;
            case 1:
               key = 45;
               break;
            case 2:
               key = 73;
               break;
            case 3:
               key = 14;
               break;
            default:
               key = 68;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public SortedServerList() {
      // Sorts the net handler's full player info collection, which the other constructor then
      // sorts again before filtering.
      this(ordering.sortedCopy(Minecraft2.getInstance().getNetHandler().getPlayerInfos()));
   }

   public SortedServerList(Collection players) {
      this.entries = Lists.newArrayList();
      Iterator iterator = ordering.sortedCopy(players).iterator();

      while(iterator.hasNext()) {
         PlayerInfo info = (PlayerInfo)iterator.next();
         // Spectators are skipped, so entries can hold fewer items than the collection passed in;
         // order follows the sorted copy.
         if (info.getGameMode() != ColorType.SPECTATOR) {
            this.entries.add(new PlayerListEntry(info.getProfile()));
         }
      }

   }

   @Override
   public void accept(EntryVisitor visitor) {
      visitor.visit(this);
   }

   // true while there are entries to show
   @Override
   public boolean isEnabled() {
      return !this.entries.isEmpty();
   }

   @Override
   public void update(float brightness, int alpha) {
      Minecraft2.getInstance().getTextureManager().bindTexture(Textures.MENU_ICONS);
      // Draws the 16×16 region at the top-left of the 256×256 menu icon sheet at the entry's
      // origin.
      GuiComponent.drawTexture(0, 0, 0.0F, 0.0F, 16, 16, 256.0F, 256.0F);
   }

   @Override
   public Component getComponent() {
      return new ChatComponentText(texts[1]);
   }

   @Override
   public List getEntries() {
      // Returns the field itself, so callers share this list rather than getting a copy.
      return this.entries;
   }

   @Override
   public Component getPrompt() {
      return new ChatComponentText(texts[0]);
   }
}
