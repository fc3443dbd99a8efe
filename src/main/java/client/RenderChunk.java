/*
 * Tracks a chunk's build status and a list of tasks waiting on it, guarded by one reentrant lock.
 * In mode 0 runTasks marks the chunk ready and done before running the queued tasks in insertion
 * order, and addTask queues a task and also runs it at once if the chunk is already ready.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

// Holds a chunk's build status and runs queued tasks once it is ready
public class RenderChunk {

  private final Chunk2 chunk;
  private final ChunkRenderSettings settings;
  private final ReentrantLock lock;
  private final List pendingTasks;
  private BuildStatus status;
  /**
   * Set by runTasks and never cleared here; the getters read it and status without taking the
   * lock.
   */
  private boolean ready;
  private Frustum2 frustum;
  private ChunkCache4 chunkCache;

  public RenderChunk(Chunk2 chunk, ChunkRenderSettings s) {
    this.lock = new ReentrantLock();
    this.pendingTasks = Lists.newArrayList();
    this.status = BuildStatus.PENDING;
    this.chunk = chunk;
    this.settings = s;
  }

  public BuildStatus getStatus() {
    return status;
  }

  public Chunk2 getChunk() {
    return chunk;
  }

  public Frustum2 getFrustum() {
    return frustum;
  }

  public void setFrustum(Frustum2 f) {
    this.frustum = f;
  }

  public ChunkCache4 getChunkCache() {
    return chunkCache;
  }

  public void setChunkCache(ChunkCache4 c) {
    this.chunkCache = c;
  }

  public void setStatus(BuildStatus s) {
    lock.lock();
    try {
      this.status = s;
    } finally {
      lock.unlock();
    }
  }

  public void runTasks() {
    int mode = Config.MODE;
    lock.lock();
    try {
      RenderChunk self = this;
      if (mode == 0) {
        if (self.settings != ChunkRenderSettings.DEFAULT) {
          this.ready = true;
          this.status = BuildStatus.DONE;
        } else {
          // With default settings the chunk is flagged for update unless it was already done.
          if (this.status != BuildStatus.DONE) this.chunk.setNeedsUpdate(true);
          this.ready = true;
          this.status = BuildStatus.DONE;
        }
      }

      // Tasks stay in the list after running, so a later runTasks call runs them again; they all
      // run while the lock is held.
      Iterator it = this.pendingTasks.iterator();
      boolean skipCheck = mode != 0;
      while (true) {
        if (!skipCheck) {
          if (!it.hasNext()) break;
        }
        ((Runnable) it.next()).run();
        skipCheck = false;
      }
    } finally {
      lock.unlock();
    }
  }

  public void addTask(Runnable r) {
    lock.lock();
    try {
      this.pendingTasks.add(r);
      RenderChunk self = this;
      if (Config.MODE == 0) {
        // A task added after readiness runs immediately on the caller's thread, still inside the
        // lock, and is also kept for later runTasks calls.
        if (self.ready) r.run();
      }
    } finally {
      lock.unlock();
    }
  }

  public ReentrantLock getLock() {
    return lock;
  }

  public ChunkRenderSettings getSettings() {
    return settings;
  }

  public boolean isReady() {
    return ready;
  }
}
