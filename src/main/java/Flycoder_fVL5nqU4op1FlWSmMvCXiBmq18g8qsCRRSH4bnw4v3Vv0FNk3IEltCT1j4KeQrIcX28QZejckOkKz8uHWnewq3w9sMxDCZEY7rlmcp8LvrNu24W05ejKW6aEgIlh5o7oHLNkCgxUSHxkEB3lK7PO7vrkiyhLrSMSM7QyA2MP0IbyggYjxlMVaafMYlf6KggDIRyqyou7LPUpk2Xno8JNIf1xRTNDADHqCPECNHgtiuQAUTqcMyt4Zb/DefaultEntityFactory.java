/*
 * Builds a BasicEntity for each requested position, passing the world, render listener, position
 * and flag through unchanged.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.BasicEntity;
import game.BlockPos3;
import client.Chunk2;
import game.World;
import client.ChunkRenderListener;

import client.ChunkFactory;
public class DefaultEntityFactory implements ChunkFactory {
    @Override
    public Chunk2 create(World world, ChunkRenderListener listener, BlockPos3 pos, int flag) {
        // Each call returns a new instance; nothing is cached or reused between calls.
        return new BasicEntity(world, listener, pos, flag);
    }
}
