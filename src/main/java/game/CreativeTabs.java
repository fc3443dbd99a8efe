/*
 * Defines the catalogue of creative-inventory tabs and the behaviour they share: the static
 * initializer fills a string table, allocates TABS, then builds twelve tab subclasses with ids 0
 * to 11 and exposes them under several alias fields. Each constructor registers itself in TABS by
 * id, so TABS and encodedStrings must exist before any tab is created. A tab caches its icon
 * stack, reports its grid slot from its id, and fills a list with every registry item assigned to
 * it. If it holds enchantment types, it then adds one enchanted book per matching enchantment.
 */
package game;

import java.util.Iterator;
import java.util.List;
import client.IconButton;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockIconTab;
import mod.Items;
import client.StatEntry;
import client.TypedEntry;
import client.Config;

public abstract class CreativeTabs {
   /**
    * Indexed by tab id and filled by the constructor; sized 12 in the static initializer, so ids
    * outside 0 to 11 would fail when a tab is constructed.
    */
   public static final CreativeTabs[] TABS;
   public static final CreativeTabs BUILDING_BLOCKS;
   public static final CreativeTabs COLORED_BLOCKS;
   public static final CreativeTabs REDSTONE;
   public static final CreativeTabs STATS;
   public static final CreativeTabs NATURAL;
   public static final CreativeTabs NAMED_TEXT;
   public static final CreativeTabs BUTTON;
   public static final CreativeTabs COMBAT;
   public static final CreativeTabs ENTRY;
   public static final CreativeTabs MISC;
   public static final CreativeTabs TYPED;
   public static final CreativeTabs FUNCTIONAL;
   /** The same tabs under the names callers use. */
   public static final CreativeTabs SOLID;
   public static final CreativeTabs blocks;
   public static final CreativeTabs GRASS;
   public static final CreativeTabs WATER;
   public static final CreativeTabs redstone;
   public static final CreativeTabs STONE;
   public static final CreativeTabs SAND;
   public static final CreativeTabs general;
   public static final CreativeTabs LEAVES;
   public static final CreativeTabs GLASS;
   public static final CreativeTabs TOOLS;
   public static final CreativeTabs tools;
   public static final CreativeTabs BLOCKS;
   public static final CreativeTabs ORE;
   public static final CreativeTabs FLOWER;
   public static final CreativeTabs TORCH;
   public static final CreativeTabs PORTAL;
   private final int id;
   private final String name;
   /**
    * Runs as an instance initializer during construction, so it reads the string table that the
    * static block has already published.
    */
   private String label = encodedStrings[1];
   private boolean titleVisible = true;
   private boolean backgroundVisible = true;
   /**
    * Null means the tab adds no enchanted books; when set, it lists the enchantment types whose
    * books belong on this tab.
    */
   private EnchantmentType[] blockConstants;
   /**
    * Built on the first getIcon call and reused afterwards.
    */
   private ItemStack icon;
   private static final String[] encodedStrings;

   /**
    * Writes this into TABS at its id, so a second tab with the same id replaces the first in the
    * array while any alias fields keep their old references.
    */
   public CreativeTabs(int id, String name) {
      super();
      this.id = id;
      this.name = name;
      TABS[id] = this;
   }

   public int getId() {
      return this.id;
   }

   public int getIndex() {
      return this.getId();
   }

   public String getName() {
      return this.name;
   }

   /**
    * Prefixes the tab name with the first entry of the string table.
    */
   public String getTranslationKey() {
      return encodedStrings[0] + this.getName();
   }

   /**
    * While Config.flowState is zero, the first call builds a stack of count 1 from getIconItem and
    * getIconMeta, and later calls return that same cached instance.
    */
   public ItemStack getIcon() {
      ItemStack current = this.icon;
      if (Config.flowState == 0) {
         if (current == null) {
            this.icon = new ItemStack(this.getIconItem(), 1, this.getIconMeta());
         }

         current = this.icon;
      }

      return current;
   }

   public abstract Item4 getIconItem();

   public int getIconDamage() {
      return this.getIconMeta();
   }

   /**
    * Defaults to 0; subclasses may override it to pick a variant of the icon item.
    */
   public int getIconMeta() {
      return 0;
   }

