/*
 * Reserves a block of consecutive ids, one per RenderShape value, as each instance is built, and
 * frees the whole block after the parent's delete runs. indexOf maps a shape to its id in that
 * block, or to a marker value, depending on the frustum flag and the mode.
 */
package client;

import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferUtil;
import game.World;

public class BasicEntity extends Chunk2 {
    /**
     * Base id of the block; a shape's ordinal is the offset into it.
     */
    private final int bufferIndex = BufferUtil.genLists(RenderShape.values().length);

    public BasicEntity(World world, ChunkRenderListener renderListener, BlockPos3 pos, int num) {
        super(world, renderListener, pos, num);
    }

    /**
     * In mode 0, a shape whose flag is clear gives bufferIndex plus its ordinal, so ordinal 2
     * gives bufferIndex + 2, and a flagged shape gives -1. Other modes return the flag itself as 1
     * or 0.
     */
    public int indexOf(RenderShape layer, Frustum2 culling) {
        int empty = culling.getShapeFlag(layer) ? 1 : 0;
        if (Config.mode == 0) {
            empty = empty == 0 ? bufferIndex + layer.ordinal() : -1;
        }
        return empty;
    }

    @Override
    public void delete() {
        super.delete();
        BufferUtil.deleteLists(this.bufferIndex, RenderShape.values().length);
    }
}
