/*
 * An item whose metadata picks one of sixteen dye colors. On a block, white acts as bonemeal
 * through applyBonemeal, and brown places a block on the side of a jungle log. On a fleece grazer,
 * the item recolors the fleece. spawnParticles is a separate static helper that scatters particles
 * over a block.
 */
package game;

import java.util.List;
import client.BlockState;
import Lorvilix.Blocks;
import client.LeafBlock;
import client.LivingEntity2;
import client.Config;
import client.ParticleType;

public class ColorItem extends Item4
{
	public static final int[] EMPTY = {};

	public ColorItem()
	{
		// Metadata selects the color rather than counting wear, hence subtypes on and no max
		// damage.
		this.setHasSubtypes(true);
		this.setMaxDamage(0);
		this.setCreativeTab(CreativeTabs.TORCH);
	}

	@Override
	public String getUnlocalizedName(ItemStack stack)
	{
		int i = stack.getMetadata();
		// Each metadata value appends its color's name, giving a distinct unlocalized name per
		// subtype.
		return super.getUnlocalizedName() + "." + DyeColor.byDyeDamage(i).getUnlocalizedName();
	}

	/**
	 * Called when a Block is right-clicked with this Item
	 */
	@Override
	public boolean onItemUse(ItemStack stack, Player2 playerIn, World worldIn, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ)
	{
		// Permission is checked at the neighbouring position on the clicked face, where a placed
		// block would go.
		if (!playerIn.canPlayerEdit(pos.offset(facing), facing, stack))
		{
			return false;
		}
		else
		{
			DyeColor blocktype = DyeColor.byDyeDamage(stack.getMetadata());

			if (blocktype == DyeColor.WHITE)
			{
				if (applyBonemeal(stack, worldIn, pos))
				{
					if (!worldIn.isRemote)
					{
						worldIn.playEvent(2005, pos, 0);
					}

					return true;
				}
			}
			else if (blocktype == DyeColor.BROWN)
			{
				BlockState iblockstate = worldIn.getBlockState(pos);
				Object block = iblockstate.getBlock();

				if (block == Blocks.LOG && iblockstate.getValue(LeafBlock.VARIANT) == WoodType.JUNGLE)
				{
					// Only the four side faces of the log are accepted; top and bottom fail.
					if (facing == Direction3.DOWN)
					{
						return false;
					}

					if (facing == Direction3.UP)
					{
						return false;
					}

					pos = pos.offset(facing);

					// If that spot is occupied, nothing is placed or spent, yet the use still
					// reports success.
					if (worldIn.isAirBlock(pos))
					{
						worldIn.setBlockState(pos, Blocks.PLACEABLE.onBlockPlaced(worldIn, pos, facing, hitX, hitY, hitZ, 0, playerIn), 2);

						if (!playerIn.capabilities.isCreativeMode)
						{
							--stack.stackSize;
						}
					}

					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Apply bonemeal effect.
	 */
	public static boolean applyBonemeal(ItemStack stack, World worldIn, BlockPos3 target)
	{
		BlockState iblockstate = worldIn.getBlockState(target);

		if (iblockstate.getBlock() instanceof IBlockInfo)
		{
			IBlockInfo iblockinfo = (IBlockInfo)iblockstate.getBlock();

			// Validity is checked on both sides, so the client also returns true. Growth and the
			// item cost happen only on the server, and the item is spent even when canUseBonemeal
			// declines to grow.
			if (iblockinfo.isValidBonemealTarget(worldIn, target, iblockstate, worldIn.isRemote))
			{
				if (!worldIn.isRemote)
				{
					if (iblockinfo.canUseBonemeal(worldIn, worldIn.rand, target, iblockstate))
					{
						iblockinfo.grow(worldIn, worldIn.rand, target, iblockstate);
					}

					--stack.stackSize;
				}

				return true;
			}
		}

		return false;
	}

	/**
	 * Spawns active particles around the target block with a size of the targeted block
	 */
	public static void spawnParticles(World world, BlockPos3 pos, int colorValue)
	{
		// A count of zero means the default of 15 particles.
		if (colorValue == 0)
		{
			colorValue = 15;
		}

		Config block = world.getBlockState(pos).getBlock();

		if (block.getMaterial() != Material.AIR)
		{
			// Bounds are set first so that getHeight reflects this block's shape.
			block.setBlockBoundsForItemRender((BlockAccess)world, pos);

			for (int i = 0; i < colorValue; ++i)
			{
				double xSpeed = random.nextGaussian() * 0.02D;
				double ySpeed = random.nextGaussian() * 0.02D;
				double zSpeed = random.nextGaussian() * 0.02D;
				// Each particle starts at a random point in the block: x and z within one block, y
				// up to the block's height.
				world.spawnParticle(ParticleType.HAPPY, (double)((float)pos.getX() + random.nextFloat()), (double)pos.getY() + (double)random.nextFloat() * block.getHeight(), (double)((float)pos.getZ() + random.nextFloat()), xSpeed, ySpeed, zSpeed, new int[0]);
			}
		}
	}

	/**
	 * Returns true if the item can be used on the given entity, e.g. shears on sheep.
	 */
	@Override
	public boolean itemInteractionForEntity(ItemStack stack, Player2 playerIn, LivingEntity2 target)
	{
		if (target instanceof FleeceGrazer)
		{
			FleeceGrazer entitysheep = (FleeceGrazer)target;
			DyeColor blocktype = DyeColor.byDyeDamage(stack.getMetadata());

			// Returns true for any fleece grazer, but the color changes and an item is spent only
			// if the grazer is unsheared and a different color.
			if (!entitysheep.isSheared() && entitysheep.getFleeceColor() != blocktype)
			{
				entitysheep.setColor(blocktype);
				--stack.stackSize;
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * returns a list of items with the same ID, but different meta (eg: dye returns 16 items)
	 */
	@Override
	public void getSubItems(Item4 itemIn, CreativeTabs tab, List list)
	{
		// Adds one stack for each metadata value from 0 to 15.
		for (int i = 0; i < 16; ++i)
		{
			list.add(new ItemStack(itemIn, 1, i));
		}
	}
}
