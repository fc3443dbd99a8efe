/*
 * Block with a horizontal facing and a three-value stage, both packed into four bits of metadata
 * and rebuilt from them. Placement takes the facing from the placer and the stage from the
 * placement meta. The stage also sets the dropped item's damage. How activation behaves and the
 * shape of the bounds both depend on Config.mode.
 */
package client;

import game.Axis;

import java.util.List;
import game.BlockAccess;
import game.BlockEntity;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Item4;
import game.Material;
import game.Player2;
import game.Direction3;
import game.Plane;
import game.ItemStack;
import game.World;
import core.ContainerProvider;

public class DirectionalIntBlock extends GenerationState {
	/**
	 * Directional thing block
	 **/

	public static final DirectionProperty FACING = DirectionProperty.create("", Plane.HORIZONTAL);
	/**
	 * Stage runs from 0 to 2, so it fits in the two bits above the facing bits.
	 */
	public static final IntegerProperty STAGE = IntegerProperty.create("", 0, 2);

	protected DirectionalIntBlock() {
		super(Material.ANVIL);
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING
				, Direction3.NORTH).withProperty(STAGE, Integer.valueOf(0)));
		this.setLightOpacity(0);
		this.setCreativeTab(CreativeTabs.GRASS);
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
	public BlockState getPlacementState(World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
		// Facing is the placer's horizontal facing rotated one step about the Y axis, not the
		// facing itself.
		Direction3 facing = placer.getHorizontalFacing().rotateY();

		// Stage comes from bits 2 and up of meta; for example meta 6 gives 6 >> 2 = 1.
		return super.getPlacementState(world, pos, side, hitX, hitY, hitZ, meta, placer).withProperty(FACING, facing).withProperty(STAGE, Integer.valueOf(meta >> 2));
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
		// On the client the result starts true without opening anything, so the container GUI is
		// opened only on the server.
		boolean handled = world.isRemote;

		if(Config.mode == 0) {
			if(!handled) {
				player.displayGui(new ContainerProvider(world, pos));
			}

			// In mode 0 the click counts as handled on both sides, even though only the server
			// opened the GUI.
			handled = true;
		}

		return handled;
	}

	@Override
	public int damageDropped(BlockState state) {
		return ((Integer) state.getValue(STAGE)).intValue();
	}

	@Override
	public void updateBounds(BlockAccess access, BlockPos3 pos) {
		int mode = Config.mode;
		Direction3 facing = (Direction3) access.getBlockState(pos).getValue(FACING);

		if(mode == 0) {
			// Facings off the X axis get a box narrowed to 0.125..0.875 along X, while X-axis
			// facings get the same narrowing along Z.
			if(facing.getAxis() != Axis.X) {
				this.setBlockBounds(0.125F, 0.0F, 0.0F, 0.875F, 1.0F, 1.0F);
				return;
			}

			this.setBlockBounds(0.0F, 0.0F, 0.125F, 1.0F, 1.0F, 0.875F);
		}

		if(mode == 0) {
			return;
		}

		// Outside mode 0 the X-narrowed box is used whatever the facing.
		this.setBlockBounds(0.125F, 0.0F, 0.0F, 0.875F, 1.0F, 1.0F);
	}

	@Override
	public void addSubBlocks(Item4 item, CreativeTabs tab, List list) {
		list.add(new ItemStack(item, 1, 0));
		list.add(new ItemStack(item, 1, 1));
		list.add(new ItemStack(item, 1, 2));
	}

	@Override
	protected void onStartFalling(BlockEntity tileentity) {
		tileentity.setHurtEntities(true);
	}

	@Override
	public void onEndFalling(World world, BlockPos3 pos) {
		world.playEvent(1022, pos, 0);
	}

	@Override
	public boolean shouldSideBeRendered(BlockAccess access, BlockPos3 pos, Direction3 side) {
		return true;
	}

	@Override
	public BlockState getStateForEntityRender(BlockState state) {
		return this.getDefaultState().withProperty(FACING, Direction3.SOUTH);
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		// The low two bits pick the horizontal index and bits 2-3 the stage: meta 9 gives index 9
		// & 3 = 1 and stage 9 >> 2 = 2, the reverse of getMetaFromState.
		return this.getDefaultState().withProperty(FACING, Direction3.fromHorizontalIndex(meta & 3)).withProperty(STAGE, Integer.valueOf((meta & 15) >> 2));
	}

	@Override
	public int getMetaFromState(BlockState state) {
		byte base = 0;
		int meta = base | ((Direction3) state.getValue(FACING)).getHorizontalIndex();

		meta |= ((Integer) state.getValue(STAGE)).intValue() << 2;
		return meta;
	}

	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, new Property2[] {FACING, STAGE});
	}
}
