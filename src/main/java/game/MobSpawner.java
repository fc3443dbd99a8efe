/*
 * Runs a mob spawner tied to one block position. Each tick first checks that a player is within
 * range. Client-side, it only shows particles and spins a rotation. Server-side, it counts down a
 * delay and then makes up to spawnCount attempts to place entities around the block. Subclasses
 * supply the world, the position and event broadcasting, and resetDelay ties the cycle together by
 * picking the next delay and spawn data and then broadcasting event 1. Settings round-trip through
 * a compound tag, and the methods at the end only forward to the core ones.
 */
package game;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import client.CompoundTag;
import client.NbtList;
import client.Entity;
import client.LivingEntity2;
import client.Entity3;
import client.ParticleType;

public abstract class MobSpawner
{
    /**
     * Ticks left before the next spawn cycle; the value -1 makes the server branch of tick call
     * resetDelay before counting down.
     */
    private int                     spawnDelay         = 20;
    /**
     * Fallback entity id, used only while no spawn data is set.
     */
    private String                  entityId           = strings[10];
    /**
     * Raw list of WeightedTagEntry items; resetDelay draws the next spawn data from it at random
     * by weight whenever it is not empty.
     */
    private final List              spawnPotentials    = Lists.newArrayList();
    /**
     * When set, its name replaces entityId and its tag is merged into every entity this spawner
     * creates.
     */
    private WeightedTagEntry              nextSpawnData;
    /**
     * Degrees, kept in [0, 360) by the modulo in tick; prevRotation holds the value from before
     * the latest client update.
     */
    private double                  rotation;
    private double                  prevRotation;
    /**
     * Bounds for resetDelay, which picks a delay in [minSpawnDelay, maxSpawnDelay).
     */
    private int                     minSpawnDelay      = 200;
    private int                     maxSpawnDelay      = 800;
    /**
     * Number of placement attempts per cycle, not a guaranteed number of spawned entities.
     */
    private int                     spawnCount         = 4;
    /**
     * Display entity built lazily by getCachedEntity and dropped by readFromNbt.
     */
    private Entity                  cachedEntity;
    /**
     * Once this many entities of the same class are inside the counting box, the cycle stops and
     * the delay resets.
     */
    private int                     maxNearbyEntities  = 6;
    private int                     requiredPlayerRange = 16;
    /**
     * Used both to grow the counting box and as the horizontal spread of spawn positions.
     */
    private int                     spawnRange         = 4;

    /**
     * Before returning entityId, this swaps one table string for another and stores the result, so
     * the change persists.
     */
    private String getEntityId()
    {
        if (this.getSpawnData() == null)
        {
            if (this.entityId.equals(strings[13]))
            {
                this.entityId = strings[14];
            }

            return this.entityId;
        }

        return this.getSpawnData().name;
    }

    public void setEntityId(String entityId)
    {
        this.entityId = entityId;
    }

