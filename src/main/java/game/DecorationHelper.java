/*
 * Spawns mobs near players and fills a newly generated area with groups of biome creatures.
 * spawnMobs first gathers the chunks within eight chunks of each non-spectator player into the
 * shared chunkPositions set. For each spawn type its flags allow and whose entity count is under a
 * cap scaled by the counted chunks, it then tries three batches of up to four random positions per
 * gathered chunk. findRandomSurfacePos picks each chunk's starting point, and canSpawnAt checks
 * the world border and the blocks at, under and above a position for both spawning paths.
 */
package game;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import Lorvilix.Blocks;
import core.HandlerRegistry2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Holder2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.SpawnEntry;
import client.Entity3;
import client.Config;

import client.SpawnType;
import client.Chunk4;
import client.World2;
import core.Handler;
public final class DecorationHelper {

    /**
     * 17 squared is 289, the number of chunks in one player's square of offsets -8 to 8; it scales
     * the per-type cap below.
     */
    private static final int SEARCH_AREA = ((int)Math.pow(17D, 2D));

    /**
     * Raw set of ChunkPos, cleared at the start of every spawnMobs call, so each call's chunks
     * replace the previous call's.
     */
    private final Set chunkPositions = Sets.newHashSet();

    /**
     * Returns the tally of spawned entities, or 0 at once when neither monsters nor animals are
     * wanted.
     */
    public int spawnMobs(World2 world, boolean spawnMonsters, boolean spawnAnimals, boolean checkConstraints) {
        if(!spawnMonsters && !spawnAnimals) {
            return 0;
        }

        chunkPositions.clear();
        int eligibleChunks = 0;

        // A chunk already in the set is not counted again, so overlapping squares of nearby
        // players add an interior chunk once; edge chunks and chunks outside the border are never
        // added, so they count again for each player whose square reaches them.
        for(Iterator iterator = world.players.iterator(); iterator.hasNext();) {
            Player2 player = (Player2)iterator.next();
            if(player.isSpectator()) {
                continue;
            }
            // Flooring keeps negative positions in the right chunk: posX -1.5 gives
            // floor(-0.09375) = -1, not 0.
            int x = MathHelper.floor(player.posX / 16D);
            int z = MathHelper.floor(player.posZ / 16D);
            int searchArea = 8;

            for(int offX = -searchArea; offX <= searchArea; offX++) {
                for(int offZ = -searchArea; offZ <= searchArea; offZ++) {
                    // True on the outer ring, where either offset is -8 or 8.
                    boolean inRange = offX == -searchArea || offX == searchArea || offZ == -searchArea || offZ == searchArea;
                    ChunkPos chunkPos = new ChunkPos(offX + x, offZ + z);
                    if(!chunkPositions.contains(chunkPos)) {
                        eligibleChunks++;
                        // chunks on the edge of the area are counted but never spawned in
                        if(!inRange && world.getWorldBorder().containsChunk(chunkPos)) {
                            chunkPositions.add(chunkPos);
                        }
                    }
                }
            }

        }

        int settled = 0;
        BlockPos3 spawnPos = world.getSpawnPoint();
        SpawnType spawnTypes[];
        int amount = (spawnTypes = SpawnType.values()).length;
        for(int index = 0; index < amount; index++) {
            SpawnType spawnType = spawnTypes[index];
            // Peaceful types need spawnAnimals, the others need spawnMonsters, and animal types
            // also need checkConstraints.
            if((spawnType.isPeaceful() && !spawnAnimals) || (!spawnType.isPeaceful() && !spawnMonsters)
                    || (spawnType.isAnimal() && !checkConstraints))
                continue;
            int capacity = world.countEntities(spawnType.getCategory());
            // The cap multiplies before dividing with integer arithmetic: a limit of 70 with one
            // lone player gives 70 * 289 / 289 = 70, and two distant players give 578 chunks and a
            // cap of 140.
            if(capacity <= (spawnType.getLimit() * eligibleChunks) / SEARCH_AREA) {
                chunkLoop:
                for(Iterator iterator1 = chunkPositions.iterator(); iterator1.hasNext();) {
                    ChunkPos chunkPos = (ChunkPos)iterator1.next();
                    // A random point in the chunk, not its centre, is the start of all three
                    // batches.
                    BlockPos3 chunkCenter = findRandomSurfacePos(world, chunkPos.x, chunkPos.z);
                    int centerX = chunkCenter.getX();
                    int centerY = chunkCenter.getY();
                    int centerZ = chunkCenter.getZ();
                    Config config = world.getBlockState(chunkCenter).getBlock();
                    // A chunk is skipped entirely when its starting block is a full cube.
                    if(config.isNormalCube())
                        continue;
                    int spawnedInChunk = 0;
                    // Every batch restarts from the same start point and resets the entry and
                    // group data, so each batch may pick a different entry.
                    for(int batch = 0; batch < 3; batch++) {
                        int x = centerX;
                        int y = centerY;
                        int z = centerZ;
                        int range = 6;
                        SpawnEntry spawnEntry = null;
                        Holder2 livingData = null;
                        for(int counter = 0; counter < 4; counter++) {
                            // Each step moves x and z by the difference of two nextInt(6) draws,
                            // -5 to 5, and the moves add up over the four steps.
                            x += world.rand.nextInt(range) - world.rand.nextInt(range);
                            y += world.rand.nextInt(1) - world.rand.nextInt(1);
                            z += world.rand.nextInt(range) - world.rand.nextInt(range);
                            BlockPos3 newPos = new BlockPos3(x, y, z);
                            float posX = (float) x + 0.5F;
                            float posZ = (float) z + 0.5F;
                            // Points within 24 blocks of a player, or closer than 24 blocks (576
                            // squared) to the world spawn, are skipped, but the walk keeps the
                            // moved position for the next step.
                            if(
                                    world.isAnyPlayerWithin(posX, y, posZ, 24D) ||
                                            spawnPos.distanceSq(posX, y, posZ) < 24D * 24D
                            ) continue;
                            // The entry is chosen once per batch, at the first point that passes
                            // the distance checks; if none can be chosen, the batch ends.
                            if(spawnEntry == null)
                                spawnEntry = world.getRandomSpawnEntry(spawnType, newPos);
                            if(spawnEntry == null)
                                break;
                            if(!world.isValidSpawnEntry(spawnType, spawnEntry, newPos))
                                continue;
                            // The placement type registered for the entity class decides whether
                            // canSpawnAt applies the water rules or the surface rules.
                            Handler type = HandlerRegistry2.getPlacementType(spawnEntry.entityClass);
                            if(!canSpawnAt(type, world, newPos))
                                continue;
                            Object obj;
                            try {
                                // Any reflection failure ends the whole call and returns the tally
                                // so far.
                                obj = spawnEntry.entityClass.getConstructor(World.class).newInstance(world);
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                                return settled;
                            }
                            Entity3 entity;
                            try {
                                entity = (Entity3) obj;
                            }
                            catch (Exception exception) {
                                exception.printStackTrace();
                                return settled;
                            }
                            // The entity is centred on the block with a random yaw in [0, 360) and
                            // zero pitch.
                            entity.setPositionAndRotation(posX, y, posZ, world.rand.nextFloat() * 360F, 0.0F);
                            if (entity.getCanSpawnHere() && entity.isNotColliding())
                            {
                                // The returned group data is passed to the next entity of the same
                                // batch.
                                livingData = entity.onInitialSpawn(world.getDifficultyAt(new BlockPos3(entity)), livingData);
                                if (entity.isNotColliding())
                                {
                                    spawnedInChunk++;
                                    world.spawnEntity(entity);
                                }
                                // Reaching the entity's per-chunk maximum jumps to the next chunk,
                                // skipping this batch's remaining steps and any later batches.
                                if (spawnedInChunk >= entity.getMaxSpawnedInChunk())
                                {
                                    continue chunkLoop;
                                }
                            }
                            settled += spawnedInChunk;
                        }
                    }
                }
            }
        }
        return settled;
    }

