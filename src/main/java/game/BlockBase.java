/*
 * Defines a block that mounts either upright on a supporting block below or on the side of a solid
 * block, has no collision box, and emits smoke and flame particles. Support is checked when
 * placing (canPlaceBlockAt, onBlockPlaced), when added and when a neighbour changes (checkForDrop,
 * onNeighborChangeInternal); an unsupported block is dropped as an item and replaced with air. The
 * FACING property drives placement, the ray-trace bounds, the particle position and the metadata
 * encoding.
 */
package game;

import java.util.Iterator;
import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.PaneBlock;
import client.LivingEntity2;
import client.Config;
import client.Vec3;
import client.ParticleType;
import client.RenderShape;
import client.Property2;
import client.DirectionProperty;

public class BlockBase extends Config {
   /**
    * The only state property; its allowed values come from FacingFilter and are what
    * canPlaceBlockAt iterates.
    */
   public static final DirectionProperty FACING = DirectionProperty.create("", new FacingFilter());

   public BlockBase() {
      super(Material.DECORATION);
      // UP is the fallback facing in onBlockPlaced and getStateFromMeta.
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.UP));
      this.setTickRandomly(true);
      this.setCreativeTab(CreativeTabs.GRASS);
   }

   @Override
   public BoundingBox getCollisionBoundingBox(World worldIn, BlockPos3 pos, BlockState state) {
      // Returns null so no collision box is reported; ray tracing still uses the bounds set in
      // collisionRayTrace.
      return null;
   }

   @Override
   public boolean isOpaqueCube() {
      // Not opaque and not a full cube, so neighbouring faces are not treated as hidden by it.
      return false;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   private boolean canPlaceOn(World worldIn, BlockPos3 pos) {
      // A solid top surface is enough; otherwise only panes, glass, stained glass and cobblestone
      // walls support an upright block.
      if (World.hasSolidTopSurface(worldIn, pos)) {
         return true;
      } else {
         Config block = worldIn.getBlockState(pos).getBlock();
         return block instanceof PaneBlock || block == Blocks.GLASS || block == Blocks.STAINED_GLASS || block == Blocks.COBBLESTONE_WALL;
      }
   }

   @Override
   public boolean canPlaceBlockAt(World worldIn, BlockPos3 pos) {
      // True as soon as any allowed facing passes canPlaceAt; if none does, or the set is empty,
      // placement is refused.
      Iterator iterator = FACING.getAllowedValues().iterator();

      Direction3 facing;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         facing = (Direction3)iterator.next();
      } while(!this.canPlaceAt(worldIn, pos, facing));

      return true;
   }

   // A side-mounted block needs a solid side behind it; an upright one needs a supporting block below.
   private boolean canPlaceAt(World worldIn, BlockPos3 pos, Direction3 facing) {
      BlockPos3 supportPos = pos.offset(facing.getOpposite());
      // && binds tighter than ||: a horizontal facing needs a solid side behind it, UP needs
      // canPlaceOn below; DOWN never passes.
      return facing.getAxis().isHorizontal() && worldIn.isSideSolid(supportPos, true) || facing.equals(Direction3.UP) && this.canPlaceOn(worldIn, supportPos);
   }

   @Override
   public BlockState onBlockPlaced(World worldIn, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      // If the clicked face cannot hold the block, the first horizontal side with a solid block
      // behind it wins, in Plane.HORIZONTAL order.
      if (!this.canPlaceAt(worldIn, pos, facing)) {
         Iterator iterator = Plane.HORIZONTAL.iterator();

         do {
            if (!iterator.hasNext()) {
               // May return an unsupported UP state; onBlockAdded then drops it through
               // checkForDrop.
               return this.getDefaultState();
            }

            Direction3 side = (Direction3)iterator.next();
            if (worldIn.isSideSolid(pos.offset(side.getOpposite()), true)) {
               return this.getDefaultState().withProperty(FACING, side);
            }
         } while(true);
      } else {
         return this.getDefaultState().withProperty(FACING, facing);
      }
   }

   @Override
   public void onBlockAdded(World worldIn, BlockPos3 pos, BlockState state) {
      this.checkForDrop(worldIn, pos, state);
   }

   @Override
   public void onNeighborBlockChange(World worldIn, BlockPos3 pos, BlockState state, Config neighborBlock) {
      this.onNeighborChangeInternal(worldIn, pos, state);
   }

   /** = {@link #onNeighborChangeInternal}: drops the torch when it lost its support; true when it did. */
   protected boolean handleNeighborChange(World worldIn, BlockPos3 pos, BlockState state) {
      return this.onNeighborChangeInternal(worldIn, pos, state);
   }

   protected boolean onNeighborChangeInternal(World worldIn, BlockPos3 pos, BlockState state) {
      // A false result means the block was already dropped or is no longer this block, so the
      // change counts as handled.
      if (!this.checkForDrop(worldIn, pos, state)) {
         return true;
      } else {
         Direction3 facing = (Direction3)state.getValue(FACING);
         Axis axis = facing.getAxis();
         Direction3 opposite = facing.getOpposite();
         // Re-tests support along the facing's axis, e.g. facing NORTH checks the solid side of
         // the block to the south.
         boolean shouldDrop = axis.isHorizontal() && !worldIn.isSideSolid(pos.offset(opposite), true) || axis.isVertical() && !this.canPlaceOn(worldIn, pos.offset(opposite));
         if (shouldDrop) {
            this.dropBlockAsItem(worldIn, pos, state, 0);
            worldIn.setBlockToAir(pos);
            return true;
         } else {
            return false;
         }
      }
   }

   protected boolean checkForDrop(World worldIn, BlockPos3 pos, BlockState state) {
      // Both the state's block and its support are checked; true means the block stays.
      if (state.getBlock() == this && this.canPlaceAt(worldIn, pos, (Direction3)state.getValue(FACING))) {
         return true;
      } else {
         // Only removes when the world still holds this block, so a different block now at pos is
         // left alone.
         if (worldIn.getBlockState(pos).getBlock() == this) {
            this.dropBlockAsItem(worldIn, pos, state, 0);
            worldIn.setBlockToAir(pos);
         }

         return false;
      }
   }

   @Override
   public HitResult collisionRayTrace(World worldIn, BlockPos3 pos, Vec3 start, Vec3 end) {
      // setBlockBounds changes this block's bounds before super traces against them, so the facing
      // must be applied first.
      Direction3 facing = (Direction3)worldIn.getBlockState(pos).getValue(FACING);
      float halfWidth = 0.15F;
      if (facing == Direction3.EAST) {
         // With halfWidth 0.15 an east-facing block spans x 0 to 0.3, y 0.2 to 0.8, z 0.35 to
         // 0.65, hugging its supporting side.
         this.setBlockBounds(0.0F, 0.2F, 0.5F - halfWidth, halfWidth * 2.0F, 0.8F, 0.5F + halfWidth);
      } else if (facing == Direction3.WEST) {
         this.setBlockBounds(1.0F - 2.0F * halfWidth, 0.2F, 0.5F - halfWidth, 1.0F, 0.8F, 0.5F + halfWidth);
      } else if (facing == Direction3.SOUTH) {
         this.setBlockBounds(0.5F - halfWidth, 0.2F, 0.0F, 0.5F + halfWidth, 0.8F, 2.0F * halfWidth);
      } else if (facing == Direction3.NORTH) {
         this.setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - 2.0F * halfWidth, 0.5F + halfWidth, 0.8F, 1.0F);
      } else {
         float uprightHalfWidth = 0.1F;
         // Upright bounds are a 0.2-wide column centred on the block, x and z 0.4 to 0.6, from y 0
         // to 0.6.
         this.setBlockBounds(0.5F - uprightHalfWidth, 0.0F, 0.5F - uprightHalfWidth, 0.5F + uprightHalfWidth, 0.6F, 0.5F + uprightHalfWidth);
      }

      return super.collisionRayTrace(worldIn, pos, start, end);
   }

   @Override
   public void randomDisplayTick(World worldIn, BlockPos3 pos, BlockState state, Random rand) {
      Direction3 facing = (Direction3)state.getValue(FACING);
      double x = pos.getX() + 0.5D;
      double y = pos.getY() + 0.7D;
      double z = pos.getZ() + 0.5D;
      double yOffset = 0.22D;
      double sideOffset = 0.27D;
      // Side-mounted blocks shift the particles 0.27 toward the supporting side and 0.22 higher,
      // to y + 0.92; upright ones emit at the centre, 0.7 up.
      if (facing.getAxis().isHorizontal()) {
         Direction3 opposite = facing.getOpposite();
         worldIn.spawnParticle(ParticleType.SMOKE, x + sideOffset * opposite.getFrontOffsetX(), y + yOffset, z + sideOffset * opposite.getFrontOffsetZ(), 0.0D, 0.0D, 0.0D);
         worldIn.spawnParticle(ParticleType.FLAME, x + sideOffset * opposite.getFrontOffsetX(), y + yOffset, z + sideOffset * opposite.getFrontOffsetZ(), 0.0D, 0.0D, 0.0D);
      } else {
         worldIn.spawnParticle(ParticleType.SMOKE, x, y, z, 0.0D, 0.0D, 0.0D);
         worldIn.spawnParticle(ParticleType.FLAME, x, y, z, 0.0D, 0.0D, 0.0D);
      }
   }

   @Override
   public RenderShape getBlockLayer() {
      // CUTOUT layer suits a non-full block that draws with transparent pixels.
      return RenderShape.CUTOUT;
   }

   // Meta 1-4 are the side-mounted facings; anything else is upright.
   @Override
   public BlockState getStateFromMeta(int meta) {
      BlockState state = this.getDefaultState();
      switch(meta) {
      case 1:
         state = state.withProperty(FACING, Direction3.EAST);
         break;
      case 2:
         state = state.withProperty(FACING, Direction3.WEST);
         break;
      case 3:
         state = state.withProperty(FACING, Direction3.SOUTH);
         break;
      case 4:
         state = state.withProperty(FACING, Direction3.NORTH);
         break;
      default:
         state = state.withProperty(FACING, Direction3.UP);
      }

      return state;
   }

   @Override
   public int getMetaFromState(BlockState state) {
      // Encodes EAST 1, WEST 2, SOUTH 3, NORTH 4 and any other facing 5; getStateFromMeta reads 5
      // (and 0) as UP, so every state round-trips.
      int meta = 0;
      switch((Direction3)state.getValue(FACING)) {
      case EAST:
         meta |= 1;
         break;
      case WEST:
         meta |= 2;
         break;
      case SOUTH:
         meta |= 3;
         break;
      case NORTH:
         meta |= 4;
         break;
      default:
         meta |= 5;
      }

      return meta;
   }

   @Override
   protected BlockStateContainer createBlockState() {
      // The container holds FACING alone, so FACING is the only value getMetaFromState has to
      // store.
      return new BlockStateContainer(this, new Property2[]{FACING});
   }
}
