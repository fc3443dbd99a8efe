package client;

/** How a chunk answers for a block entity it does not hold yet: make it now, queue it, or only look. */
public enum ChunkMode {
   /**
    * Only CHECK leaves a missing block entity missing.
    */
   IMMEDIATE,
   QUEUED,
   CHECK;
}
