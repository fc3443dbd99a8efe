/*
 * A chat component that carries one fixed string of text on top of the style and sibling list it
 * inherits. copy, and createCopy through it, build a new component with the same text and a
 * shallow copy of the style, then append a copy of each sibling made by that sibling's own
 * createCopy. equals compares the text and, when Config.flag is 0, also the inherited state.
 * toString joins the text, siblings and style using three strings that the static initializer
 * builds once when the class loads.
 */
package client;

import java.util.Iterator;
import game.BaseComponent;

public class ChatComponentText extends BaseComponent {
   private final String text;
   /**
    * Set once by the static initializer. toString reads entries 0, 2 and 1, in that order.
    */
   private static final String[] parts;

   public ChatComponentText(String text) {
      this.text = text;
   }

   public String getText() {
      return this.text;
   }


   public ChatComponentText copy() {
      ChatComponentText text = new ChatComponentText(this.text);
      text.setChatStyle(this.getChatStyle().createShallowCopy());
      Iterator iterator = this.getSiblings().iterator();

      while(true) {
         Component sibling;
         // With Config.flag at 0, the loop returns the finished copy as soon as every sibling has
         // been appended.
         if (Config.flag == 0 && !iterator.hasNext()) {
            return text;
         }

         sibling = (Component) iterator.next();
         text.appendSibling(sibling.createCopy());
      }
   }

   @Override
   public boolean equals(final Object o) {
      if (Config.flag == 0 && this == o) {
         return true;
      } else if (Config.flag == 0 && !(o instanceof ChatComponentText)) {
         return false;
      } else {
         ChatComponentText chatcomponenttext = (ChatComponentText)o;
         // With Config.flag at 0, equal text is not enough: super.equals must also agree. On the
         // other path, the text alone decides.
         return Config.flag == 0 ? (this.text.equals(chatcomponenttext.getText()) ? super.equals(o) : false) : this.text.equals(chatcomponenttext.getText());
      }
   }

   @Override
   public String toString() {
      return parts[0] + this.text + '\'' + parts[2] + this.siblings + parts[1] + this.getChatStyle() + '}';
   }

   @Override
   public Component createCopy() {
      return this.copy();
   }

   static {
      String[] encoded = new String[]{"", "", ""};
      String[] decoded = new String[3];

      for (int n = 0; n < encoded.length; n++) {
         char[] chars = encoded[n].toCharArray();
         int index = 0;

         // every character is XORed with a five-byte repeating key
         while (index < chars.length) {
            int key;
            // index % 5 cycles through the five key values, so character 5 gets the same key as
            // character 0.
            switch (index % 5) {
               case 0:
                  key = 17;
                  break;
               case 1:
                  key = 123;
                  break;
               case 2:
                  key = 64;
                  break;
               case 3:
                  key = 26;
                  break;
               default:
                  key = 74;
                  break;
            }

            chars[index] = (char)(chars[index] ^ key);
            index++;
         }

         // intern returns the pooled canonical instance of each decoded string, so later equal
         // strings share it.
         decoded[n] = new String(chars).intern();
      }

      parts = decoded;
   }
}
