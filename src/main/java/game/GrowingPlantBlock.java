/*
 * Ore-style block whose single class serves several block instances. Each method compares this
 * with the Blocks constants to choose the dropped item, count, experience and metadata. With
 * Config.flag clear, coal, diamond, lapis, quartz and emerald ore drop their items, fortune raises
 * counts for blocks that drop something other than themselves, and breaking them gives experience
 * in per-ore ranges. With the flag set, only coal ore is special-cased, fortune has no effect, and
 * other blocks drop their own item.
 */
package game;

import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import mod.Items;
import client.Config;

public class GrowingPlantBlock extends BaseBlock6 {
    public GrowingPlantBlock() {
        // Uses rock material and is listed in the solid creative tab.
        super(Material.ROCK);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random rand, int fortune) {
        if(Config.flag == 0) {
            if (this == Blocks.COAL_ORE) {
                return Items.COAL;
            }
            if(this == Blocks.DIAMOND_ORE){
                return Items.DIAMOND;
            }
        }

        if(Config.flag == 0) {
            if (this == Blocks.LAPIS_ORE) {
                return Items.DYE;
            }
            if(this == Blocks.QUARTZ_ORE){
                return Items.QUARTZ;
            }
        }

        // With the flag set only the first block is checked, against the last item.
        if (Config.flag != 0) {
            return this == Blocks.COAL_ORE ? Items.QUARTZ : Item4.fromBlock(this);
        }
        return this == Blocks.EMERALD_ORE ? Items.EMERALD : Item4.fromBlock(this);
    }

    @Override
    public int quantityDropped(Random rand) {
        // Lapis ore drops 4 to 8 items (4 + nextInt(5)). Every other block drops one.
        return this == Blocks.LAPIS_ORE ? 4 + rand.nextInt(5) : 1;
    }

    @Override
    public int quantityDroppedWithBonus(int i, Random rand) {
        if(Config.flag == 0) {
            // Fortune applies only when its level is positive and the drop is not the block's own
            // item. The drop is probed with the first valid state of the block.
            if (i > 0 && Item4.fromBlock(this) != this.getItemDropped((BlockState) this.getStateContainer().getValidStates().iterator().next(), rand, i)) {
                // The bonus ranges from -1 to the fortune level and is clamped at 0. With fortune
                // 2, nextInt(4) - 1 gives multipliers 1, 1, 2 or 3, so half the rolls give no
                // extra. Lapis rolling 6 with multiplier 3 drops 18.
                int bonus = rand.nextInt(i + 2) - 1;
                if (bonus < 0) {
                    bonus = 0;
                }
                return this.quantityDropped(rand) * (bonus + 1);
            }
            return this.quantityDropped(rand);
        }
        return this.quantityDropped(rand);
    }

    @Override
    public void dropBlockAsItemWithChance(World worldIn, BlockPos3 pos, BlockState state, float chance, int fortune) {
        // Items drop first. Experience follows only when the drop differs from the block's own
        // item.
        super.dropBlockAsItemWithChance(worldIn, pos, state, chance, fortune);
        if (this.getItemDropped(state, worldIn.rand, fortune) != Item4.fromBlock(this)) {
            // Stays 0 for any block that no branch below matches, and dropXpOnBlockBreak is still
            // called with that 0.
            int i = 0;
            if (Config.flag == 0) {
                if (this == Blocks.COAL_ORE) {
                    i = MathUtils.randomIntBetween(worldIn.rand, 0, 2);
                }
                if(this == Blocks.DIAMOND_ORE){
                    i = MathUtils.randomIntBetween(worldIn.rand, 3, 7);
                }
            }
            if (Config.flag == 0) {
                if (this == Blocks.LAPIS_ORE) {
                    i = MathUtils.randomIntBetween(worldIn.rand, 2, 5);
                }
                if(this == Blocks.QUARTZ_ORE){
                    i = MathUtils.randomIntBetween(worldIn.rand, 2, 5);
                }
            }
            if (Config.flag == 0) {
                if (this == Blocks.EMERALD_ORE) {
                    i = MathUtils.randomIntBetween(worldIn.rand, 3, 7);
                }
            }
            if (Config.flag != 0) {
                if (this == Blocks.COAL_ORE) {
                    i = MathUtils.randomIntBetween(worldIn.rand, 2, 5);
                }
            }
            this.dropXpOnBlockBreak(worldIn, pos, i);
        }
    }

    @Override
    public int getDamageValue(World worldIn, BlockPos3 pos) {
        return 0;
    }

    @Override
    public int damageDropped(BlockState state) {
        // Lapis ore drops carry the blue dye damage value, so the dropped dye item is blue. All
        // other blocks use 0.
        return this == Blocks.LAPIS_ORE ? DyeColor.BLUE.getDyeDamage() : 0;
    }
}
