/*
 * A block with a facing that, when added to the world, checks its position against block patterns.
 * When one matches, it clears that pattern's blocks to air and spawns a creature there. The four
 * recipe getters build the patterns lazily through the nested RecipeBuilder, ShapedRecipe and
 * PatternMatch wrappers. The side and top patterns take their rows from PATTERN_ROWS, which the
 * static initializer fills. Several methods read Config.mode, and the recipes are only built when
 * it is 0. FACING round-trips through metadata as a horizontal index.
 */
package game;

import client.BlockState;
import com.google.common.base.Predicate;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.PatternBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.LivingEntity;
import client.LivingEntity2;
import client.Config;
import client.ParticleType;
import client.Property2;

public class RitualAltarBlock extends BaseBlock6
{
	private static final String[] PATTERN_ROWS;

	// decodes the pattern rows used by the side and top recipes
	static
	{
		String[] rows = new String[4];
		String[] target = rows;
		int index = 0;
		String encoded = "";
		int step = -1;
		// Four passes fill the slots in order: step -1 fills slot 0, then steps 0, 1 and 2 fill
		// slots 1, 2 and 3. Only the last pass assigns PATTERN_ROWS, so the getters never see a
		// partly filled array.
		decode: while (true)
		{
			int current = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int end = length;
			char[] buffer = chars;
			int state;
			if (length == 1)
			{
				state = 0;
			}
			else
			{
				state = 1;
			}
			while (true)
			{
				if (state == 0)
				{
					char[] work = buffer;
					int at = pos;
					while (true)
					{
						char c = work[at];
						int key;
						// The key is chosen by position modulo 5; for example, position 9 gives 9
						// % 5 = 4 and the default key 121.
						switch (pos % 5)
						{
							case 0:
								key = 74;
								break;
							case 1:
								key = 68;
								break;
							case 2:
								key = 109;
								break;
							case 3:
								key = 53;
								break;
							default:
								key = 121;
								break;
						}
						work[at] = (char) (c ^ key);
						pos++;
						if (end != 0)
						{
							break;
						}
						work = buffer;
						at = end;
					}
					state = 1;
					continue;
				}
				if (end <= pos)
				{
					String decoded = new String(buffer).intern();
					switch (current)
					{
						case 0:
							target[index] = decoded;
							target = rows;
							index = 2;
							encoded = "";
							step = 1;
							continue decode;
						case 1:
							target[index] = decoded;
							target = rows;
							index = 3;
							encoded = "";
							step = 2;
							continue decode;
						case 2:
							target[index] = decoded;
							PATTERN_ROWS = rows;
							break decode;
						default:
							target[index] = decoded;
							target = rows;
							index = 1;
							encoded = "";
							step = 0;
							continue decode;
					}
				}
				state = 0;
			}
		}
	}

	public RitualAltarBlock()
	{
		// The default state faces north; onBlockPlaced replaces it with a facing taken from the
		// placer.
		super(Material.GOURD);
		setDefaultState(stateContainer.getDefaultState()
				.withProperty(FACING, Direction3.NORTH));
		setTickRandomly(true);
		setCreativeTab(CreativeTabs.SOLID);
	}

	@Override
	public void onBlockAdded(World world, BlockPos3 p, BlockState state)
	{
		super.onBlockAdded(world, p, state);
		// The super call runs first; then the pattern check and any spawn happen at p.
		spawnRitual(world, p);
	}

	/**
	 * In mode 0 this returns true when p matches the base pattern or, failing that, the side
	 * pattern, which is only tried when the base pattern misses. In other modes only the base
	 * match decides.
	 */
	public boolean checkStructure(World world, BlockPos3 p)
	{
		int mode=Config.mode;
		PatternMatch match = getBaseRecipe().match(world, p);
		if (mode==0)
		{
			if (match != null)
			{
				return true;
			}
				match = getSideRecipe().match(world, p);
		}
		if (match == null)
		{
			return false;
		}
		return true;
	}