   public String getLabel() {
      return this.label;
   }

   /**
    * Returns this so calls can be chained, as the static initializer does with setLabel, hideTitle
    * and hideBackground.
    */
   public CreativeTabs setLabel(String label) {
      this.label = label;
      return this;
   }

   public boolean hasBackground() {
      return this.backgroundVisible;
   }

   public CreativeTabs hideBackground() {
      this.backgroundVisible = false;
      return this;
   }

   public boolean hasTitle() {
      return this.titleVisible;
   }

   public CreativeTabs hideTitle() {
      this.titleVisible = false;
      return this;
   }

   /**
    * Six tabs per row, so tab 7 lands in column 1 and tab 11 in column 5.
    */
   public int getColumn() {
      return this.id % 6;
   }

   /**
    * While Config.flowState is zero, ids 0 to 5 are in the top row and every other id is not; for
    * example, id 7 falls through with value reset to 0 and returns false.
    */
   public boolean isTopRow() {
      int value = this.id;
      if (Config.flowState == 0) {
         if (value < 6) {
            return true;
         }

         value = 0;
      }

      return (value & 1) != 0;
   }

   public EnchantmentType[] getBlockConstants() {
      return this.blockConstants;
   }

   public CreativeTabs setBlockConstants(EnchantmentType[] blockConstants) {
      this.blockConstants = blockConstants;
      return this;
   }

   /**
    * Compares entries by reference, not with equals. A tab with no constants set reports false
    * rather than failing.
    */
   public boolean hasBlockConstant(EnchantmentType constant) {
      int flag = Config.flowState;
      EnchantmentType[] constants = this.blockConstants;
      if (flag == 0) {
         if (constants == null) {
            return false;
         }

         constants = this.blockConstants;
      }

      EnchantmentType[] values = constants;
      int length = values.length;
      int index = 0;
      int checking;
      if (flag != 0) {
         checking = 0;
      } else {
         checking = 1;
      }

      // Alternates between a bounds check and an element test, so the array is scanned left to
      // right and the first identical entry returns true.
      while (true) {
         if (checking != 0) {
            if (index >= length) {
               return false;
            }

            checking = 0;
            continue;
         }

         if (values[index] == constant) {
            return true;
         }

         index++;
         checking = 1;
      }
   }

   /**
    * Walks the whole item registry before adding books, so the books always follow the tab's
    * ordinary items in the list.
    */
   public void addItems(List list) {
      int flag = Config.flowState;
      Iterator iterator = Item4.REGISTRY.iterator();
      int checking;
      if (flag != 0) {
         checking = 0;
      } else {
         checking = 1;
      }

      while (true) {
         if (checking != 0) {
            if (!iterator.hasNext()) {
               CreativeTabs tab = this;
               if (flag == 0) {
                  if (tab.getBlockConstants() == null) {
                     return;
                  }

                  tab = this;
               }

               // Reached only after the registry is exhausted and only when block constants are
               // set; otherwise the method returns at the null check.
               tab.addEnchantedBooks(list, this.getBlockConstants());
               return;
            }

            checking = 0;
            continue;
         }

         Object entry = iterator.next();
         while (true) {
            Item4 item = (Item4) entry;
            // Null registry entries are skipped without touching the list.
            if (item != null) {
               Item4 target = item;
               if (flag == 0) {
                  entry = target.getTab();
                  if (flag != 0) {
                     continue;
                  }

                  // Items whose getTab result is a different tab are skipped; only items pointing
                  // to this exact instance add their sub-items.
                  if (entry != this) {
                     checking = 1;
                     break;
                  }

                  target = item;
               }

               target.addSubItems(item, this, list);
               checking = 1;
               break;
            }

            checking = 1;
            break;
         }
      }
   }

