/*
 * Lists resource domains and finds resources by location; the two default methods just forward to
 * getResourceDomains.
 */
package client;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Set;
import game.Resource;

public interface ResourceManager
{
    Set getResourceDomains();

    default Set getNamespaces()
    {
        return this.getResourceDomains();
    }

    default Set<String> getDomains()
    {
        // The cast is unchecked, so a non-String element fails only when it is read as a String.
        return (Set<String>)this.getResourceDomains();
    }

    Resource getResource(ResourceLocation location);

    List<Resource> getAllResources(ResourceLocation location) throws FileNotFoundException;
}
