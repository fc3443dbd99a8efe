package client;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import game.Feature;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;
import game.TileEntity;
import game.BlockPos3;
import game.World;
import game.ChestTileEntity;

public class ClusterFeatureLayer extends Feature
{
    private final List blocks;
    private final int count;
    
    public ClusterFeatureLayer(final List arraylist, final int i) {
        this.blocks = arraylist;
        this.count = i;
    }
    
    @Override
    public boolean generate(final World world, final Random rand, BlockPos3 pos) {
        Config block;
        while (((block = world.getBlockState(pos).getBlock()).getMaterial() == Material.air || block.getMaterial() == Material.leaves) && pos.getY() > 1) {
            pos = pos.down();
        }
        if (pos.getY() < 1) {
            return false;
        }
        pos = pos.up();
        for (int i = 0; i < 4; ++i) {
            final BlockPos3 blockpos2 = pos.add(rand.nextInt(4) - rand.nextInt(4), rand.nextInt(3) - rand.nextInt(3), rand.nextInt(4) - rand.nextInt(4));
            if (world.isAirBlock(blockpos2) && World.hasSolidTopSurface(world, blockpos2.down())) {
                world.setBlockState(blockpos2, Blocks.chest.getDefaultState(), 2);
                final TileEntity tileentity = world.getTileEntity(blockpos2);
                if (tileentity instanceof ChestTileEntity) {
                    StructureUtil.fillChest(rand, this.blocks, (ChestTileEntity)tileentity, this.count);
                }
                final BlockPos3 blockpos3 = blockpos2.east();
                final BlockPos3 blockpos4 = blockpos2.west();
                final BlockPos3 blockpos5 = blockpos2.north();
                final BlockPos3 blockpos6 = blockpos2.south();
                if (world.isAirBlock(blockpos4) && World.hasSolidTopSurface(world, blockpos4.down())) {
                    world.setBlockState(blockpos4, Blocks.torch.getDefaultState(), 2);
                }
                if (world.isAirBlock(blockpos3) && World.hasSolidTopSurface(world, blockpos3.down())) {
                    world.setBlockState(blockpos3, Blocks.torch.getDefaultState(), 2);
                }
                if (world.isAirBlock(blockpos5) && World.hasSolidTopSurface(world, blockpos5.down())) {
                    world.setBlockState(blockpos5, Blocks.torch.getDefaultState(), 2);
                }
                if (world.isAirBlock(blockpos6) && World.hasSolidTopSurface(world, blockpos6.down())) {
                    world.setBlockState(blockpos6, Blocks.torch.getDefaultState(), 2);
                }
                return true;
            }
        }
        return false;
    }
}
