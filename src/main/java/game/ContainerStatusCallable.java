/*
 * Builds a status text for a container: the item count, a separator, then the items list's own
 * string form. call delegates to describe, so the text can be produced by anything that runs a
 * Callable.
 */
package game;

import java.util.concurrent.Callable;

import client.Container3;
public class ContainerStatusCallable implements Callable {

   /**
    * Held for the object's lifetime, so each describe reads the container's current items.
    */
   final Container3 container;
   private static final String separator;


   static {
      char[] chars = "".toCharArray();
      int[] key = new int[]{20, 6, 26, 113, 57};
      int index = 0;
      // each character is XOR-ed with a repeating five-value key
      while (index < chars.length) {
         chars[index] = (char)(chars[index] ^ key[index % 5]);
         index++;
      }
      separator = new String(chars).intern();
   }

   public ContainerStatusCallable(Container3 container) {
      this.container = container;
   }

   public String describe() {
      return this.container.items.size() + separator + this.container.items.toString();
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
