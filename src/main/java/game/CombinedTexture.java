/*
 * Builds one GL texture by stacking images: loadTexture deletes the current GL texture, reads each
 * listed path in order through the resource manager, draws it at 0,0 onto one ARGB canvas, and
 * uploads that canvas under this texture's GL id. An IOException from any layer is logged with
 * LOAD_ERROR_MESSAGE and ends the load without an upload.
 */
package game;
import client.TextureUtil;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.ResourceLocation;
import client.ResourceManager;
import client.Texture2;
import client.Config;

public class CombinedTexture extends Texture2 {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Filled by copying the constructor's array into a new list; entries are cast to String when
    * loading, and null entries are skipped.
    */
   public final List paths;
   private static final String LOAD_ERROR_MESSAGE;

   public CombinedTexture(String[] paths) {
      this.paths = Lists.newArrayList(paths);
   }

   // Draws every listed image on top of the first one and uploads the result.
   @Override
   public void loadTexture(ResourceManager resourceManager) {
      int flag = Config.branchFlag;
      // The old texture is freed before any reading, so a failed load leaves nothing uploaded for
      // this id.
      this.deleteGlTexture();
      BufferedImage combined = null;

      try {
         for(Object entry : this.paths) {
            while(true) {
               String path = (String)entry;
               if(path == null) {
                  break;
               }

               BufferedImage layer = TextureUtil.readBufferedImage(resourceManager.getResource(new ResourceLocation(path)).getInputStream());
               entry = combined;
               if(flag == 0) {
                  if(flag == 0) {
                     if(entry == null) {
                        // The canvas takes the size of the first non-null layer; later layers are
                        // clipped to it, e.g. a 64x32 base with a 64x64 overlay gives a 64x32
                        // result.
                        combined = new BufferedImage(layer.getWidth(), layer.getHeight(), 2);
                     }

                     entry = combined;
                  }

                  ((BufferedImage)entry).getGraphics().drawImage(layer, 0, 0, null);
                  break;
               }
            }
         }
      } catch (IOException e) {
         // Returning here skips the upload, so layers drawn before the failure are discarded.
         LOGGER.error(LOAD_ERROR_MESSAGE, e);
         return;
      }

      TextureUtil.uploadTextureImage(this.getGlTextureId(), combined);
   }

   static {
      // Builds the log message once at class load: each character is XORed with one of five key
      // values picked by its index modulo 5, and the result is interned.
      char[] source = ""
              .toCharArray();
      int length = source.length;
      int index = 0;
      int limit = length;
      char[] chars = source;
      int done = length == 1 ? 0 : 1;

      while(true) {
         if(done == 0) {
            char[] target = chars;
            int position = index;
            while(true) {
               target[position] = (char)(target[position] ^ (index % 5 == 0?108:(index % 5 == 1?98:(index % 5 == 2?103:(index % 5 == 3?54:28)))));
               ++index;
               if(limit != 0) {
                  break;
               }

               target = chars;
               position = limit;
            }

            done = 1;
            continue;
         }

         if(limit <= index) {
            LOAD_ERROR_MESSAGE = (new String(chars)).intern();
            break;
         }

         done = 0;
      }

   }
}