	/**
	 * Tries the upper pattern first and, in mode 0, returns after spawning from it, so the top
	 * pattern is only tried when the upper one misses. Blocks are set to air with flag 2 before
	 * the entity is spawned, and neighbour notifications come last, after every block of the
	 * pattern is cleared.
	 */
	private void spawnRitual(World world, BlockPos3 p)
	{
		int mode=Config.mode;
		PatternMatch match = getUpperRecipe().match(world, p);
		if (mode==0)
		{
			if (match != null)
			{
				for (int i = 0; i < getUpperRecipe().getHeight(); i++)
				{
					// offset(0, i, 0) walks the single column of the upper pattern, which is 1
					// wide and 3 tall.
					world.setBlockState(match.offset(0, i, 0).getPos(), Blocks.AIR.getDefaultState(), 2);
				}
				LivingEntity entity = new LivingEntity(world);
				BlockContext context = match.offset(0, 2, 0);
				BlockPos3 pos = context.getPos();
				// Adding 0.5 centres the entity on the block in x and z, and adding 0.05 lifts it
				// slightly above the block's y.
				entity.setLocationAndAngles(pos.getX() + 0.5D, pos.getY() + 0.05D, pos.getZ() + 0.5D, 0.0F, 0.0F);
				world.spawnEntity(entity);
				// Spawns 120 particles with zero velocity, scattered in a 1 by 2.5 by 1 box from
				// pos.
				for (int i = 0; i < 120; i++)
				{
					world.spawnParticle(ParticleType.SNOW_SHOVEL,
							pos.getX() + world.rand.nextDouble(), pos.getY() + world.rand.nextDouble() * 2.5D,
							pos.getZ() + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D, new int[0]);
				}
				for (int i = 0; i < getUpperRecipe().getHeight(); i++)
				{
					world.notifyNeighborsOfStateChange(match.offset(0, i, 0).getPos(), Blocks.block1);
				}
				return;
			}
			match = getTopRecipe().match(world, p);
		}
		if (match != null)
		{
			// Clears every cell in the top pattern's width by height, column by column.
			for (int x = 0; x < getTopRecipe().getWidth(); x++)
			{
				for (int y = 0; y < getTopRecipe().getHeight(); y++)
				{
					world.setBlockState(match.offset(x, y, 0).getPos(), Blocks.AIR.getDefaultState(), 2);
				}
			}
			BlockPos3 pos = match.offset(1, 2, 0).getPos();
			IronGolem golem = new IronGolem(world);
			// The golem is marked as player-created before it is placed and spawned.
			golem.setPlayerCreated(true);
			golem.setLocationAndAngles(pos.getX() + 0.5D, pos.getY() + 0.05D, pos.getZ() + 0.5D, 0.0F, 0.0F);
			world.spawnEntity(golem);
			// The particles and neighbour updates for the top pattern only run in mode 0;
			// otherwise the area is cleared and the golem spawned without them.
			if (mode==0)
			{
				for (int i = 0; i < 120; i++)
				{
					// The particle box here is 1 by 3.9 by 1, taller than the one for the upper
					// pattern.
					world.spawnParticle(ParticleType.SNOWBALL,
							pos.getX() + world.rand.nextDouble(), pos.getY() + world.rand.nextDouble() * 3.9D,
							pos.getZ() + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D, new int[0]);
				}
				for (int x = 0; x < getTopRecipe().getWidth(); x++)
				{
					for (int y = 0; y < getTopRecipe().getHeight(); y++)
					{
						world.notifyNeighborsOfStateChange(match.offset(x, y, 0).getPos(), Blocks.block1);
					}
				}
			}
		}
	}

	@Override
	public boolean canPlaceBlockAt(World level, BlockPos3 p)
	{
		int layball=Config.mode;
		// In mode 0, placement needs the current block's material to be replaceable and the block
		// below to have a solid top surface; in other modes only replaceability is returned.
		boolean j = level.getBlockState(p).getBlock().material.isReplaceable();
		if (layball==0)
		{
			if (j)
			{
				j = World.doesBlockHaveSolidTopSurface(level, p.down());
				if (layball!=0)
				{
					return j;
				}
				if (j)
				{
					return true;
				}
			}
			j = false;
		}
		return j;
	}
	
	@Override
	public BlockState onBlockPlaced(World level, BlockPos3 p, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer)
	{
			// Faces opposite to the placer's horizontal facing, so the front points back toward
			// whoever placed it; placer is dereferenced, so it cannot be null.
			return getDefaultState()
					.withProperty(
							FACING,
							placer.getHorizontalFacing()
									.getOpposite());
	}

	@Override
	public BlockState getStateFromMeta(int meta)
	{
		// meta is read as a horizontal index; getMetaFromState writes the same index, so the two
		// methods must stay inverse to each other.
		return getDefaultState()
				.withProperty(
						FACING,
						Direction3.getHorizontal(meta));
	}

	@Override
	public int getMetaFromState(BlockState state)
	{
		return ((Direction3) state.getValue(FACING))
				.getHorizontalIndex();
	}

	@Override
	protected BlockStateContainer createBlockState()
	{
		// FACING has to be listed here for withProperty(FACING, ...) to find it in this block's
		// states.
		return new BlockStateContainer(this, new Property2[] { FACING });
	}

