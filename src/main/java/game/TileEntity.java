package game;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BinaryReportTask;
import client.BlockState;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.NoteTileEntity;
import client.Packet;

public abstract class TileEntity {
    private static final Logger LOG = LogManager.getLogger();
    private static Map idToClass = Maps.newHashMap();
    static Map classToId = Maps.newHashMap();
    public World world;
    public BlockPos3 pos;
    protected boolean removed;
    private int lightOpacity;
    protected Config cachedBlock;
    
    static {
        register(FurnaceTileEntity.class, "");
        register(ChestTileEntity.class, "");
        register(EnderChestTileEntity.class, "");
        register(JukeboxTileEntity.class, "");
        register(DispenserTileEntity.class, "");
        register(DropperTileEntity.class, "");
        register(SignTileEntity.class, "");
        register(MobSpawnerTileEntity.class, "");
        register(NoteTileEntity.class, "");
        register(PistonTileEntity.class, "");
        register(BrewingStandTileEntity.class, "");
        register(EnchantmentTableTileEntity.class, "");
        register(EndPortalTileEntity.class, "");
        register(CommandBlockTileEntity.class, "");
        register(BeaconTileEntity.class, "");
        register(SkullTileEntity.class, "");
        register(DaylightDetectorTileEntity.class, "");
        register(HopperTileEntity.class, "");
        register(ComparatorTileEntity.class, "");
        register(FlowerPotTileEntity.class, "");
        register(BannerTileEntity.class, "");
    }
    
    private static void register(Class type, String s) {
        if(idToClass.containsKey(s)) {
            throw new IllegalArgumentException("" + s);
        }
        idToClass.put(s, type);
        classToId.put(type, s);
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
        this.pos = new BlockPos3(compoundTag.getInt(""), compoundTag.getInt(""), compoundTag.getInt(""));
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
        }
    }
    
    public static TileEntity create(CompoundTag compoundTag) {
        TileEntity tileEntity = null;
        
        try {
            Class type = (Class)idToClass.get(compoundTag.getStringValue(""));
            
            if(type != null) {
                tileEntity = (TileEntity)type.newInstance();
            }
        } catch(Exception exception) {
            exception.printStackTrace();
        }
        
        if(tileEntity != null) {
            tileEntity.load(compoundTag);
        } else {
            LOG.warn("" + compoundTag.getStringValue(""));
        }
        
        return tileEntity;
    }
    
    public int getLightOpacity() {
        if(this.lightOpacity == -1) {
            BlockState blockState = this.world.getBlockState(this.pos);
            this.lightOpacity = blockState.getBlock().getLightOpacity(blockState);
        }
        
        return this.lightOpacity;
    }
    
    public void onLoad() {
        if(this.world != null) {
            BlockState blockState = this.world.getBlockState(this.pos);
            this.lightOpacity = blockState.getBlock().getLightOpacity(blockState);
            this.world.setBlockEntity(this.pos, this);
            
            if(this.getBlock() != Blocks.AIR) {
                this.world.notifyNeighbors(this.pos, this.getBlock());
            }
        }
    }
    
    public double distanceSqr(double x, double y, double z) {
        double dx = this.pos.getX() + 0.5D - x;
        double dy = this.pos.getY() + 0.5D - y;
        double dz = this.pos.getZ() + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }
    
    public double getMaxRenderDistanceSquared() {
        return 4096.0D;
    }
    
    public BlockPos3 getBlockPos() {
        return this.pos;
    }
    
    public Config getBlock() {
        if(this.cachedBlock == null) {
            this.cachedBlock = this.world.getBlockState(this.pos).getBlock();
        }
        
        return this.cachedBlock;
    }
    
    public Packet getUpdatePacket() {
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
        return false;
    }
    
    public void clearCache() {
        this.cachedBlock = null;
        this.lightOpacity = -1;
    }
    
    public void fillCrashReport(CrashReportCategory crashReportCategory) {
        crashReportCategory.addDetail("", new TileEntityCrashDetail(this));
        
        if(this.world != null) {
            CrashReportCategory.addBlockDetails(crashReportCategory, this.pos, this.getBlock(), this.getLightOpacity());
            crashReportCategory.addDetail("", new CrashDetailCallable(this));
            crashReportCategory.addDetail("", new BinaryReportTask(this));
        }
    }
    
    public void setPos(BlockPos3 pos) {
        this.pos = pos;
    }
    {
        this.pos = BlockPos3.ZERO;
        this.lightOpacity = -1;
    }
}
