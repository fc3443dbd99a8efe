/*
 * A one-method callback that receives a ResourceManager.
 */
package game;

import client.ResourceManager;

public interface ReloadListener {
    void onResourceManagerReload(ResourceManager resourceManager);
}