   /**
    * For each enchantment in Enchantment.LIST, adds one enchanted book at that enchantment's
    * maximum level if its type is in types. Null enchantments and enchantments with a null type
    * are skipped.
    */
   public void addEnchantedBooks(List list, EnchantmentType[] types) {
      int flag = Config.flowState;
      Enchantment[] enchantments = Enchantment.LIST;
      int length = enchantments.length;
      int index = 0;
      int checking;
      if (flag != 0) {
         checking = 0;
      } else {
         checking = 1;
      }

      while (true) {
         if (checking != 0) {
            if (index >= length) {
               return;
            }

            checking = 0;
            continue;
         }

         Enchantment enchantment = enchantments[index];
         Enchantment current = enchantment;
         entry: {
            if (flag == 0) {
               if (current == null) {
                  break entry;
               }

               current = enchantment;
            }

            if (current.type != null) {
               int matched = 0;
               int typeIndex = 0;
               int scanning;
               if (flag != 0) {
                  scanning = 0;
               } else {
                  scanning = 1;
               }

               // Stops scanning at the first match. With types {DIGGER, FISHING_ROD, BREAKABLE}
               // and an enchantment of type FISHING_ROD, index 0 misses, index 1 sets matched, and
               // the next check exits with matched set.
               while (true) {
                  if (scanning != 0) {
                     int result;
                     if (typeIndex < types.length) {
                        result = matched;
                        if (flag == 0) {
                           if (result == 0) {
                              scanning = 0;
                              continue;
                           }

                           result = matched;
                        }
                     } else {
                        result = matched;
                     }

                     // At most one book per enchantment, even if its type appears more than once
                     // in types.
                     if (flag == 0 && result != 0) {
                        list.add(Items.ENCHANTED_BOOK.createStack(new EnchantmentInstance(enchantment, enchantment.getMaxLevel())));
                     }

                     break;
                  }

                  if (enchantment.type == types[typeIndex]) {
                     matched = 1;
                  }

                  typeIndex++;
                  scanning = 1;
               }
            }
         }

         index++;
         checking = 1;
      }
   }

   /**
    * Returns arrays of any other length unchanged; only a one-character array has its single char
    * XORed with 0x48, and it is changed in place.
    */
   private static char[] xorChars(String value) {
      char[] chars = value.toCharArray();
      char[] current = chars;
      int length;
      char[] result;
      do {
         length = current.length;
         result = chars;
         if (length != 1) {
            return result;
         }

         chars = result;
         current = result;
      } while (length == 0);

      result = chars;
      current[0] ^= 0x48;
      return result;
   }

   // Undoes the rotating XOR mask on an obfuscated string literal.
   private static String decode(char[] chars) {
      // Changes the given array in place and then interns the result. An empty array returns an
      // empty string without entering the loop.
      int length = chars.length;
      int position = 0;
      int limit = length;
      char[] buffer = chars;
      int checking;
      if (length == 1) {
         checking = 0;
      } else {
         checking = 1;
      }

      while (true) {
         if (checking != 0) {
            if (limit <= position) {
               return (new String(buffer)).intern();
            }

            checking = 0;
            continue;
         }

         char[] target = buffer;
         int offset = position;
         while (true) {
            char current = target[offset];
            int key;
            // The key repeats every five positions, so position 7 uses the same key as position 2.
            switch (position % 5) {
            case 0:
               key = 'm';
               break;
            case 1:
               key = 'e';
               break;
            case 2:
               key = '1';
               break;
            case 3:
               key = 'i';
               break;
            default:
               key = 'H';
            }

            // XOR is its own inverse, so applying the same key sequence again would restore the
            // input.
            target[offset] = (char) (current ^ key);
            position++;
            if (limit != 0) {
               checking = 1;
               break;
            }

            target = buffer;
            offset = limit;
         }
      }
   }

