/*
 * A source of resources and pack metadata. Implementors supply lookup, streams, domains, metadata,
 * image and name. The default methods are other names for these calls, and getImage turns a read
 * failure into null.
 */
package client;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Set;
import game.CollectionProvider;
import game.GsonRegistry;

public interface ResourcePack {
  InputStream getInputStream(ResourceLocation location);
  
  boolean resourceExists(ResourceLocation location);
  
  Set<String> getResourceDomains();
  
  CollectionProvider getPackMetadata(GsonRegistry serializer, String section);
  
  BufferedImage getPackImage() throws java.io.IOException;
  
  String getName();

  default boolean hasResource(ResourceLocation location) {
    return this.resourceExists(location);
  }

  /**
   * It declares IOException, but the shown body only delegates to getPackMetadata.
   */
  default CollectionProvider load(GsonRegistry serializer, String section) throws java.io.IOException {
    return this.getPackMetadata(serializer, section);
  }

  default CollectionProvider getMetadata(GsonRegistry serializer, String section) {
    return this.getPackMetadata(serializer, section);
  }

  /** The pack's image, or null when it has none or it cannot be read. */
  default BufferedImage getImage() {
    try {
      return this.getPackImage();
    } catch (java.io.IOException e) {
      return null;
    }
  }

  default String getPackName() {
    return this.getName();
  }
}