    /**
     * Returns a random x and z inside the chunk and a random y below the value roundUp derives
     * from the column height plus one; if that value is not positive, the chunk's top filled
     * segment plus 15 bounds y instead.
     */
    protected static BlockPos3 findRandomSurfacePos(World world, int chunkX, int chunkZ) {
        Chunk4 chunk = world.getChunk(chunkX, chunkZ);
        int posX = chunkX * 16 + world.rand.nextInt(16);
        int posZ = chunkZ * 16 + world.rand.nextInt(16);
        int posY = MathHelper.roundUp(chunk.getHeight(new BlockPos3(posX, 0, posZ)) + 1, 16);
        int posY2 = world.rand.nextInt(posY > 0 ? posY : chunk.getTopFilledSegment() + 16 - 1);
        return new BlockPos3(posX, posY2, posZ);
    }

    public static boolean canSpawnAt(Handler type, World world, BlockPos3 pos) {
        if(!world.getWorldBorder().contains(pos))
            return false;
        Config config = world.getBlockState(pos).getBlock();
        if(type == Handler.IN_WATER) {
            // For IN_WATER the position and the block under it must both be liquid, and the block
            // above must not be a full cube.
            return config.getMaterial().isLiquid()
                    && world.getBlockState(pos.down()).getBlock().getMaterial().isLiquid()
                    && !world.getBlockState(pos.up()).getBlock().isNormalCube();
        } else {
            BlockPos3 below = pos.down();
            // Surface spawning needs a solid top on the block below, which must not be bedrock or
            // barrier, a position that is neither a full cube nor liquid, and no full cube above.
            if(!World.hasSolidTopSurface(world, below))
                return false;
            Config config3 = world.getBlockState(below).getBlock();
            boolean surfaceTile = config3 != Blocks.BEDROCK && config3 != Blocks.BARRIER;
            return surfaceTile && !config.isNormalCube() && !config.getMaterial().isLiquid() && !world.getBlockState(pos.up()).getBlock().isNormalCube();
        }
    }
    
