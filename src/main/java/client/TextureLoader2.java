/*
 * Loads one image resource into the GL texture this object owns. loadTexture releases any earlier
 * GL texture, reads the image through the resource manager, takes blur and clamp flags from the
 * resource's metadata when present, uploads the image, and closes the stream in every case. Any
 * failure, checked or not, leaves the method as the same throwable.
 */
package client;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.Resource;

public class TextureLoader2 extends Texture2 {
  private static final Logger LOGGER;

  protected final ResourceLocation location;

  private static final String[] STRINGS;

  static {
    // Index 0 is the metadata section name looked up below and index 1 is the prefix of the
    // warning message.
    STRINGS = new String[] { decode(""), decode("") };
    LOGGER = LogManager.getLogger();
  }

  public TextureLoader2(ResourceLocation location) {
    this.location = location;
  }

  // Strings are stored XOR-encoded with a repeating five-value key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 1;
          break;
        case 1:
          key = 31;
          break;
        case 2:
          key = 18;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 124;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  @Override
  public void loadTexture(ResourceManager resourceManager) {
    try {
      // The earlier texture is released before the new image is read, so it is gone even if the
      // read then fails.
      deleteGlTexture();
      InputStream stream = null;

      try {
        Resource resource = resourceManager.getResource(location);
        stream = resource.getInputStream();
        BufferedImage image = TextureUtil.readBufferedImage(stream);
        // Both flags stay false when there is no metadata or its section cannot be read.
        boolean blur = false;
        boolean clamp = false;

        if (resource.hasMetadata())  {
          try {
            ListOptions metadata = (ListOptions) resource.getMetadata(STRINGS[0]);

            if (metadata != null) {
              blur = metadata.flag0();
              clamp = metadata.flag1();
            }
          } catch (RuntimeException e) {
            LOGGER.warn(new StringBuilder(STRINGS[1]).append(location).toString(), e);
          }
        }

        TextureUtil.uploadTextureImage(getGlTextureId(), image, blur, clamp);
      } finally {
        // stream stays null if getResource or getInputStream throws, so only a stream that was
        // actually opened is closed.
        if (stream != null) {
          stream.close();
        }
      }
    } catch (Throwable thrown) {
      // rethrowUnchecked never returns; this throw only satisfies flow analysis while the original
      // throwable propagates unchanged.
      throw rethrowUnchecked(thrown);
    }
  }

  // Passes checked exceptions on without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased at run time, so any Throwable is thrown as it is.
    throw (T) thrown;
  }
}
