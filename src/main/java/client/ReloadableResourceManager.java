package client;

import java.util.List;

import game.ReloadListener;

/**
 * A resource manager that can load its resources again from a list of packs and tells its listeners.
 */
public interface ReloadableResourceManager extends ResourceManager
{
    void reloadResources(List<ResourcePack> packs);

    void registerReloadListener(ReloadListener listener);
}
