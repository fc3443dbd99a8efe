/*
 * Ranked glyph entry that also holds an outer GlyphFont and always reports itself as missing.
 */
package game;

import client.GlyphFont;

import java.awt.Rectangle;
import java.awt.font.GlyphVector;

public class RankedGlyph extends Ranked
{
   /**
    * Kept apart from the cache font handed to the superclass.
    */
   final GlyphFont outer;
   
   public RankedGlyph(final GlyphFont outer, final int id, final Rectangle bounds, final GlyphVector vector, final int index, final GlyphFont cache) {
      super(id, bounds, vector, index, cache);
      this.outer = outer;
   }
   
   @Override
   public boolean isMissing() {
      // True no matter which bounds, vector or index were given.
      return true;
   }
}
