package client;

import java.util.concurrent.Callable;

class BlockPosReport implements Callable
{
    private final BlockPos pos;
    final Chunk4 chunk;

    BlockPosReport(Chunk4 chunkIn, BlockPos pos)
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
