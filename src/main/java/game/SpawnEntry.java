package game;

import client.CompoundTag;

/**
 * One of a mob spawner's possible spawns (the spawner's own weighted entry, not the biome's client/SpawnEntry):
 * the entity's type name, the NBT its spawned entity gets and its weight among the spawner's potentials.
 */
public class SpawnEntry extends WeightedRandom {
    public final CompoundTag data;
    public final String entityType;
    private final MobSpawner spawner;

    /** An entry read from the spawner's potentials list. */
    public SpawnEntry(MobSpawner spawner, CompoundTag tag) {
        this(spawner, tag.getCompound("Properties"), tag.getString("Type"), tag.getInt("Weight"));
    }

    /** The entry of the spawner's own entity type with the given NBT. */
    public SpawnEntry(MobSpawner spawner, CompoundTag data, String type) {
        this(spawner, data, type, 1);
    }

    private SpawnEntry(MobSpawner spawner, CompoundTag data, String type, int weight) {
        super(weight);
        this.spawner = spawner;
        this.data = data;
        this.entityType = type;
    }

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.put("Properties", this.data);
        tag.putString("Type", this.entityType);
        tag.putInt("Weight", this.weight);
        return tag;
    }
}
