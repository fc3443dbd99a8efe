package client;

/** The surface dimension (id 0): the sky, the day and the weather; players respawn here. */
public class SurfaceWorldSettings extends WorldSettings {
   public SurfaceWorldSettings() {
      // Set in the constructor, so the flag holds before the settings are used.
      this.surfaceWorld = true;
   }

   @Override
   public String getDimensionName() {
      return "";
   }

   @Override
   public String getInternalNameSuffix() {
      return "";
   }
}
