package render;

import com.google.gson.JsonObject;

import client.GlStateManager3;
import client.JsonUtils;

/**
 * How a shader program's output is blended into its target: not at all when the program file gives
 * no settings, else with the source and destination factors it gives (GL constants).
 */
public class MetaSettings {
   private final boolean blend;
   private final int srcFactor;
   private final int dstFactor;

   private MetaSettings(boolean blend, int srcFactor, int dstFactor) {
      this.blend = blend;
      this.srcFactor = srcFactor;
      this.dstFactor = dstFactor;
   }

   public static MetaSettings parse(JsonObject json) {
      if (json == null) {
         return new MetaSettings(false, 1, 0);
      }

      return new MetaSettings(true, JsonUtils.getIntOrDefault(json, "src", 1), JsonUtils.getIntOrDefault(json, "dst", 0));
   }

   public void apply() {
      if (this.blend) {
         GlStateManager3.enableBlend();
         GlStateManager3.blendFunc(this.srcFactor, this.dstFactor);
      } else {
         GlStateManager3.disableBlend();
      }
   }
}
