package game;

class NoOpListener implements ITickable {
   @Override
   public void tick() {
      TextureLoader.update();
   }

   @Override
   public void reload(ResourceManager manager) {
   }

   @Override
   public int getPriority() {
      return 0;
   }

   @Override
   public void onFocusChanged(boolean first, boolean second) {
   }

   @Override
   public void reset() {
   }
}
