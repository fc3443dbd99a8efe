package game;

import java.io.InputStream;
import client.ResourceLocation;

public interface Resource {
   ResourceLocation getLocation();

   InputStream openStream();

   boolean isLoadable();

   CollectionProvider getProvider(String key);

   String getName();
}
