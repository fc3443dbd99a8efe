/*
 * Wraps the GL calls that make, link and free a shader program, through one shared instance.
 * createProgram gets the id, register attaches both compiled stages and links them, and unregister
 * frees the stages and then the program.
 */
package render;

import java.io.IOException;

import client.GlStateManager2;
import client.LoadException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Makes, links and frees the GL programs of the loaded shader programs. */
public class AtlasRegistry {
   private static final Logger LOGGER = LogManager.getLogger();
   private static final AtlasRegistry INSTANCE = new AtlasRegistry();

   public static AtlasRegistry getInstance() {
      return INSTANCE;
   }

   public int createProgram() throws LoadException {
      int programId = GlStateManager2.createProgram();

      // A program id below 1 means GL made no program.
      if (programId <= 0) {
         throw new LoadException("no GL program made: " + programId);
      }

      return programId;
   }

   /** Links the program's two stages into its GL program; a link that fails is logged. */
   public void register(DirtyListener program) throws IOException {
      int programId = program.getProgramId();
      GlStateManager2.attachShader(programId, program.getPrimaryTexture().getShaderId());
      GlStateManager2.attachShader(programId, program.getSecondaryTexture().getShaderId());
      GlStateManager2.linkProgram(programId);

      // A failed link is only logged, not thrown, so the caller keeps the program id; the log is
      // read up to 32768 characters.
      if (GlStateManager2.getProgrami(programId, GlStateManager2.linkStatus) == 0) {
         LOGGER.warn("shader program " + program.getPrimaryTexture().getName() + " / " + program.getSecondaryTexture().getName() + " did not link: " + GlStateManager2.getProgramInfoLog(programId, 32768));
      }
   }

   public void unregister(DirtyListener program) {
      // The stages go first, then the program.
      program.getPrimaryTexture().delete();
      program.getSecondaryTexture().delete();
      GlStateManager2.deleteProgram(program.getProgramId());
   }
}
