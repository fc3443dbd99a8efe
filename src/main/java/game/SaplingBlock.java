/*
 * Sapling block that stores a wood type and a two-value growth stage, and turns into a tree when
 * it grows. Random ticks and bone meal both go through growStage: the first call moves stage 0 to
 * 1, and a later call runs generateTree. generateTree picks a feature generator by wood type,
 * looks for a 2x2 square of same-type saplings for the large variants, clears the saplings it uses
 * to air, and puts them back if generation fails. Type and stage are packed into block metadata,
 * and both properties are built once in the static initializer.
 */
package game;

import java.util.List;
import java.util.Random;
import client.AbstractTreeFeature;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.CanopyTreeFeature;
import worldgen.TreeGenerator;
import client.Property2;
import client.PropertyKey;
import client.IntegerProperty;
import client.BaseBlock2;

public class SaplingBlock extends BaseBlock2 implements IBlockInfo {
   /**
    * Wood-type property, filled in by the static initializer below; it must exist before the
    * constructor builds the default state.
    */
   public static final PropertyKey TYPE;
   /**
    * Growth stage, limited to 0 or 1 when it is created, so it fits in one metadata bit.
    */
   public static final IntegerProperty STAGE;

   public SaplingBlock() {
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(TYPE, WoodType.OAK).withProperty(STAGE, Integer.valueOf(0)));
      // With size 0.4 the box spans 0.1 to 0.9 on X and Z and 0.0 to 0.8 in height.
      float size = 0.4F;
      this.setBlockBounds(0.5F - size, 0.0F, 0.5F - size, 0.5F + size, size * 2.0F, 0.5F + size);
      this.setCreativeTab(CreativeTabs.GRASS);
   }

   @Override
   public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
      if(!world.isRemote) {
         super.updateTick(world, pos, state, random);
         // Needs light of at least 9 on the block above, and then passes a 1-in-7 roll, so a lit
         // sapling advances on about one tick in seven.
         if(world.getLightFromNeighbors(pos.up()) >= 9 && random.nextInt(7) == 0) {
            this.growStage(world, pos, state, random);
         }
      }

   }

   public void growStage(World world, BlockPos3 pos, BlockState state, Random random) {
      // A stage-0 sapling only moves to stage 1. A stage-1 sapling tries to become a tree, so two
      // successful growth calls are needed.
      if(((Integer)state.getValue(STAGE)).intValue() == 0) {
         world.setBlockState(pos, state.cycleProperty(STAGE), 4);
      } else {
         this.generateTree(world, pos, state, random);
      }

   }

   public void generateTree(World world, BlockPos3 pos, BlockState state, Random random) {
      // This is the generator for every wood type the switch leaves alone (the default case): a
      // 1-in-10 chance of the big variant.
      AbstractTreeFeature generator = random.nextInt(10) == 0?new BigTreeFeatureGenerator(true):new TreeFeatureGenerator(true);
      int offsetX = 0;
      int offsetZ = 0;
      boolean large = false;
      switch(WoodTypeSwitchMap.CASES[((WoodType)state.getValue(TYPE)).ordinal()]) {
      case 1:
         spruceSearch:
         for(offsetX = 0; offsetX >= -1; --offsetX) {
            for(offsetZ = 0; offsetZ >= -1; --offsetZ) {
               if(this.isTypeAt(world, pos.add(offsetX, 0, offsetZ), WoodType.SPRUCE) && this.isTypeAt(world, pos.add(offsetX + 1, 0, offsetZ), WoodType.SPRUCE) && this.isTypeAt(world, pos.add(offsetX, 0, offsetZ + 1), WoodType.SPRUCE) && this.isTypeAt(world, pos.add(offsetX + 1, 0, offsetZ + 1), WoodType.SPRUCE)) {
                  generator = new BirchTreeGenerator(false, random.nextBoolean());
                  large = true;
                  break spruceSearch;
               }
            }
         }

         if(!large) {
            // If no square matched, both loops ran to the end and left the offsets at -2, so they
            // are reset to grow from pos itself.
            offsetZ = 0;
            offsetX = 0;
            generator = new SpruceTreeGenerator(true);
         }
         break;
      case 2:
         generator = new TreeFeature(true, false);
         break;
      case 3:
         jungleSearch:
         for(offsetX = 0; offsetX >= -1; --offsetX) {
            for(offsetZ = 0; offsetZ >= -1; --offsetZ) {
               if(this.isTypeAt(world, pos.add(offsetX, 0, offsetZ), WoodType.JUNGLE) && this.isTypeAt(world, pos.add(offsetX + 1, 0, offsetZ), WoodType.JUNGLE) && this.isTypeAt(world, pos.add(offsetX, 0, offsetZ + 1), WoodType.JUNGLE) && this.isTypeAt(world, pos.add(offsetX + 1, 0, offsetZ + 1), WoodType.JUNGLE)) {
                  generator = new CanopyTreeFeature(true, 10, 20, WoodType.JUNGLE.getMetadata(), WoodType.JUNGLE.getMetadata());
                  large = true;
                  break jungleSearch;
               }
            }
         }

         // Same 2x2 search as above. When no square matched, a single jungle tree is grown with a
         // height parameter between 4 and 10.
         if(!large) {
            offsetZ = 0;
            offsetX = 0;
            generator = new TreeFeatureGenerator(true, 4 + random.nextInt(7), WoodType.JUNGLE.getMetadata(), WoodType.JUNGLE.getMetadata(), false);
         }
         break;
      case 4:
         generator = new TreeGenerator(true);
         break;
      case 5:
         darkOakSearch:
         for(offsetX = 0; offsetX >= -1; --offsetX) {
            for(offsetZ = 0; offsetZ >= -1; --offsetZ) {
               if(this.isTypeAt(world, pos.add(offsetX, 0, offsetZ), WoodType.DARK_OAK) && this.isTypeAt(world, pos.add(offsetX + 1, 0, offsetZ), WoodType.DARK_OAK) && this.isTypeAt(world, pos.add(offsetX, 0, offsetZ + 1), WoodType.DARK_OAK) && this.isTypeAt(world, pos.add(offsetX + 1, 0, offsetZ + 1), WoodType.DARK_OAK)) {
                  generator = new DarkOakTreeGenerator(true);
                  large = true;
                  break darkOakSearch;
               }
            }
         }

         // this type only grows as a 2x2 tree
         if(!large) {
            // Without a full 2x2 square nothing changes, and the sapling keeps its stage-1 state.
            return;
         }
         break;
      default:
         break;
      }

      BlockState air = Blocks.AIR.getDefaultState();
      // The sapling blocks are cleared first, so the generator finds air at the trunk positions
      // rather than saplings.
      if(large) {
         world.setBlockState(pos.add(offsetX, 0, offsetZ), air, 4);
         world.setBlockState(pos.add(offsetX + 1, 0, offsetZ), air, 4);
         world.setBlockState(pos.add(offsetX, 0, offsetZ + 1), air, 4);
         world.setBlockState(pos.add(offsetX + 1, 0, offsetZ + 1), air, 4);
      } else {
         world.setBlockState(pos, air, 4);
      }

      // The tree is rooted at the square's lowest corner, or at pos when the tree is single.
      if(((Feature)generator).generate(world, random, pos.add(offsetX, 0, offsetZ))) {
         return;
      }

      // generation failed: put the saplings back
      if(large) {
         // Every restored block gets this sapling's state, so all four come back with the same
         // type and stage.
         world.setBlockState(pos.add(offsetX, 0, offsetZ), state, 4);
         world.setBlockState(pos.add(offsetX + 1, 0, offsetZ), state, 4);
         world.setBlockState(pos.add(offsetX, 0, offsetZ + 1), state, 4);
         world.setBlockState(pos.add(offsetX + 1, 0, offsetZ + 1), state, 4);
      } else {
         world.setBlockState(pos, state, 4);
      }

   }

   /**
    * True only for an instance of this same block whose type equals the given one. Other blocks,
    * or saplings of another wood, don't count toward a 2x2 square.
    */
   public boolean isTypeAt(World world, BlockPos3 pos, WoodType type) {
      BlockState other = world.getBlockState(pos);
      return other.getBlock() == this && other.getValue(TYPE) == type;
   }

   @Override
   public int damageDropped(BlockState state) {
      // The drop's damage value is the type's metadata, so the dropped item keeps its wood kind.
      return ((WoodType)state.getValue(TYPE)).getMetadata();
   }

   @Override
   public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
      WoodType[] types = WoodType.values();
      int count = types.length;

      // One stack of size 1 for each WoodType value, in declaration order.
      for(int i = 0; i < count; ++i) {
         WoodType type = types[i];
         list.add(new ItemStack(item, 1, type.getMetadata()));
      }

   }

   @Override
   public boolean canGrow(World world, BlockPos3 pos, BlockState state, boolean isClient) {
      return true;
   }

   @Override
   public boolean canUseBonemeal(World world, Random random, BlockPos3 pos, BlockState state) {
      // A 45% chance per attempt, drawn from the world's own random source rather than the Random
      // passed in.
      return (double)world.rand.nextFloat() < 0.45D;
   }

   @Override
   public void grow(World world, Random random, BlockPos3 pos, BlockState state) {
      this.growStage(world, pos, state, random);
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      // Bits 0 to 2 hold the type and bit 3 holds the stage. For example, meta 13 (8+5) gives the
      // type with metadata 5 at stage 1.
      return this.getDefaultState().withProperty(TYPE, WoodType.byMetadata(meta & 7)).withProperty(STAGE, Integer.valueOf((meta & 8) >> 3));
   }

   @Override
   public int getMetaFromState(BlockState state) {
      byte base = 0;
      // This is the reverse of getStateFromMeta. For example, type metadata 2 at stage 1 gives 2 |
      // (1 << 3) = 10.
      int meta = base | ((WoodType)state.getValue(TYPE)).getMetadata();
      meta |= ((Integer)state.getValue(STAGE)).intValue() << 3;
      return meta;
   }

   @Override
   protected BlockStateContainer createBlockState() {
      // The order of the properties here matches the two properties defined above.
      return new BlockStateContainer(this, new Property2[]{TYPE, STAGE});
   }

   static {
      String encoded = "";
      int index = -1;
      PropertyKey type = null;
      IntegerProperty stage;

      decode:
      while(true) {
         char[] chars = encoded.toCharArray();
         int pos = 0;

         // each character is XORed with a repeating five-value key
         while (pos < chars.length) {
            int key;
            // The key for each character depends only on its position modulo 5, so the same loop
            // turns the encoded form into the plain name.
            switch(pos % 5) {
            case 0:
               key = 14;
               break;
            case 1:
               key = 15;
               break;
            case 2:
               key = 80;
               break;
            case 3:
               key = 46;
               break;
            default:
               key = 44;
            }

            chars[pos] = (char)(chars[pos] ^ key);
            ++pos;
         }

         // Interning gives one shared String instance for the property name.
         String name = new String(chars).intern();
         switch(index) {
         case 0:
            stage = IntegerProperty.create(name, 0, 1);
            break decode;
         default:
            type = PropertyKey.create(name, WoodType.class);
            encoded = "";
            index = 0;
         }
      }

      TYPE = type;
      STAGE = stage;
   }

   /** The switch table of generateTree: the case number of each wood type (by ordinal; oak 0 = default). */
   private static final class WoodTypeSwitchMap {
      static final int[] CASES = new int[WoodType.values().length];

      static {
         CASES[WoodType.SPRUCE.ordinal()] = 1;
         CASES[WoodType.BIRCH.ordinal()] = 2;
         CASES[WoodType.JUNGLE.ordinal()] = 3;
         CASES[WoodType.ACACIA.ordinal()] = 4;
         CASES[WoodType.DARK_OAK.ordinal()] = 5;
      }
   }
}
