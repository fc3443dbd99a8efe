/*
 * Implements the shared behaviour of a chat component tree, where each component has its own style
 * and an ordered list of sibling components whose styles are linked to this component's style as
 * parent. Appending and restyling keep that parent link current. The iterator yields this
 * component and then the siblings flattened by deepIterator. The two text builders join the text
 * of each part they visit, and the formatted one also adds each part's formatting code and a
 * reset. Equality and hashing combine the style with the sibling list.
 */
package game;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import chat.ChatFormat;
import client.Component;
import chat.Style2;
import client.ChatComponentText;
import client.Config;

public abstract class BaseComponent implements Component {
   /**
    * Children in append order; getSiblings returns this same list, so changes made through it show
    * up here.
    */
   protected List siblings = Lists.newArrayList();
   /**
    * Created lazily by getStyle and may be null until then, which toString prints as it is.
    */
   private Style2 style;
   /**
    * Two fixed pieces of text, set in the static block, that toString puts before the style and
    * before the sibling list.
    */
   private static final String[] STRINGS;

   static {
      String first = decode("");
      String second = decode("");
      STRINGS = new String[]{first, second};
   }

   // XOR-encoded literals, decoded once when the class loads
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int mask;
         // The mask cycles through five values by character position; index 7, for example, has 7
         // % 5 = 2 and so uses 31.
         switch (i % 5) {
            case 0:
               mask = 29;
               break;
            case 1:
               mask = 20;
               break;
            case 2:
               mask = 31;
               break;
            case 3:
               mask = 22;
               break;
            default:
               mask = 96;
               break;
         }
         chars[i] = (char) (chars[i] ^ mask);
         i++;
      }
      return new String(chars).intern();
   }

   @Override
   public Component appendSibling(Component component) {
      // Calling getStyle on both sides creates either style if it is missing before the child's
      // style is linked to this one as its parent.
      component.getStyle().setParentStyle(this.getStyle());
      this.siblings.add(component);
      return this;
   }

   @Override
   public List<Component> getSiblings() {
      return this.siblings;
   }

   @Override
   public Component appendText(String text) {
      return this.appendSibling(new ChatComponentText(text));
   }

   @Override
   public Component setStyle(Style2 style) {
      this.style = style;
      Iterator iterator = this.siblings.iterator();

      // When Config.mode is 0, this re-links each sibling's style to the new style so that
      // inherited formatting follows the change.
      while(Config.mode != 0 || iterator.hasNext()) {
         Component sibling = (Component)iterator.next();
         sibling.getStyle().setParentStyle(this.getStyle());
         if (Config.mode != 0) {
            break;
         }
      }

      return this;
   }

   @Override
   public Style2 getStyle() {
      // After setStyle(null), the next call builds a fresh style and re-parents every existing
      // sibling to it, so they keep inheriting from this component.
      if (this.style == null) {
         this.style = new Style2();
         Iterator iterator = this.siblings.iterator();

         while(iterator.hasNext()) {
            Component sibling = (Component)iterator.next();
            sibling.getStyle().setParentStyle(this.style);
         }
      }

      return this.style;
   }

   @Override
   public Iterator iterator() {
      // This component comes first, so both text methods start with this node's own text.
      return Iterators.concat(Iterators.forArray(new BaseComponent[]{this}), deepIterator(this.siblings));
   }

   @Override
   public final String getUnformattedText() {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.iterator();

      while(Config.mode != 0 || iterator.hasNext()) {
         Component part = (Component)iterator.next();
         builder.append(part.getText());
         if (Config.mode != 0) {
            break;
         }
      }

      return builder.toString();
   }

   @Override
   public final String getFormattedText() {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.iterator();

      while(Config.mode != 0 || iterator.hasNext()) {
         Component part = (Component)iterator.next();
         // With parts "a" and "b" the result is code(a) + "a" + RESET + code(b) + "b" + RESET, so
         // no part's formatting carries into the next.
         builder.append(part.getStyle().getFormattingCode());
         builder.append(part.getText());
         builder.append(ChatFormat.RESET);
         if (Config.mode != 0) {
            break;
         }
      }

      return builder.toString();
   }

   public static Iterator deepIterator(Iterable components) {
      // Each component is turned into an iterator by IterableToIterator, the iterators are
      // chained, and every element is mapped by NodeTransform; the Guava views are lazy, so this
      // work happens as the caller advances.
      return Iterators.transform(Iterators.concat(Iterators.transform(components.iterator(), new IterableToIterator())), new NodeTransform());
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once; otherwise, when Config.mode is 0, another
      // BaseComponent is equal when both sibling lists and both styles are equal.
      if (Config.mode != 0 || this != other) {
         boolean result;
         label27: {
            if (other instanceof BaseComponent) {
               BaseComponent component = (BaseComponent)other;
               if (Config.mode != 0 || (this.siblings.equals(component.siblings) && this.getStyle().equals(component.getStyle()))) {
                  result = true;
                  if (Config.mode == 0) {
                     break label27;
                  }
               }
            }

            result = false;
         }

         return result;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Goes through getStyle, so hashing a component with no style yet creates one; it uses the
      // same two parts that equals compares.
      return 31 * this.getStyle().hashCode() + this.siblings.hashCode();
   }

   @Override
   public String toString() {
      return STRINGS[0] + this.style + STRINGS[1] + this.siblings + '}';
   }
}
