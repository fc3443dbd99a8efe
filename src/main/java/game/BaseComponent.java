package game;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public abstract class BaseComponent implements TextComponent {
   protected List siblings = Lists.newArrayList();
   private TextStyle style;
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
      do {
         int mask;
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
      } while (i < chars.length);
      return new String(chars).intern();
   }

   @Override
   public TextComponent appendSibling(TextComponent component) {
      component.getStyle().setParentStyle(this.getStyle());
      this.siblings.add(component);
      return this;
   }

   @Override
   public List getSiblings() {
      return this.siblings;
   }

   @Override
   public TextComponent appendText(String text) {
      return this.appendSibling(new PlainTextComponent(text));
   }

   @Override
   public TextComponent setStyle(TextStyle style) {
      this.style = style;
      Iterator iterator = this.siblings.iterator();

      while(RuntimeFlags.mode != 0 || iterator.hasNext()) {
         TextComponent sibling = (TextComponent)iterator.next();
         sibling.getStyle().setParentStyle(this.getStyle());
         if (RuntimeFlags.mode != 0) {
            break;
         }
      }

      return this;
   }

   @Override
   public TextStyle getStyle() {
      if (this.style == null) {
         this.style = new TextStyle();
         Iterator iterator = this.siblings.iterator();

         while(iterator.hasNext()) {
            TextComponent sibling = (TextComponent)iterator.next();
            sibling.getStyle().setParentStyle(this.style);
         }
      }

      return this.style;
   }

   @Override
   public Iterator iterator() {
      return Iterators.concat(Iterators.forArray(new BaseComponent[]{this}), deepIterator(this.siblings));
   }

   @Override
   public final String getUnformattedText() {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.iterator();

      while(RuntimeFlags.mode != 0 || iterator.hasNext()) {
         TextComponent part = (TextComponent)iterator.next();
         builder.append(part.getText());
         if (RuntimeFlags.mode != 0) {
            break;
         }
      }

      return builder.toString();
   }

   @Override
   public final String getFormattedText() {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.iterator();

      while(RuntimeFlags.mode != 0 || iterator.hasNext()) {
         TextComponent part = (TextComponent)iterator.next();
         builder.append(part.getStyle().getFormattingCode());
         builder.append(part.getText());
         builder.append(Formatting.RESET);
         if (RuntimeFlags.mode != 0) {
            break;
         }
      }

      return builder.toString();
   }

   public static Iterator deepIterator(Iterable components) {
      return Iterators.transform(Iterators.concat(Iterators.transform(components.iterator(), new IterableToIterator())), new NodeTransform());
   }

   @Override
   public boolean equals(Object other) {
      if (RuntimeFlags.mode != 0 || this != other) {
         boolean result;
         label27: {
            if (other instanceof BaseComponent) {
               BaseComponent component = (BaseComponent)other;
               if (RuntimeFlags.mode != 0 || (this.siblings.equals(component.siblings) && this.getStyle().equals(component.getStyle()))) {
                  result = true;
                  if (RuntimeFlags.mode == 0) {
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
      return 31 * this.style.hashCode() + this.siblings.hashCode();
   }

   @Override
   public String toString() {
      return STRINGS[0] + this.style + STRINGS[1] + this.siblings + '}';
   }
}
