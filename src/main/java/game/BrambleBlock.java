/*
 * Defines a block that faces horizontally and is not a full cube. Clicking it opens the player's
 * ender-chest inventory, bound to the block's own tile entity. Placement sets its facing from the
 * placer, and metadata stores and restores that facing. Breaking it drops eight obsidian items,
 * and it shows portal particles around itself.
 */
package game;

import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.LivingEntity2;
import client.ParticleType;
import client.Property2;
import client.DirectionProperty;

public class BrambleBlock extends BaseBlock {

	/**
	 * The facing is limited to the horizontal plane, so no state points up or down. It is the only
	 * property registered in createBlockState.
	 */
	public static final DirectionProperty FACING = DirectionProperty.create(decode("", new int[]{19, 64, 70, 67, 95}), Plane.HORIZONTAL);

	public BrambleBlock() {
		super(Material.ROCK);
		this.setDefaultState(stateContainer.builder().with(FACING, Direction3.NORTH));
		this.setCreativeTab(CreativeTabs.GRASS);
		// The box is inset one sixteenth on each horizontal side and is fourteen sixteenths tall.
		this.setShape(0.0625F, 0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
	}

	// Strings are stored XOR-encoded with a repeating key.
	private static String decode(final String encoded, final int[] key) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		return new String(chars).intern();
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 2;
	}

	@Override
	public Item4 getItemDropped(final BlockState state, final Random rand, final int fortune) {
		return Item4.getItemFromBlock(Blocks.OBSIDIAN);
	}

	@Override
	public int quantityDropped(final Random random) {
		return 8;
	}

	@Override
	protected boolean isReplaceable() {
		return true;
	}

	@Override
	public BlockState onBlockPlaced(final World world, final BlockPos3 pos, final Direction3 side, final float hitX, final float hitY, final float hitZ, final int meta, final LivingEntity2 placer) {
		// The facing is the opposite of the placer's horizontal facing, so the block faces the
		// player. onBlockPlacedBy then writes the same value again.
		return this.getDefaultState().with(FACING, placer.getHorizontalFacing().getOpposite());
	}

	@Override
	public void onBlockPlacedBy(final World world, final BlockPos3 pos, final BlockState state, final LivingEntity2 placer, final ItemStack stack) {
		world.setBlockState(pos, state.with(FACING, placer.getHorizontalFacing().getOpposite()), 2);

	}

	@Override
	public boolean onBlockActivated(final World world, final BlockPos3 pos, final BlockState state, final Player2 player, final Direction3 side, final float hitX, final float hitY, final float hitZ) {
		final Lead lead = player.getInventoryEnderChest();
		final TileEntity tileEntity = world.getTileEntity(pos);
		if (lead != null && tileEntity instanceof EnderChestTileEntity) {
			// The inventory opens only when the block above is not solid and only when the world
			// is not remote. The click counts as handled in every case.
			final boolean solid = world.getBlockState(pos.up()).getMaterial().isSolid();
			if (!solid && !world.isRemote) {
				lead.bindTo((EnderChestTileEntity) tileEntity);
				player.displayGUIChest(lead);
			}
			return true;
		} else {
			return true;
		}
	}

	@Override
	public TileEntity createTileEntity(final World world, final int meta) {
		return new EnderChestTileEntity();
	}

	@Override
	public void randomDisplayTick(final World world, final BlockPos3 pos, final BlockState state, final Random rand) {
		for (int i = 0; i < 3; ++i) {
			// Each of x and z is -1 or 1 (nextInt 0 gives -1, 1 gives 1). Each of the three
			// particles goes to one of four diagonal spots 0.25 from the centre, at a random
			// height.
			final int x = rand.nextInt(2) * 2 - 1;
			final int z = rand.nextInt(2) * 2 - 1;

			final double xParticle = pos.getX() + 0.5D + 0.25D * x;
			final double yParticle = (pos.getY() + rand.nextFloat());
			final double zParticle = pos.getZ() + 0.5D + 0.25D * z;

			// Horizontal speed lies in [0, 1) and points outward with the same sign. Vertical
			// drift stays within ±0.0625.
			final double velXParticle = rand.nextFloat() * x;
			final double velYParticle = (rand.nextFloat() - 0.5D) * 0.125D;
			final double velZParticle = rand.nextFloat() * z;

			world.spawnParticle(ParticleType.PORTAL, xParticle, yParticle, zParticle, velXParticle, velYParticle, velZParticle);
		}
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		Direction3 enumfacing = Direction3.byIndex(meta);

		// A meta value that maps to up or down falls back to NORTH.
		if (enumfacing.getAxis() == Axis.Y) {
			enumfacing = Direction3.NORTH;
		}

		return this.getDefaultState().with(FACING, enumfacing);
	}

	@Override
	public int getMetaFromState(final BlockState state) {
		return ((Direction3) state.get(FACING)).getHorizontalIndex();
	}

	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, new Property2[]{FACING});
	}

}
