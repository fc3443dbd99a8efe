/*
 * Decides which blocks a tool of a given material can harvest and how fast it breaks them. The
 * constructor passes a fixed set of matching blocks to the base class. canHarvestBlock first
 * applies per-block harvest-level thresholds, then falls back to material. getDestroySpeed returns
 * slowFactor for rock, iron and anvil materials and defers everything else to the base class.
 */
package client;

import com.google.common.collect.Sets;

import java.util.Set;
import game.BaseSlowingBlock;
import Lorvilix.Blocks;
import game.Material;
import game.ItemStack;
import game.Item4;

public class FaceMatchRule extends BaseSlowingBlock {
    /**
     * Built once and shared by every instance. It is handed to the base constructor, so every tool
     * material sees the same block set.
     */
    private static final Set<Config> matchingBlocks = Sets.newHashSet(new Config[]{Blocks.activatorRail, Blocks.block17, Blocks.block5, Blocks.block31, Blocks.block60, Blocks.diamondOre, Blocks.block46, Blocks.block30, Blocks.block44, Blocks.block15, Blocks.ice, Blocks.block45, Blocks.block16, Blocks.block25, Blocks.block24, Blocks.litRedstoneOre, Blocks.block51, Blocks.netherrack, Blocks.packedIce, Blocks.rail, Blocks.redstoneOre, Blocks.block27, Blocks.redSandstone, Blocks.block2, Blocks.block47});

    public FaceMatchRule(Item4.ToolMaterial properties) {
        super(2.0f, properties, matchingBlocks);
    }

    @Override
    public boolean canHarvestBlock(Config blockIn) {
        // ore blocks need a minimum harvest level of the tool material
        if (blockIn == Blocks.obsidian) {
            // Obsidian needs a harvest level of exactly 3, so only that value returns true.
            return this.properties.getHarvestLevel() == 3;
        }
        if (blockIn == Blocks.diamondBlock || blockIn == Blocks.diamondOre || blockIn == Blocks.emeraldOre || blockIn == Blocks.emeraldBlock || blockIn == Blocks.goldBlock || blockIn == Blocks.goldOre) {
            // For example, a material of harvest level 1 returns false here for gold ore, while
            // level 2 or above returns true.
            return this.properties.getHarvestLevel() >= 2;
        }
        if (blockIn == Blocks.ironBlock || blockIn == Blocks.ironOre || blockIn == Blocks.lapisBlock || blockIn == Blocks.lapisOre) {
            // Level 1 is enough for iron and lapis blocks and ores, so a level-1 material returns
            // true for iron ore.
            return this.properties.getHarvestLevel() >= 1;
        }
        if (blockIn == Blocks.redstoneOre || blockIn == Blocks.litRedstoneOre) {
            return this.properties.getHarvestLevel() >= 2;
        }
        // This is reached only when no named block matched above. Any rock, iron or anvil block is
        // then harvestable, whatever the harvest level.
        return blockIn.getMaterial() == Material.rock || blockIn.getMaterial() == Material.iron || blockIn.getMaterial() == Material.anvil;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Config blockIn) {
        if (blockIn.getMaterial() == Material.iron || blockIn.getMaterial() == Material.anvil || blockIn.getMaterial() == Material.rock) {
            // This material test runs before the base-class logic, so these materials always get
            // slowFactor.
            return this.slowFactor;
        }
        return super.getDestroySpeed(stack, blockIn);
    }
}
