/*
 * Passes each resource manager reload on to PathUtil.reload.
 */
package client;

import game.ReloadListener;

class EventForwarder implements ReloadListener {
   @Override
   public void onReload(ResourceManager resourceManager) {
      PathUtil.reload(resourceManager);
   }
}
