/*
 * A small plant block that spreads on random ticks and can be swapped for a generated structure.
 * updateTick gives up unless a 1-in-25 roll passes and fewer than five copies sit in the
 * surrounding box, then random-walks to a nearby spot and places a copy there. canBlockStay is the
 * placement test shared by updateTick and canPlaceBlockAt, and grow hands off to growTree.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import game.BlockProperty4;
import Lorvilix.Blocks;
import game.IBlockInfo;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TreeGenerator3;
import game.World;

public class SpreadingPlant extends BaseBlock2 implements IBlockInfo {
    protected SpreadingPlant() {
        float size = 0.2F;
        // Bounds form a centred box 0.4 wide and 0.4 tall: x and z from 0.3 to 0.7, y from 0 to
        // 0.4.
        this.setBlockBounds(0.5F - size, 0.0F, 0.5F - size, 0.5F + size, size * 2.0F, 0.5F + size);
        this.setTickRandomly(true);
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random rand) {
        // Only about one random tick in 25 goes on to try spreading.
        if (rand.nextInt(25) != 0) return;

        int maxTries = 5;
        // The box spans offsets -4..4 on x and z and -1..1 on y, 243 positions including pos;
        // finding a fifth copy ends the tick, so spreading needs at most four.
        Iterable positions = BlockPos3.getAllInBox(pos.add(-4, -1, -4), pos.add(4, 1, 4));
        for (Object element : positions) {
            BlockPos3 checkPos = (BlockPos3) element;
            if (world.getBlockState(checkPos).getBlock() == this) {
                --maxTries;

                if (maxTries <= 0) return; // maximum number of the same plant around it
            }
        }

        // wander up to four steps through suitable free spots, then place at the last one
        BlockPos3 spreadPos = pos.add(rand.nextInt(3) - 1, rand.nextInt(2) - rand.nextInt(2), rand.nextInt(3) - 1);
        // Offsets are -1..1 on x and z; on y, nextInt(2)-nextInt(2) gives -1, 0 or 1 with 0 twice
        // as likely. pos moves only to valid spots, so later steps start from the last one.
        for (int i = 0; i < 4; ++i) {
            if (world.isAirBlock(spreadPos) && this.canBlockStay(world, spreadPos, getDefaultState())) pos = spreadPos;

            spreadPos = pos.add(rand.nextInt(3) - 1, rand.nextInt(2) - rand.nextInt(2), rand.nextInt(3) - 1);
        }

        // The candidate made in the final pass has not been tested yet, so it is checked here.
        if (world.isAirBlock(spreadPos) && this.canBlockStay(world, spreadPos, getDefaultState())) {
            world.setBlockState(spreadPos, getDefaultState(), 2);
        }
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        if (!super.canPlaceBlockAt(world, pos)) return false;

        return this.canBlockStay(world, pos, getDefaultState());
    }

    @Override
    protected boolean canPlaceOn(Config material) {
        return material.isFullBlock();
    }

    @Override
    public boolean canBlockStay(World world, BlockPos3 pos, BlockState state) {
        // Heights outside 0..255 are rejected before any block lookup.
        if (pos.getY() < 0) return false;
        if (pos.getY() >= 256) return false;
        BlockState checkState = world.getBlockState(pos.down());
        // Mycelium, or block4 whose TYPE is CONNECTED, holds the plant at any light; anything else
        // needs light below 13 and a block canPlaceOn accepts.
        if (checkState.getBlock() == Blocks.MYCELIUM) {
            return true;
        } else if (checkState.getBlock() == Blocks.block4 && checkState.getValue(BlockProperty4.TYPE) == BlockProperty4.FeatureConfig.CONNECTED) {
            return true;
        }

        return world.getLight(pos) < 13 && this.canPlaceOn(checkState.getBlock());
    }

    public boolean growTree(World world, BlockPos3 pos, BlockState state, Random rand) {
        // The spot is cleared so the generator can build at pos; if this is neither mushroom block
        // or generation fails, the old state is put back.
        world.setBlockToAir(pos);
        TreeGenerator3 treegenerator = null;

        if (this == Blocks.BROWN_MUSHROOM) {
            treegenerator = new TreeGenerator3(0);
        } else if (this == Blocks.RED_MUSHROOM) {
            treegenerator = new TreeGenerator3(1);
        }

        if (treegenerator == null) {
            world.setBlockState(pos, state, 3);
            return false;
        } else if (treegenerator.generate(world, rand, pos)) {
            return true;
        } else {
            world.setBlockState(pos, state, 3);
            return false;
        }
    }

    @Override
    public boolean canGrow(World world, BlockPos3 pos, BlockState state, boolean allowDirt) {
        return true;
    }

    @Override
    public boolean canUseBonemeal(World world, Random rand, BlockPos3 pos, BlockState state) {
        // About 40% of calls return true.
        return (double) rand.nextFloat() < 0.4D;
    }

    @Override
    public void grow(World world, Random rand, BlockPos3 pos, BlockState state) {
        // The result of growTree is dropped.
        this.growTree(world, pos, state, rand);
    }
}
