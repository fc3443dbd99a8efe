/*
 * Base block type, configured by chained setters that return this and set hardness, resistance,
 * light and sound. registerBlocks fills the static registry, and load then gives each listed state
 * an id in blockStates, so lookups by id or name need registerBlocks first. The six bound fields
 * live on the shared instance and drive selection, collision, ray tracing and face culling. Hooks
 * for ticks, neighbour changes, placement and redstone default to no-ops or full-cube answers, and
 * drops are skipped where world.isRemote is true. Many methods only forward to another member, so
 * overriding the forwarded-to method changes every name that reaches it.
 */
package client;

import game.BlockProperty2;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CropBlock;

import game.PotatoBlock;

import game.DefaultItemSettings;

import game.AbstractItem;

import game.AgeBlock;

import game.TntBlock;

import game.DispenserBlock;
import game.BlockProperties2;
import game.StateProperty;
import game.BlockProperty4;
import game.SaplingBlock;
import game.ThinPaneBlock;
import game.PistonBase;

import game.OreBlock;

import game.WallBlock;

import game.PressurePlateBlock;

import game.PowerSpreadBlock;

import game.StairsBlock;

import game.BlockBase;

import game.ResourceDropEntity;

import game.NewLeafBlock;

import game.OldLeafBlock;

import game.SkullBlock;

import game.BlockWallSign;

import game.BlockStandingSign;

import game.RitualAltarBlock;

import game.SpreadingPlantBlock;
import game.WireBlock;
import game.SpreadingBlock;
import game.LeavesBlock;
import game.BedBlock;
import game.ShrubBlock;
import game.SmallPedestalBlock;
import game.FacingShapeBlock;
import game.PistonMovingBlock;
import game.OwnerSource;
import game.YellowFlowerBlock;
import game.StoneSlabBlock;
import game.BlockChest;
import game.Facing;
import game.ResourceBlock;
import game.SnowLayerBlock;
import game.TurtleEggBlock;
import game.RedstoneOreBlock;
import game.TrapdoorBlock;
import game.LeverBlock;
import game.ButtonBlock;
import game.PressurePlate;
import game.WeightedPressurePlate;
import game.PassiveBlock;
import game.EmptyBlock;
import game.ExpOreBlock;
import game.BlockProperties;
import game.PlaceholderBlock;
import game.StateBlock;
import Lanbelia.DummyEntity;
import game.BlockProperty;
import game.CropBlock3;
import game.FruitBlock;
import game.BrambleBlock;
import game.Dispenser;
import game.DoorBlock;
import game.SugarCaneBlock;
import game.DoorBlock2;
import game.GlassBlock;
import game.WoodSlabBlock;
import game.ComparatorBlock;
import game.LayerBlock;
import game.TypedBlock;
import game.Tripwire;
import game.TripwireHook;
import game.TwoPartBlock;

import org.lwjgl.opengl.GL11;
import java.util.List;
import java.util.Random;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lanbelia.ItemEntity3;
import game.AgentState;
import game.BlockAccess;
import game.BlockPos3;
import game.BoundingBox;
import game.CreativeTabs;
import game.Direction3;
import game.Explosion;
import game.HitResult;
import game.Item4;
import game.ItemStack;
import game.Material;
import game.Player2;
import game.TileEntity;
import game.Translations;
import game.World;
import game.BlockBase2;

/**
 * The block class: every kind of block is one instance, registered under its id in {@link #REGISTRY}; the states of
 * a block come from its {@link BlockStateContainer}. Also holds the static int flags read across the code; they stay
 * 0, so the usual path of every test on them is taken.
 */
public class Config {
    /**
     * ComponentParser.resolve reads mode. When it is 0, each of that method's branch tests reduces
     * to the instanceof check beside it.
     */
    public static int mode;
    public static int MODE;
    public static int flag;
    public static int FLAG;
    public static int controlFlag;
    public static int CONTROL;
    public static int flowGuard;
    public static int flowFlag;
    public static int FLOW_FLAG;
    public static int branchFlag;
    public static int branchGuard;
    public static int flowState;
    public static int flowMode;
    public static int state;
    public static int guard;
    public static int flags;
    public static int enabled;
    public static int ENABLED;
    public static int isLimitedCommands;
    public static int Debug;
    public static int DEBUG;
    public static int debugMode;
    public static int CHECK;
    public static int SWITCH;
    public static int VARIANT;
    public static int CONFIG_FLAG;
    public static int O;
    public static int CHECK_FLAG;
    /** What the display reports about its OpenGL: version, vendor and renderer; read by {@link #initDisplay()}. */
    public static String openGlVersion;
    public static String openGlVendor;
    public static String openGlRenderer;

    /** Blocks by id and by name; an unknown name gives the default block. */
    public static final Registry2 REGISTRY = new Registry2(new ResourceLocation("air"));
    /** Block states by state id (block id &lt;&lt; 4 | metadata). */
    public static final IndexedRegistry blockStates = new IndexedRegistry();
    /** The same registries under the other names callers use. */
    public static final Registry2 registry = REGISTRY;
    /**
     * Each alias holds the same object as REGISTRY, so a block registered through one name is seen
     * through all of them.
     */
    public static final Registry2 blockRegistry = REGISTRY;
    public static final Registry2 b = REGISTRY;
    /**
     * Same object as blockStates; load writes the state ids into it.
     */
    public static final IndexedRegistry blockIds = blockStates;

    /**
     * The three sound types are built with identical arguments. The constructor starts every block
     * with soundTypeStone.
     */
    public static final SoundType soundTypeStone = new SoundType("", 1.0F, 1.0F);
    public static final SoundType soundTypeWood = new SoundType("", 1.0F, 1.0F);
    public static final SoundType soundTypeGrass = new SoundType("", 1.0F, 1.0F);

    protected CreativeTabs creativeTab;
    protected boolean fullBlock;
    /**
     * The constructor sets 255 for an opaque cube and 0 otherwise; setLightOpacity stores any int
     * without checking.
     */
    protected int lightOpacity;
    protected boolean translucent;
    /**
     * Set only through setLightLevel, as 15 times a fraction, truncated.
     */
    protected int lightValue;
    protected boolean useNeighborBrightness;
    public float hardness;
    public float resistance;
    protected boolean needsRandomTick;
    protected boolean isContainer;
    /**
     * Bounds of the block inside its cell, where a full cube runs from 0 to 1 on each axis. They
     * belong to the one shared instance, not to a position, so setBlockBoundsBasedOnState rewrites
     * them before a position-specific use such as collisionRayTrace.
     */
    protected double minX;
    protected double minY;
    protected double minZ;
    protected double maxX;
    protected double maxY;
    protected double maxZ;
    public SoundType stepSound;
    public float blockParticleGravity;
    public final Material material;
    public float slipperiness;
    /**
     * Built once in the constructor and final, so a block's set of properties cannot change
     * afterwards.
     */
    protected final BlockStateContainer stateContainer;
    /**
     * Starts as the container's default state. A subclass can replace it through setDefaultState
     * after super() returns.
     */
    private BlockState defaultState;
    /**
     * Null until setUnlocalizedName is called; getUnlocalizedName then yields the string "null"
     * through concatenation.
     */
    private String unlocalizedName;

    /**
     * Overridable methods run here while the object is still being built. An override of
     * isOpaqueCube or createBlockState therefore runs before the subclass's own field initializers
     * and must not depend on them.
     */
    public Config(Material material) {
        this.stepSound = soundTypeStone;
        this.blockParticleGravity = 1.0F;
        this.slipperiness = 0.6F;
        this.material = material;
        // The bounds are set before isOpaqueCube is asked, so any override that reads them sees
        // the full cube.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        this.fullBlock = this.isOpaqueCube();
        this.lightOpacity = this.isOpaqueCube() ? 255 : 0;
        // Translucency comes from the material alone: a material that does not block light makes
        // the block translucent.
        this.translucent = !material.blocksLight();
        // The container must exist before its default state can be read on the next line.
        this.stateContainer = this.createBlockState();
        this.setDefaultState(this.stateContainer.getDefaultState());
    }

    public static int getIdFromBlock(Config block) {
        return REGISTRY.getId(block);
    }

