/*
 * Describes a loaded resource: its location, content stream, pack name and per-section metadata.
 * Two default aliases simply delegate to the abstract getters.
 */
package game;

import java.io.InputStream;
import client.ResourceLocation;

public interface Resource {
   ResourceLocation getResourceLocation();

   InputStream getInputStream();

   boolean hasMetadata();

   CollectionProvider getMetadata(String section);

   String getResourcePackName();

   // Other names the model loader uses for getResourceLocation and getResourcePackName.
   default ResourceLocation getLocation() {
      return this.getResourceLocation();
   }

   default String getPackName() {
      return this.getResourcePackName();
   }
}
