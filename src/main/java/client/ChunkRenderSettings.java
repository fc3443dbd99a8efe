package client;

/** What a chunk's build task does: build all of its blocks, or only sort its translucent quads again. */
public enum ChunkRenderSettings {
    DEFAULT,
    TRANSLUCENT_ONLY;
}
