/*
 * A block that drops when unsupported and jumps to a random nearby air spot when clicked or
 * activated. Being added and neighbour changes both schedule a tick five world ticks ahead. That
 * tick either spawns a falling BlockEntity, if a 65-block cube around it is loaded, or clears the
 * block and re-sets it lower down at once. Activation and clicking share spread, which only draws
 * a particle trail on the client and moves the block on the server.
 */
package client;

import java.util.Random;
import game.BlockAccess;
import game.BlockEntity;
import game.Item4;
import game.Material;
import game.Player2;
import game.Direction3;
import game.BlockPos3;
import game.World;

public class EffectBlock extends Config
{

    public EffectBlock()
    {
        super(Material.DRAGON_EGG);
        // Inset by one sixteenth on each x and z side (1/16 to 15/16) while keeping full height.
        this.setBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 1.0F, 0.9375F);
    }

    @Override
    public void onBlockAdded(World worldIn, BlockPos3 pos, BlockState state)
    {
        // The delay comes from tickRate, so changing that value changes both this and the
        // neighbour-change scheduling.
        worldIn.scheduleUpdate(pos, this, this.tickRate(worldIn));
    }

    @Override
    public void onNeighborBlockChange(World worldIn, BlockPos3 pos, BlockState state, Config blockIn)
    {
        worldIn.scheduleUpdate(pos, this, this.tickRate(worldIn));
    }

    @Override
    public void updateTick(World worldIn, BlockPos3 pos, BlockState state, Random rand)
    {
        this.updateTick(worldIn, pos);
    }

    /**
     * Lets the block fall while there is nothing below it.
     */
    private void updateTick(World world, BlockPos3 pos)
    {
        boolean flag = GenerationState.canFallThrough(world, pos.down());

        // Nothing happens unless the position below can be fallen through and the block is at y 0
        // or above.
        if (flag && pos.getY() >= 0)
        {
            // Half-size of the cube checked for loading, spanning pos-32 to pos+32 on every axis.
            int i = 32;

            if (!GenerationState.populating)
            {

                boolean flag1 = world.isAreaLoaded(pos.add(-i, -i, -i), pos.add(i, i, i));

                if (flag1)
                {

                    // The entity is centred on the block's x and z; the early return skips the
                    // downward search below.
                    world.spawnEntity(new BlockEntity(world, (float)pos.getX() + 0.5F, (float)pos.getY(), (float)pos.getZ() + 0.5F, getDefaultState()));
                    return;
                }

                // The area is not loaded, so the block is removed here and re-set directly by the
                // loop.
                world.setBlockToAir(pos);
            }
            else
            {
                world.setBlockToAir(pos);
            }

            BlockPos3 blockpos = pos;

            // Steps down from pos, which is now air, and stops at the first position
            // canFallThrough rejects or at y 0 or below. If canFallThrough is true for y 10 to 6
            // and false at 5, the state is set at y 5; at y 0 or below nothing is set.
            while (true)
            {
                if (!GenerationState.canFallThrough(world, blockpos) || blockpos.getY() <= 0)
                {
                    if (blockpos.getY() > 0)
                    {
                        world.setBlockState(blockpos, this.getDefaultState(), 2);
                    }

                    return;
                }

                blockpos = blockpos.down();
            }
        }
    }

    @Override
    public boolean onBlockActivated(World worldIn, BlockPos3 pos, BlockState state, Player2 playerIn, Direction3 side, float hitX, float hitY, float hitZ)
    {
        this.spread(worldIn, pos);
        return true;
    }

    @Override
    public void onBlockClicked(World worldIn, BlockPos3 pos, Player2 playerIn)
    {
        this.spread(worldIn, pos);
    }

    /**
     * Moves this block to a random air spot nearby; on the client side only particles are shown.
     */
    private void spread(World world, BlockPos3 pos)
    {
        BlockState iblockstate = world.getBlockState(pos);

        // Acts only while this block is still at pos.
        if (iblockstate.getBlock() == this)
        {
            // Up to 1000 random picks are tried; once they run out, nothing moves.
            int i = 0;

            while (true)
            {
                if (i < 1000)
                {
                    // Each offset is a difference of two draws, giving -15..15 on x and z and
                    // -7..7 on y, with values near zero more likely.
                    BlockPos3 blockpos = pos.add(world.rand.nextInt(16) - world.rand.nextInt(16), world.rand.nextInt(8) - world.rand.nextInt(8), world.rand.nextInt(16) - world.rand.nextInt(16));

                    if (world.getBlockState(blockpos).getBlock().material != Material.AIR)
                    {
                        ++i;
                        continue;
                    }

                    if (world.isRemote)
                    {
                        // Each of the 128 particles sits at fraction d0 on the line from the new
                        // spot (d0 = 0) to the old one (d0 = 1). It is jittered by up to half a
                        // block and given a velocity in [-0.1, 0.1) per axis.
                        for (int j = 0; j < 128; ++j)
                        {
                            double d0 = world.rand.nextDouble();
                            float f = (world.rand.nextFloat() - 0.5F) * 0.2F;
                            float f1 = (world.rand.nextFloat() - 0.5F) * 0.2F;
                            float f2 = (world.rand.nextFloat() - 0.5F) * 0.2F;
                            double d1 = (double)blockpos.getX() + (float)(pos.getX() - blockpos.getX()) * d0 + (world.rand.nextDouble() - 0.5D) * 1.0D + 0.5D;
                            double d2 = (double)blockpos.getY() + (float)(pos.getY() - blockpos.getY()) * d0 + world.rand.nextDouble() * 1.0D - 0.5D;
                            double d3 = (double)blockpos.getZ() + (float)(pos.getZ() - blockpos.getZ()) * d0 + (world.rand.nextDouble() - 0.5D) * 1.0D + 0.5D;
                            world.spawnParticle(ParticleType.PORTAL, d1, d2, d3, (double)f, (double)f1, (double)f2, new int[0]);
                        }
                    }
                    else
                    {
                        // The state read before the loop is copied to the new spot, and only then
                        // is the old spot cleared.
                        world.setBlockState(blockpos, iblockstate, 2);
                        world.setBlockToAir(pos);
                    }
                }

                return;
            }
        }
    }


    /**
     * How many world ticks before ticking
     */
    @Override
    public int tickRate(World worldIn)
    {
        return 5;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess state, BlockPos3 pos, Direction3 side)
    {
        return true;
    }

    @Override
    public Item4 getItem(World world, BlockPos3 pos)
    {
        return null;
    }
}