    /**
     * Puts the block id in the low 12 bits and the metadata in bits 12 to 15. Block 35 with meta
     * 14 gives 35 + (14 << 12) = 57379.
     */
    public static int getStateId(BlockState state) {
        Config block = state.getBlock();
        return getIdFromBlock(block) + (block.getMetaFromState(state) << 12);
    }

    public static Config getBlockById(int id) {
        return (Config) REGISTRY.get(id);
    }

    /**
     * Reverses the getStateId layout: 57379 & 4095 = 35 picks the block and (57379 >> 12) & 15 =
     * 14 picks the metadata. That block's getStateFromMeta then gives the state. A block id above
     * 4095 does not survive the round trip.
     */
    public static BlockState getStateById(int id) {
        int blockId = id & 4095;
        int meta = id >> 12 & 15;
        return getBlockById(blockId).getStateFromMeta(meta);
    }

    /**
     * Only an item that is a BlockBase2 carries a block; any other item, null included, gives
     * null.
     */
    public static Config getBlockFromItem(Item4 item) {
        return item instanceof BlockBase2 ? ((BlockBase2) item).getBlock() : null;
    }

    /**
     * Looks up by resource name first, then parses the text as a numeric id. A registered name
     * such as "stone" is found directly, "1" falls through to Integer.parseInt and the id lookup,
     * and text that is neither gives null.
     */
    public static Config getBlockFromName(String name) {
        ResourceLocation key = new ResourceLocation(name);
        if (REGISTRY.containsKey(key)) {
            return (Config) REGISTRY.get(key);
        }
        try {
            return (Config) REGISTRY.get(Integer.parseInt(name));
        } catch (java.lang.NumberFormatException e) {
            return null;
        }
    }

    public boolean isFullBlock() {
        return this.fullBlock;
    }

    public int getLightOpacity() {
        return this.lightOpacity;
    }

    public boolean isTranslucent() {
        return this.translucent;
    }

    public int getLightValue() {
        return this.lightValue;
    }

    public boolean getUseNeighborBrightness() {
        return this.useNeighborBrightness;
    }

    public Material getMaterial() {
        return this.material;
    }

    public AgentState getMapColor(BlockState state) {
        return this.getAgentState(state);
    }

    /** The colour of the block on maps (what {@link #getMapColor} gives; the name some blocks override). */
    public AgentState getAgentState(BlockState state) {
        return this.material.getColor();
    }

