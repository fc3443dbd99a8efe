package client;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Set;
import game.CollectionProvider;

public interface ResourcePack {
  InputStream getInputStream(ResourceLocation location);
  
  boolean resourceExists(ResourceLocation location);
  
  Set<String> getResourceDomains();
  
  CollectionProvider getPackMetadata(GsonRegistry serializer, String section);
  
  BufferedImage getPackImage();
  
  String getPackName();
}
