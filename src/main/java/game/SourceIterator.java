/*
 * Adapts a plain iterator to Guava's AbstractIterator and ends the sequence through endOfData once
 * the wrapped iterator runs out.
 */
package game;

import com.google.common.collect.AbstractIterator;
import client.ControlFlags;

import java.util.Iterator;

class SourceIterator extends AbstractIterator {

   final WorldSource source;
   private final Iterator iterator;


   SourceIterator(WorldSource source, Iterator iterator) {
      this.source = source;
      this.iterator = iterator;
   }

   protected Object computeNext() {
      boolean useVars = ControlFlags.mode != 0;
      // When the mode flag is set, next() runs without a hasNext() check.
      return useVars || this.iterator.hasNext() ? this.iterator.next() : this.endOfData();
   }
}
