/*
 * Places structure starts at a fixed list of chunk positions spread on rings around the world
 * origin. The constructor collects every biome with a positive base height, and the options map
 * can replace spacing, position count and ring size. The first isValidChunk call fills the
 * positions from the world seed. Later calls only compare against them, and getStartPositions
 * reports their centres. createStart keeps building starts until one has a usable first child. The
 * world and rand fields used here come from SamplerBase.
 */
package client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import game.Biome;
import game.ChunkPos;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.StartPiece2;
import game.StructurePieceTypeC;
import game.StructureStart;
import game.BlockPos3;

public class CaveGenerator extends SamplerBase
{
    /**
     * Biomes that findBiomePosition may snap a position into.
     */
    private List allowedBiomes;
    private boolean positionsGenerated;
    /**
     * Its length is the number of starts; entries stay null until the first isValidChunk call.
     */
    private ChunkPos[] positions;
    private double spacing;
    /**
     * Number of positions per ring, used as the angle divisor; it grows while positions are
     * generated.
     */
    private int ringSize;
    private static final String[] STRINGS;

    static
    {
        // Decodes the XOR-encoded string table
        String[] table = { "", "", "", "" };

        for (int n = 0; n < table.length; ++n)
        {
            char[] chars = table[n].toCharArray();
            int pos = 0;

            while (pos < chars.length) {
                int key;

                switch (pos % 5)
                {
                    case 0:
                        key = 82;
                        break;
                    case 1:
                        key = 110;
                        break;
                    case 2:
                        key = 60;
                        break;
                    case 3:
                        key = 5;
                        break;
                    default:
                        key = 36;
                        break;
                }

                chars[pos] = (char)(chars[pos] ^ key);
                ++pos;
            }

            table[n] = new String(chars).intern();
        }

        STRINGS = table;
    }

    public CaveGenerator()
    {
        this.positions = new ChunkPos[3];
        this.spacing = 32.0D;
        this.ringSize = 3;
        // Only non-null biomes with baseHeight above zero are kept, so zero or negative heights
        // are excluded.
        this.allowedBiomes = Lists.newArrayList();
        Biome[] abiome = Biome.getBiomes();
        int i = abiome.length;

        for (int j = 0; j < i; ++j)
        {
            Biome biomegenbase = abiome[j];

            if (biomegenbase != null && biomegenbase.baseHeight > 0.0F)
            {
                this.allowedBiomes.add(biomegenbase);
            }
        }
    }

    public CaveGenerator(Map options)
    {
        this();
        // Keys that match none of the three table entries are ignored.
        Iterator iterator = options.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();

            if (((String)entry.getKey()).equals(STRINGS[2]))
            {
                this.spacing = MathHelper.parseDouble((String)entry.getValue(), this.spacing, 1.0D);
            }
            else if (((String)entry.getKey()).equals(STRINGS[3]))
            {
                // A new, all-null array of the parsed length replaces the old one; no positions
                // are lost, because they are only computed later.
                this.positions = new ChunkPos[MathHelper.parseInt((String)entry.getValue(), this.positions.length, 1)];
            }
            else if (((String)entry.getKey()).equals(STRINGS[1]))
            {
                this.ringSize = MathHelper.parseInt((String)entry.getValue(), this.ringSize, 1);
            }
        }
    }

    @Override
    public String getName()
    {
        return STRINGS[0];
    }

    @Override
    protected boolean isValidChunk(int chunkX, int chunkZ)
    {
        int k;

        // The positions are computed once. Seeding a fresh Random with the world seed gives the
        // same positions every time for the same world.
        if (!this.positionsGenerated)
        {
            Random random = new Random();
            random.setSeed(this.world.getSeed());
            // The starting angle lies in [0, 2π).
            double d0 = random.nextDouble() * 3.141592653589793D * 2.0D;
            k = 1;

            for (int i = 0; i < this.positions.length; ++i)
            {
                // The distance in chunks is (1.25k + r) × spacing × k with r in [0, 1); for k = 1
                // and spacing 32 this gives 40 up to but not including 72.
                double d1 = (1.25D * (double)k + random.nextDouble()) * this.spacing * (double)k;
                int j = (int)Math.round(Math.cos(d0) * d1);
                int l = (int)Math.round(Math.sin(d0) * d1);
                // Chunk coordinates become the block at the chunk centre, using shift by 4 plus 8.
                // The search covers 112 blocks among the allowed biomes, and a hit is shifted back
                // to chunk coordinates.
                BlockPos3 blockpos = this.world.getBiomeProvider().findBiomePosition((j << 4) + 8, (l << 4) + 8, 112, this.allowedBiomes, random);

                if (blockpos != null)
                {
                    j = blockpos.getX() >> 4;
                    l = blockpos.getZ() >> 4;
                }

                this.positions[i] = new ChunkPos(j, l);
                // The angle advances by 2πk/ringSize; with the defaults k = 1 and ring size 3, the
                // positions are 120° apart.
                d0 += 6.283185307179586D * (double)k / (double)this.ringSize;

                // Only when the index equals the current ring size do the distance factor grow by
                // 2 to 6 and the ring size by 1 to 2. With the default three positions, i only
                // reaches 2, so all of them stay on the first ring.
                if (i == this.ringSize)
                {
                    k += 2 + random.nextInt(5);
                    this.ringSize += 1 + random.nextInt(2);
                }
            }

            this.positionsGenerated = true;
        }

        ChunkPos[] achunkposition = this.positions;
        k = achunkposition.length;

        // A linear scan; it is true only for a chunk exactly at one of the stored positions.
        for (int i1 = 0; i1 < k; ++i1)
        {
            ChunkPos chunkcoordintpair = achunkposition[i1];

            if (chunkX == chunkcoordintpair.x && chunkZ == chunkcoordintpair.z)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    protected List getStartPositions()
    {
        ArrayList arraylist = Lists.newArrayList();
        ChunkPos[] achunkposition = this.positions;
        int i = achunkposition.length;

        for (int j = 0; j < i; ++j)
        {
            ChunkPos chunkcoordintpair = achunkposition[j];

            // Null entries appear only before the first isValidChunk call has filled the array.
            if (chunkcoordintpair != null)
            {
                // Every start is reported at the chunk centre at height 64.
                arraylist.add(new BlockPos3(chunkcoordintpair.getCenterX(), 64, chunkcoordintpair.getCenterZ()));
            }
        }

        return arraylist;
    }

    @Override
    protected StructureStart createStart(int chunkX, int chunkZ)
    {
        StructurePieceTypeC structstart;

        // Each attempt draws from the shared rand, so retries differ. The loop ends only when the
        // start has children and the first child, cast to StartPiece2, has a non-null
        // structureStart.
        for (structstart = new StructurePieceTypeC(this.world, this.rand, chunkX, chunkZ); structstart.getChildren().isEmpty() || ((StartPiece2)structstart.getChildren().get(0)).structureStart == null; structstart = new StructurePieceTypeC(this.world, this.rand, chunkX, chunkZ))
        {
        }

        return structstart;
    }
}
