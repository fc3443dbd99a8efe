/*
 * Models a plant two blocks tall, where a lower and an upper half are separate blocks told apart
 * by OCCUPIED. The plant kind (SIDE) is stored only in the lower half: the upper half's metadata
 * is just 8, and getActualState copies the kind up from the block below. Placing writes the upper
 * half above the lower one, and breaking or unsupporting either half clears its partner. Drops,
 * tint, growth and plank drops all depend on the kind, with MISSING and NONE handled differently
 * from the rest. Most methods branch on Config.FLAG; the comments below describe the FLAG == 0
 * path unless they say otherwise.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BaseBlock2;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import mod.Items;
import client.LivingEntity2;
import client.Config;
import client.Property2;
import client.PropertyKey;

public class TwoPartBlock extends BaseBlock2 implements IBlockInfo
{
	/**
	 * Holds the plant kind, which is meaningful only on a lower half; an upper half read from
	 * metadata keeps the default kind until getActualState fills it in.
	 */
	public static final PropertyKey SIDE = PropertyKey.create(unmaskString(unmaskChars("")), ChunkDecorator.class);
	public static final PropertyKey OCCUPIED = PropertyKey.create(unmaskString(unmaskChars("")), OccupiedType.class);
	/** = SIDE (the model mapper's name: the kind of double plant). */
	public static final PropertyKey VARIANT = SIDE;
	
	/**
	 * Decoded once, at class load, by running unmaskChars and then unmaskString.
	 */
	private static final String NAME = unmaskString(unmaskChars(""));
	
	public TwoPartBlock()
	{
		super(Material.WOOD);
		// The default is a lower half of the DEFAULT kind, so a freshly created state never claims
		// to be a top half.
		this.setDefaultState(stateContainer.create()
			.withProperty(SIDE, ChunkDecorator.DEFAULT)
			.withProperty(OCCUPIED, OccupiedType.LOWER)
		);
		this.setHardness(0.0F);
		this.setCreativeTab(creativeTab);
		this.setUnlocalizedName(NAME);
	}
	
	@Override
	public void setBlockBoundsBasedOnState(BlockAccess worldIn, BlockPos3 pos)
    {
        // The bounds are a full cube for every state and position.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }
	
	/**
	 * With FLAG == 0, a position that does not hold this block yields MISSING, and an upper half
	 * reports its lower half's kind because the state passes through getActualState.
	 */
	public ChunkDecorator getSide(BlockAccess worldIn, BlockPos3 pos)
    {
        BlockState iblockstate = worldIn.getBlockState(pos);
        
        if (Config.FLAG == 0)
        {
        	if (iblockstate.getBlock() != this)
            {
                return ChunkDecorator.MISSING;
            }
        	
            iblockstate = this.getActualState(iblockstate, worldIn, pos);
        }
        
        return (ChunkDecorator)iblockstate.getValue(SIDE);
    }
	
	@Override
	public boolean canPlaceBlockAt(World worldIn, BlockPos3 pos)
    {
        // With FLAG == 0, the space above must also be air, because onBlockPlacedBy writes the
        // upper half there.
        return Config.FLAG == 0?
            super.canPlaceBlockAt(worldIn, pos) &&
            		worldIn.isAirBlock(pos.up()) ? true : false
        :
            super.canPlaceBlockAt(worldIn, pos);
    }
	
	@Override
	public boolean isValidPlacement(World worldIn, BlockPos3 pos)
    {
		BlockState iblockstate = worldIn.getBlockState(pos);
        
		// A position holding some other block counts as valid; otherwise the kind is resolved
		// through the lower half before the check.
		if (Config.FLAG == 0)
        {
        	if (iblockstate.getBlock() != this)
            {
                return true;
            }
        	
            iblockstate = this.getActualState(iblockstate, worldIn, pos);
        }
		
		ChunkDecorator t2d$side = (ChunkDecorator)iblockstate.getValue(SIDE);
		// With FLAG == 0, only the MISSING and NONE kinds are valid placements.
		return Config.FLAG == 0?
			t2d$side == ChunkDecorator.MISSING ? true :
			t2d$side == ChunkDecorator.NONE ? true : false
		:
			t2d$side == ChunkDecorator.MISSING;
    }
	
	@Override
	protected void onNeighborBlockChange(World worldIn, BlockPos3 pos, BlockState state)
    {
		// Trace for a lower half at pos: u is pos.up(); if that holds this block it becomes air;
		// b1 then takes b2, which is this, so pos is cleared and the item is dropped. For an upper
		// half, pos is cleared first, and the block below is cleared without a drop from this
		// call.
		if (!this.isValidSupport(worldIn, pos, state))
		{
	    	boolean isUpper = state.getValue(OCCUPIED) == OccupiedType.UPPER;
	    	BlockPos3 u = isUpper ? pos : pos.up();
			BlockPos3 d = isUpper ? pos.down() : pos;
			
			Config b1 = isUpper ? this : worldIn.getBlockState(u).getBlock();
			Config b2 = isUpper ? worldIn.getBlockState(d).getBlock() : this;
			
			if (Config.FLAG == 0)
			{
				if (b1 == this)
				{
					worldIn.setBlockState(u, Blocks.AIR.getDefaultState(), 3);
				}
				
				// the lower half is checked next
				b1 = b2;
			}
			
			if (b1 == this)
			{
				worldIn.setBlockState(d, Blocks.AIR.getDefaultState(), 3);
				
				if (!isUpper)
				{
					// The drop uses the lower half's state as it was before clearing, so the kind
					// decides the drop.
					this.dropBlockAsItem(worldIn, d, state, 0);
				}
			}
		}
    }
	
	@Override
	public boolean isValidSupport(World worldIn, BlockPos3 pos, BlockState state)
    {
        if (Config.FLAG == 0)
        {
        	// An upper half is supported only while this block sits directly below it.
        	if (state.getValue(OCCUPIED) == OccupiedType.UPPER)
            {
        		return worldIn.getBlockState(pos.down()).getBlock() == this ? true : false;
            }
        	
        	// For a lower half, the state above replaces the given one, so both the same-block
        	// test and the parent check see the upper half.
        	state = worldIn.getBlockState(pos.up());
        }
        
        return Config.FLAG == 0?
            state.getBlock() == this && super.isValidSupport(worldIn, pos, state) ? true : false
        :
        	state.getBlock() == this && super.isValidSupport(worldIn, pos, state);
    }
	
	@Override
	public Item4 getItemDropped(BlockState state, Random rand, int fortune)
    {
        ChunkDecorator t2d$side;
        
        if (Config.FLAG == 0)
        {
        	// Upper halves drop nothing, so breaking a plant yields at most one drop, from its
        	// lower half.
        	if (state.getValue(OCCUPIED) == OccupiedType.UPPER)
            {
                return null;
            }
            
        	t2d$side = (ChunkDecorator) state.getValue(SIDE);
        	if (t2d$side == ChunkDecorator.MISSING)
            {
                return null;
            }
        	
            // NONE drops Items.DROPPED_ITEM when nextInt(8) returns 0, which is one chance in
            // eight; other kinds (apart from MISSING) drop this block's own item.
            return t2d$side == ChunkDecorator.NONE ?
            	(rand.nextInt(8) == 0 ? Items.DROPPED_ITEM : null) : Item4.getItemFromBlock(this);
        }
        
        t2d$side = (ChunkDecorator)state.getValue(OCCUPIED);
        return t2d$side == ChunkDecorator.MISSING ?
        	(rand.nextInt(8) == 0 ? Items.DROPPED_ITEM : null)
        :
            Item4.getItemFromBlock(this);
    }
	
	@Override
	public int damageDropped(BlockState state)
    {
        // The damage is 0 for upper halves and for NONE; otherwise it is the kind's ordinal, so
        // FIFTH gives 4.
        return Config.FLAG == 0?
        	(state.getValue(OCCUPIED) == OccupiedType.UPPER ? 0 :
        		(state.getValue(SIDE) == ChunkDecorator.NONE ? 0 :
        			((ChunkDecorator)state.getValue(SIDE)).getMeta()))
        :
            ((ChunkDecorator)state.getValue(OCCUPIED)).getMeta();
    }
	
	@Override
	public int colorMultiplier(BlockAccess worldIn, BlockPos3 pos, int renderPass)
    {
        ChunkDecorator t2d$side = this.getSide(worldIn, pos);
        // NONE and MISSING take the averaged colour around pos; every other kind returns 0xFFFFFF
        // (white).
        return Config.FLAG == 0?
            (t2d$side == ChunkDecorator.NONE ? ColorAverager.getAverageColor(worldIn, pos) :
            	(t2d$side == ChunkDecorator.MISSING ? ColorAverager.getAverageColor(worldIn, pos) : 16777215))
        :
            (t2d$side != ChunkDecorator.NONE ? 16777215 : ColorAverager.getAverageColor(worldIn, pos));
    }
	
	/** = {@link #setPart(World, BlockPos3, ChunkDecorator, int)}: sets both halves of the plant at pos. */
	public void placeAt(World worldIn, BlockPos3 pos, ChunkDecorator side, int flags)
	{
		this.setPart(worldIn, pos, side, flags);
	}

	public void setPart(World worldIn,
		BlockPos3 pos, ChunkDecorator side, int flags)
	{
		// The lower half carries the kind and is written first; the upper half gets only OCCUPIED
		// and relies on getActualState to look below.
		worldIn.setBlockState(pos, this.getDefaultState()
			.withProperty(OCCUPIED, OccupiedType.LOWER)
			.withProperty(SIDE, side), flags);
		worldIn.setBlockState(pos.up(), this.getDefaultState()
			.withProperty(OCCUPIED, OccupiedType.UPPER), flags);
	}
	
	@Override
	public void onBlockPlacedBy(World worldIn,
		BlockPos3 pos, BlockState state, LivingEntity2 placer, ItemStack stack)
    {
		// The lower half is already in place at pos; this adds the upper half above, which
		// canPlaceBlockAt required to be air.
		worldIn.setBlockState(pos.up(), this.getDefaultState()
			.withProperty(OCCUPIED, OccupiedType.UPPER), 2);
    }
	
	@Override
	public void harvestBlock(World worldIn, Player2 player,
		BlockPos3 pos, BlockState state, TileEntity te)
    {
		// This runs only where isRemote is false. Harvesting a lower half while holding
		// Items.DOOR_ITEM can replace the normal drop with planks.
		if (!worldIn.isRemote)
		{
			boolean creative =
				(Config.FLAG == 0?
					(player.getHeldItemMainhand() == null ? false :
						player.getHeldItemMainhand().getItem() == Items.DOOR_ITEM &&
							state.getValue(OCCUPIED) == OccupiedType.LOWER)
					:
						player.getHeldItemMainhand().getItem() == Items.DOOR_ITEM &&
							state.getValue(OCCUPIED) == OccupiedType.LOWER);
			
			// The parent harvest is skipped only when dropItemInstead reports that it spawned
			// planks.
			if (creative && Config.FLAG == 0 && this.dropItemInstead(worldIn, pos, state, player))
	        {
	            return;
	        }
		}
		
		super.harvestBlock(worldIn, player, pos, state, te);
    }
	
	@Override
	public void onBlockDestroyedByPlayer(World worldIn, BlockPos3 pos,
		BlockState state, Player2 player)
    {
		if (Config.FLAG == 0)
		{
			// Breaking an upper half decides the fate of the lower half below it, if that is this
			// block.
			if (state.getValue(OCCUPIED) == OccupiedType.UPPER)
			{
            	BlockState d = worldIn.getBlockState(pos.down());
            	
            	if (d.getBlock() == this)
            	{
            		if (player.capabilities.isCreativeMode)
            		{
            			// In creative mode the lower half is removed with no drops.
            			worldIn.removeBlock(pos.down());
            		}
            		else
            		{
                    	ChunkDecorator t2d$side = (ChunkDecorator)d.getValue(SIDE);
                    	
                    	// Kinds other than MISSING and NONE break the lower half with its normal
                    	// drops.
                    	if (t2d$side != ChunkDecorator.MISSING && t2d$side != ChunkDecorator.NONE)
                    	{
                    		worldIn.destroyBlock(pos.down(), true);
                    	}
                    	else if (!worldIn.isRemote)
                    	{
                    		if (player.getHeldItemMainhand() != null &&
                    				player.getHeldItemMainhand().getItem() == Items.DOOR_ITEM)
            				{
                            	// The planks spawn at the upper position but follow the lower
                            	// half's kind, and the lower half is then removed without a normal
                            	// drop.
                            	this.dropItemInstead(worldIn, pos, d, player);
                            	worldIn.removeBlock(pos.down());
            				}
                    		else
                    		{
                                worldIn.destroyBlock(pos.down(), true);
                    		}
                    	}
                    	else
                    	{
                        	// This branch is reached only where isRemote is true.
                        	worldIn.removeBlock(pos.down());
                    	}
            		}
            	}
			}
			else if (player.capabilities.isCreativeMode &&
					worldIn.getBlockState(pos.up()).getBlock() == this)
			{
				worldIn.setBlockState(pos.up(), Blocks.AIR.getDefaultState(), 2);
			}
		}
		else if (state.getBlock() == this && player.capabilities.isCreativeMode)
		{
			worldIn.setBlockState(pos.up(), Blocks.AIR.getDefaultState(), 2);
		}
        
        super.onBlockDestroyedByPlayer(worldIn, pos, state, player);
    }
	
	private boolean dropItemInstead(World worldIn,
		BlockPos3 pos, BlockState down, Player2 player)
	{
		// The kind always comes from the lower half's state passed in as down.
		ChunkDecorator t2d$side = (ChunkDecorator)down.getValue(SIDE);
		
		// With FLAG != 0, planks are spawned for every kind, and MISSING maps to PRIMARY, the
		// reverse of the mapping below.
		if (Config.FLAG != 0)
		{
			int meta = (t2d$side == ChunkDecorator.MISSING ?
				Variant.PRIMARY :
					Variant.SECONDARY).getMeta();
			
	        this.spawnAsEntity(worldIn, pos, new ItemStack(Blocks.PLANKS, 2, meta));
			
			return true;
		}
		
		// Only MISSING and NONE qualify; any other kind returns false and spawns nothing.
		boolean rock = t2d$side == ChunkDecorator.MISSING ? true :
				(t2d$side == ChunkDecorator.NONE ? true :
					false);
		
		if (rock)
		{
			// The stat is looked up in BLOCK_STATS at this block's id.
			player.addStat(CategoryTables.BLOCK_STATS[Config.getBlockId(this)]);
			
			// NONE maps to Variant.PRIMARY and MISSING maps to Variant.SECONDARY; two planks of
			// that meta are spawned.
			int meta = (t2d$side == ChunkDecorator.NONE ?
				Variant.PRIMARY :
					Variant.SECONDARY).getMeta();
			
	        this.spawnAsEntity(worldIn, pos, new ItemStack(Blocks.PLANKS, 2, meta));
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public void getSubBlocks(Item4 itemIn, CreativeTabs tab, List list)
    {
		// One stack is listed per kind, six in all, each with its ordinal as damage.
		for (ChunkDecorator t2d$side : ChunkDecorator.values())
        {
            list.add(new ItemStack(itemIn, 1, t2d$side.getMeta()));
        }
    }
	
	@Override
	public int getDamageValue(World worldIn, BlockPos3 pos)
	{
		return this.getSide(worldIn, pos).getMeta();
	}
	
	@Override
	public boolean canGrow(World worldIn, BlockPos3 pos,
		BlockState state, boolean test)
    {
        ChunkDecorator t2d$side = this.getSide(worldIn, pos);
        // With FLAG == 0, NONE and MISSING cannot grow and every other kind can.
        return Config.FLAG == 0?
        	(t2d$side != ChunkDecorator.NONE ? (t2d$side != ChunkDecorator.MISSING ? true : false)
        		: false)
        :
        	t2d$side != ChunkDecorator.NONE;
    }
	
	@Override
	public boolean canUseBonemeal(World worldIn, Random rand,
		BlockPos3 pos, BlockState state)
	{
		return true;
	}
	
	@Override
	public void grow(World worldIn, Random rand,
		BlockPos3 pos, BlockState state)
    {
        // Growing drops one more item of this plant's kind at pos instead of changing the block.
        this.spawnAsEntity(worldIn, pos, new ItemStack(this, 1,
            this.getSide(worldIn, pos).getMeta()));
    }
	
	@Override
	public BlockState getStateFromMeta(int meta)
    {
       // Bit 8 marks an upper half, which keeps the default kind; otherwise the low three bits
       // select the kind. For example, 9 gives an upper half, 4 gives a lower FIFTH, and 7 is out
       // of range so fromMeta gives DEFAULT.
       return (meta & 8) > 0 ? this.getDefaultState().withProperty(OCCUPIED, OccupiedType.UPPER) :
    		   this.getDefaultState().withProperty(OCCUPIED, OccupiedType.LOWER)
    				   .withProperty(SIDE, ChunkDecorator.fromMeta(meta & 7));
    }
	
	@Override
	public BlockState getActualState(BlockState state, BlockAccess worldIn, BlockPos3 pos)
    {
		if (Config.FLAG == 0)
		{
	        // The kind is copied only when the block below is this block; otherwise the upper half
	        // keeps its stored kind.
	        if (state.getValue(OCCUPIED) == OccupiedType.UPPER)
	        {
	            BlockState d = worldIn.getBlockState(pos.down());
	
	            if (d.getBlock() == this)
	            {
	                state = state.withProperty(SIDE, d.getValue(SIDE));
	            }
	        }
		}
		
        return state;
    }
	
	@Override
	public int getMetaFromState(BlockState state)
    {
        // Upper halves store 8, and lower halves store the kind's ordinal, 0 to 5, so
        // getStateFromMeta reverses this exactly.
        return Config.FLAG == 0?
        	(state.getValue(OCCUPIED) == OccupiedType.UPPER ? 8 :
        	((ChunkDecorator)state.getValue(SIDE)).getMeta())
        :
			((ChunkDecorator)state.getValue(OCCUPIED)).getMeta();
    }
	
	@Override
	protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, new Property2[]{OCCUPIED, SIDE});
    }
	
	@Override
	public int getRenderType()
    {
        return 3;
    }
	
	// string decoding helpers
	
	private static char[] unmaskChars(String name)
    {
        char[] chars = name.toCharArray();
        
        // Arrays of any length other than one are returned unchanged; a single char is XORed in
        // place.
        if (chars.length != 1)
        {
            return chars;
        }
        
        while (chars.length == 0)
        {
        }
        
        chars[0] = (char)(chars[0] ^ 28);
        
        return chars;
    }
	
	private static String unmaskString(char[] chars)
    {
        int i = 0;
        
        // Each char is XORed in place with a key chosen by i % 5, so the key repeats every five
        // characters.
        while (i < chars.length) {
            chars[i] = (char)(chars[i] ^
        		((i % 5) == 0 ? 13 :
            		(((i % 5) == 1 ? 64 :
                		(((i % 5) == 2 ? 22 :
                    		(((i % 5) == 3 ? 32 : 28))))))));
            i++;
        }
        
        // Interning returns the canonical pooled instance of the decoded text.
        return new String(chars).intern();
    }

    /**
     * The values of this block's half property; the metadata of a value is its position.
     */
    public enum OccupiedType {
        /**
         * The ordinals 0 and 1 are the only values, and getMetaFromState never stores them for
         * this property.
         */
        LOWER,
        UPPER;
    }

    /**
     * The values of this block's plant kind property; the metadata of a value is its position.
     */
    public enum ChunkDecorator {
        DEFAULT,
        SECOND,
        MISSING,
        NONE,
        FIFTH,
        SIXTH;

        /**
         * This copy of values() lets fromMeta index by metadata without building an array on each
         * call.
         */
        private static final ChunkDecorator[] META_LOOKUP = values();
        /** The two kinds the grass colour tints (double grass and large fern). */
        public static final ChunkDecorator TINTED_PRIMARY = MISSING;
        /**
         * This is an alias of NONE, which colorMultiplier tints with the averaged colour.
         */
        public static final ChunkDecorator TINTED_SECONDARY = NONE;

        /** = {@link #fromMeta(int)} (an item's damage is the kind's metadata). */
        public static ChunkDecorator fromDamage(int damage) {
            return fromMeta(damage);
        }

        public int getMeta() {
            // Metadata is the ordinal, so reordering or inserting constants changes saved blocks.
            // More than eight constants would collide with bit 8, the upper-half flag.
            return this.ordinal();
        }

        /**
         * The value of a metadata value; out-of-range values give the first.
         */
        public static ChunkDecorator fromMeta(int meta) {
            // Negative or too-large values fall back to index 0, DEFAULT.
            if (meta < 0 || meta >= META_LOOKUP.length) {
                meta = 0;
            }
            return META_LOOKUP[meta];
        }
    }

	/** The tall grass kinds the two shorter plants drop as (grass, fern). */
	private static final class Variant
	{
		/**
		 * dropItemInstead uses the getMeta of these entries as the plank metadata.
		 */
		static final ShrubBlock.FlowerRegistry PRIMARY = ShrubBlock.FlowerRegistry.GRASS;
		static final ShrubBlock.FlowerRegistry SECONDARY = ShrubBlock.FlowerRegistry.ALTERNATE;
	}
}
