/*
 * Gravity-driven block: placing it or changing a neighbour schedules a tick two ticks later, and
 * on the server that tick makes the block fall if the space below is passable. The fall either
 * spawns a falling entity or, when the static populating flag is set or the surrounding area is
 * not loaded, moves the block straight down at once.
 */
package client;

import java.util.Random;
import game.BlockEntity;
import Lorvilix.Blocks;
import game.Material;
import game.BlockPos3;
import game.World;

public class GenerationState extends Config {

    /**
     * Static and shared by all instances; while true, falls skip spawning an entity and resolve
     * instantly.
     */
    public static boolean populating;

    public GenerationState() {
        super(Material.SAND);
        setCreativeTab(CreativeTab.SOLID);
    }

    public GenerationState(Material material) {
        super(material);
    }

    @Override
    public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
        world.scheduleUpdate(pos, this, tickRate(world));
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        world.scheduleUpdate(pos, this, tickRate(world));
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random rand) {
        if(! world.isRemote)
            this.tryFall(world, pos);
    }

    private void tryFall(World world, BlockPos3 pos) {
        if(GenerationState.canFallThrough(world, pos.down()) && pos.getY() >= 0) {
            int range = 32;
            // Every chunk within 32 blocks must be loaded before an entity is spawned; otherwise
            // the instant path runs.
            if(! populating && world.isAreaLoaded(pos.add(- range, - range, - range), pos.add(range, range, range))) {
                if(! world.isRemote) {
                    BlockEntity falling = new BlockEntity(world, pos.getX() + 0.5D, (double) pos.getY(), pos.getZ() + 0.5D, world.getBlockState(pos));
                    this.onStartFalling(falling);
                    world.spawnEntity(falling);
                }
            } else {
                world.setBlockToAir(pos);
                BlockPos3 start;
                // walk down to the first position the block cannot fall through
                for(start = pos.down(); GenerationState.canFallThrough(world, start) && start.getY() > 0; start = start.down())
                    ;
                // If the walk reaches Y 0, the block is not placed again and is lost. When it does
                // land, it takes the default state rather than the state it had.
                if(start.getY() > 0) {
                    world.setBlockState(start.up(), this.getDefaultState());
                }

            }
        }
    }

    /**
     * Hook run on the new falling entity before it is spawned; it is empty here, so a subclass can
     * adjust the entity.
     */
    protected void onStartFalling(BlockEntity fallingblockentity) {

    }

    @Override
    public int tickRate(World world) {
        return 2;
    }

    public static boolean canFallThrough(World world, BlockPos3 pos) {
        Config block = world.getBlockState(pos).getBlock();
        Material material = block.material;
        // Fire, air, water and lava count as passable.
        return block == Blocks.FIRE || (material == Material.AIR || material == Material.WATER || material == Material.LAVA);
    }

    /** Called when a falling block of this kind lands (the anvil plays its sound). */
    public void onEndFalling(World world, BlockPos3 pos) {

    }
}
