/*
 * Defines a grass-material block that ticks randomly. On the server it spreads onto nearby
 * DEFAULT-type block4 blocks when the light is bright, and turns back into such a block when it is
 * dark and covered. Its LIT property is never stored in metadata: getActualState recomputes it
 * from whether snow or a snow layer sits directly above. On the client, display ticks add
 * occasional town-aura particles, and breaking the block drops whatever a DEFAULT block4 would
 * drop.
 */
package client;

import java.util.Random;
import game.BlockAccess;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.Material;
import game.BlockPos3;
import game.Item4;
import game.World;
import game.BlockProperty4;

public class LitParticleBlock extends Config {
   public static final BooleanProperty LIT = BooleanProperty.create(decode(""));

   protected LitParticleBlock() {
      super(Material.GRASS);
      // LIT starts false here, and getActualState supplies its real value on each lookup.
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(LIT, Boolean.valueOf(false)));
      // Random ticks are what call updateTick, so without this line the block would never spread
      // or revert.
      this.setTickRandomly(true);
      this.setCreativeTab(CreativeTab.BUILDING_BLOCKS);
   }

   // XORs each character with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 75;
            break;
         case 1:
            key = 115;
            break;
         case 2:
            key = 45;
            break;
         case 3:
            key = 109;
            break;
         default:
            key = 64;
            break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   @Override
   public BlockState getActualState(BlockState state, BlockAccess access, BlockPos3 pos) {
      Config above = access.getBlockState(pos.up()).getBlock();
      return state.withProperty(LIT, Boolean.valueOf(above == Blocks.SNOW || above == Blocks.SNOW_LAYER));
   }

   @Override
   public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
      // Block changes happen only on the server, so client worlds return before any light checks.
      if (world.isRemote) {
         return;
      }

      int light = world.getLight(pos.up());
      // Reverts when the light above is below 4 and the block above has light opacity over 2. For
      // example, light 3 under a block of opacity 3 turns this back into DEFAULT block4. Light
      // from 4 through 8 changes nothing.
      if (light < 4 && world.getBlockState(pos.up()).getBlock().getLightOpacity() > 2) {
         world.setBlockState(pos, Blocks.block4.getDefaultState().withProperty(BlockProperty4.TYPE, BlockProperty4.FeatureConfig.DEFAULT));
      } else if (light >= 9) {
         for(int i = 0; i < 4; ++i) {
            // x and z offsets are -1 to 1, and y is nextInt(5) minus 3, so -3 to 1. Targets
            // therefore range from three blocks below to one above.
            BlockPos3 target = pos.add(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
            BlockState targetState = world.getBlockState(target);
            Config targetAbove = world.getBlockState(target.up()).getBlock();
            // A target converts only if it is a DEFAULT block4 whose light above is at least 4 and
            // whose block above has opacity of at most 2. This mirrors the revert rule, and each
            // tick tries up to four targets.
            if (targetState.getBlock() == Blocks.block4 && targetState.getValue(BlockProperty4.TYPE) == BlockProperty4.FeatureConfig.DEFAULT && world.getLight(target.up()) >= 4 && targetAbove.getLightOpacity() <= 2) {
               world.setBlockState(target, this.getDefaultState());
            }
         }
      }

   }

   @Override
   public void randomDisplayTick(World world, BlockPos3 pos, BlockState state, Random random) {
      super.randomDisplayTick(world, pos, state, random);
      // About one display tick in ten spawns a particle at a random x and z within the block, 1.1
      // above its base.
      if (random.nextInt(10) == 0) {
         world.spawnParticle(ParticleType.TOWN_AURA, (double)((float)pos.getX() + random.nextFloat()), (double)((float)pos.getY() + 1.1F), (double)((float)pos.getZ() + random.nextFloat()), 0.0D, 0.0D, 0.0D);
      }

   }

   @Override
   public Item4 getItemDropped(BlockState state, Random random, int fortune) {
      // The drop is delegated to a DEFAULT block4, so this block never drops itself.
      return Blocks.block4.getItemDropped(Blocks.block4.getDefaultState().withProperty(BlockProperty4.TYPE, BlockProperty4.FeatureConfig.DEFAULT), random, fortune);
   }

   @Override
   public int damageDropped(BlockState state) {
      return 0;
   }

   /** The snowy flag comes from the block above (getActualState), so no state of it is stored. */
   @Override
   public int getMetaFromState(BlockState state) {
      return 0;
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new Property2[]{LIT});
   }
}
