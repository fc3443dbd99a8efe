/*
 * Reads one stage's source through the resource manager, compiles it with GL and keeps the shader
 * id. The stage kind picks both the file suffix and the GL shader type.
 */
package render;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.apache.commons.io.IOUtils;
import org.lwjgl.BufferUtils;
import client.GlStateManager2;
import client.LoadException;
import client.ResourceLocation;
import client.ResourceManager;

/** One compiled stage of a shader program, read from the source file the program file names. */
public class TextureRef {
   private final TextureKind kind;
   private final String name;
   private int shaderId;

   private TextureRef(TextureKind kind, String name, int shaderId) {
      this.kind = kind;
      this.name = name;
      this.shaderId = shaderId;
   }

   public static TextureRef load(ResourceManager resourceManager, TextureKind kind, String name) throws IOException {
      // Example: name "foo" with the vertex stage gives "foo.vert".
      ResourceLocation location = new ResourceLocation(name + kind.getExtension());
      InputStream inputStream = null;
      byte[] source;

      try {
         inputStream = resourceManager.getResource(location).getInputStream();
         source = IOUtils.toByteArray(inputStream);
      } finally {
         // Runs even when the read throws; inputStream is still null if getResource failed.
         IOUtils.closeQuietly(inputStream);
      }

      // GL takes the source from a direct buffer; flip sets position 0 and limit to the source
      // length so the whole text is read.
      ByteBuffer buffer = BufferUtils.createByteBuffer(source.length);
      buffer.put(source);
      buffer.flip();
      int shaderId = GlStateManager2.createShader(kind.getGlType());
      GlStateManager2.shaderSource(shaderId, buffer);
      GlStateManager2.compileShader(shaderId);

      // A failed compile deletes the shader before throwing, so no shader id is left behind, and
      // the message carries the trimmed GL log.
      if (GlStateManager2.getShaderi(shaderId, GlStateManager2.compileStatus) == 0) {
         String log = GlStateManager2.getShaderInfoLog(shaderId, 32768);
         GlStateManager2.deleteShader(shaderId);
         throw new LoadException(kind + " " + name + ": " + log.trim());
      }

      return new TextureRef(kind, name, shaderId);
   }

   public TextureKind getKind() {
      return this.kind;
   }

   public String getName() {
      return this.name;
   }

   public int getShaderId() {
      return this.shaderId;
   }

   /** Frees the compiled stage; a program it was linked into keeps working. */
   public void delete() {
      // Zero marks a freed stage, so a second delete does nothing.
      if (this.shaderId != 0) {
         GlStateManager2.deleteShader(this.shaderId);
         this.shaderId = 0;
      }
   }
}
