/*
 * Interface extending ResourceManager with calls to reload from a list of resource packs and to
 * register reload listeners.
 */
package client;

import java.util.List;
import game.ReloadListener;

public interface EnchantmentListener extends ResourceManager {

    void reloadResources(List<ResourcePack> packs);

    void registerReloadListener(ReloadListener reloadablelistener);
}
