package client;

import com.google.common.collect.Sets;

import java.util.Set;
import game.BaseSlowingBlock;
import Lorvilix.Blocks;
import game.Material;

public class FaceMatchRule extends BaseSlowingBlock {
    private static final Set<Block> matchingBlocks = Sets.newHashSet(new Block[]{Blocks.activatorRail, Blocks.coalOre, Blocks.cobblestone, Blocks.detectorRail, Blocks.diamondBlock, Blocks.diamondOre, Blocks.doubleStoneSlab, Blocks.goldenRail, Blocks.goldBlock, Blocks.goldOre, Blocks.ice, Blocks.ironBlock, Blocks.ironOre, Blocks.lapisBlock, Blocks.lapisOre, Blocks.litRedstoneOre, Blocks.mossyCobblestone, Blocks.netherrack, Blocks.packedIce, Blocks.rail, Blocks.redstoneOre, Blocks.sandstone, Blocks.redSandstone, Blocks.stone, Blocks.stoneSlab});

    protected FaceMatchRule(ToolMaterial properties) {
        super(2.0f, properties, matchingBlocks);
    }

    @Override
    public boolean canConnectTo(Block blockIn) {
        // ore blocks need a minimum harvest level of the tool material
        if (blockIn == Blocks.obsidian) {
            return this.toolMaterial.getHarvestLevel() == 3;
        }
        if (blockIn == Blocks.diamondBlock || blockIn == Blocks.diamondOre || blockIn == Blocks.emeraldOre || blockIn == Blocks.emeraldBlock || blockIn == Blocks.goldBlock || blockIn == Blocks.goldOre) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.ironBlock || blockIn == Blocks.ironOre || blockIn == Blocks.lapisBlock || blockIn == Blocks.lapisOre) {
            return this.toolMaterial.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.redstoneOre || blockIn == Blocks.litRedstoneOre) {
            return this.toolMaterial.getHarvestLevel() >= 2;
        }
        return blockIn.getMaterial() == Material.rock || blockIn.getMaterial() == Material.iron || blockIn.getMaterial() == Material.anvil;
    }

    @Override
    public float getSpeedFactor(ItemStack stack, Block blockIn) {
        if (blockIn.getMaterial() == Material.iron || blockIn.getMaterial() == Material.anvil || blockIn.getMaterial() == Material.rock) {
            return this.efficiency;
        }
        return super.getSpeedFactor(stack, blockIn);
    }
}
