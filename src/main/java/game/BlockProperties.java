/*
 * A snow-like layer block whose state holds 1 to 8 layers, each 0.125 of a cell tall. The rendered
 * bounds follow the layer count, but the collision box stops one layer lower. Placement, neighbour
 * changes and bright block light decide whether the block stays. When it cannot stay, it drops as
 * an item and its cell becomes air. Harvesting gives snowballs scaled by the layer count, and
 * metadata stores the layer count minus one.
 */
package game;

import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.IntegerProperty;
import mod.Items;
import client.Config;
import client.Property2;

public class BlockProperties extends Config {
	/**
	 * Layer count for this cell, from 1 to 8; it is the only property registered in
	 * createBlockState.
	 */
	public static final IntegerProperty LAYERS;
	static {
	// Decode the obfuscated string
	String encoded = "";
	char[] chars = encoded.toCharArray();
	int length = chars.length;
	int index = 0;
	for (; index < length; index++) {
		chars[index] ^= switch (index % 5) {
		case 0 -> 45;
		case 1 -> 55;
		case 2 -> 123;
		case 3 -> 60;
		default -> 63;
		};
	}
	// The property accepts 1 to 8, which maps onto metadata 0 to 7 through getStateFromMeta and
	// getMetaFromState.
	LAYERS = IntegerProperty.create((new String(chars)
  .intern()), 1, 8);
  }
  
	public BlockProperties() {
		super(Material.LAYER);
		setDefaultState(stateContainer.getDefaultState()
			.withProperty(LAYERS, Integer.valueOf(1)));
		// Bounds start one layer tall, but setBlockBoundsForItemRender below resets them to zero
		// height before the constructor returns.
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
		setTickRandomly(true);
		setCreativeTab(CreativeTabs.GRASS);
		setBlockBoundsForItemRender();
	}
  
	@Override
	public boolean isPassable(BlockAccess world, BlockPos3 pos) {
		// Cells with 1 to 4 layers count as passable; 5 or more do not.
		return ((Integer)world.getBlockState(pos)
			.getValue(LAYERS))
			.intValue() < 5;
	}
  
	@Override
	public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
		// The collision top sits one layer below the rendered top: 1 layer gives a box of zero
		// height, and 8 layers gives 7 × 0.125 = 0.875.
		int height = (Integer)state.getValue(LAYERS) - 1;
		float layerHeight = 0.125F;
		return new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY,
		        pos.getZ() + this.minZ, pos.getX() + this.maxX,
		        pos.getY() + height * layerHeight, pos.getZ() + this.maxZ);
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
	public void setBlockBoundsForItemRender() {
		setHeight(0);
	}
  
	@Override
	public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
		// Rendered bounds track the current layer count, so 3 layers gives maxY 0.375.
		this.setHeight((Integer)world.getBlockState(pos)
			.getValue(LAYERS));
	}
  
	protected void setHeight(int height) {
		float layerHeight = 0.125F;
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float) height * layerHeight, 1.0F);
	}
  
	@Override
	public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
		// Checks run in order: ice and packed ice below reject, leaves accept, and only a 7-layer
		// block of this type accepts. Any other layer count falls to the last check, which fails
		// because isOpaqueCube returns false here.
		BlockState below = world.getBlockState(pos.down());
		Config block = below.getBlock();
		if (block == Blocks.ICE || block == Blocks.PACKED_ICE) {
			return false;
		}
		if (block.getMaterial() == Material.LEAVES) {
			return true;
		}
		if (block == this && ((Integer)below.getValue(LAYERS)).intValue() == 7) {
			return true;
		}
		return block.isOpaqueCube() && block.material.blocksMovement();
	}
  
	@Override
	public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
		this.checkAndDrop(world, pos, state);
	}
  
	/**
	 * Returns true when the block may stay; otherwise it drops the block as an item and sets the
	 * cell to air.
	 */
	private boolean checkAndDrop(World world, BlockPos3 pos, BlockState state) {
		if (!this.canPlaceBlockAt(world, pos)) {
			this.dropBlockAsItem(world, pos, state, 0);
			world.setBlockToAir(pos);
			return false;
		}
		return true;
	}
  
	@Override
	public void harvestBlock(World world, Player2 player, BlockPos3 pos, BlockState state, TileEntity tileEntity) {
	  // Stack size is layers plus one, so 3 layers yields 4 snowballs; the mining stat is indexed
	  // by this block's id.
	  this.spawnAsEntity(world, pos, new ItemStack(Items.SNOWBALL,
		((Integer)state.getValue(LAYERS)).intValue() + 1, 0));
	  world.setBlockToAir(pos);
	  player.addStat(CategoryTables.MINE_BLOCK_STATS[Config.getIdFromBlock(this)]);
  }
  
	@Override
	public Item4 getItemDropped(BlockState state, Random random, int fortune) {
		return Items.SNOWBALL;
	}
  
	@Override
	public int quantityDropped(Random random) {
		return 0;
  }
  
	@Override
	public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
		int level = world.getLightFor(LightType.BLOCK, pos);
		// Only block light counts here; a level of 12 or more removes the block on a random tick.
		if (level > 11) {
			dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
			world.setBlockToAir(pos);
		}
	}
  
	@Override
	public boolean shouldSideBeRendered(BlockAccess world, BlockPos3 pos, Direction3 side) {
		// The top face is always drawn; other sides defer to the parent rule.
		if (side == Direction3.UP) {
			return true;
		}
		return super.shouldSideBeRendered(world, pos, side);
	}
  
	@Override
	public BlockState getStateFromMeta(int meta) {
		// The mask keeps the low three bits, then one is added: meta 0 gives 1 layer, 7 gives 8,
		// and 9 gives 2.
		return getDefaultState().withProperty(LAYERS, Integer.valueOf((meta & 0x7) + 1));
	}
	
	@Override
	public boolean isReplaceable(World world, BlockPos3 pos) {
		// Only a single-layer cell can be replaced.
		return ((Integer)world.getBlockState(pos).getValue(LAYERS)).intValue() == 1;
	}
  
	@Override
	public int getMetaFromState(BlockState state) {
		return ((Integer) state.getValue(LAYERS)).intValue() - 1;
	}
  
	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, new Property2[] { LAYERS });
	}   
}
