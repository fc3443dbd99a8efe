/*
 * Base for objects tied to a block: each keeps a world and a position and can be written to and
 * rebuilt from a CompoundTag. A static registry, filled once in a fixed order, links each class to
 * a name and to a number. save writes the name, the number and the position. create picks the
 * class, with the number taking precedence over the name, builds it by reflection and passes the
 * tag to load. The block and its metadata are read lazily from the world, cached, and dropped by
 * clearCache, while onLoad and markDirty push the entity back to the world; the later methods are
 * alternate names forwarding to these.
 */
package game;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BinaryReportTask;
import client.BlockState;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.NoteTileEntity;
import client.Packet;
import client.Config;
import client.CrashReportCategory;
import client.DisplayNamed;
import client.BasicTileEntity;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityTypeX1;
import core.ValueTileEntity;
import client.EntityTypeC1;

public abstract class TileEntity {
    private static final Logger LOG = LogManager.getLogger();
    /**
     * Maps a name to a class; create reads it when the tag carries no type number.
     */
    private static Map idToClass = Maps.newHashMap();
    /**
     * Maps a class to its name; save reads it, and a class missing here makes save throw.
     */
    static Map classToId = Maps.newHashMap();
    /** The same map (the crash detail reads it under this name). */
    static Map classNames = classToId;
    /** The classes in the order they are registered: a saved tile entity also keeps its class's place here, since the
     *  type names are hidden strings that all read the same. */
    private static final List<Class> classesByNumber = new ArrayList<>();
    /** The keys of that number and of the position (the position's own keys are hidden strings too). */
    private static final String TYPE_NUMBER_KEY = "TypeId";
    private static final String POS_KEY = "Pos";
    public World world;
    public BlockPos3 pos;
    protected boolean removed;
    /**
     * Holds the block's metadata from getMetaFromState, with -1 meaning not read yet; the
     * initializer block and clearCache both set it to -1.
     */
    private int lightOpacity;
    /**
     * The world's block at pos, filled on the first getBlock call and refreshed by markDirty; null
     * until then.
     */
    protected Config cachedBlock;
    
    static {
        // Each class's number is its place in this order, and create reads saved numbers back
        // through that order, so moving or inserting a line changes which class an existing save
        // loads as.
        register(EntityTypeP1.class, "");
        register(ChestTileEntity.class, "");
        register(EnderChestTileEntity.class, "");
        register(ItemStackTileEntity.class, "");
        register(DispenserBlockEntity.class, "");
        register(DisplayNamed.class, "");
        register(SignTileEntity.class, "");
        register(LogicBlockEntity.class, "");
        register(NoteTileEntity.class, "");
        register(EntityTypeE1.class, "");
        register(BrewingStandTileEntity.class, "");
        register(EnchantingTableEntity.class, "");
        register(BasicTileEntity.class, "");
        register(CommandBlockEntity.class, "");
        register(EntityTypeV1.class, "");
        register(EntityTypeW1.class, "");
        register(EntityTypeX1.class, "");
        register(HopperTileEntity.class, "");
        register(ValueTileEntity.class, "");
        register(CauldronBlockEntity.class, "");
        register(EntityTypeC1.class, "");
    }
    
    private static void register(Class type, String s) {
        // Only a non-empty name already in use is rejected; an empty name is accepted again and
        // overwrites its map entry, while classesByNumber still gains a new place.
        if(!s.isEmpty() && idToClass.containsKey(s)) {
            throw new IllegalArgumentException("" + s);
        }
        idToClass.put(s, type);
        classToId.put(type, s);
        classesByNumber.add(type);
    }
    
    public World getWorld() {
        return this.world;
    }
    
    public void setWorld(World world) {
        this.world = world;
    }
    
    public boolean hasWorld() {
        return this.world != null;
    }
    
    public void load(CompoundTag compoundTag) {
        // Reads the three separate coordinates first; the int array under POS_KEY, when hasType
        // reports it with 11, replaces them, and that array must hold at least three values.
        this.pos = new BlockPos3(compoundTag.getInt(""), compoundTag.getInt(""), compoundTag.getInt(""));
        if(compoundTag.hasType(POS_KEY, 11)) {
            int[] xyz = compoundTag.getIntArray(POS_KEY);
            this.pos = new BlockPos3(xyz[0], xyz[1], xyz[2]);
        }
    }
    
