/*
 * Applies an Adjustable's current value, converted to int by a cast, as the font scale through the
 * static FontRenderer.setScale.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.FontRenderer;

import client.Adjustable;
import client.Game;
import client.ItemCallback;

public class FontScaleCallback implements ItemCallback {

   final Game game;


   public FontScaleCallback(Game game) {
      this.game = game;
   }

   @Override
   public void accept(Adjustable adjustable) {
      FontRenderer.setScale((int)adjustable.getValue());
   }
}
