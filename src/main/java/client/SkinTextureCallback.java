/*
 * Passes a downloaded skin image through an optional transformer and, once loading finishes, tells
 * the transformer and then the skin cache which texture type, location and profile texture became
 * available.
 */
package client;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.awt.image.BufferedImage;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ImageFilter;
import game.ImageTransformer;

class SkinTextureCallback implements ImageFilter {
   /**
    * Type, location and texture are held only to be handed to the cache in onLoaded.
    */
   private final MinecraftProfileTexture.Type type;
   private final MinecraftProfileTexture texture;
   private final ResourceLocation location;
   private final ImageTransformer transformer;
   final SkinManager skinManager;
   private final SkinCache cache;

   SkinTextureCallback(SkinManager skinManager, ImageTransformer transformer, SkinCache cache, MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture) {
      this.skinManager = skinManager;
      this.transformer = transformer;
      this.cache = cache;
      this.type = type;
      this.location = location;
      this.texture = texture;
   }

   @Override
   public BufferedImage process(BufferedImage image) {
      if(Config.flag != 0 || this.transformer != null) {
         image = this.transformer.process(image);
      }

      return image;
   }

   @Override
   public void onLoaded() {
      // The transformer is notified before the cache is told the skin is available.
      if(Config.flag != 0 || this.transformer != null) {
         this.transformer.onLoaded();
      }

      if(Config.flag != 0 || this.cache != null) {
         this.cache.onSkinAvailable(this.type, this.location, this.texture);
      }

   }
}