    public void save(CompoundTag compoundTag) {
        String s = (String)classToId.get(this.getClass());
        
        if(s == null) {
            throw new RuntimeException(this.getClass() + "");
        } else {
            compoundTag.putString("", s);
            compoundTag.putInt("", this.pos.getX());
            compoundTag.putInt("", this.pos.getY());
            compoundTag.putInt("", this.pos.getZ());
            // The number is the class's place in classesByNumber; register fills that list
            // together with classToId, so a class that passed the null check above has a place,
            // and indexOf returns its first one.
            compoundTag.putInt(TYPE_NUMBER_KEY, classesByNumber.indexOf(this.getClass()));
            // The position is written both as three ints and as an int array, and load prefers the
            // array.
            compoundTag.putIntArray(POS_KEY, new int[] {this.pos.getX(), this.pos.getY(), this.pos.getZ()});
        }
    }
    
    public static TileEntity create(CompoundTag compoundTag) {
        TileEntity tileEntity = null;
        
        try {
            // The name lookup is tried first, then overridden by the type number when hasType
            // reports that key with 99.
            Class type = (Class)idToClass.get(compoundTag.getStringValue(""));
            if(compoundTag.hasType(TYPE_NUMBER_KEY, 99)) {
                // A number outside the list makes get throw; the catch below turns that, and any
                // failure in construction, into a null result.
                type = classesByNumber.get(compoundTag.getInt(TYPE_NUMBER_KEY));
            }
            
            if(type != null) {
                // newInstance needs an accessible no-argument constructor on the chosen class.
                tileEntity = (TileEntity)type.newInstance();
            }
        } catch(Exception exception) {
            exception.printStackTrace();
        }
        
        if(tileEntity != null) {
            tileEntity.load(compoundTag);
        } else {
            // When no entity could be built, only a warning with the stored string is logged and
            // null is returned, so callers must check for null.
            LOG.warn("" + compoundTag.getStringValue(""));
        }
        
        return tileEntity;
    }
    
    public int getLightOpacity() {
        // -1 marks a value not yet read; the lookup needs world to be set.
        if(this.lightOpacity == -1) {
            BlockState blockState = this.world.getBlockState(this.pos);
            this.lightOpacity = blockState.getBlock().getMetaFromState(blockState);
        }
        
        return this.lightOpacity;
    }
    
    public void onLoad() {
        // Without a world nothing happens, not even the registration in the world below.
        if(this.world != null) {
            BlockState blockState = this.world.getBlockState(this.pos);
            this.lightOpacity = blockState.getBlock().getMetaFromState(blockState);
            // Records this entity in the world at pos after the metadata cache has been refreshed.
            this.world.setBlockEntity(this.pos, this);
            
            // Neighbours are notified unless the block is Blocks.AIR.
            if(this.getBlock() != Blocks.AIR) {
                this.world.notifyNeighbors(this.pos, this.getBlock());
            }
        }
    }
    
    /** Marks the chunk as changed so that it is saved, and lets comparators next to the block update. */
    public void markDirty() {
        if(this.world != null) {
            BlockState blockState = this.world.getBlockState(this.pos);
            this.cachedBlock = blockState.getBlock();
            this.world.markChunkDirty(this.pos, this);
            
            // Comparator output is updated for any block other than Blocks.block1.
            if(this.getBlock() != Blocks.block1) {
                this.world.updateComparatorOutputLevel(this.pos, this.getBlock());
            }
        }
    }
    
    /** The metadata of the block this entity belongs to. */
    public int getBlockMetadata() {
        BlockState blockState = this.world.getBlockState(this.pos);
        return blockState.getBlock().getMetaFromState(blockState);
    }
    
    public double distanceSqr(double x, double y, double z) {
        // Measures from the block's center, hence the +0.5; at pos (0,0,0) the point (1.5, 0.5,
        // 0.5) gives dx = -1, dy = dz = 0 and a result of 1.0.
        double dx = this.pos.getX() + 0.5D - x;
        double dy = this.pos.getY() + 0.5D - y;
        double dz = this.pos.getZ() + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }
    