    /** The same as spawnInitialMobs, under the name the overworld generator calls. */
    public static void spawnInitialCreatures(World world, Biome biome, int xMin, int zMin, int xMax, int zMax, Random random)
    {
        spawnInitialMobs(world, biome, xMin, zMin, xMax, zMax, random);
    }

    /**
     * Only the CREATURE list is used, and an empty list returns before a random item is drawn from
     * it.
     */
    public static void spawnInitialMobs(World world, Biome biome, int xMin, int zMin, int xMax, int zMax,  Random random)
    {
        List list = biome.getSpawnableList(SpawnType.CREATURE);
        if (list.isEmpty())
        {
            return;
        }

        // Each new group needs another roll under the chance: at 0.1 there is a 10% chance of at
        // least one group and a 1% chance of at least two.
        while (random.nextFloat() < biome.getSpawningChance())
        {
            // The entry comes from world.rand, while every other roll here uses the random
            // argument.
            SpawnEntry spawnEntry = (SpawnEntry)Randoms.getRandomItem(world.rand, list);
            // The group size is uniform from min to max: min 2 and max 4 give 2 + nextInt(3), so 2
            // to 4, and a max below min makes nextInt throw.
            int groupSize = spawnEntry.minGroupCount + random.nextInt(1 + spawnEntry.maxGroupCount - spawnEntry.minGroupCount);
            Holder2 livingData = null;
            // xMax and zMax are used as widths: xMin 32 and xMax 16 give x from 32 to 47.
            int posX = xMin + random.nextInt(xMax);
            int posZ = zMin + random.nextInt(zMax);
            int startX = posX;
            int startZ = posZ;

            for (int count = 0; count < groupSize; ++count)
            {
                boolean spawned = false;

                // Each member gets up to four attempts and stops at the first one that spawns.
                for (int attempt = 0; !spawned && attempt < 4; ++attempt)
                {
                    BlockPos3 surfacePos = world.getTopSolidOrLiquidBlock(new BlockPos3(posX, 0, posZ));

                    placement:
                    {
                        // The surface rules apply to every creature here, whatever its registered
                        // placement type.
                        if (canSpawnAt(Handler.ON_SURFACE, world, surfacePos))
                        {
                            Entity3 entity;

                            try
                            {
                                entity = (Entity3)spawnEntry.entityClass.getConstructor(World.class).newInstance(new Object[] {world});
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                // a failed attempt leaves z at 1; the loop below moves it back into the area
                                posZ = 1;
                                break placement;
                            }

                            entity.setPositionAndRotation(posX + 0.5F, surfacePos.getY(), posZ + 0.5F, random.nextFloat() * 360.0F, 0.0F);
                            world.spawnEntity(entity);
                            // Unlike spawnMobs, the entity is added to the world before
                            // onInitialSpawn, and the group data is passed to each following
                            // member.
                            livingData = entity.onInitialSpawn(world.getDifficultyAt(new BlockPos3(entity)), livingData);
                            spawned = true;
                        }

                        // The point drifts by -4 to 4 on each axis after every attempt, whether or
                        // not something spawned.
                        posX += random.nextInt(5) - random.nextInt(5);
                        posZ += random.nextInt(5) - random.nextInt(5);
                    }

                    // A point outside the bounds checked here is re-drawn around the group's start
                    // point, each axis offset by -4 to 4, until it is back inside.
                    while (posX < xMin || posX >= xMin + xMax || posZ < zMin || posZ >= zMin + xMax)
                    {
                        posX = startX + random.nextInt(5) - random.nextInt(5);
                        posZ = startZ + random.nextInt(5) - random.nextInt(5);
                    }
                }
            }
        }
    }
}
