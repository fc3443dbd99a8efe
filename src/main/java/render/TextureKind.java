package render;

import client.GlStateManager2;

/** The two stages of a shader program: the one run per vertex, and the one run per pixel. */
public enum TextureKind {
   PRIMARY(".vert"),
   SECONDARY(".frag");

   private final String extension;

   TextureKind(String extension) {
      this.extension = extension;
   }

   /** The suffix of the stage's source file after the name the program file gives. */
   public String getExtension() {
      return this.extension;
   }

   public int getGlType() {
      // Every kind but PRIMARY maps to the fragment type, so a new kind here would compile as
      // fragment.
      return this == PRIMARY ? GlStateManager2.vertexShaderType : GlStateManager2.fragmentShaderType;
   }
}
