/*
 * Base for a structure generator that records, per chunk, where a structure starts, and later
 * builds or looks up those structures. Starts live in a map keyed by packed chunk coordinates and
 * in a chunk cache. loadData fills both from the world's saved data before any other work, and
 * recursiveGenerate extends them, writing each new start back through saveStart. generateStructure
 * builds the recorded starts into the chunks they overlap, while getStructureAt,
 * isInsideStructureBounds and getNearestStructurePos search the same map. Each of these methods
 * reads Config.flag once per call, and a zero flag takes the path described in the comments below.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ChunkCache3;
import game.ChunkPos;
import game.CrashDetailCallback;
import game.EntityRegistry;
import game.ReportedException;
import game.StructureStart;
import game.World;

import game.StructurePiece4;
public abstract class SamplerBase extends MapGenBase
{
    /**
     * Null until the first loadData call and never reset afterwards, so loadData reads the store
     * only once per generator.
     */
    private SavedStructureData savedData;
    /**
     * Chunk key (ChunkPos.asLong) to StructureStart; the searches iterate it in hash order, so
     * when several starts match, which one wins is not fixed.
     */
    protected Map starts;
    /**
     * Holds the same starts by the same key; recursiveGenerate asks it whether a chunk was already
     * handled.
     */
    private ChunkCache3 chunkCache = new ChunkCache3();
    private static final String[] strings;
    
    static {
        // Indices 0 to 6 label the crash report built in recursiveGenerate; 7 and 8 are the tag
        // keys holding a saved start's chunk X and Z.
        strings = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
        };
    }
    
    public SamplerBase() {
        super();
        this.starts = Maps.newHashMap();
    }
    
    /**
     * The structure's name (its saved-data name). Subclasses override one of getStructureName / getName; likewise one
     * of the names in each chain below (the first name passes to the next, the last has the default).
     */
    public String getStructureName() {
        return this.getName();
    }

    public String getName() {
        return "";
    }
    
    @Override
    protected final void recursiveGenerate(final World world, final int i, final int j, final int k, final int l, final ChunkPrimer chunkprimer) {
        // Read once so every branch in this call sees the same value.
        final int flag = Config.flag;
        this.loadData(world);
        // With a zero flag a chunk already in the cache returns at once, so each chunk's start is
        // worked out and saved at most once per generator.
        boolean generate = this.chunkCache.containsItem(ChunkPos.asLong(i, j));
        if (flag == 0) {
            if (generate) {
                return;
            }
            // One random value is drawn and dropped before the spawn test, so that test sees the
            // sequence one step further on.
            this.rand.nextInt();
        }
        try {
            // with the flag set, the cached-start check decides instead of the spawn check
            if (flag == 0) {
                generate = this.canSpawnStructureAt(i, j);
            }
            if (!generate) {
                return;
            }
            // The start goes into the map, the cache and the saved data in that order; saveStart
            // relies on loadData above having set savedData.
            final StructureStart structurestart = this.getStructureStart(i, j);
            this.starts.put(ChunkPos.asLong(i, j), structurestart);
            this.chunkCache.add(ChunkPos.asLong(i, j), structurestart);
            this.saveStart(i, j, structurestart);
        }
        catch (Throwable throwable) {
            final CrashReport crashreport = CrashReport.makeCrashReport(throwable, SamplerBase.strings[4]);
            final CrashReportCategory crashreportcategory = crashreport.makeCategory(SamplerBase.strings[1]);
            crashreportcategory.addDetail(SamplerBase.strings[6], new CrashDetailCallback(this, i, j));
            crashreportcategory.addDetail(SamplerBase.strings[2], String.format(SamplerBase.strings[5], i, j));
            crashreportcategory.addDetail(SamplerBase.strings[3], new CrashDetailCallback2(this, i, j));
            crashreportcategory.addDetail(SamplerBase.strings[0], new CrashDetailCallback3(this));
            throw new ReportedException(crashreport);
        }
    }
    
    public boolean generateStructure(final World worldIn, final Random rand, final ChunkPos chunkPos) {
        final int flag = Config.flag;
        this.loadData(worldIn);
        // Block coordinates of the chunk shifted by half a chunk: chunk (2, -1) gives i = 40 and j
        // = -8, so the area tested is x 40 to 55, z -8 to 7.
        final int i = (chunkPos.x << 4) + 8;
        final int j = (chunkPos.z << 4) + 8;
        boolean generated = false;
        final Iterator iterator = this.starts.values().iterator();
        // with the flag set, the first entry is read without a hasNext() check
        if (flag != 0 || iterator.hasNext()) {
            do {
                final StructureStart structurestart = (StructureStart) iterator.next();
                // With a zero flag the inner loop runs at most once per start: a valid start whose
                // chunk check passes and whose box meets the area is generated within a box for
                // that area, told of this chunk, and saved again under its own chunk coordinates.
                boolean inChunk = structurestart.isValid();
                while (inChunk) {
                    inChunk = structurestart.canGenerateAt(chunkPos);
                    if (flag == 0) {
                        if (inChunk && structurestart.getBoundingBox().intersectsWith(i, j, i + 15, j + 15)) {
                            structurestart.generate(worldIn, rand, new BoundingBox2(i, j, i + 15, j + 15));
                            structurestart.onGeneratedAt(chunkPos);
                            generated = true;
                            this.saveStart(structurestart.getChunkX(), structurestart.getChunkZ(), structurestart);
                        }
                        break;
                    }
                }
            } while (iterator.hasNext());
        }
        // True when at least one start was generated in this area; with a zero flag, false also
        // when starts is empty.
        return generated;
    }
    
    public boolean isInsideStructure(final BlockPos3 pos) {
        // Uses the world field, which the World-taking overload sets first; the data loads only
        // once either way.
        this.loadData(this.world);
        return this.getStructureAt(pos) != null;
    }
    
    /** The same as getStructureAt, under the name the temple generator calls. */
    protected StructureStart getStartAt(final BlockPos3 pos) {
        return this.getStructureAt(pos);
    }

    /**
     * A start matches only if its outer box and also one of its pieces' boxes holds the position,
     * so gaps between pieces count as outside; the first match in map order is returned, null when
     * none.
     */
    protected StructureStart getStructureAt(final BlockPos3 pos) {
        final int flag = Config.flag;
        final Iterator iterator = this.starts.values().iterator();
        // with the flag set, the first entry is read without a hasNext() check
        if (flag != 0 || iterator.hasNext()) {
            do {
                final StructureStart structurestart = (StructureStart) iterator.next();
                boolean inside = structurestart.isValid();
                while (inside) {
                    inside = structurestart.getBoundingBox().isVecInside(pos);
                    if (flag == 0) {
                        if (inside) {
                            for (final Object structurepiece : structurestart.getChildren()) {
                                if (((StructurePiece4) structurepiece).getBoundingBox().isVecInside(pos)) {
                                    return structurestart;
                                }
                            }
                        }
                        break;
                    }
                }
            } while (iterator.hasNext());
        }
        return null;
    }
    
    public boolean isInsideStructureBounds(final World worldIn, final BlockPos3 pos) {
        final int flag = Config.flag;
        this.loadData(worldIn);
        // Unlike getStructureAt this checks only each valid start's outer box, so a point between
        // pieces counts as inside.
        for (final StructureStart structurestart : (Collection<StructureStart>) this.starts.values()) {
            boolean inside = structurestart.isValid();
            while (inside) {
                inside = structurestart.getBoundingBox().isVecInside(pos);
                if (flag == 0) {
                    if (!inside) {
                        break;
                    }
                    return true;
                }
            }
        }
        return false;
    }
    
    public BlockPos3 getNearestStructurePos(final World worldIn, final BlockPos3 pos) {
        final int flag = Config.flag;
        // The world field is set so later calls without a world argument use this one.
        this.world = worldIn;
        this.loadData(worldIn);
        // Two longs drawn from the world seed are mixed with the position's chunk coordinates as
        // k*i ^ l*j ^ seed to reseed rand; the shifts floor, so x = 100 gives chunk 6 and x = -1
        // gives chunk -1.
        this.rand.setSeed(worldIn.getSeed());
        final long i = this.rand.nextLong();
        final long j = this.rand.nextLong();
        final long k = pos.getX() >> 4;
        final long l = pos.getZ() >> 4;
        this.rand.setSeed(k * i ^ l * j ^ worldIn.getSeed());
        // Runs the per-chunk step for the position's own chunk so a start there is recorded before
        // the search; recursiveGenerate does not read the null primer.
        this.recursiveGenerate(worldIn, pos.getX() >> 4, pos.getZ() >> 4, 0, 0, null);
        double d0 = Double.MAX_VALUE;
        BlockPos3 blockpos = null;
        final Iterator iterator = this.starts.values().iterator();
        while (iterator.hasNext()) {
            final StructureStart structurestart = (StructureStart) iterator.next();
            boolean pending = structurestart.isValid();
            while (pending) {
                // Distance is measured to the center of each start's first piece, so every valid
                // start needs at least one piece; with a zero flag only a strictly smaller
                // distance replaces the best, so ties keep the one met first.
                final BlockPos3 blockpos1 = ((StructurePiece4) structurestart.getChildren().get(0)).getCenter();
                final double d1 = blockpos1.distanceSq(pos);
                if (flag == 0) {
                    if (d1 < d0) {
                        d0 = d1;
                        blockpos = blockpos1;
                    }
                    break;
                }
                pending = d1 != d0;
            }
        }
        // With a zero flag a found start wins; the fallback list is consulted only when no valid
        // start exists, and d0 is then still Double.MAX_VALUE.
        if (flag != 0 || blockpos != null) {
            return blockpos;
        }
        // A null list gives null, and an empty list also gives null because nearest is never set.
        final List list = this.getFallbackPositions();
        if (list == null) {
            return null;
        }
        BlockPos3 nearest = null;
        for (final BlockPos3 blockpos2 : (List<BlockPos3>) list) {
            final double d2 = blockpos2.distanceSq(pos);
            if (d2 < d0) {
                d0 = d2;
                nearest = blockpos2;
            }
        }
        return nearest;
    }
    
    protected List getFallbackPositions() {
        return this.getStartPositions();
    }

    /** Positions searched first for the nearest structure (the strongholds' fixed starts); null when none. */
    protected List getStartPositions() {
        return null;
    }
    
    /**
     * The world argument matters only on the first call: once savedData is set, later calls return
     * at once even for another world.
     */
    private void loadData(final World world) {
        final int flag = Config.flag;
        SavedStructureData savedstructuredata = this.savedData;
        if (flag == 0) {
            if (savedstructuredata != null) {
                return;
            }
            // With no stored data a fresh empty store is created and registered under the same
            // name, and there is nothing to read.
            this.savedData = (SavedStructureData) world.loadItemData(SavedStructureData.class, this.getDataName());
            savedstructuredata = this.savedData;
            if (savedstructuredata == null) {
                this.savedData = new SavedStructureData(this.getDataName());
                world.setItemData(this.getDataName(), this.savedData);
                return;
            }
        }
        final CompoundTag nbttagcompound = savedstructuredata.getTag();
        final Iterator iterator = nbttagcompound.getKeySet().iterator();
        // with the flag set, the first entry is read without a hasNext() check
        if (flag != 0 || iterator.hasNext()) {
            do {
                final Tag nbtbase = nbttagcompound.getTag((String) iterator.next());
                // 10 is the compound tag type
                if (nbtbase.getId() == 10) {
                    final CompoundTag nbttagcompound2 = (CompoundTag) nbtbase;
                    // Only compound entries holding both coordinate keys are rebuilt; other
                    // entries and starts the registry returns as null are skipped, and a repeated
                    // chunk key overwrites the earlier start in the map.
                    final boolean hasX = nbttagcompound2.hasKey(SamplerBase.strings[7]);
                    if (flag == 0 && hasX && nbttagcompound2.hasKey(SamplerBase.strings[8])) {
                        final int i = nbttagcompound2.getInteger(SamplerBase.strings[7]);
                        final int j = nbttagcompound2.getInteger(SamplerBase.strings[8]);
                        final StructureStart structurestart = EntityRegistry.createStructureStart(nbttagcompound2, world);
                        if (structurestart != null) {
                            this.starts.put(ChunkPos.asLong(i, j), structurestart);
                            this.chunkCache.add(ChunkPos.asLong(i, j), structurestart);
                        }
                    }
                }
            } while (iterator.hasNext());
        }
    }
    
    /**
     * The name the structure data is saved under: the structure's name. The names are hidden and come out empty here,
     * and the kinds of structure (and the dimensions, which share one store) must not share their data: an empty name
     * stands in as the generator's class name.
     */
    private String getDataName() {
        String name = this.getStructureName();
        return name.isEmpty() ? this.getClass().getSimpleName() : name;
    }

    private void saveStart(final int chunkX, final int chunkZ, final StructureStart start) {
        // Needs savedData set by loadData first; the start's tag is stored under its chunk
        // coordinates, then the store is marked dirty.
        this.savedData.put(start.createTag(chunkX, chunkZ), chunkX, chunkZ);
        this.savedData.markDirty();
    }
    
    /** Whether a structure starts in the chunk. */
    protected boolean canSpawnStructureAt(final int chunkX, final int chunkZ) {
        return this.canSpawnAt(chunkX, chunkZ);
    }

    protected boolean canSpawnAt(final int chunkX, final int chunkZ) {
        return this.isFeatureChunk(chunkX, chunkZ);
    }

    protected boolean isFeatureChunk(final int chunkX, final int chunkZ) {
        return this.isValidChunk(chunkX, chunkZ);
    }

    protected boolean isValidChunk(final int chunkX, final int chunkZ) {
        return this.shouldStart(chunkX, chunkZ);
    }

    protected boolean shouldStart(final int chunkX, final int chunkZ) {
        // The end of the spawn chain: a generator that overrides none of it records no starts,
        // since recursiveGenerate returns before asking for one.
        return false;
    }

    /** The structure that starts in the chunk (its pieces laid out). */
    protected StructureStart getStructureStart(final int chunkX, final int chunkZ) {
        return this.createStart(chunkX, chunkZ);
    }

    protected StructureStart createStart(final int chunkX, final int chunkZ) {
        return null;
    }

    /** The creatures that spawn inside this generator's structures (null when the biome's list applies). */
    public List getSpawnList() {
        return this.getEntries();
    }

    public List getEntries() {
        return null;
    }

    /** The same as getNearestStructurePos, under the name the overworld generator calls. */
    public BlockPos3 findNearest(final World worldIn, final BlockPos3 pos) {
        return this.getNearestStructurePos(worldIn, pos);
    }

    /** The same as generateStructure, under the name the nether generator calls. */
    public boolean initialize(final World worldIn, final Random rand, final ChunkPos chunkPos) {
        return this.generateStructure(worldIn, rand, chunkPos);
    }

    /** Whether the position is inside one of this generator's structures in the world. */
    public boolean isInsideStructure(final World worldIn, final BlockPos3 pos) {
        this.world = worldIn;
        return this.isInsideStructure(pos);
    }

    public boolean isPositionInStructure(final World worldIn, final BlockPos3 pos) {
        return this.isInsideStructure(worldIn, pos);
    }
    
    // Reverses the XOR obfuscation applied to string literals
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 8;
                    break;
            }
            // The key cycles through 24, 117, 57, 29 and 8 by index mod 5, e.g. index 6 uses 117;
            // running the loop again restores the input, and interning makes equal results share
            // one String.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /** Whether a structure starts in the chunk, for the crash report's detail (game/CrashDetailCallback). */
    public boolean check(final int chunkX, final int chunkZ) {
        return this.canSpawnStructureAt(chunkX, chunkZ);
    }
}
