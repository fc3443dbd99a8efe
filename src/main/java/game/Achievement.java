/*
 * An achievement entry that extends BaseItem with a grid position, an icon stack, an optional
 * parent and a translated description. Its display name key and description key are both built
 * from the static two-entry string table plus the given name. Each constructed instance widens the
 * shared bounds held in Effects. register() runs the superclass stat registration and then adds
 * the achievement to Effects.registered, and the BaseItem overrides at the end route the inherited
 * builder calls to the covariant versions here.
 */
package game;

import chat.ChatFormat;
import fendenex.LabelFormat;
import client.Config;
import client.Component;
import client.ChatMessage2;

public class Achievement extends BaseItem {
   public final int x;
   public final int y;
   /** The same position as x and y (the achievements screen's names). */
   public final int column;
   public final int row;
   /**
    * Another achievement given at construction; stored as is, and null is accepted.
    */
   public final Achievement parent;
   private final String descriptionKey;
   /**
    * Optional formatter applied to the translated description; stays null until setFormat is
    * called.
    */
   private LabelFormat format;
   public final ItemStack icon;
   /** The same stack as icon (the popup draws it). */
   public final ItemStack itemStack;
   private boolean special;
   /**
    * Two-entry key table: entry 0 prefixes the achievement name in both keys, and entry 1 is
    * appended only for the description key.
    */
   private static final String[] strings;

   // decodes the string table
   static {
      // The first pass fills index 0, then the loop restarts with index 1 and step 0, and the
      // second pass fills that entry and publishes the array to strings.
      String[] decoded = new String[2];
      String[] target = decoded;
      int index = 0;
      String encoded = "";
      int next = -1;

      outer:
      while(true) {
         int step = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int limit = length;
         char[] buffer = chars;
         int atCheck;
         if(length == 1) {
            atCheck = 0;
         } else {
            atCheck = 1;
         }

         while(true) {
            if(atCheck == 0) {
               char[] work = buffer;
               int at = pos;

               while(true) {
                  char c = work[at];
                  int key;
                  switch(pos % 5) {
                  case 0:
                     key = 29;
                     break;
                  case 1:
                     key = 73;
                     break;
                  case 2:
                     key = 112;
                     break;
                  case 3:
                     key = 55;
                     break;
                  default:
                     key = 94;
                     break;
                  }

                  // Each character is transformed in place with a key picked by its position
                  // modulo 5, so the result depends on character order.
                  work[at] = (char)(c ^ key);
                  ++pos;
                  if(limit != 0) {
                     break;
                  }

                  work = buffer;
                  at = limit;
               }

               atCheck = 1;
               continue;
            }

            if(limit <= pos) {
               // Interning makes equal decoded keys share one String instance.
               String value = (new String(buffer)).intern();
               switch(step) {
               case 0:
                  target[index] = value;
                  strings = decoded;
                  break outer;
               default:
                  target[index] = value;
                  target = decoded;
                  index = 1;
                  encoded = "";
                  next = 0;
                  continue outer;
               }
            }

            atCheck = 0;
         }
      }
   }

   public Achievement(String id, String name, int x, int y, Item4 item, Achievement parent) {
      this(id, name, x, y, new ItemStack(item), parent);
   }

   public Achievement(String id, String name, int x, int y, Config block, Achievement parent) {
      this(id, name, x, y, new ItemStack(block), parent);
   }

   public Achievement(String id, String name, int x, int y, ItemStack icon, Achievement parent) {
      // The display name is a ChatMessage2 built from the key prefix plus the name, with no format
      // arguments.
      super(id, new ChatMessage2((new StringBuilder(strings[0])).append(name).toString(), new Object[0]));
      this.icon = icon;
      this.itemStack = icon;
      this.descriptionKey = (new StringBuilder(strings[0])).append(name).append(strings[1]).toString();
      this.x = x;
      this.y = y;
      this.column = x;
      this.row = y;
      // Each of the four checks only widens the shared bounds, so an achievement at x = -3 while
      // Effects.minX is 0 lowers minX to -3 and leaves maxX alone.
      if(x < Effects.minX) {
         Effects.minX = x;
      }

      if(y < Effects.minY) {
         Effects.minY = y;
      }

      if(x > Effects.maxX) {
         Effects.maxX = x;
      }

      if(y > Effects.maxY) {
         Effects.maxY = y;
      }

      this.parent = parent;
   }

   public Achievement setFlag() {
      this.flag = true;
      return this;
   }

   public Achievement setSpecial() {
      this.special = true;
      return this;
   }

   public Achievement register() {
      // The explicit super call matters: registerStat is overridden below to call register, so
      // calling this.registerStat here would recurse without end.
      super.registerStat();
      Effects.registered.add(this);
      return this;
   }

   @Override
   public boolean isAchievement() {
      return true;
   }

   /** The same as getDisplayName() (the popup's name for it). */
   public Component getStatName() {
      return this.getDisplayName();
   }

   @Override
   public Component getDisplayName() {
      Component name = super.getDisplayName();
      // Special achievements are coloured dark purple and all others green; the colour is set on
      // the component returned by the superclass call.
      name.getStyle().setColor(this.isSpecial()
            ? ChatFormat.DARK_PURPLE
            : ChatFormat.GREEN);
      return name;
   }

   public Achievement cast(Class type) {
      return (Achievement)super.bindType(type);
   }

   public String getDescription() {
      Achievement self = this;
      // The formatter is applied only when Config.flowFlag is 0 and a format is set; in every
      // other case the raw translation is returned.
      if(Config.flowFlag == 0) {
         if(self.format != null) {
            return this.format.format(Checks.translate(this.descriptionKey));
         }

         self = this;
      }

      return Checks.translate(self.descriptionKey);
   }

   public Achievement setFormat(LabelFormat format) {
      this.format = format;
      return this;
   }

   public boolean isSpecial() {
      return this.special;
   }

   @Override
   public BaseItem registerStat() {
      return this.register();
   }

   @Override
   public BaseItem bindType(Class type) {
      return this.cast(type);
   }

   @Override
   public BaseItem enableFlag() {
      return this.setFlag();
   }
}