   static {
      // Fourteen entries, matching the highest index the switch below writes, 13.
      short stringCount = 14;
      String[] strings = new String[stringCount];
      String[] target = strings;
      int index = 0;
      String encoded = "";
      // Starting at -1 sends the first pass to the default branch, which stores index 0. Each
      // later case stores its index and advances, so the entries fill in order 0 to 13.
      short step = -1;

      decoding:
      while (true) {
         String value = decode(xorChars(encoded));
         switch (step) {
         case 0:
            target[index] = value;
            target = strings;
            index = 2;
            encoded = "";
            step = 1;
            break;
         case 1:
            target[index] = value;
            target = strings;
            index = 3;
            encoded = "";
            step = 2;
            break;
         case 2:
            target[index] = value;
            target = strings;
            index = 4;
            encoded = "";
            step = 3;
            break;
         case 3:
            target[index] = value;
            target = strings;
            index = 5;
            encoded = "";
            step = 4;
            break;
         case 4:
            target[index] = value;
            target = strings;
            index = 6;
            encoded = "";
            step = 5;
            break;
         case 5:
            target[index] = value;
            target = strings;
            index = 7;
            encoded = "";
            step = 6;
            break;
         case 6:
            target[index] = value;
            target = strings;
            index = 8;
            encoded = "";
            step = 7;
            break;
         case 7:
            target[index] = value;
            target = strings;
            index = 9;
            encoded = "";
            step = 8;
            break;
         case 8:
            target[index] = value;
            target = strings;
            index = 10;
            encoded = "";
            step = 9;
            break;
         case 9:
            target[index] = value;
            target = strings;
            index = 11;
            encoded = "";
            step = 10;
            break;
         case 10:
            target[index] = value;
            target = strings;
            index = 12;
            encoded = "";
            step = 11;
            break;
         case 11:
            target[index] = value;
            target = strings;
            index = 13;
            encoded = "";
            step = 12;
            break;
         case 12:
            target[index] = value;
            // Published only after all fourteen entries are stored, because the tab constructors
            // and the label initializer read from this array.
            encodedStrings = strings;
            // Allocated before the first constructor runs, since each constructor stores itself
            // into TABS.
            TABS = new CreativeTabs[12];
            BUILDING_BLOCKS = new BlockIconTab(0, encodedStrings[11]);
            COLORED_BLOCKS = new ColoredBlocksTab(1, encodedStrings[5]);
            REDSTONE = new RedstoneTab(2, encodedStrings[9]);
            STATS = new StatEntry(3, encodedStrings[3]);
            // Besides its registry items, this tab lists books for enchantments of type ALL.
            NATURAL = (new NaturalTab(4, encodedStrings[4])).setBlockConstants(new EnchantmentType[]{EnchantmentType.ALL});
            NAMED_TEXT = (new NamedTextItem(5, encodedStrings[13])).setLabel(decode(xorChars("")));
            BUTTON = new IconButton(6, encodedStrings[6]);
            // Besides its registry items, this tab lists books for digger, fishing-rod and
            // breakable enchantments.
            COMBAT = (new CombatTab(7, encodedStrings[10])).setBlockConstants(new EnchantmentType[]{EnchantmentType.DIGGER, EnchantmentType.FISHING_ROD, EnchantmentType.BREAKABLE});
            ENTRY = (new TabEntry(8, encodedStrings[8])).setBlockConstants(new EnchantmentType[]{EnchantmentType.ARMOR, EnchantmentType.ARMOR_FEET, EnchantmentType.ARMOR_HEAD, EnchantmentType.ARMOR_LEGS, EnchantmentType.ARMOR_TORSO, EnchantmentType.BOW, EnchantmentType.WEAPON});
            MISC = new MiscTab(9, encodedStrings[2]);
            TYPED = new TypedEntry(10, encodedStrings[7]);
            FUNCTIONAL = (new FunctionalTab(11, encodedStrings[12])).setLabel(decode(xorChars(""))).hideTitle().hideBackground();
            // The aliases are the same instances, not copies, so state set through one name is
            // seen through all the others.
            SOLID = BUILDING_BLOCKS;
            blocks = BUILDING_BLOCKS;
            GRASS = COLORED_BLOCKS;
            WATER = REDSTONE;
            redstone = REDSTONE;
            STONE = STATS;
            SAND = NATURAL;
            general = NATURAL;
            LEAVES = BUTTON;
            GLASS = COMBAT;
            TOOLS = COMBAT;
            tools = COMBAT;
            BLOCKS = BUILDING_BLOCKS;
            ORE = ENTRY;
            FLOWER = MISC;
            TORCH = TYPED;
            PORTAL = FUNCTIONAL;
            break decoding;
         default:
            target[index] = value;
            target = strings;
            index = 1;
            encoded = "";
            step = 0;
         }
      }

   }
}
