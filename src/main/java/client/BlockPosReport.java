/*
 * Builds a crash-report detail: call returns the coordinate text that
 * CrashReportCategory.getCoordinateInfo gives for the stored position, and the chunk is only
 * stored.
 */
package client;

import java.util.concurrent.Callable;
import game.BlockPos3;

class BlockPosReport implements Callable
{
    private final BlockPos3 pos;
    final Chunk4 chunk;

    BlockPosReport(Chunk4 chunkIn, BlockPos3 pos)
    {
        this.chunk = chunkIn;
        this.pos = pos;
    }

    public String describe()
    {
        return CrashReportCategory.getCoordinateInfo(this.pos);
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
