package game;

import java.awt.Rectangle;
import java.awt.font.GlyphVector;

class RankedGlyph extends Ranked
{
   final GlyphCache outer;
   
   RankedGlyph(final GlyphCache outer, final int id, final Rectangle bounds, final GlyphVector vector, final int index, final GlyphCache cache) {
      super(id, bounds, vector, index, cache);
      this.outer = outer;
   }
   
   @Override
   public boolean isRanked() {
      return true;
   }
}
