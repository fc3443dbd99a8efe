/*
 * A worker that loops taking chunks from a TaskQueue, compiling each one and then queueing its
 * buffers for upload. A chunk's status moves from PENDING to COMPILING to UPLOADING, and each move
 * is checked and made under the chunk's lock, so a chunk that another thread changed in the
 * meantime is dropped. Buffer caches are either one fixed instance or are borrowed per chunk from
 * the queue and returned through finishChunk.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.FutureCanceller;

public class RenderTaskWorker implements Runnable {
   static final Logger LOGGER;
   private final TaskQueue taskQueue;
   /**
    * When null, a cache is allocated per chunk and released after use.
    */
   private final ChunkCache4 chunkCache;
   private static final String[] STRINGS;

   static {
      // Encoded log and crash report messages
      STRINGS = new String[] {decode(""), decode(""), decode(""), decode(""), decode("")};
      LOGGER = LogManager.getLogger();
   }

   public RenderTaskWorker(TaskQueue taskQueue) {
      this(taskQueue, (ChunkCache4)null);
   }

   public RenderTaskWorker(TaskQueue taskQueue, ChunkCache4 chunkCache) {
      this.taskQueue = taskQueue;
      this.chunkCache = chunkCache;
   }

   // XOR-decodes a string with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
            case 0:
               key = 6;
               break;
            case 1:
               key = 115;
               break;
            case 2:
               key = 24;
               break;
            case 3:
               key = 106;
               break;
            default:
               key = 6;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   @Override
   public void run() {
      // Only an exception ends the loop. An interrupt is logged at debug level as a normal stop,
      // and anything else becomes a crash report.
      try {
         while(true) {
            RenderChunk chunk = this.taskQueue.nextTask();
            this.renderChunk(chunk);
         }
      } catch (InterruptedException e) {
         LOGGER.debug(STRINGS[1]);
      } catch (Throwable e) {
         CrashReport report = CrashReport.create(e, STRINGS[0]);
         Minecraft2.getInstance().crash(Minecraft2.getInstance().addDetails(report));
      }
   }

   protected void renderChunk(RenderChunk chunk) {
      chunk.getLock().lock();

      try {
         // Checking for PENDING and setting COMPILING under one lock keeps two workers from
         // compiling the same chunk. A chunk in any other state is skipped, with a warning unless
         // it is ready.
         if(chunk.getStatus() != BuildStatus.PENDING) {
            if(!chunk.isReady()) {
               LOGGER.warn(STRINGS[4] + chunk.getStatus() + STRINGS[3]);
            }

            return;
         }

         chunk.setStatus(BuildStatus.COMPILING);
      } finally {
         chunk.getLock().unlock();
      }

      Entity viewEntity = Minecraft2.getInstance().getViewEntity();
      // With no view entity, the chunk's own tasks run instead and no cache is taken.
      if(viewEntity == null) {
         chunk.runTasks();
      } else {
         chunk.setChunkCache(this.getChunkCache());
         float x = (float)viewEntity.posX;
         // Y is raised by the eye height so that rebuild and renderLayer get the eye position
         // rather than the feet.
         float y = (float)viewEntity.posY + viewEntity.getEyeHeight();
         float z = (float)viewEntity.posZ;
         ChunkRenderSettings settings = chunk.getSettings();
         if(settings == ChunkRenderSettings.DEFAULT) {
            chunk.getChunk().rebuild(x, y, z, chunk);
         } else if(settings == ChunkRenderSettings.TRANSLUCENT_ONLY) {
            chunk.getChunk().renderLayer(x, y, z, chunk);
         }

         chunk.getLock().lock();

         try {
            // If the status changed while compiling ran unlocked, the upload is abandoned and a
            // borrowed cache is returned at once.
            if(chunk.getStatus() != BuildStatus.COMPILING) {
               if(!chunk.isReady()) {
                  LOGGER.warn(STRINGS[4] + chunk.getStatus() + STRINGS[2]);
               }

               this.finishChunk(chunk);
               return;
            }

            chunk.setStatus(BuildStatus.UPLOADING);
         } finally {
            chunk.getLock().unlock();
         }

         Frustum2 frustum = chunk.getFrustum();
         ArrayList futures = Lists.newArrayList();
         if(settings == ChunkRenderSettings.DEFAULT) {
            // Only shapes that the frustum reports as cached get an upload. Settings other than
            // the two handled add no futures, and allAsList of an empty list completes at once.
            for(RenderShape shape : RenderShape.values()) {
               if(frustum.isCachedShape(shape)) {
                  futures.add(this.taskQueue.execute(shape, chunk.getChunkCache().getBuffer(shape), chunk.getChunk(), frustum));
               }
            }
         } else if(settings == ChunkRenderSettings.TRANSLUCENT_ONLY) {
            futures.add(this.taskQueue.execute(RenderShape.TRANSLUCENT, chunk.getChunkCache().getBuffer(RenderShape.TRANSLUCENT), chunk.getChunk(), frustum));
         }

         // allAsList fails if any single upload fails. The FutureCanceller lets the chunk cancel
         // the whole upload, and ChunkLoadCallback handles the result.
         ListenableFuture future = Futures.allAsList(futures);
         chunk.addTask(new FutureCanceller(this, future));
         Futures.addCallback(future, new ChunkLoadCallback(this, chunk, frustum));
      }
   }

   private ChunkCache4 getChunkCache() {
      if(this.chunkCache != null) {
         return this.chunkCache;
      } else {
         return this.taskQueue.allocateCache();
      }
   }

   // Hands the chunk's cache back to the queue unless a fixed cache was supplied
   final void finishChunk(RenderChunk chunk) {
      if(this.chunkCache == null) {
         this.taskQueue.releaseCache(chunk.getChunkCache());
      }
   }
}
