package game;

import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import mod.Items;
import client.Config;

public class GrowingPlantBlock extends Config {
    public GrowingPlantBlock() {
        super(Material.material05);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random rand, int fortune) {
        if(Config.flag == 0) {
            if (this == Blocks.block17) {
                return Items.item7;
            }
            if(this == Blocks.DIAMOND_ORE){
                return Items.item8;
            }
        }

        if(Config.flag == 0) {
            if (this == Blocks.block24) {
                return Items.item100;
            }
            if(this == Blocks.QUARTZ_ORE){
                return Items.QUARTZ;
            }
        }

        // With the flag set only the first block is checked, against the last item.
        if (Config.flag != 0) {
            return this == Blocks.block17 ? Items.QUARTZ : Item4.getItemByConfig(this);
        }
        return this == Blocks.EMERALD_ORE ? Items.item144 : Item4.getItemByConfig(this);
    }

    @Override
    public int quantityDropped(Random rand) {
        return this == Blocks.block24 ? 4 + rand.nextInt(5) : 1;
    }

    @Override
    public int quantityDroppedWithBonus(int i, Random rand) {
        if(Config.flag == 0) {
            if (i > 0 && Item4.getItemByConfig(this) != this.getItemDropped((BlockState) this.getStateContainer().getValidStates().iterator().next(), rand, i)) {
                int bonus = rand.nextInt(i + 2) - 1;
                if (bonus < 0) {
                    bonus = 0;
                }
                return this.quantityDropped(rand) * (bonus + 1);
            }
            return this.quantityDropped(rand);
        }
        return i;
    }

    @Override
    public void dropBlockAsItemWithChance(World worldIn, BlockPos3 pos, BlockState state, float chance, int fortune) {
        super.dropBlockAsItemWithChance(worldIn, pos, state, chance, fortune);
        if (this.getItemDropped(state, worldIn.rand, fortune) != Item4.getItemByConfig(this)) {
            int i = 0;
            if (Config.flag == 0) {
                if (this == Blocks.block17) {
                    i = MathUtils.randomIntBetween(worldIn.rand, 0, 2);
                }
                if(this == Blocks.DIAMOND_ORE){
                    i = MathUtils.randomIntBetween(worldIn.rand, 3, 7);
                }
            }
            if (Config.flag == 0) {
                if (this == Blocks.block24) {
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
                if (this == Blocks.block17) {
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
        return this == Blocks.block24 ? DyeColor.BLUE.getDyeDamage() : 0;
    }
}
