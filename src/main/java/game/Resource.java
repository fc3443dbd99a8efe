package game;

import java.io.InputStream;

public interface Resource {
   ResourceLocation getLocation();

   InputStream openStream();

   boolean isLoadable();

   CollectionProvider getProvider(String key);

   String getName();
}
