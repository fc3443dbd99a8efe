package client;

import java.util.Map;

import com.google.common.collect.Maps;

/**
 * The kinds of particle the world can spawn. The id is what the server sends and what the particle
 * manager keeps its factories under; the argument count is how many ints follow the particle in a
 * packet (the item and damage of an item crack, the block state of a block crack).
 */
public enum ParticleType {
	DEFAULT(0),
	SMOKE(0),
	SMOKE_LARGE(0),
	FUSE_SMOKE(0),
	FLAME(0),
	PORTAL(0),
	TELEPORT(0),
	HEART(0),
	HAPPY(0),
	SUCCESS(0),
	FAILURE(0),
	NOTE(0),
	CRIT(0),
	MAGIC_CRIT(0),
	REDSTONE(0),
	SLIME(0),
	SNOWBALL(0),
	SNOW_SHOVEL(0),
	WATER_BUBBLE(0),
	WATER_SPLASH(0),
	WATER_WAKE(0),
	DRIP_WATER(0),
	TOWN_AURA(0),
	WITCH_SPELL(0),
	ENTITY_AMBIENT(0),
	TRAIL(0),
	IMPACT(0),
	EYE_PLACED(0),
	APPEARANCE(0),
	ITEM_CRACK(2),
	BLOCK_CRACK(1);

	private static final Map<Integer, ParticleType> BY_ID = Maps.newHashMap();
	private final int argumentCount;

	private ParticleType(int argumentCount) {
		this.argumentCount = argumentCount;
	}

	public int getParticleId() {
		return this.ordinal();
	}

	public int getArgumentCount() {
		return this.argumentCount;
	}

	public static ParticleType byId(int id) {
		return BY_ID.get(id);
	}

	static {
		for (ParticleType type : values()) {
			BY_ID.put(type.getParticleId(), type);
		}
	}
}
