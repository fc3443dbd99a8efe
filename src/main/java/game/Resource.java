package game;

import java.io.InputStream;
import client.ResourceLocation;

public interface Resource {
   ResourceLocation getResourceLocation();

   InputStream getInputStream();

   boolean hasMetadata();

   CollectionProvider getMetadata(String section);

   String getResourcePackName();
}
