/*
 * Turns a ListIterator into a plain Iterator that walks backwards, mapping hasNext, next and
 * remove onto hasPrevious, previous and remove of the wrapped iterator.
 */
package client;

import java.util.Iterator;
import java.util.ListIterator;

class ReverseAtlasIterator implements Iterator {
   final GlyphAtlas atlas;
   private final ListIterator listIterator;

   ReverseAtlasIterator(GlyphAtlas atlas, ListIterator listIterator) {
      this.atlas = atlas;
      this.listIterator = listIterator;
   }

   @Override
   public boolean hasNext() {
      return this.listIterator.hasPrevious();
   }

   @Override
   public Object next() {
      return this.listIterator.previous();
   }

   @Override
   public void remove() {
      this.listIterator.remove();
   }
}
