package client;

public class BasicEntity extends Chunk2 {
    private final int bufferIndex = BufferUtil.allocate(RenderShape.values().length);

    public BasicEntity(World world, ChunkRenderListener renderListener, BlockPos3 pos, int num) {
        super(world, renderListener, pos, num);
    }

    public int indexOf(RenderShape layer, Frustum2 culling) {
        int empty = culling.isLayerEmpty(layer) ? 1 : 0;
        if (Config.mode == 0) {
            empty = empty == 0 ? bufferIndex + layer.ordinal() : -1;
        }
        return empty;
    }

    @Override
    public void delete() {
        super.delete();
        BufferUtil.free(this.bufferIndex, RenderShape.values().length);
    }
}