    /**
     * Ignores meta. A block with properties overrides this so that each metadata value maps to one
     * of its states.
     */
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState();
    }

    /**
     * Accepts only states with no properties; any other state throws IllegalArgumentException. A
     * block that declares properties must therefore override this together with getStateFromMeta,
     * or load throws for that block. A null state gives 0.
     */
    public int getMetaFromState(BlockState state) {
        if (state != null && !state.getProperties().isEmpty()) {
            throw new IllegalArgumentException("" + state);
        }
        return 0;
    }

    /**
     * Returns the stored state unchanged. Overrides can add properties derived from the
     * surroundings read through world.
     */
    public BlockState getActualState(BlockState state, BlockAccess world, BlockPos3 pos) {
        return state;
    }

    public Config setStepSound(SoundType sound) {
        this.stepSound = sound;
        return this;
    }

    public Config setLightOpacity(int opacity) {
        this.lightOpacity = opacity;
        return this;
    }

    /**
     * Stores 15 times value, truncated. 1.0 gives 15, 0.9375 gives 14 (14.0625), 0.625 gives 9
     * (9.375) and 0.125 gives 1 (1.875).
     */
    public Config setLightLevel(float value) {
        this.lightValue = (int) (15.0F * value);
        return this;
    }

    public Config setResistance(float resistance) {
        this.resistance = resistance;
        return this;
    }

    /**
     * Needs a blocking material, a full cube and no power output. isNormalCube asks for an opaque
     * material instead of a blocking one, and isVisuallyOpaque leaves out the power test.
     */
    public boolean isBlockNormalCube() {
        return this.material.isBlocking() && this.isFullCube() && !this.canProvidePower();
    }

    public boolean isNormalCube() {
        return this.material.isOpaque() && this.isFullCube() && !this.canProvidePower();
    }

    public boolean isVisuallyOpaque() {
        return this.material.isBlocking() && this.isFullCube();
    }

    /**
     * isFullCube, isOpaqueCube and isCollidable all answer true until a subclass overrides them,
     * so the base block behaves as a solid full cube.
     */
    public boolean isFullCube() {
        return true;
    }

    /**
     * Decided by the material alone, whatever the bounds.
     */
    public boolean isPassable(BlockAccess world, BlockPos3 pos) {
        return !this.material.isBlocking();
    }

    public int getRenderType() {
        return 3;
    }

    public RenderShape getBlockLayer() {
        return RenderShape.SOLID;
    }

    public boolean isReplaceable(World world, BlockPos3 pos) {
        return this.isValidPlacement(world, pos);
    }

    /**
     * Whether placing another block here replaces this one (what {@link #isReplaceable(World, BlockPos3)} asks): so the
     * material says (air, liquids, tall grass, vines, snow layers ...).
     */
    public boolean isValidPlacement(World world, BlockPos3 pos) {
        return this.material.isReplaceable();
    }

    public Config setHardness(float hardness) {
        this.hardness = hardness;
        return this;
    }

    /**
     * world and pos are ignored here. Overrides can make hardness depend on position.
     */
    public float getBlockHardness(World world, BlockPos3 pos) {
        return this.hardness;
    }

    public Config setTickRandomly(boolean ticks) {
        this.needsRandomTick = ticks;
        return this;
    }

    public boolean getTickRandomly() {
        return this.needsRandomTick;
    }

    /**
     * True only when isContainer is set; this class leaves it false.
     */
    public boolean hasTileEntity() {
        return this.isContainer;
    }

    /** = {@link #setBlockBounds}. */
    protected final void setShape(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** = {@link #dropBlockAsItem(World, BlockPos3, BlockState, int)}: the block's drops (the name the diodes use). */
    protected void onStateChange(World world, BlockPos3 pos, BlockState state, int fortune) {
        this.dropBlockAsItem(world, pos, state, fortune);
    }

    /**
     * Stores the six values as given, widened to double, with no check that each min is at most
     * its max.
     */
    protected final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /**
     * Uses the light value of the block found at pos, which need not be this block.
     */
    public int getMixedBrightnessForBlock(BlockAccess world, BlockPos3 pos) {
        return world.getLight(pos, world.getBlockState(pos).getBlock().getLightValue());
    }

    public boolean shouldSideBeRendered(BlockAccess world, BlockPos3 pos, Direction3 side) {
        return this.canPlaceBlockOnSide(world, pos, side);
    }

    /** Whether the given side of this block is drawn (what {@link #shouldSideBeRendered} asks). */
    public boolean canPlaceBlockOnSide(BlockAccess world, BlockPos3 pos, Direction3 side) {
        // A face whose bound lies inside the cell is drawn whatever its neighbour is. For example,
        // a slab with maxY 0.5 always draws its top. Any other face is drawn only when the block
        // found at pos is not an opaque cube.
        return side == Direction3.DOWN && this.minY > 0.0D ? true
                : (side == Direction3.UP && this.maxY < 1.0D ? true
                : (side == Direction3.NORTH && this.minZ > 0.0D ? true
                : (side == Direction3.SOUTH && this.maxZ < 1.0D ? true
                : (side == Direction3.WEST && this.minX > 0.0D ? true
                : (side == Direction3.EAST && this.maxX < 1.0D ? true
                : !world.getBlockState(pos).getBlock().isOpaqueCube())))));
    }

    /**
     * Tests the material of the block found at pos, not of this block; side is not used.
     */
    public boolean isBlockSolid(BlockAccess world, BlockPos3 pos, Direction3 side) {
        return world.getBlockState(pos).getBlock().getMaterial().isSolid();
    }

    /**
     * Offsets the local bounds by pos. A full block at (10, 64, -3) gives the box from (10, 64,
     * -3) to (11, 65, -2).
     */
    public BoundingBox getSelectedBoundingBox(World world, BlockPos3 pos) {
        return new BoundingBox((double) pos.getX() + this.minX, (double) pos.getY() + this.minY, (double) pos.getZ() + this.minZ,
                (double) pos.getX() + this.maxX, (double) pos.getY() + this.maxY, (double) pos.getZ() + this.maxZ);
    }

    /**
     * A box is added only when it exists and meets mask, so an override of getCollisionBoundingBox
     * that returns null lets entities pass through. entity is not read here.
     */
    public void addCollisionBoxesToList(World world, BlockPos3 pos, BlockState state, BoundingBox mask, List list, Entity entity) {
        BoundingBox box = this.getCollisionBoundingBox(world, pos, state);
        if (box != null && mask.intersectsWith(box)) {
            list.add(box);
        }
    }

    /**
     * Same box as getSelectedBoundingBox by default; overrides can make the two differ.
     */
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        return new BoundingBox((double) pos.getX() + this.minX, (double) pos.getY() + this.minY, (double) pos.getZ() + this.minZ,
                (double) pos.getX() + this.maxX, (double) pos.getY() + this.maxY, (double) pos.getZ() + this.maxZ);
    }

    public boolean isOpaqueCube() {
        return true;
    }

    /**
     * state and hitIfLiquid are ignored; only isCollidable decides.
     */
    public boolean canCollideCheck(BlockState state, boolean hitIfLiquid) {
        return this.isCollidable();
    }

    public boolean isCollidable() {
        return true;
    }

    /**
     * By default random ticks run the same logic as a scheduled tick, so overriding only
     * updateTick covers both kinds of tick.
     */
    public void randomTick(World world, BlockPos3 pos, BlockState state, Random random) {
        this.updateTick(world, pos, state, random);
    }

    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
    }

    public void randomDisplayTick(World world, BlockPos3 pos, BlockState state, Random random) {
    }

    public void onBlockDestroyedByPlayer(World world, BlockPos3 pos, BlockState state) {
    }

    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        this.onNeighborChanged(world, pos, state, neighborBlock);
    }

    /** Called when a neighbouring block changed (what {@link #onNeighborBlockChange} does): by default nothing. */
    public void onNeighborChanged(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
    }

    public int tickRate(World world) {
        return this.getTickRate();
    }

    /** The ticks between scheduled updates of this block (what {@link #tickRate(World)} gives). */
    public int getTickRate() {
        return 10;
    }

    public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
    }

    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
    }

    public int quantityDropped(Random random) {
        return 1;
    }

    /**
     * dropBlockAsItemWithChance calls this name, so overriding either it or itemDropped changes
     * the drops.
     */
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return this.itemDropped(state, random, fortune);
    }

    /** The item this block drops (what {@link #getItemDropped} gives): its own item by default. */
    public Item4 itemDropped(BlockState state, Random random, int fortune) {
        return Item4.getItemByConfig(this);
    }

    /**
     * Final, so this drop path always goes through dropBlockAsItemWithChance with chance 1.
     */
    public final void dropBlockAsItem(World world, BlockPos3 pos, BlockState state, int fortune) {
        this.dropBlockAsItemWithChance(world, pos, state, 1.0F, fortune);
    }

    /**
     * Nothing drops where world.isRemote is true. Each of the count rolls keeps its item when
     * nextFloat() is at most chance. nextFloat stays below 1, so chance 1 keeps every roll. A null
     * item skips that roll, and each stack holds one item with damageDropped as its metadata.
     */
    public void dropBlockAsItemWithChance(World world, BlockPos3 pos, BlockState state, float chance, int fortune) {
        if (!world.isRemote) {
            int count = this.quantityDroppedWithBonus(fortune, world.rand);
            for (int i = 0; i < count; ++i) {
                if (world.rand.nextFloat() <= chance) {
                    Item4 item = this.getItemDropped(state, world.rand, fortune);
                    if (item != null) {
                        spawnAsEntity(world, pos, new ItemStack(item, 1, this.damageDropped(state)));
                    }
                }
            }
        }
    }

    /** = {@link #spawnAsEntity(World, BlockPos3, ItemStack)}. */
    protected void dropStack(World world, BlockPos3 pos, ItemStack stack) {
        spawnAsEntity(world, pos, stack);
    }

    /**
     * Only where world.isRemote is false. With f = 0.5, each offset is nextFloat() * 0.5 plus
     * 0.25, so the item appears between 0.25 and 0.75 into the cell on every axis. The pickup
     * delay is set before the entity is spawned.
     */
    public static void spawnAsEntity(World world, BlockPos3 pos, ItemStack stack) {
        if (!world.isRemote) {
            float f = 0.5F;
            double dx = (double) (world.rand.nextFloat() * f) + (double) (1.0F - f) * 0.5D;
            double dy = (double) (world.rand.nextFloat() * f) + (double) (1.0F - f) * 0.5D;
            double dz = (double) (world.rand.nextFloat() * f) + (double) (1.0F - f) * 0.5D;
            ItemEntity3 entity = new ItemEntity3(world, (double) pos.getX() + dx, (double) pos.getY() + dy, (double) pos.getZ() + dz, stack);
            entity.setDefaultPickupDelay();
            world.spawnEntityInWorld(entity);
        }
    }

    /**
     * dropBlockAsItemWithChance uses this as the metadata of every stack. The default of 0 makes
     * all states drop the same stack.
     */
    public int damageDropped(BlockState state) {
        return this.getDropDamage(state);
    }

    /** The metadata of the item this block drops (what {@link #damageDropped} gives): 0 by default. */
    public int getDropDamage(BlockState state) {
        return 0;
    }

    /**
     * exploder is ignored. The result is whatever setResistance stored, or 0 if it was never
     * called.
     */
    public float getExplosionResistance(Entity exploder) {
        return this.resistance;
    }

    /**
     * Refreshes the shared bounds for this position, then moves both ends of the segment into
     * block-local coordinates. It intersects the segment with the six face planes and keeps a
     * point only if it lies within that face's other two axes. The hit nearest start wins and is
     * moved back to world coordinates; with no hit the result is null.
     */
    public HitResult collisionRayTrace(World world, BlockPos3 pos, Vec3 start, Vec3 end) {
        this.setBlockBoundsBasedOnState(world, pos);
        start = start.addVector((double) (-pos.getX()), (double) (-pos.getY()), (double) (-pos.getZ()));
        end = end.addVector((double) (-pos.getX()), (double) (-pos.getY()), (double) (-pos.getZ()));
        Vec3 hit = null;
        Direction3 side = null;
        Vec3[] points = new Vec3[] {
                start.getIntermediateWithXValue(end, this.minX), start.getIntermediateWithXValue(end, this.maxX),
                start.getIntermediateWithYValue(end, this.minY), start.getIntermediateWithYValue(end, this.maxY),
                start.getIntermediateWithZValue(end, this.minZ), start.getIntermediateWithZValue(end, this.maxZ)};
        // The order must match points: X planes (west, east), then Y planes (down, up), then Z
        // planes (north, south). The i < 2 and i < 4 tests in the loop rely on it.
        Direction3[] sides = new Direction3[] {Direction3.WEST, Direction3.EAST, Direction3.DOWN, Direction3.UP, Direction3.NORTH, Direction3.SOUTH};
        for (int i = 0; i < points.length; ++i) {
            Vec3 point = points[i];
            boolean inside = point != null && (i < 2 ? this.isVecInsideYZBounds(point) : i < 4 ? this.isVecInsideXZBounds(point) : this.isVecInsideXYBounds(point));
            // Comparing squared distances keeps the order of the real distances without taking a
            // square root.
            if (inside && (hit == null || start.squaredDistanceTo(point) < start.squaredDistanceTo(hit))) {
                hit = point;
                side = sides[i];
            }
        }
        if (hit == null) {
            return null;
        }
        return new HitResult(hit.addVector((double) pos.getX(), (double) pos.getY(), (double) pos.getZ()), side, pos);
    }

    /**
     * Each bound test is inclusive, so a point lying exactly on an edge of a face still counts as
     * inside.
     */
    private boolean isVecInsideYZBounds(Vec3 point) {
        return point.y >= this.minY && point.y <= this.maxY && point.z >= this.minZ && point.z <= this.maxZ;
    }

    private boolean isVecInsideXZBounds(Vec3 point) {
        return point.x >= this.minX && point.x <= this.maxX && point.z >= this.minZ && point.z <= this.maxZ;
    }

    private boolean isVecInsideXYBounds(Vec3 point) {
        return point.x >= this.minX && point.x <= this.maxX && point.y >= this.minY && point.y <= this.maxY;
    }

    public void onBlockDestroyedByExplosion(World world, BlockPos3 pos, Explosion explosion) {
    }

    /**
     * side is ignored; placing against a side runs the same test as placing at the position.
     */
    public boolean canPlaceBlockOnSide(World world, BlockPos3 pos, Direction3 side) {
        return this.canPlaceBlockAt(world, pos);
    }

    /**
     * Decided by a material flag of the block now occupying pos.
     */
    public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
        return world.getBlockState(pos).getBlock().material.isFlagK();
    }

    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void onEntityCollidedWithBlock(World world, BlockPos3 pos, Entity entity) {
    }

    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        return this.getPlacementState(world, pos, facing, hitX, hitY, hitZ, meta, placer);
    }

    /** The state this block takes when placed (what {@link #onBlockPlaced} gives): by default the item's metadata's. */
    public BlockState getPlacementState(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        return this.getStateFromMeta(meta);
    }

    public void onBlockClicked(World world, BlockPos3 pos, Player2 player) {
    }

    /**
     * Does nothing by default, leaving the bounds as setBlockBounds last left them. A block whose
     * shape depends on its state overrides this.
     */
    public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
    }

    public final double getMinX() {
        return this.minX;
    }

    public final double getMaxX() {
        return this.maxX;
    }

    public final double getMinY() {
        return this.minY;
    }

    public final double getMaxY() {
        return this.maxY;
    }

    public final double getMinZ() {
        return this.minZ;
    }

    public final double getMaxZ() {
        return this.maxZ;
    }

    public int getRenderColor(BlockState state) {
        return 16777215;
    }

    public int colorMultiplier(BlockAccess world, BlockPos3 pos, int renderPass) {
        return 16777215;
    }

    /**
     * No weak power from any side by default, matching canProvidePower returning false;
     * getStrongPower also gives 0.
     */
    public int getWeakPower(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 side) {
        return 0;
    }

    /** Whether redstone wire beside this block turns to it from that side; none by default. */
    public boolean canConnectTo(BlockAccess world, BlockPos3 pos, Direction3 side) {
        return false;
    }

    public boolean canProvidePower() {
        return false;
    }

    public void onEntityCollidedWithBlock(World world, BlockPos3 pos, BlockState state, Entity entity) {
    }

    public int getStrongPower(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 side) {
        return 0;
    }

    /** = {@link #setBlockBoundsBasedOnState(BlockAccess, BlockPos3)}: the bounds of the block at pos. */
    public void setBlockBoundsForItemRender(BlockAccess world, BlockPos3 pos) {
        this.setBlockBoundsBasedOnState(world, pos);
    }

    /** The top of this block's current bounds (1 for a full block). */
    public double getHeight() {
        return this.maxY;
    }

    public void setBlockBoundsForItemRender() {
    }

    /**
     * With silk touch on a block that allows it, the block drops itself as one stack and fortune
     * is not used. Otherwise the normal drops run with the player's fortune level. tileEntity is
     * not read here.
     */
    public void harvestBlock(World world, Player2 player, BlockPos3 pos, BlockState state, TileEntity tileEntity) {
        if (this.canSilkHarvest() && EnchantmentHelper.hasSilkTouch(player)) {
            ItemStack stack = this.createStackedBlock(state);
            if (stack != null) {
                spawnAsEntity(world, pos, stack);
            }
        } else {
            this.dropBlockAsItem(world, pos, state, EnchantmentHelper.getFortuneLevel(player));
        }
    }

    protected boolean canSilkHarvest() {
        return this.isReplaceable();
    }

    /** Whether silk touch takes this block whole (what {@link #canSilkHarvest()} asks): full, non-container blocks. */
    protected boolean isReplaceable() {
        return this.isFullCube() && !this.isContainer;
    }

    /**
     * Gives null when the block has no item. The stack keeps the state's metadata only if the item
     * has subtypes; otherwise it is 0, so every state of such a block gives the same stack.
     */
    protected ItemStack createStackedBlock(BlockState state) {
        Item4 item = Item4.getItemByConfig(this);
        if (item == null) {
            return null;
        }
        int meta = item.hasSubtypes() ? this.getMetaFromState(state) : 0;
        return new ItemStack(item, 1, meta);
    }

    public int quantityDroppedWithBonus(int fortune, Random random) {
        return this.quantityDropped(random);
    }

    public void onBlockPlacedBy(World world, BlockPos3 pos, BlockState state, LivingEntity2 placer, ItemStack stack) {
    }

    public Config setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /**
     * Translates the key; with no name set, the key is the string "null".
     */
    public String getLocalizedName() {
        return Translations.translate(this.getUnlocalizedName());
    }

    public String getUnlocalizedName() {
        return "" + this.unlocalizedName;
    }

    /** = {@link #getUnlocalizedName()} (the crafting table window's name). */
    public String getTranslationKey() {
        return this.getUnlocalizedName();
    }

    public boolean onBlockEventReceived(World world, BlockPos3 pos, BlockState state, int eventId, int eventParam) {
        return false;
    }

    /**
     * Taken from the material, so every block of one material shares it unless a subclass
     * overrides this.
     */
    public int getMobilityFlag() {
        return this.material.getVariant();
    }

    public float getAmbientOcclusionLightValue() {
        return 1.0F;
    }

    public void onFallenUpon(World world, BlockPos3 pos, Entity entity, float fallDistance) {
        // Passes the fall distance on, with 1.0F as the second argument.
        entity.fall(fallDistance, 1.0F);
    }

    public void onLanded(World world, Entity entity) {
        // Landing stops vertical motion.
        entity.motionY = 0.0D;
    }

    public Item4 getItem(World world, BlockPos3 pos) {
        return Item4.getItemByConfig(this);
    }

    /**
     * Reads the state at pos, so the picked stack carries the same metadata a drop would.
     */
    public int getDamageValue(World world, BlockPos3 pos) {
        return this.damageDropped(world.getBlockState(pos));
    }

    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        this.addSubBlocks(item, tab, list);
    }

    /** Adds the stacks of this block shown in the creative tab (what {@link #getSubBlocks} does): one of meta 0. */
    public void addSubBlocks(Item4 item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    public CreativeTabs getCreativeTabToDisplayOn() {
        return this.creativeTab;
    }

    public Config setCreativeTab(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    public void onBlockHarvested(World world, BlockPos3 pos, BlockState state, Player2 player) {
        this.onBlockDestroyedByPlayer(world, pos, state, player);
    }

    /** The player is about to break this block (what {@link #onBlockHarvested} does): nothing by default. */
    public void onBlockDestroyedByPlayer(World world, BlockPos3 pos, BlockState state, Player2 player) {
    }

    public boolean isFlowerPot() {
        return false;
    }

    public boolean requiresUpdates() {
        return true;
    }

    public boolean canDropFromExplosion(Explosion explosion) {
        return true;
    }

    /**
     * Identity only by default.
     */
    public boolean isAssociatedBlock(Config other) {
        return this == other;
    }

    public boolean hasComparatorInputOverride() {
        return false;
    }

    public int getComparatorInputOverride(World world, BlockPos3 pos) {
        return 0;
    }

    public BlockState getStateForEntityRender(BlockState state) {
        return state;
    }

    /**
     * Called from the constructor; see the rule there on overrides.
     */
    protected BlockStateContainer createBlockState() {
        return this.createStateContainer();
    }

    /** The properties of this block's states (what {@link #createBlockState()} gives): by default none. */
    protected BlockStateContainer createStateContainer() {
        return new BlockStateContainer(this, new Property2[0]);
    }

    public BlockStateContainer getBlockState() {
        return this.stateContainer;
    }

    /**
     * Final; subclasses call this in their constructors to choose a state other than the
     * container's default.
     */
    protected final void setDefaultState(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState getDefaultState() {
        return this.defaultState;
    }

    /** = {@link #getDefaultState()} (the ladder's and the TNT item renderer's name). */
    public final BlockState defaultBlockState() {
        return this.getDefaultState();
    }

    /** = {@link #dropBlockAsItem(World, BlockPos3, BlockState, int)} (the ladder's name). */
    public final void dropBlock(World world, BlockPos3 pos, BlockState state, int fortune) {
        this.dropBlockAsItem(world, pos, state, fortune);
    }

    /** How the model of this block is shifted at random by position; most blocks are not. */
    public game.OffsetType getOffsetType() {
        return game.OffsetType.NONE;
    }

    public boolean ticksRandomly() {
        return this.needsRandomTick;
    }

    @Override
    public String toString() {
        // Shows the registry name through string concatenation, so a null key prints as "null".
        return "" + REGISTRY.getKey(this);
    }

    /**
     * Registers a block under its id and name, and each of its states under its state id.
     */
    private static void registerBlock(int id, ResourceLocation name, Config block) {
        // Only the block goes into REGISTRY here; state ids are given later, in load.
        REGISTRY.register(id, name, block);
    }

    /** Whether {@link #registerBlocks()} has run. */
    private static boolean blocksRegistered;

    /**
     * Wraps the literal name in a ResourceLocation before registering.
     */
    private static void registerBlock(int id, String name, Config block) {
        registerBlock(id, new ResourceLocation(name), block);
    }

    /**
     * Makes every block of the game and registers it under its id and name (the ids and names the saved worlds and
     * Lorvilix/Blocks' id table use). Blocks whose own class is not identified yet stand as plain blocks of their
     * material, hardness, resistance and light; the rest are instances of their classes.
     */
    public static void registerBlocks() {
        // Repeat calls return at once, so the registry is filled once per run and load can call
        // this freely.
        if (blocksRegistered) {
            return;
        }
        blocksRegistered = true;
        // Order matters: several entries read earlier ones through getBlockById. The stairs read
        // 5, 4, 45, 98, 112, 24, 155 and 179, the mushroom blocks read 39 and 40, and the stems
        // read 86 and 103. Each of those ids must be registered above the line that reads it.
        registerBlock(0, "air", new EmptyBlock());
        registerBlock(1, "stone", (new StateProperty()).setHardness(1.5F).setResistance(10.0F));
        registerBlock(2, "grass", (new SpreadingPlantBlock()).setHardness(0.6F));
        registerBlock(3, "dirt", (new BlockProperty4()).setHardness(0.5F));
        // A plain block is this class with only a material and the chained setters. Each setter
        // returns this, so the whole chain yields the instance that gets registered.
        registerBlock(4, "cobblestone", (new Config(Material.ROCK)).setHardness(2.0F).setResistance(10.0F));
        registerBlock(5, "planks", (new PlanksBlock()).setHardness(2.0F).setResistance(5.0F));
        registerBlock(6, "sapling", (new SaplingBlock()).setHardness(0.0F));
        registerBlock(7, "bedrock", (new Config(Material.ROCK)).setHardness(-1.0F).setResistance(6000000.0F));
        registerBlock(8, "flowing_water", (new WireBlock(Material.WATER)).setHardness(100.0F));
        registerBlock(9, "water", (new SpreadingBlock(Material.WATER)).setHardness(100.0F));
        registerBlock(10, "flowing_lava", (new WireBlock(Material.LAVA)).setHardness(100.0F).setLightLevel(1.0F));
        registerBlock(11, "lava", (new SpreadingBlock(Material.LAVA)).setHardness(100.0F).setLightLevel(1.0F));
        registerBlock(12, "sand", (new BlockProperties4()).setHardness(0.5F));
        registerBlock(13, "gravel", (new GenerationState()).setHardness(0.6F));
        registerBlock(14, "gold_ore", (new game.GrowingPlantBlock()).setHardness(3.0F).setResistance(5.0F));
        registerBlock(15, "iron_ore", (new game.GrowingPlantBlock()).setHardness(3.0F).setResistance(5.0F));
        registerBlock(16, "coal_ore", (new game.GrowingPlantBlock()).setHardness(3.0F).setResistance(5.0F));
        registerBlock(17, "log", (new LeafBlock()).setHardness(2.0F));
        registerBlock(18, "leaves", (new OldLeafBlock()).setHardness(0.2F));
        registerBlock(19, "sponge", (new PowerSpreadBlock()).setHardness(0.6F));
        registerBlock(20, "glass", (new PassiveBlock(Material.GLASS, false)).setHardness(0.3F));
        registerBlock(21, "lapis_ore", (new game.GrowingPlantBlock()).setHardness(3.0F).setResistance(5.0F));
        registerBlock(22, "lapis_block", (new Config(Material.iron)).setHardness(3.0F).setResistance(5.0F));
        registerBlock(23, "dispenser", (new DispenserBlock(false)).setHardness(3.5F));
        registerBlock(24, "sandstone", (new SandstoneBlock()).setHardness(0.8F));
        registerBlock(25, "noteblock", (new NoteBlock()).setHardness(0.8F));
        registerBlock(26, "bed", (new BedBlock()).setHardness(0.2F));
        registerBlock(27, "golden_rail", (new PowerLinkBlock()).setHardness(0.7F));
        registerBlock(28, "detector_rail", (new PowerLinkBlock()).setHardness(0.7F));
        registerBlock(29, "sticky_piston", new PistonBase(true));
        registerBlock(30, "web", (new DummyEntity()).setHardness(4.0F));
        registerBlock(31, "tallgrass", new ShrubBlock());
        registerBlock(32, "deadbush", new SmallPedestalBlock());
        registerBlock(33, "piston", new PistonBase(false));
        registerBlock(34, "piston_head", (new FacingShapeBlock()).setHardness(0.5F));
        registerBlock(35, "wool", (new TypedBlock(Material.material14)).setHardness(0.8F));
        registerBlock(36, "piston_extension", (new PistonMovingBlock()).setHardness(-1.0F));
        registerBlock(37, "yellow_flower", new YellowFlowerBlock());
        registerBlock(38, "red_flower", new OwnerSource());
        registerBlock(39, "brown_mushroom", (new SpreadingPlant()).setLightLevel(0.125F));
        registerBlock(40, "red_mushroom", new SpreadingPlant());
        registerBlock(41, "gold_block", (new Config(Material.iron)).setHardness(3.0F).setResistance(10.0F));
        registerBlock(42, "iron_block", (new Config(Material.iron)).setHardness(5.0F).setResistance(10.0F));
        registerBlock(43, "double_stone_slab", (new StoneSlabBlock.Double()).setHardness(2.0F).setResistance(10.0F));
        registerBlock(44, "stone_slab", (new StoneSlabBlock.Half()).setHardness(2.0F).setResistance(10.0F));
        registerBlock(45, "brick_block", (new Config(Material.ROCK)).setHardness(2.0F).setResistance(10.0F));
        registerBlock(46, "tnt", new TntBlock());
        registerBlock(47, "bookshelf", (new SimpleBlock()).setHardness(1.5F));
        registerBlock(48, "mossy_cobblestone", (new Config(Material.ROCK)).setHardness(2.0F).setResistance(10.0F));
        registerBlock(49, "obsidian", (new Config(Material.ROCK)).setHardness(50.0F).setResistance(2000.0F));
        registerBlock(50, "torch", (new BlockBase()).setLightLevel(0.9375F));
        registerBlock(51, "fire", (new FireBlock()).setLightLevel(1.0F));
        registerBlock(52, "mob_spawner", (new ExpOreBlock()).setHardness(5.0F));
        // Built from the default state of the planks, which are already in the registry under id
        // 5.
        registerBlock(53, "oak_stairs", (new StairsBlock(getBlockById(5).getDefaultState())).setHardness(2.0F).setResistance(5.0F));
        registerBlock(54, "chest", (new BlockChest(0)).setHardness(2.5F));
        registerBlock(55, "redstone_wire", new RedstoneWireBlock());
        registerBlock(56, "diamond_ore", (new game.GrowingPlantBlock()).setHardness(3.0F).setResistance(5.0F));
        registerBlock(57, "diamond_block", (new Config(Material.iron)).setHardness(5.0F).setResistance(10.0F));
        registerBlock(58, "crafting_table", (new InteractiveBlock()).setHardness(2.5F));
        registerBlock(59, "wheat", new AbstractItem());
        registerBlock(60, "farmland", (new AgeBlock()).setHardness(0.6F));
        registerBlock(61, "furnace", (new Dispenser(false)).setHardness(3.5F));
        registerBlock(62, "lit_furnace", (new Dispenser(true)).setHardness(3.5F).setLightLevel(0.875F));
        registerBlock(63, "standing_sign", (new BlockStandingSign()).setHardness(1.0F));
        registerBlock(64, "oak_door", (new DoorBlock(Material.WOOD)).setHardness(3.0F));
        registerBlock(65, "ladder", (new WallMountedBlock()).setHardness(0.4F));
        registerBlock(66, "rail", (new PowerLinkBlock()).setHardness(0.7F));
        registerBlock(67, "stone_stairs", (new StairsBlock(getBlockById(4).getDefaultState())).setHardness(2.0F).setResistance(10.0F));
        registerBlock(68, "wall_sign", (new BlockWallSign()).setHardness(1.0F));
        registerBlock(69, "lever", (new LeverBlock()).setHardness(0.5F));
        registerBlock(70, "stone_pressure_plate", (new PressurePlate(Material.ROCK, false)).setHardness(0.5F));
        registerBlock(71, "iron_door", (new DoorBlock(Material.iron)).setHardness(5.0F));
        registerBlock(72, "wooden_pressure_plate", (new PressurePlate(Material.WOOD, true)).setHardness(0.5F));
        registerBlock(73, "redstone_ore", (new RedstoneOreBlock(false)).setHardness(3.0F).setResistance(5.0F));
        registerBlock(74, "lit_redstone_ore", (new RedstoneOreBlock(true)).setHardness(3.0F).setResistance(5.0F).setLightLevel(0.625F));
        registerBlock(75, "unlit_redstone_torch", new BlockSmokeVent(false));
        registerBlock(76, "redstone_torch", (new BlockSmokeVent(true)).setLightLevel(0.5F));
        registerBlock(77, "stone_button", (new ButtonBlock(false)).setHardness(0.5F));
        registerBlock(78, "snow_layer", (new BlockProperties()).setHardness(0.1F));
        registerBlock(79, "ice", (new FallingBlock()).setHardness(0.5F));
        registerBlock(80, "snow", (new ResourceBlock(Material.SNOW, 0)).setHardness(0.2F));
        registerBlock(81, "cactus", (new SugarCaneBlock()).setHardness(0.4F));
        registerBlock(82, "clay", (new ResourceBlock(Material.CLAY, 1)).setHardness(0.6F));
        registerBlock(83, "reeds", (new ReedBlock()).setHardness(0.0F));
        registerBlock(84, "jukebox", (new JukeboxBlock()).setHardness(2.0F).setResistance(10.0F));
        registerBlock(85, "oak_fence", (new PaneBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(86, "pumpkin", (new RitualAltarBlock()).setHardness(1.0F));
        registerBlock(87, "netherrack", (new DefaultBlock()).setHardness(0.4F));
        registerBlock(88, "soul_sand", (new HoneyBlock()).setHardness(0.5F));
        registerBlock(89, "glowstone", (new ResourceBlock(Material.GLASS, 2)).setHardness(0.3F).setLightLevel(1.0F));
        registerBlock(90, "portal", (new DoorBlock2()).setHardness(-1.0F).setLightLevel(0.75F));
        registerBlock(91, "lit_pumpkin", (new RitualAltarBlock()).setHardness(1.0F).setLightLevel(1.0F));
        registerBlock(92, "cake", (new SnowLayerBlock()).setHardness(0.5F));
        registerBlock(93, "unpowered_repeater", new GrowingPlantBlock(false));
        registerBlock(94, "powered_repeater", new GrowingPlantBlock(true));
        registerBlock(95, "stained_glass", (new GlassBlock(Material.GLASS)).setHardness(0.3F));
        registerBlock(96, "trapdoor", (new TrapdoorBlock(Material.WOOD)).setHardness(3.0F));
        registerBlock(97, "monster_egg", (new TurtleEggBlock()).setHardness(0.75F));
        registerBlock(98, "stonebrick", (new Facing()).setHardness(1.5F).setResistance(10.0F));
        registerBlock(99, "brown_mushroom_block", (new CropBlock2(Material.WOOD, getBlockById(39))).setHardness(0.2F));
        registerBlock(100, "red_mushroom_block", (new CropBlock2(Material.WOOD, getBlockById(40))).setHardness(0.2F));
        registerBlock(101, "iron_bars", (new ThinPaneBlock(Material.iron, true)).setHardness(5.0F).setResistance(10.0F));
        registerBlock(102, "glass_pane", (new ThinPaneBlock(Material.GLASS, false)).setHardness(0.3F));
        registerBlock(103, "melon_block", (new OreBlock()).setHardness(1.0F));
        registerBlock(104, "pumpkin_stem", (new CropBlock3(getBlockById(86))).setHardness(0.0F));
        registerBlock(105, "melon_stem", (new CropBlock3(getBlockById(103))).setHardness(0.0F));
        registerBlock(106, "vine", (new VineBlock()).setHardness(0.2F));
        registerBlock(107, "oak_fence_gate", (new WallBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(108, "brick_stairs", (new StairsBlock(getBlockById(45).getDefaultState())).setHardness(2.0F).setResistance(10.0F));
        registerBlock(109, "stone_brick_stairs", (new StairsBlock(getBlockById(98).getDefaultState())).setHardness(1.5F).setResistance(10.0F));
        registerBlock(110, "mycelium", (new LitParticleBlock()).setHardness(0.6F));
        registerBlock(111, "waterlily", new PressurePlateBlock());
        registerBlock(112, "nether_brick", (new game.PlainBlock()).setHardness(2.0F).setResistance(10.0F));
        registerBlock(113, "nether_brick_fence", (new PaneBlock(Material.ROCK)).setHardness(2.0F).setResistance(10.0F));
        registerBlock(114, "nether_brick_stairs", (new StairsBlock(getBlockById(112).getDefaultState())).setHardness(2.0F).setResistance(10.0F));
        registerBlock(115, "nether_wart", new CropBlock());
        registerBlock(116, "enchanting_table", (new game.EnchantingTableBlock()).setHardness(5.0F).setResistance(2000.0F));
        registerBlock(117, "brewing_stand", (new Config(Material.iron)).setHardness(0.5F).setLightLevel(0.125F));
        registerBlock(118, "cauldron", (new Config(Material.iron)).setHardness(2.0F));
        registerBlock(119, "end_portal", (new PlaceholderBlock(Material.PORTAL)).setHardness(-1.0F).setResistance(6000000.0F).setLightLevel(1.0F));
        registerBlock(120, "end_portal_frame", (new BlockProperty2()).setHardness(-1.0F).setResistance(6000000.0F).setLightLevel(0.125F));
        registerBlock(121, "end_stone", (new Config(Material.ROCK)).setHardness(3.0F).setResistance(15.0F));
        registerBlock(122, "dragon_egg", (new EffectBlock()).setHardness(3.0F).setResistance(15.0F).setLightLevel(0.125F));
        registerBlock(123, "redstone_lamp", (new SpreadingBlock2(false)).setHardness(0.3F));
        registerBlock(124, "lit_redstone_lamp", (new SpreadingBlock2(true)).setHardness(0.3F));
        registerBlock(125, "double_wooden_slab", (new WoodSlabBlock.Double()).setHardness(2.0F).setResistance(5.0F));
        registerBlock(126, "wooden_slab", (new WoodSlabBlock.Half()).setHardness(2.0F).setResistance(5.0F));
        registerBlock(127, "cocoa", (new FruitBlock()).setHardness(0.2F).setResistance(5.0F));
        registerBlock(128, "sandstone_stairs", (new StairsBlock(getBlockById(24).getDefaultState())).setHardness(0.8F));
        registerBlock(129, "emerald_ore", (new game.GrowingPlantBlock()).setHardness(3.0F).setResistance(5.0F));
        registerBlock(130, "ender_chest", (new BrambleBlock()).setHardness(22.5F).setResistance(1000.0F).setLightLevel(0.5F));
        registerBlock(131, "tripwire_hook", new TripwireHook());
        registerBlock(132, "tripwire", new Tripwire());
        registerBlock(133, "emerald_block", (new Config(Material.iron)).setHardness(5.0F).setResistance(10.0F));
        registerBlock(134, "spruce_stairs", (new StairsBlock(getBlockById(5).getDefaultState())).setHardness(2.0F).setResistance(5.0F));
        registerBlock(135, "birch_stairs", (new StairsBlock(getBlockById(5).getDefaultState())).setHardness(2.0F).setResistance(5.0F));
        registerBlock(136, "jungle_stairs", (new StairsBlock(getBlockById(5).getDefaultState())).setHardness(2.0F).setResistance(5.0F));
        registerBlock(137, "command_block", (new BlockProperties2()).setHardness(-1.0F).setResistance(6000000.0F));
        registerBlock(138, "beacon", (new BlockHelper()).setLightLevel(1.0F));
        registerBlock(139, "cobblestone_wall", (new StoneWallBlock()).setHardness(2.0F).setResistance(10.0F));
        registerBlock(140, "flower_pot", (new BlockProperty()).setHardness(0.0F));
        registerBlock(141, "carrots", new DefaultItemSettings());
        registerBlock(142, "potatoes", new PotatoBlock());
        registerBlock(143, "wooden_button", (new ButtonBlock(true)).setHardness(0.5F));
        registerBlock(144, "skull", (new SkullBlock()).setHardness(1.0F));
        registerBlock(145, "anvil", (new DirectionalIntBlock()).setHardness(5.0F).setResistance(2000.0F));
        registerBlock(146, "trapped_chest", (new BlockChest(1)).setHardness(2.5F));
        registerBlock(147, "light_weighted_pressure_plate", (new WeightedPressurePlate("", Material.iron, 15)).setHardness(0.5F));
        registerBlock(148, "heavy_weighted_pressure_plate", (new WeightedPressurePlate("", Material.iron, 150)).setHardness(0.5F));
        registerBlock(149, "unpowered_comparator", new ComparatorBlock(false));
        registerBlock(150, "powered_comparator", (new ComparatorBlock(true)).setLightLevel(0.625F));
        registerBlock(151, "daylight_detector", (new PowerLevelBlock(false)).setHardness(0.2F));
        registerBlock(152, "redstone_block", (new FixedValueAction(AgentState.COLOR_INDEX_4)).setHardness(5.0F).setResistance(10.0F));
        registerBlock(153, "quartz_ore", (new game.GrowingPlantBlock()).setHardness(3.0F).setResistance(5.0F));
        registerBlock(154, "hopper", (new PoweredBlock()).setHardness(3.0F).setResistance(8.0F));
        registerBlock(155, "quartz_block", (new StateBlock()).setHardness(0.8F));
        registerBlock(156, "quartz_stairs", (new StairsBlock(getBlockById(155).getDefaultState())).setHardness(0.8F));
        registerBlock(157, "activator_rail", (new PowerLinkBlock()).setHardness(0.7F));
        registerBlock(158, "dropper", (new ShapeBlockRenderer()).setHardness(3.5F));
        registerBlock(159, "stained_hardened_clay", (new TypedBlock(Material.ROCK)).setHardness(1.25F).setResistance(7.0F));
        registerBlock(160, "stained_glass_pane", (new SidedBlock()).setHardness(0.3F));
        registerBlock(161, "leaves2", (new NewLeafBlock()).setHardness(0.2F));
        registerBlock(162, "log2", (new LeavesBlock()).setHardness(2.0F));
        registerBlock(163, "acacia_stairs", (new StairsBlock(getBlockById(5).getDefaultState())).setHardness(2.0F).setResistance(5.0F));
        registerBlock(164, "dark_oak_stairs", (new StairsBlock(getBlockById(5).getDefaultState())).setHardness(2.0F).setResistance(5.0F));
        registerBlock(165, "slime_block", new Config(Material.CLAY));
        registerBlock(166, "barrier", (new Config(Material.BARRIER)).setHardness(-1.0F).setResistance(6000000.0F));
        registerBlock(167, "iron_trapdoor", (new TrapdoorBlock(Material.iron)).setHardness(5.0F));
        registerBlock(168, "prismarine", (new ResourceDropEntity()).setHardness(1.5F).setResistance(10.0F));
        registerBlock(169, "sea_lantern", (new GemOreBlock(Material.GLASS)).setHardness(0.3F).setLightLevel(1.0F));
        registerBlock(170, "hay_block", (new LogBlock()).setHardness(0.5F));
        registerBlock(171, "carpet", (new LayerBlock()).setHardness(0.1F));
        registerBlock(172, "hardened_clay", (new Config(Material.ROCK)).setHardness(1.25F).setResistance(7.0F));
        registerBlock(173, "coal_block", (new Config(Material.ROCK)).setHardness(5.0F).setResistance(10.0F));
        registerBlock(174, "packed_ice", (new Config(Material.material24)).setHardness(0.5F));
        registerBlock(175, "double_plant", new TwoPartBlock());
        registerBlock(176, "standing_banner", (new game.SupportedBlock()).setHardness(1.0F));
        registerBlock(177, "wall_banner", (new client.FacingShapeBlock()).setHardness(1.0F));
        registerBlock(178, "daylight_detector_inverted", (new PowerLevelBlock(true)).setHardness(0.2F));
        registerBlock(179, "red_sandstone", (new VariantBlock()).setHardness(0.8F));
        registerBlock(180, "red_sandstone_stairs", (new StairsBlock(getBlockById(179).getDefaultState())).setHardness(0.8F));
        registerBlock(181, "double_stone_slab2", (new StoneSlabBlock.Double2()).setHardness(2.0F).setResistance(10.0F));
        registerBlock(182, "stone_slab2", (new StoneSlabBlock.Half2()).setHardness(2.0F).setResistance(10.0F));
        registerBlock(183, "spruce_fence_gate", (new WallBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(184, "birch_fence_gate", (new WallBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(185, "jungle_fence_gate", (new WallBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(186, "dark_oak_fence_gate", (new WallBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(187, "acacia_fence_gate", (new WallBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(188, "spruce_fence", (new PaneBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(189, "birch_fence", (new PaneBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(190, "jungle_fence", (new PaneBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(191, "dark_oak_fence", (new PaneBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(192, "acacia_fence", (new PaneBlock(Material.WOOD)).setHardness(2.0F).setResistance(5.0F));
        registerBlock(193, "spruce_door", (new DoorBlock(Material.WOOD)).setHardness(3.0F));
        registerBlock(194, "birch_door", (new DoorBlock(Material.WOOD)).setHardness(3.0F));
        registerBlock(195, "jungle_door", (new DoorBlock(Material.WOOD)).setHardness(3.0F));
        registerBlock(196, "acacia_door", (new DoorBlock(Material.WOOD)).setHardness(3.0F));
        registerBlock(197, "dark_oak_door", (new DoorBlock(Material.WOOD)).setHardness(3.0F));
    }

    /**
     * Fills the block registry and gives each state its state id.
     */
    public static void load() {
        // Registration comes first so that the loop sees every block.
        registerBlocks();
        for (Object o : REGISTRY) {
            Config block = (Config) o;
            for (Object s : block.getBlockState().getStates()) {
                BlockState state = (BlockState) s;
                // Here the block id is shifted left by 4 and the metadata fills the low 4 bits:
                // block 35 with meta 14 gives 35 << 4 | 14 = 574. getMetaFromState must handle
                // every state the container lists, or this throws. Two states with the same
                // metadata would get the same id.
                int id = REGISTRY.getId(block) << 4 | block.getMetaFromState(state);
                blockStates.put(state, id);
            }
        }
    }

    /**
     * These static aliases only forward to the lookups above. Statics cannot be overridden, so
     * changing a lookup means changing its target method.
     */
    public static Config byId(int id) {
        return getBlockById(id);
    }

    public static Config getById(int id) {
        return getBlockById(id);
    }

    public static Config blockById(int id) {
        return getBlockById(id);
    }

    public static Config getByName(String name) {
        return getBlockFromName(name);
    }

    public static Config byName(String name) {
        return getBlockFromName(name);
    }

    public static Config blockByName(String name) {
        return getBlockFromName(name);
    }

    /**
     * Each of these names returns the registry id from getIdFromBlock.
     */
    public static int getId(Config block) {
        return getIdFromBlock(block);
    }

    public static int getBlockId(Config block) {
        return getIdFromBlock(block);
    }

    public static int idOfBlock(Config block) {
        return getIdFromBlock(block);
    }

    public static int countEntries(Config block) {
        return getIdFromBlock(block);
    }

    public static int indexOf(Config block) {
        return getIdFromBlock(block);
    }

    public static Config fromItem(Item4 item) {
        return getBlockFromItem(item);
    }

    /**
     * Static and takes an id in the getStateId layout; the instance getBlockState() returns the
     * container instead.
     */
    public static BlockState getBlockState(int id) {
        return getStateById(id);
    }

    public BlockState defaultState() {
        return this.getDefaultState();
    }

    public BlockState getState() {
        return this.getDefaultState();
    }

    /**
     * All these names forward to getStateFromMeta, so a block that overrides that one method
     * changes all of them.
     */
    public BlockState getState(int meta) {
        return this.getStateFromMeta(meta);
    }

    public BlockState withAge(int meta) {
        return this.getStateFromMeta(meta);
    }

    public BlockState withRotation(int meta) {
        return this.getStateFromMeta(meta);
    }

    public BlockState withMeta(int meta) {
        return this.getStateFromMeta(meta);
    }

    public BlockState withValue(int meta) {
        return this.getStateFromMeta(meta);
    }

    public BlockState getStateFromData(int meta) {
        return this.getStateFromMeta(meta);
    }

    public int getDataFromState(BlockState state) {
        return this.getMetaFromState(state);
    }

    public BlockStateContainer getStateContainer() {
        return this.getBlockState();
    }

    public BlockStateContainer getBlockStates() {
        return this.getBlockState();
    }

    /**
     * Same as setBlockBounds and setShape. All three are final, so they always store the bounds
     * the same way.
     */
    protected final void setBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public int getLight(BlockAccess world, BlockPos3 pos) {
        return this.getMixedBrightnessForBlock(world, pos);
    }

    public int getMixedBrightness(BlockAccess world, BlockPos3 pos) {
        return this.getMixedBrightnessForBlock(world, pos);
    }

    public boolean isOpaque() {
        return this.isOpaqueCube();
    }

    /**
     * Returns the translated name, not the registry name that toString gives.
     */
    public String getName() {
        return this.getLocalizedName();
    }

    public String getDisplayName() {
        return this.getLocalizedName();
    }

    public boolean usesNeighborLight() {
        return this.getUseNeighborBrightness();
    }

    public void updateBounds(BlockAccess world, BlockPos3 pos) {
        this.setBlockBoundsBasedOnState(world, pos);
    }

    public boolean isAssociated(Config other) {
        return this.isAssociatedBlock(other);
    }

    public boolean isSideSolid(BlockAccess world, BlockPos3 pos, Direction3 side) {
        return this.isBlockSolid(world, pos, side);
    }

    /**
     * The push this block gives an entity moving through it (such as flowing water), added to motion; none here.
     */
    public Vec3 modifyAcceleration(World world, BlockPos3 pos, Entity entity, Vec3 motion) {
        return motion;
    }

    /**
     * Reads what the OpenGL of the open display reports, for the graphics options.
     */
    public static void initDisplay() {
        // GL11.glGetString needs an OpenGL context current on the calling thread. Call this only
        // after the display exists, and on that thread.
        openGlVersion = GL11.glGetString(GL11.GL_VERSION);
        openGlVendor = GL11.glGetString(GL11.GL_VENDOR);
        openGlRenderer = GL11.glGetString(GL11.GL_RENDERER);
    }

    /**
     * Air is recognised by its material, not by registry id.
     */
    public boolean isAir() {
        return this.material == Material.material01;
    }

    public boolean isSolidCube() {
        return this.isNormalCube();
    }

    public boolean isSolid() {
        return this.material.isSolid();
    }

    public boolean canPlaceAt(World world, BlockPos3 pos) {
        return this.canPlaceBlockAt(world, pos);
    }

    /**
     * Both names share canPlaceBlockAt(World, BlockPos3), the test on the block now at pos.
     */
    public boolean canSurvive(World world, BlockPos3 pos) {
        return this.canPlaceBlockAt(world, pos);
    }

    public BlockState getStateForPlacement(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        return this.onBlockPlaced(world, pos, facing, hitX, hitY, hitZ, meta, placer);
    }

    public void onPlaced(World world, BlockPos3 pos, BlockState state, LivingEntity2 placer, ItemStack stack) {
        this.onBlockPlacedBy(world, pos, state, placer, stack);
    }

    public void onBlockDestroyed(World world, BlockPos3 pos, BlockState state) {
        this.onBlockDestroyedByPlayer(world, pos, state);
    }

    public float getHardness(World world, BlockPos3 pos) {
        return this.getBlockHardness(world, pos);
    }

    public BlockState stateFromMeta(int meta) {
        return this.getStateFromMeta(meta);
    }

    public int colorOf(BlockState state) {
        return this.getRenderColor(state);
    }

    /**
     * Whether the block can stay where it stands (on its support).
     */
    /** Whether this block, in this state, can stay at pos: {@link #canPlaceBlockAt(World, BlockPos3, BlockState)}. */
    public boolean canBlockStay(World world, BlockPos3 pos, BlockState state) {
        // The chain goes from here to canPlaceBlockAt with state and then to canBlockStay(world,
        // pos), which is true by default. Overriding that last method changes all three. An
        // override of either state-taking method must not route back into the chain, or the two
        // would call each other without end.
        return this.canPlaceBlockAt(world, pos, state);
    }

    /** Whether this block in this state can stand at pos (the name plants use): {@link #canBlockStay(World, BlockPos3)}. */
    public boolean canPlaceBlockAt(World world, BlockPos3 pos, BlockState state) {
        return this.canBlockStay(world, pos);
    }

    public boolean canBlockStay(World world, BlockPos3 pos) {
        return true;
    }

    /**
     * Drops experience orbs worth amount in total at pos.
     */
    /** = {@link #dropBlockAsItem(World, BlockPos3, BlockState, int)} (the block's drops, with fortune). */
    protected void dropExperience(World world, BlockPos3 pos, BlockState state, int fortune) {
        // Drops the block's items through dropBlockAsItem with the given fortune. The overload
        // that takes an amount is the one that spawns an experience orb.
        this.dropBlockAsItem(world, pos, state, fortune);
    }

    /** = {@link #canSilkHarvest()}. */
    protected boolean canSilkTouch() {
        return this.canSilkHarvest();
    }

    /** = {@link #createStackedBlock(BlockState)}: the stack silk touch gives. */
    protected ItemStack getSilkTouchDrop(BlockState state) {
        return this.createStackedBlock(state);
    }

    protected void dropExperience(World world, BlockPos3 pos, int amount) {
        if (!world.isRemote) {
            // Spawns one orb carrying the whole amount at the centre of the cell, pos plus 0.5 on
            // each axis. Nothing is spawned where world.isRemote is true.
            world.spawnEntity(new ExperienceOrb(world, (double) pos.getX() + 0.5D, (double) pos.getY() + 0.5D, (double) pos.getZ() + 0.5D, amount));
        }
    }

    public final void dropAsItem(World world, BlockPos3 pos, BlockState state, int fortune) {
        this.dropBlockAsItem(world, pos, state, fortune);
    }

    public Config setSoundType(SoundType sound) {
        return this.setStepSound(sound);
    }

    protected void dropBlockAsItem(World world, BlockPos3 pos, ItemStack stack) {
        // Spawns the given stack as it is, with none of the count and chance rolls of
        // dropBlockAsItemWithChance.
        spawnAsEntity(world, pos, stack);
    }

    protected void dropXpOnBlockBreak(World world, BlockPos3 pos, int amount) {
        this.dropExperience(world, pos, amount);
    }

    public Config setCategory(CreativeTabs tab) {
        return this.setCreativeTab(tab);
    }
}
