/*
 * Tickable texture entry whose tick only calls TextureLoader.update. Loading, filter changes and
 * the filter push and pop do nothing.
 */
package game;

import client.ITickable;
import client.ResourceManager;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TextureLoader;

class NoOpListener implements ITickable {
   @Override
   public void tick() {
      TextureLoader.update();
   }

   @Override
   public void loadTexture(ResourceManager manager) {
   }

   @Override
   public int getGlTextureId() {
      // It owns no texture of its own and reports 0 as its id.
      return 0;
   }

   @Override
   public void setFilter(boolean first, boolean second) {
   }

   @Override
   public void pushFilter(boolean first, boolean second) {
   }

   @Override
   public void popFilter() {
   }
}
