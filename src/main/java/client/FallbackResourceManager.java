/*
 * Finds a resource across the packs in the order they were added: getResource walks them newest
 * first and returns the first hit, while getAllResources gathers every hit oldest first. Each hit
 * opens the resource's stream and, if the same pack has it, its metadata stream.
 */
package client;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;
import java.util.Set;

import game.Resource;
import game.GsonRegistry;

/**
 * The resources of one namespace over the packs that have it: the last pack added wins, and a
 * resource's metadata file (its name plus ".mcmeta") comes from the same pack.
 */
public class FallbackResourceManager implements ResourceManager
{
    private final List<ResourcePack> resourcePacks = Lists.newArrayList();
    private final GsonRegistry metadataSerializer;

    public FallbackResourceManager(GsonRegistry metadataSerializer)
    {
        this.metadataSerializer = metadataSerializer;
    }

    public void addResourcePack(ResourcePack pack)
    {
        this.resourcePacks.add(pack);
    }

    /** The namespace is the one this manager was made for; it keeps no list of its own. */
    @Override
    public Set getResourceDomains()
    {
        return java.util.Collections.emptySet();
    }

    @Override
    public Resource getResource(ResourceLocation location)
    {
        ResourceLocation metadataLocation = getMetadataLocation(location);

        // Walks back from the newest pack, so a later pack hides the same resource in earlier
        // ones.
        for (int i = this.resourcePacks.size() - 1; i >= 0; --i)
        {
            ResourcePack pack = this.resourcePacks.get(i);

            if (pack.resourceExists(location))
            {
                // Metadata is looked up only in the pack that has the resource; without it the
                // stream is null.
                InputStream metadata = pack.resourceExists(metadataLocation) ? pack.getInputStream(metadataLocation) : null;
                return new JsonBackedResourcePack(pack.getName(), location, pack.getInputStream(location), metadata, this.metadataSerializer);
            }
        }

        // FileNotFoundException is checked and undeclared here; sneakyThrow throws it anyway, and
        // the throw keyword only tells the compiler the method ends.
        throw FallbackResourceManager.<RuntimeException>sneakyThrow(new FileNotFoundException(location.toString()));
    }

    @Override
    public List getAllResources(ResourceLocation location) throws FileNotFoundException
    {
        List<Resource> resources = Lists.newArrayList();
        ResourceLocation metadataLocation = getMetadataLocation(location);

        // Oldest pack first, so the list ends with the one getResource would pick.
        for (ResourcePack pack : this.resourcePacks)
        {
            if (pack.resourceExists(location))
            {
                InputStream metadata = pack.resourceExists(metadataLocation) ? pack.getInputStream(metadataLocation) : null;
                resources.add(new JsonBackedResourcePack(pack.getName(), location, pack.getInputStream(location), metadata, this.metadataSerializer));
            }
        }

        if (resources.isEmpty())
        {
            throw new FileNotFoundException(location.toString());
        }

        return resources;
    }

    static ResourceLocation getMetadataLocation(ResourceLocation location)
    {
        // Same namespace, path plus .mcmeta: example:textures/a.png gives
        // example:textures/a.png.mcmeta.
        return new ResourceLocation(location.getNamespace(), location.getPath() + ".mcmeta");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so no run-time check stops the checked exception.
        throw (T)thrown;
    }
}