    public double getMaxRenderDistanceSquared() {
        // 64 blocks squared, in the same squared units that distanceSqr returns.
        return 4096.0D;
    }
    
    public BlockPos3 getBlockPos() {
        return this.pos;
    }
    
    public Config getBlock() {
        // The first call needs world to be set; later calls return the cached block until
        // clearCache or markDirty changes it.
        if(this.cachedBlock == null) {
            this.cachedBlock = this.world.getBlockState(this.pos).getBlock();
        }
        
        return this.cachedBlock;
    }
    
    public Packet getUpdatePacket() {
        // No update packet by default.
        return null;
    }
    
    public boolean isRemoved() {
        return this.removed;
    }
    
    public void setRemoved() {
        this.removed = true;
    }
    
    public void clearRemoved() {
        this.removed = false;
    }
    
    public boolean triggerEvent(int i, int j) {
        // No event is handled here; false is returned for every i and j.
        return false;
    }
    
    public void clearCache() {
        // Both caches are reset, so the next getBlock and getLightOpacity calls read the world
        // again.
        this.cachedBlock = null;
        this.lightOpacity = -1;
    }
    
    public void fillCrashReport(CrashReportCategory crashReportCategory) {
        // This first detail is added even without a world; the block details need a world because
        // getBlock and getLightOpacity read from it.
        crashReportCategory.addDetail("", new TileEntityCallable(this));
        
        if(this.world != null) {
            CrashReportCategory.addBlockDetails(crashReportCategory, this.pos, this.getBlock(), this.getLightOpacity());
            crashReportCategory.addDetail("", new client.CrashDetailCallable(this));
            crashReportCategory.addDetail("", new BinaryReportTask(this));
        }
    }
    
    public void setPos(BlockPos3 pos) {
        this.pos = pos;
    }
    {
        // Runs before any constructor body, so each new entity starts at BlockPos3.ZERO with its
        // metadata cache unread.
        this.pos = BlockPos3.ZERO;
        this.lightOpacity = -1;
    }

    // Other names callers use for the members above.

    /** = {@link #save(CompoundTag)} (the server's block-pick copy). */
    public void writeTo(CompoundTag tag) {
        this.save(tag);
    }

    /**
     * From here on, the methods forward unchanged to save, load and the other members above, so a
     * change there reaches every alias.
     */
    public void writeToNBT(CompoundTag compoundTag) {
        this.save(compoundTag);
    }

    public void writeToTag(CompoundTag compoundTag) {
        this.save(compoundTag);
    }

    public void readFromNBT(CompoundTag compoundTag) {
        this.load(compoundTag);
    }

    public void readFromTag(CompoundTag compoundTag) {
        this.load(compoundTag);
    }

    public BlockPos3 getPos() {
        return this.getBlockPos();
    }

    public Config getBlockType() {
        return this.getBlock();
    }

    public double getDistanceSq(double x, double y, double z) {
        return this.distanceSqr(x, y, z);
    }

    public void addInfoToCrashReport(CrashReportCategory crashReportCategory) {
        this.fillCrashReport(crashReportCategory);
    }

    /**
     * validate and invalidate map onto clearRemoved and setRemoved, which only flip the removed
     * flag.
     */
    public void validate() {
        this.clearRemoved();
    }

    public boolean receiveEvent(int i, int j) {
        return this.triggerEvent(i, j);
    }

    public void updateContainingBlockInfo() {
        // Clears both the block cache and the metadata cache through clearCache.
        this.clearCache();
    }

    public World getLevel() {
        return this.getWorld();
    }

    public void invalidate() {
        this.setRemoved();
    }

    public void setChanged() {
        // Has the same world-null guard as markDirty because it only forwards to it.
        this.markDirty();
    }

    public void write(CompoundTag tag) {
        this.save(tag);
    }

    public void readData(CompoundTag tag) {
        this.load(tag);
    }

    /** Whether a player named it (the named containers override this). */
    public boolean hasCustomName() {
        return false;
    }

    public void writeNbt(CompoundTag tag) {
        this.save(tag);
    }

    public void writeTag(CompoundTag tag) {
        // Like writeTo and the other writers, this writes the full tag through save, including the
        // type name, the type number and both forms of the position.
        this.save(tag);
    }
}
