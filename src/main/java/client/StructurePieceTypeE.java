/*
 * Structure start holding one RoomLayout piece whose position and facing depend only on the world
 * seed and the chunk coordinates. It also remembers the chunks it has already generated into. The
 * generating constructor builds the layout; after the no-argument constructor, generate builds it
 * lazily. The set of processed chunks is written and read along with the rest of the start's data.
 */
package client;

import game.RoomLayout;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import game.ChunkPos;
import game.StructureStart;
import game.Direction3;
import game.Plane;
import game.World;

public class StructurePieceTypeE extends StructureStart {
    private Set chunks = Sets.newHashSet();
    private boolean generated;
    private static final String KEY = "";

    public StructurePieceTypeE() {
    }

    public StructurePieceTypeE(World world, Random rand, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        this.generateLayout(world, rand, chunkX, chunkZ);
    }

    private void generateLayout(World world, Random r, int chunkX, int chunkZ) {
        r.setSeed(world.getSeed());
        long i = r.nextLong();
        long j = r.nextLong();
        long k = (long) chunkX * i;
        long l = (long) chunkZ * j;
        // Reseeds the passed Random from the world seed and the chunk coordinates, so the same
        // chunk gives the same layout each time; this changes the caller's Random.
        r.setSeed(k ^ l ^ world.getSeed());
        // The piece origin sits 21 blocks before the chunk's origin on each axis; chunkX 2 gives
        // 32+8-29 = 11.
        int i1 = chunkX * 16 + 8 - 29;
        int j1 = chunkZ * 16 + 8 - 29;
        Direction3 enumfacing = Plane.HORIZONTAL.random(r);
        this.components.add(new RoomLayout(r, i1, j1, enumfacing));
        this.updateBoundingBox();
        this.generated = true;
    }

    @Override
    public void generate(World world, Random rand, BoundingBox2 box) {
        if (!this.generated) {
            // Components are cleared before rebuilding so the room is not added twice.
            this.components.clear();
            this.generateLayout(world, rand, this.getChunkX(), this.getChunkZ());
        }

        super.generate(world, rand, box);
    }

    @Override
    public boolean canProcessChunk(ChunkPos pos) {
        // Chunks already in the set are refused before the superclass check runs.
        return this.chunks.contains(pos) ? false : super.canProcessChunk(pos);
    }

    @Override
    public void markChunkProcessed(ChunkPos pos) {
        super.markChunkProcessed(pos);
        this.chunks.add(pos);
    }

    @Override
    public void writeData(CompoundTag tag) {
        super.writeData(tag);
        NbtList list = new NbtList();
        Iterator iterator = this.chunks.iterator();

        while (iterator.hasNext()) {
            ChunkPos pos = (ChunkPos) iterator.next();
            CompoundTag entry = new CompoundTag();
            entry.setInteger("", pos.x);
            entry.setInteger("", pos.z);
            list.appendTag(entry);
        }

        tag.setTag(KEY, list);
    }

    @Override
    public void readData(CompoundTag tag) {
        super.readData(tag);
        if (tag.hasKey(KEY, 9)) {
            NbtList list = tag.getTagList(KEY, 10);

            for (int index = 0; index < list.size(); ++index) {
                CompoundTag entry = list.getCompound(index);
                this.chunks.add(new ChunkPos(entry.getInteger(""), entry.getInteger("")));
            }
        }
    }
}
