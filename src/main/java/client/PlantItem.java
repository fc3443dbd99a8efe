/*
 * Turns a base block or a double block into another block state when the item is used on it. Each
 * change plays the new block's place sound and costs the stack one point of damage. onItemUse
 * chooses the new state from the clicked block and hands it to placeBlockWithSound. That method
 * changes the block only when the world is not remote.
 */
package client;

import game.BlockPos3;
import game.BlockProperty4;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Item4;
import game.Material;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import game.World;

public class PlantItem extends Item4 {
   protected Item4.ToolMaterial properties;

   public PlantItem(Item4.ToolMaterial properties) {
      this.properties = properties;
      // One item per stack, and each successful placement damages it by one.
      this.maxStackSize = 1;
      this.setDescriptionId(properties.toString());
      this.setCreativeTab(CreativeTabs.GLASS);
   }

   @Override
   public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ) {
      int flag = Config.FLAG;
      // Permission is checked at the neighbouring position on the clicked side, not at pos itself.
      boolean result = player.canPlayerEdit(pos.offset(side), side, stack);
      if (flag == 0) {
         if (result) {
            BlockState state = world.getBlockState(pos);
            Config block = state.getBlock();
            if (side != Direction3.DOWN) {
               Config target = world.getBlockState(pos.up()).getBlock();
               if (flag == 0) {
                  // The use fails when the bottom face is clicked or when any non-air block sits
                  // above pos.
                  if (target.getMaterial() != Material.AIR) {
                     return false;
                  }

                  target = block;
               }

               Config expected = Blocks.BASE;
               if (flag == 0) {
                  if (target == expected) {
                     return this.placeBlockWithSound(stack, player, world, pos, Blocks.SINGLE.getDefaultState());
                  }

                  target = block;
                  expected = Blocks.DOUBLE;
               }

               if (target == expected) {
                  // Maps the TYPE ordinal through ModeSwitchMap. Ordinal 0 gives 1 and places a
                  // single block; ordinal 1 gives 2 and places a double block with TYPE reset to
                  // DEFAULT; ordinal 2 gives 0 and falls through to return false.
                  int mode = ModeSwitchMap.ordinals[((BlockProperty4.FeatureConfig) state.getValue(BlockProperty4.TYPE)).ordinal()];
                  if (flag != 0) {
                     return (mode & 1) != 0;
                  }

                  switch (mode) {
                     case 1:
                        return this.placeBlockWithSound(stack, player, world, pos, Blocks.SINGLE.getDefaultState());
                     case 2:
                        return this.placeBlockWithSound(stack, player, world, pos, Blocks.DOUBLE.getDefaultState().withProperty(BlockProperty4.TYPE, BlockProperty4.FeatureConfig.DEFAULT));
                     default:
                        break;
                  }
               }
            }

            return false;
         }

         result = false;
      }

      return result;
   }

   protected boolean placeBlockWithSound(ItemStack stack, Player2 player, World world, BlockPos3 pos, BlockState state) {
      // The sound plays before the remote check, so it is played whether or not the world is
      // remote. It is centred on the block, with volume (v + 1) / 2 and pitch 0.8 times the
      // frequency; for example, a volume of 0.6 becomes 0.8.
      world.playSoundEffect(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, state.getBlock().stepSound.getPlaceSound(), (state.getBlock().stepSound.getVolume() + 1.0F) / 2.0F, state.getBlock().stepSound.getFrequency() * 0.8F);
      boolean remote = world.isRemote;
      if (Config.FLAG == 0) {
         // A remote world reports success without changing the block or the stack.
         if (remote) {
            return true;
         }

         world.setBlockState(pos, state);
         stack.damageItem(1, player);
         remote = true;
      }

      return remote;
   }

   @Override
   public boolean hasEffect() {
      return true;
   }

   public String getDescription() {
      return this.properties.toString();
   }

    /**
     * The case of the soil switch for each soil kind (by ordinal): 1 plain soil, 2 the alternate soil, 0 others.
     */
    static final class ModeSwitchMap {
        static final int[] ordinals = new int[] {1, 2, 0};
    }

    /** The name of the tool material (WOOD, STONE, IRON, DIAMOND, GOLD): the furnace burns wooden tools. */
    public String getMaterialName() {
        return this.properties.toString();
    }
}
