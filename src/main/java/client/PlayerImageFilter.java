package client;

import java.awt.image.BufferedImage;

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
