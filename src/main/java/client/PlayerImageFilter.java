/*
 * A filter tied to one player. apply passes each image, together with that player, to the static
 * helper AbstractPlayer.access$000. restore writes the location given at construction back into
 * the player's textureLocation.
 */
package client;

import java.awt.image.BufferedImage;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ImageFilter;
import game.ImageTransformer;

class PlayerImageFilter implements ImageFilter {
   ImageTransformer transformer;
   final AbstractPlayer player;
   private final ResourceLocation location;

   PlayerImageFilter(AbstractPlayer player, ResourceLocation location) {
      this.player = player;
      this.location = location;
      this.transformer = new ImageTransformer();
   }

   @Override
   public BufferedImage apply(BufferedImage image) {
      return AbstractPlayer.access$000(this.player, image);
   }

   @Override
   public void restore() {
      this.player.textureLocation = this.location;
   }
}
