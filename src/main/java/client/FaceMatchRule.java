package client;

import com.google.common.collect.Sets;

import java.util.Set;
import game.BaseSlowingBlock;
import Lorvilix.Blocks;
import game.Material;
import game.ItemStack;
import game.Item4;

public class FaceMatchRule extends BaseSlowingBlock {
    private static final Set<Config> matchingBlocks = Sets.newHashSet(new Config[]{Blocks.activatorRail, Blocks.block17, Blocks.block5, Blocks.block31, Blocks.block60, Blocks.diamondOre, Blocks.block46, Blocks.block30, Blocks.block44, Blocks.block15, Blocks.ice, Blocks.block45, Blocks.block16, Blocks.block25, Blocks.block24, Blocks.litRedstoneOre, Blocks.block51, Blocks.netherrack, Blocks.packedIce, Blocks.rail, Blocks.redstoneOre, Blocks.block27, Blocks.redSandstone, Blocks.block2, Blocks.block47});

    public FaceMatchRule(Item4.ToolMaterial properties) {
        super(2.0f, properties, matchingBlocks);
    }

    @Override
    public boolean canConnectTo(Config blockIn) {
        // ore blocks need a minimum harvest level of the tool material
        if (blockIn == Blocks.block52) {
            return this.toolMaterial.getHarvestLevel() == 3;
        }
        if (blockIn == Blocks.block60 || blockIn == Blocks.diamondOre || blockIn == Blocks.emeraldOre || blockIn == Blocks.block150 || blockIn == Blocks.block44 || blockIn == Blocks.block15) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.block45 || blockIn == Blocks.block16 || blockIn == Blocks.block25 || blockIn == Blocks.block24) {
            return this.toolMaterial.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.redstoneOre || blockIn == Blocks.litRedstoneOre) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        return blockIn.getMaterial() == Material.material05 || blockIn.getMaterial() == Material.material06 || blockIn.getMaterial() == Material.material07;
    }

    @Override
    public float getSpeedFactor(ItemStack stack, Config blockIn) {
        if (blockIn.getMaterial() == Material.material06 || blockIn.getMaterial() == Material.material07 || blockIn.getMaterial() == Material.material05) {
            return this.efficiency;
        }
        return super.getSpeedFactor(stack, blockIn);
    }
}