    private boolean isPlayerInRange()
    {
        // The 0.5 offsets measure from the block centre; for example, block (10, 64, -3) checks
        // from (10.5, 64.5, -2.5).
        BlockPos3 pos = this.getPos();
        return this.getWorld().isAnyPlayerWithinRange((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, this.requiredPlayerRange);
    }

    /**
     * With no player in range nothing runs, so the delay freezes instead of counting down.
     */
    public void tick()
    {
        if (this.isPlayerInRange())
        {
            BlockPos3 blockpos = this.getPos();

            // The client branch is purely visual; the particle point is random within the block's
            // unit cube.
            if (this.getWorld().isRemote)
            {
                double x = blockpos.getX() + this.getWorld().rand.nextFloat();
                double y = blockpos.getY() + this.getWorld().rand.nextFloat();
                double z = blockpos.getZ() + this.getWorld().rand.nextFloat();
                this.getWorld().spawnParticle(ParticleType.SMOKE, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
                this.getWorld().spawnParticle(ParticleType.FLAME, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
                    // The client keeps its own countdown so that the rotation speed tracks the
                    // remaining delay.
                    if (this.spawnDelay > 0)
                    {
                        --this.spawnDelay;
                    }

                    this.prevRotation = this.rotation;
                    // The step is 1000 / (delay + 200) degrees per tick: delay 800 gives 1 degree,
                    // and delay 0 gives 5 degrees.
                    this.rotation = (this.rotation + (double)(1000.0F / ((float)this.spawnDelay + 200.0F))) % 360.0D;
            }
            else

            {
                if (this.spawnDelay == -1)
                {
                    this.resetDelay();
                }

                if (this.spawnDelay > 0)
                {
                    --this.spawnDelay;
                }
                else
                {
                    boolean spawned = false;

                    // A fresh entity is created on every attempt; if creation returns null, the
                    // method returns with the delay still 0, so the next tick retries.
                    for (int i = 0; i < this.spawnCount; ++i)
                    {
                        Entity entity = EntityUtil.createEntity(this.getEntityId(), this.getWorld());

                        if (entity == null)
                        {
                            return;
                        }

                        // Counts entities of the new entity's class in the block's unit box grown
                        // by spawnRange on every side; with spawnRange 4, that is a 9x9x9 box.
                        int count = this.getWorld().getEntitiesWithinBox(entity.getClass(), (new BoundingBox(blockpos.getX(), blockpos.getY(), blockpos.getZ(), blockpos.getX() + 1, blockpos.getY() + 1, blockpos.getZ() + 1)).expand(this.spawnRange, this.spawnRange, this.spawnRange)).size();

                        if (count >= this.maxNearbyEntities)
                        {
                            this.resetDelay();
                            return;
                        }

                        // The difference of two uniform doubles lies in (-1, 1) and clusters near
                        // 0; with spawnRange 4 and block x 10, x falls in (6.5, 14.5).
                        double x = (double)blockpos.getX() + (this.getWorld().rand.nextDouble() - this.getWorld().rand.nextDouble()) * (double)this.spawnRange + 0.5D;
                        // nextInt(3) - 1 gives an offset of -1, 0 or 1, so y is one of three
                        // layers around the spawner.
                        double y = (double)(blockpos.getY() + this.getWorld().rand.nextInt(3) - 1);
                        double z = (double)blockpos.getZ() + (this.getWorld().rand.nextDouble() - this.getWorld().rand.nextDouble()) * (double)this.spawnRange + 0.5D;
                        Entity3 living;
                        // Only Entity3 instances get the placement checks and the onSpawned call;
                        // any other entity is placed without checks.
                        if (entity instanceof Entity3)
                        {
                            living = (Entity3)entity;
                        }
                        else
                        {
                            living = null;
                        }

                        entity.setPositionAndRotation(x, y, z, this.getWorld().rand.nextFloat() * 360.0F, 0.0F);

                        if (living != null)
                        {
                            if (!living.getCanSpawnHere())
                            {
                                // A failed check skips only this attempt, and the remaining
                                // attempts still run.
                                continue;
                            }

                            if (!living.hasFreeSpace())
                            {
                                continue;
                            }
                        }
                        spawnNewEntity(entity, true);
                        this.getWorld().playEvent(2004, blockpos, 0);

                        if (living != null)
                        {
                            living.onSpawned();
                        }

                        spawned = true;
                    }

                    // If every attempt was skipped, the delay stays 0 and the whole cycle repeats
                    // on the next tick.
                    if (spawned)
                    {
                        this.resetDelay();
                    }
                }
            }
        }
    }

    /**
     * With spawn data present, it writes the entity's own tag, overwrites each key with a copy
     * from the spawn data, and reads the result back, so spawn data wins over defaults. The flag
     * decides whether entities are added to the world; getCachedEntity passes false.
     */
    private Entity spawnNewEntity(Entity entity, boolean flag)
    {
        if (this.getSpawnData() != null)
        {
            CompoundTag tag = new CompoundTag();
            entity.writeToTag(tag);
            Iterator iterator = this.getSpawnData().tag.getKeys().iterator();

            while (iterator.hasNext())
            {
                String key = (String)iterator.next();
                tag.setTag(key, this.getSpawnData().tag.getTag(key).copy());
            }

            entity.readFromTag(tag);

            if (entity.world != null && flag)
            {
                entity.world.spawnEntity(entity);
            }

            Entity entity1 = entity;
            boolean entered = false;

            // Follow the chain of ridden entities described by the spawn data
            while (!entered)
            {
                // Each nesting level of the compound under strings[11] describes a mount: its
                // strings[12] id is created, the level's keys are overlaid, it is placed at the
                // current rider, and the rider starts riding it. The loop ends at the first level
                // without that compound.
                if (!tag.hasKey(strings[11], 10))
                {
                    entered = true;
                }
                else
                {
                    CompoundTag tag1 = tag.getCompound(strings[11]);
                    Entity entity2 = EntityUtil.createEntity(tag1.getString(strings[12]), entity.world);

                    if (entity2 != null)
                    {
                        CompoundTag tag2 = new CompoundTag();
                        entity2.writeToTag(tag2);
                        Iterator iterator2 = tag1.getKeys().iterator();

                        while (iterator2.hasNext())
                        {
                            String s1 = (String)iterator2.next();
                            tag2.setTag(s1, tag1.getTag(s1).copy());
                        }

                        entity2.readFromTag(tag2);
                        entity2.setPositionAndRotation(entity1.posX, entity1.posY, entity1.posZ, entity1.rotationYaw, entity1.rotationPitch);

                        if (entity.world != null && flag)
                        {
                            entity.world.spawnEntity(entity2);
                        }

                        entity1.startRiding(entity2);
                    }

                    entity1 = entity2;
                    tag = tag1;
                }
            }
        }
        else if (entity instanceof LivingEntity2 && entity.world != null && flag)
        {
            ((Entity3)entity).onInitialSpawn(entity.world.getDifficultyAt(new BlockPos3(entity)), null);
            // Initial-spawn setup with the local difficulty happens here only when no spawn data
            // is set, and it runs before the entity joins the world.
            entity.world.spawnEntity(entity);
        }

        return entity;
    }

    /**
     * For example, min 200 and max 800 give 200 + nextInt(600), which is 200 to 799. The max <=
     * min check keeps nextInt from getting a bound that is not positive.
     */
    private void resetDelay()
    {
        if (this.maxSpawnDelay <= this.minSpawnDelay)
        {
            this.spawnDelay = this.minSpawnDelay;
        }
        else
        {
            this.spawnDelay = this.minSpawnDelay + this.getWorld().rand.nextInt(this.maxSpawnDelay - this.minSpawnDelay);
        }

        // With no potentials, the current spawn data is kept.
        if (this.spawnPotentials.size() > 0)
        {
            this.setSpawnData((WeightedTagEntry)Randoms.getRandomItem(this.getWorld().rand, this.spawnPotentials));
        }

        // Event 1 is the only id receiveEvent acts on; clients use it to restart their countdown.
        this.broadcastEvent(1);
    }

    /**
     * The id and the delay are always overwritten, and the potentials and spawn data are replaced
     * or cleared. Each of the three setting groups changes only when its first key is present;
     * otherwise the current values remain.
     */
    public void readFromNbt(CompoundTag tag)
    {
        this.entityId = tag.getString(strings[7]);
        this.spawnDelay = tag.getInteger(strings[1]);
        this.spawnPotentials.clear();

        if (tag.hasKey(strings[3], 9))
        {
            NbtList nbttaglist = tag.getList(strings[3], 10);
            for (int i1 = 0; i1 < nbttaglist.size(); ++i1)
            {
                this.spawnPotentials.add(new WeightedTagEntry(this, nbttaglist.getCompound(i1)));
            }
        }

        if (tag.hasKey(strings[5], 10))
        {
            this.setSpawnData(new WeightedTagEntry(this, tag.getCompound(strings[5]), this.entityId));
        }
        else
        {
            this.setSpawnData((WeightedTagEntry)null);
        }

        if (tag.hasKey(strings[0], 99))
        {
            this.minSpawnDelay = tag.getInteger(strings[0]);
            this.maxSpawnDelay = tag.getInteger(strings[9]);
            this.spawnCount = tag.getInteger(strings[6]);
        }

        if (tag.hasKey(strings[4], 99))
        {
            this.maxNearbyEntities = tag.getInteger(strings[4]);
            this.requiredPlayerRange = tag.getInteger(strings[2]);
        }

        if (tag.hasKey(strings[8], 99))
        {
            this.spawnRange = tag.getInteger(strings[8]);
        }

        // Dropping the cached entity makes getCachedEntity rebuild it from the new data.
        if (this.getWorld() != null)
        {
            this.cachedEntity = null;
        }
    }

    /**
     * Every numeric setting is narrowed to a short, so values beyond the short range wrap; for
     * example, 40000 is stored as -25536.
     */
    public void writeToNbt(CompoundTag tag)
    {
        tag.setString(strings[7], this.getEntityId());
        tag.setShort(strings[1], (short)this.spawnDelay);
        tag.setShort(strings[0], (short)this.minSpawnDelay);
        tag.setShort(strings[9], (short)this.maxSpawnDelay);
        tag.setShort(strings[6], (short)this.spawnCount);
        tag.setShort(strings[4], (short)this.maxNearbyEntities);
        tag.setShort(strings[2], (short)this.requiredPlayerRange);
        tag.setShort(strings[8], (short)this.spawnRange);

        if (this.getSpawnData() != null)
        {
            tag.setTag(strings[5], this.getSpawnData().tag.copy());
        }

        // When potentials are empty but spawn data exists, that data is written as a one-entry
        // list, so reading the tag back restores it as the only potential.
        if (this.getSpawnData() != null || this.spawnPotentials.size() > 0)
        {
            NbtList nbttaglist = new NbtList();

            if (this.spawnPotentials.size() > 0)
            {
                Iterator iterator = this.spawnPotentials.iterator();

                while (iterator.hasNext())
                {
                    WeightedTagEntry weightedRandomMinecart = (WeightedTagEntry)iterator.next();
                    nbttaglist.appendTag(weightedRandomMinecart.toTag());
                }
            }
            else
            {
                nbttaglist.appendTag(this.getSpawnData().toTag());
            }

            tag.setTag(strings[3], nbttaglist);
        }
    }

    /**
     * The entity is built once with the spawn data merged in but never added to the world, then
     * reused until readFromNbt clears it. A null result is retried on the next call.
     */
    public Entity getCachedEntity(World world)
    {
        if (this.cachedEntity == null)
        {
            Entity entity = EntityUtil.createEntity(this.getEntityId(), world);
            if (entity != null)
            {
                this.cachedEntity = spawnNewEntity(entity, false);
            }
        }

        return this.cachedEntity;
    }

    /**
     * Only a client accepts event 1, resetting its delay to minSpawnDelay; the server, and any
     * other id, gets false.
     */
    public boolean receiveEvent(int event)
    {
        if (event == 1)
        {
            if (this.getWorld().isRemote)
            {
                this.spawnDelay = this.minSpawnDelay;
                return true;
            }
        }
        return false;
    }

    private WeightedTagEntry getSpawnData()
    {
        return this.nextSpawnData;
    }

    public void setSpawnData(WeightedTagEntry data)
    {
        this.nextSpawnData = data;
    }

    /**
     * The subclass supplies how events reach clients, plus the world and the block position that
     * tick and resetDelay rely on.
     */
    public abstract void broadcastEvent(int eventId);

    public abstract World getWorld();

    public abstract BlockPos3 getPos();

    public double getRotation()
    {
        return this.rotation;
    }

    public double getPrevRotation()
    {
        return this.prevRotation;
    }

    private static final String[] strings;

    // The string table is stored XOR-encoded and decoded once when the class loads
    static
    {
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        strings = new String[encoded.length];

        for (int i = 0; i < encoded.length; ++i)
        {
            strings[i] = decode(encoded[i]);
        }
    }

    /**
     * Each character is XORed with one of five keys chosen by its index modulo 5, so indexes 0 and
     * 5 share a key and applying decode twice returns the input. The result is interned.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 73;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    // Other names the spawner renderer uses: the entity shown turning in the cage, and its turn.
    public Entity getEntity(World world)
    {
        return this.getCachedEntity(world);
    }

    public double getMobRotation()
    {
        return this.getRotation();
    }

    public double getPrevMobRotation()
    {
        return this.getPrevRotation();
    }

    public void load(CompoundTag tag)
    {
        this.readFromNbt(tag);
    }

    public void save(CompoundTag tag)
    {
        this.writeToNbt(tag);
    }

    public boolean handleEvent(int event)
    {
        return this.receiveEvent(event);
    }

    public void setEntityName(String name)
    {
        this.setEntityId(name);
    }

    public void readTag(CompoundTag tag)
    {
        this.readFromNbt(tag);
    }

    public void writeTag(CompoundTag tag)
    {
        this.writeToNbt(tag);
    }

    /**
     * The byte is widened to int, so only status 1 has an effect.
     */
    public boolean handleStatus(byte status)
    {
        return this.receiveEvent(status);
    }

    public void update()
    {
        this.tick();
    }
}
