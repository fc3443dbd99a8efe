/*
 * Decides which chunks start a scattered structure. Chunks are grouped into square regions of
 * spacing chunks. Each region's seeded random picks one target chunk, and that chunk spawns only
 * when the biome at its centre is in VALID_BIOMES. createStart builds a StructurePieceTypeD, and
 * isInScatteredPiece reports whether a position lies in such a start whose first piece is a
 * WitchHutPiece.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import game.Biome;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.StructureStart;
import game.WitchHutPiece;
import game.EffectfulAnimal;

import game.StructurePiece4;
public class ScatteredStructure extends SamplerBase {
    private static final List<Biome> VALID_BIOMES;
    /**
     * Starts with a single EffectfulAnimal entry with weight 1 and group size 1 to 1; getSpawnList
     * hands out this same list, not a copy.
     */
    private List<SpawnEntry> spawnList;
    /**
     * Region size in chunks; separation is the margin at the far edge of each region where targets
     * are never placed, so spacing must stay above separation.
     */
    private int spacing;
    private int separation;
    private static final String[] STRINGS;

    public ScatteredStructure() {
        this.spawnList = Lists.newArrayList();
        this.spacing = 32;
        this.separation = 8;
        this.spawnList.add(new SpawnEntry(EffectfulAnimal.class, 1, 1, 1));
    }

    public ScatteredStructure(final Map map) {
        this();
        final int mode = Config.MODE;
        // Only the key at table entry 0 is read, and only when Config.MODE is 0; every other key
        // is ignored.
        for (final Object object : map.entrySet()) {
            final Map.Entry entry = (Map.Entry) object;
            final String key = (String) entry.getKey();
            if (mode == 0 && key.equals(ScatteredStructure.STRINGS[0])) {
                // The value is parsed by MathHelper.parseInt, which is also given the current
                // spacing and separation plus one (9 with the defaults).
                this.spacing = MathHelper.parseInt((String) entry.getValue(), this.spacing, this.separation + 1);
            }
        }
    }

    @Override
    public String getStructureName() {
        return ScatteredStructure.STRINGS[1];
    }

    @Override
    protected boolean canSpawnAt(final int chunkX, final int chunkZ) {
        final int mode = Config.MODE;
        int x = chunkX;
        int z = chunkZ;
        // Negative coordinates are shifted before dividing so the result rounds toward negative
        // infinity. With spacing 32, chunk -1 becomes -32 and lands in region -1, while chunk 40
        // lands in region 1.
        if (mode == 0) {
            if (x < "".length()) {
                x -= this.spacing - 1;
            }
            z = chunkZ;
        }
        if (mode == 0) {
            if (z < "".length()) {
                z -= this.spacing - 1;
            }
            x /= this.spacing;
        }
        final int regionX = x;
        final int regionZ = z / this.spacing;
        // The seed depends only on the region and the fixed salt, so every chunk in a region
        // computes the same target.
        final Random random = this.world.createRandom(regionX, regionZ, 14357617);
        // The offset lies in [0, spacing - separation), which is 0 to 23 with the defaults, so
        // region 1 targets chunks 32 to 55 on each axis.
        final int targetX = regionX * this.spacing + random.nextInt(this.spacing - this.separation);
        final int targetZ = regionZ * this.spacing + random.nextInt(this.spacing - this.separation);
        int result = chunkX;
        if (mode == 0) {
            if (result == targetX) {
                result = chunkZ;
                if (mode != 0) {
                    return (result & " ".length()) != "".length();
                }
                if (result == targetZ) {
                    // The biome is sampled at block (chunkX*16+8, 0, chunkZ*16+8), the middle of
                    // the chunk; a null biome rejects the chunk.
                    final Biome biome = this.world.getBiomeSource().getBiome(new BlockPos3(chunkX * 16 + 8, 0, chunkZ * 16 + 8));
                    if (biome == null) {
                        return "".length() != 0;
                    }
                    final Iterator<Biome> iterator = ScatteredStructure.VALID_BIOMES.iterator();
                    while (iterator.hasNext()) {
                        // Biomes are compared by identity against the five listed ones.
                        if (biome == iterator.next()) {
                            return " ".length() != 0;
                        }
                    }
                }
            }
            // Reached when the chunk is not the target or its biome is not listed; zeroing result
            // makes the final test return false.
            result = 0;
        }
        return (result & " ".length()) != "".length();
    }

    @Override
    protected StructureStart createStart(final int chunkX, final int chunkZ) {
        return new StructurePieceTypeD(this.world, this.rand, chunkX, chunkZ);
    }

    public boolean isInScatteredPiece(final BlockPos3 blockPos3) {
        final int mode = Config.MODE;
        // Returns false for a position with no start, for a start of another type, or for a start
        // with no pieces; otherwise the answer depends only on the first piece.
        final StructureStart start = this.getStartAt(blockPos3);
        StructureStart structureStart = start;
        if (mode == 0) {
            if (structureStart == null) {
                final boolean result = "".length() != 0;
                return result;
            }
            structureStart = start;
        }
        int typed = (start instanceof StructurePieceTypeD) ? 1 : 0;
        if (mode != 0) {
            return typed != 0;
        }
        if (typed == 0) {
            return "".length() != 0;
        }
        int empty = start.pieces.isEmpty() ? 1 : 0;
        if (mode != 0) {
            return empty != 0;
        }
        if (empty != 0) {
            return "".length() != 0;
        }
        typed = (((StructurePiece4) start.pieces.getFirst() instanceof WitchHutPiece) ? 1 : 0);
        return typed != 0;
    }

    public List getSpawnList() {
        return this.spawnList;
    }

    static {
        // Fills the string table from its encoded form.
        final String[] parts = new String[2];
        // State -1 writes index 0, then state 0 writes index 1 and also publishes STRINGS and
        // VALID_BIOMES before leaving the loop.
        String[] target = parts;
        int index = 0;
        String enc = "";
        int state = -1;
    decoding:
        while (true) {
            final int currentState = state;
            final char[] chars = enc.toCharArray();
            final int limit = chars.length;
            int position = 0;
            int done;
            // Each inner pass changes one character, using key entry position mod 5, until
            // position reaches the array length.
            if (limit == 1) {
                done = 0;
            } else {
                done = 1;
            }
            while (true) {
                if (done == 0) {
                    int at = position;
                    while (true) {
                        final char c = chars[at];
                        int key;
                        switch (position % 5) {
                            case 0:
                                key = 88;
                                break;
                            case 1:
                                key = 44;
                                break;
                            case 2:
                                key = 80;
                                break;
                            case 3:
                                key = 8;
                                break;
                            default:
                                key = 112;
                                break;
                        }
                        chars[at] = (char) (c ^ key);
                        position++;
                        if (limit != 0) {
                            break;
                        }
                        at = limit;
                    }
                    done = 1;
                    continue;
                }
                if (limit <= position) {
                    // Interned so equal table entries share one instance.
                    final String str = new String(chars).intern();
                    switch (currentState) {
                        case 0:
                            target[index] = str;
                            STRINGS = parts;
                            VALID_BIOMES = Arrays.asList(Biome.FIRST_SCATTERED_BIOME, Biome.SECOND_SCATTERED_BIOME, Biome.THIRD_SCATTERED_BIOME, Biome.FOURTH_SCATTERED_BIOME, Biome.FIFTH_SCATTERED_BIOME);
                            break decoding;
                        default:
                            target[index] = str;
                            target = parts;
                            index = 1;
                            enc = "";
                            state = 0;
                            continue decoding;
                    }
                }
                done = 0;
            }
        }
    }
}