	/**
	 * Cached patterns, each null until its getter first runs in mode 0.
	 */
	private ShapedRecipe recipeBase, recipeUpper, recipeSide, recipeTop;
	protected ShapedRecipe getBaseRecipe()
	{
		// In mode 0 the pattern is built once and cached; in other modes the getter returns
		// whatever is cached, which is null if no mode-0 call has happened yet.
		ShapedRecipe recipe = recipeBase;
		if(Config.mode==0)
		{
			if (recipe==null)
			{
				// One aisle of three one-character rows: a space row followed by two rows of '#'
				// matching snow.
				recipeBase = RecipeBuilder.builder()
						.pattern(new String[]
						{ " " , "#" , "#" })
						.key('#', BlockContext.of(ItemHelper.of(Blocks.SNOW)))
						.build();
			}
			recipe = recipeBase;
		}
		return recipe;
	}

	protected ShapedRecipe getUpperRecipe()
	{
		ShapedRecipe recipe = recipeUpper;
		if(Config.mode==0)
		{
			if (recipe==null)
			{
				// Width 1 and height 3: a '^' row matching pumpkin followed by two '#' rows
				// matching snow.
				recipeUpper = RecipeBuilder.builder()
						.pattern(new String[]
						{ "^" , "#" , "#" })
						.key('^', BlockContext.of(ItemHelper.of(Blocks.PUMPKIN)))
						.key('#', BlockContext.of(ItemHelper.of(Blocks.SNOW)))
						.build();
			}
			recipe = recipeUpper;
		}
		return recipe;
	}

	protected ShapedRecipe getSideRecipe()
	{
		ShapedRecipe recipe = recipeSide;
		if(Config.mode==0)
		{
			if (recipe==null)
			{
				// Uses rows 1, 0 and 2 of PATTERN_ROWS in that order; '#' matches iron blocks and
				// '~' matches air.
				recipeSide = RecipeBuilder.builder()
						.pattern(new String[]
						{ PATTERN_ROWS[1], PATTERN_ROWS[0], PATTERN_ROWS[2] })
						.key('#', BlockContext.of(ItemHelper.of(Blocks.IRON_BLOCK)))
						.key('~', BlockContext.of(ItemHelper.of(Blocks.AIR)))
						.build();
			}
			recipe = recipeSide;
		}
		return recipe;
	}

	protected ShapedRecipe getTopRecipe()
	{
		ShapedRecipe recipe = recipeTop;
		if(Config.mode==0)
		{
			if (recipe==null)
			{
				// Shares rows 0 and 2 with the side pattern but puts row 3 first and adds '^' for
				// pumpkins.
				recipeTop = RecipeBuilder.builder()
						.pattern(new String[]
						{ PATTERN_ROWS[3], PATTERN_ROWS[0], PATTERN_ROWS[2] })
						.key('^', BlockContext.of(ItemHelper.of(Blocks.PUMPKIN)))
						.key('#', BlockContext.of(ItemHelper.of(Blocks.IRON_BLOCK)))
						.key('~', BlockContext.of(ItemHelper.of(Blocks.AIR)))
						.build();
			}
			recipe = recipeTop;
		}
		return recipe;
	}

	/*
	 * The names this file gives the block pattern classes: ShapedRecipe = game/BlockPattern, RecipeBuilder = its
	 * builder (FLY/PatternBuilder: pattern = aisle, key = where), PatternMatch = a pattern found (BlockContextLookup).
	 */
	static final class ShapedRecipe
	{
		/**
		 * The built pattern; width and height are read straight from it.
		 */
		private final BlockPattern pattern;

		ShapedRecipe(BlockPattern pattern)
		{
			this.pattern = pattern;
		}

		PatternMatch match(World world, BlockPos3 pos)
		{
			// Returns null when nothing matches at pos; otherwise it wraps the lookup so callers
			// can use offset on the match.
			BlockContextLookup found = this.pattern.match(world, pos);
			return found == null ? null : new PatternMatch(found);
		}

		int getWidth()
		{
			return this.pattern.getWidth();
		}

		int getHeight()
		{
			return this.pattern.getHeight();
		}
	}

	static final class RecipeBuilder
	{
		/**
		 * Each builder call mutates this one PatternBuilder, so rows and keys accumulate until
		 * build wraps the result.
		 */
		private final PatternBuilder builder = PatternBuilder.create();

		static RecipeBuilder builder()
		{
			return new RecipeBuilder();
		}

		RecipeBuilder pattern(String[] rows)
		{
			this.builder.aisle(rows);
			return this;
		}

		RecipeBuilder key(char symbol, Predicate predicate)
		{
			this.builder.where(symbol, predicate);
			return this;
		}

		ShapedRecipe build()
		{
			return new ShapedRecipe(this.builder.build());
		}
	}

	static final class PatternMatch
	{
		private final BlockContextLookup found;

		PatternMatch(BlockContextLookup found)
		{
			this.found = found;
		}

		BlockContext offset(int column, int row, int aisle)
		{
			// column, row and aisle are relative to the matched pattern and are passed to the
			// lookup unchanged.
			return this.found.offset(column, row, aisle);
		}
	}
}
