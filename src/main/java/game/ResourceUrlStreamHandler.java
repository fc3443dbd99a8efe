/*
 * Serves URLs for one fixed ResourceLocation; each openConnection returns a new
 * ResourceUrlConnection built from this handler, the URL and that location.
 */
package game;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import client.ResourceLocation;

public class ResourceUrlStreamHandler extends URLStreamHandler {
   private final ResourceLocation location;

   public ResourceUrlStreamHandler(ResourceLocation location) {
      this.location = location;
   }

   @Override
   protected URLConnection openConnection(URL url) {
      return new ResourceUrlConnection(this, url, this.location);
   }
}
