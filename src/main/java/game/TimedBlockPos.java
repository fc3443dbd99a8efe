package game;

public class TimedBlockPos extends BlockPos3
{
    public long time;
    final ServerWorld world;
    
    public TimedBlockPos(final ServerWorld world, final BlockPos3 blockPos3, final long time) {
        super(blockPos3.getX(), blockPos3.getY(), blockPos3.getZ());
        this.world = world;
        this.time = time;
    }
}
