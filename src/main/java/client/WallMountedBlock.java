/*
 * A thin decoration block that hangs on the horizontal side of a full block. Its FACING property,
 * limited to horizontal directions, decides which edge of the cell the 1/8-thick bounds hug and
 * which neighbour counts as the support. On placement it picks a supported facing. On a neighbour
 * change it drops itself and becomes air when that support is no longer a full block. The facing
 * round-trips through metadata via its direction index.
 */
package client;

import game.BlockAccess;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Material;
import game.Direction3;
import game.Axis;
import game.Plane;
import game.BlockPos3;
import game.BoundingBox;
import game.World;

public class WallMountedBlock extends Config {
	public static final DirectionProperty FACING;

	static {
		// Each character is XORed with a key that cycles through five values, and the interned
		// result names the FACING property.
		char[] chars = "".toCharArray();
		int i = 0;
		// XOR-decode the obfuscated string
		while (i < chars.length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 74;
				break;
			case 1:
				key = 3;
				break;
			case 2:
				key = 72;
				break;
			case 3:
				key = 19;
				break;
			default:
				key = 18;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		FACING = DirectionProperty.create(new String(chars).intern(), Plane.HORIZONTAL);
	}

	protected WallMountedBlock() {
		super(Material.DECORATIONS);
        // The default state faces NORTH, which is also used when no supported side is found.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH));
        this.setCreativeTab(CreativeTabs.GRASS);
	}
	
	@Override
	public BoundingBox getCollisionBoundingBox(final World worldIn, final BlockPos3 pos, final BlockState state) {
		// Bounds are shared per block, so they are recomputed from the state at pos before each
		// box query.
		this.setBlockBoundsBasedOnState((BlockAccess) worldIn, pos);
		return super.getCollisionBoundingBox(worldIn, pos, state);
	}
	
	@Override
	public BoundingBox getSelectedBoundingBox(final World worldIn, final BlockPos3 pos) {
		this.setBlockBoundsBasedOnState((BlockAccess) worldIn, pos);
		return super.getSelectedBoundingBox(worldIn, pos);
	}
	
	@Override
	public void setBlockBoundsBasedOnState(final BlockAccess worldIn, final BlockPos3 pos) {
		final BlockState state = worldIn.getBlockState(pos);
		// When the block at pos is not this block, the bounds stay as they were last set.
		if (state.getBlock() == this) {
			final float f = 0.125F;
			// Each case sets a slab 0.125 thick. Case 1 spans z 0.875 to 1, case 2 spans z 0 to
			// 0.125, case 3 spans x 0.875 to 1, and the default spans x 0 to 0.125.
			switch (FacingSwitchMap.SWITCH_MAP[((Direction3) state.getValue(FACING)).ordinal()]) {
			case 1: {
				this.setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
				break;
			}
			case 2: {
				this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
				break;
			}
			case 3: {
				this.setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
				break;
			}
			default: {
				this.setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
				break;
			}
			}
		}
	}
	
	@Override
	public boolean isFullCube() {
		return false;
	}
	
	@Override
	public boolean isOpaqueCube() {
		return false;
	}
	
	@Override
	public boolean canPlaceBlockAt(World worldIn, BlockPos3 pos) {
        // Placement is allowed when at least one of the four horizontal neighbours is a full
        // block, whatever face was clicked.
        return worldIn.getBlockState(pos.west()).getBlock().isFullBlock()
                || worldIn.getBlockState(pos.east()).getBlock().isFullBlock()
                || worldIn.getBlockState(pos.north()).getBlock().isFullBlock()
                || worldIn.getBlockState(pos.south()).getBlock().isFullBlock();
    }

	@Override
	public BlockState onBlockPlaced(final World worldIn, final BlockPos3 pos, final Direction3 facing, final float hitX, final float hitY, final float hitZ, final int meta, final LivingEntity2 placer) {
		if (facing.getAxis().isVertical() && this.canAttachTo(worldIn, pos, facing)) {
			return this.defaultBlockState().withProperty(FACING, facing);
		}
		// Directions are tried in Plane.HORIZONTAL's iteration order, and the first one with a
		// full block behind it wins.
		for (final Direction3 enumfacing : Plane.HORIZONTAL) {
			if (this.canAttachTo(worldIn, pos, enumfacing)) {
				return this.defaultBlockState().withProperty(FACING, enumfacing);
			}
		}
		return this.defaultBlockState();
	}
	
	@Override
	public void onNeighborBlockChange(final World worldIn, final BlockPos3 pos, final BlockState state, final Config neighborBlock) {
		final Direction3 enumfacing = (Direction3) state.getValue(FACING);
		if (!this.canAttachTo(worldIn, pos, enumfacing)) {
			// The block drops as an item before being cleared, and the super call still runs
			// afterwards.
			this.dropBlock(worldIn, pos, state, 0);
			worldIn.setBlockToAir(pos);
		}
		super.onNeighborBlockChange(worldIn, pos, state, neighborBlock);
	}
	
	protected boolean canAttachTo(final World worldIn, final BlockPos3 pos, final Direction3 facing) {
		// The support is the neighbour on the side opposite the facing, that is, the wall the
		// block rests against.
		final BlockPos3 blockpos = pos.offset(facing.getOpposite());
		final Config block = worldIn.getBlockState(blockpos).getBlock();
		return block.isFullBlock();
	}
	
	@Override
	public int getRenderType() {
		return 3;
	}
	
	@Override
	public BlockState getStateFromMeta(final int meta) {
		Direction3 enumfacing = Direction3.byIndex(meta);
		// FACING only holds horizontal values, so up and down indexes are mapped to NORTH instead
		// of producing an invalid state.
		if (enumfacing.getAxis() == Axis.Y) {
			enumfacing = Direction3.NORTH;
		}
		return this.defaultBlockState().withProperty(FACING, enumfacing);
	}
	
	@Override
	public int getMetaFromState(final BlockState state) {
		return ((Direction3) state.getValue(FACING)).getIndex();
	}
	
	@Override
	protected BlockStateContainer createBlockState() {
		// FACING must be registered here for withProperty(FACING, …) to work on this block's
		// states.
		return new BlockStateContainer(this, new Property2[] {FACING});
	}
}
