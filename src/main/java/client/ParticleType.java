package client;

import java.util.Map;

import com.google.common.collect.Maps;

/**
 * The kinds of particle the world can spawn. The id is what the server sends and what the particle
 * manager keeps its factories under; the argument count is how many ints follow the particle in a
 * packet (the item and damage of an item crack, the block state of a block crack).
 */
public enum ParticleType {
	// In the particle manager's slot order: slot n (PARTICLE_n below) has id n - 1. DEFAULT is the barrier
	// marker, the type a packet with an unknown id falls back to.
	EXPLOSION(0),
	/**
	 * The id is the ordinal, so constants may only be appended. Inserting, removing or moving one
	 * shifts the id of every later type, both on the wire and in the factory slots.
	 */
	WATER_BUBBLE(0),
	WATER_SPLASH(0),
	WATER_WAKE(0),
	WATER_DROP(0),
	SUSPENDED(0),
	SUSPENDED_DEPTH(0),
	CRIT(0),
	MAGIC_CRIT(0),
	SMOKE(0),
	SMOKE_LARGE(0),
	SPELL(0),
	SPELL_INSTANT(0),
	SPELL_MOB(0),
	ENTITY_AMBIENT(0),
	WITCH_SPELL(0),
	DRIP_WATER(0),
	DRIP_LAVA(0),
	ANGRY_VILLAGER(0),
	HAPPY(0),
	TOWN_AURA(0),
	NOTE(0),
	PORTAL(0),
	ENCHANTMENT_TABLE(0),
	FLAME(0),
	LAVA(0),
	FOOTSTEP(0),
	CLOUD(0),
	REDSTONE(0),
	SNOWBALL(0),
	SNOW_SHOVEL(0),
	SLIME(0),
	HEART(0),
	DEFAULT(0),
	/**
	 * Argument counts: ITEM_CRACK reads two ints, BLOCK_CRACK and BLOCK_DUST one each, and every
	 * other type none.
	 */
	ITEM_CRACK(2),
	BLOCK_CRACK(1),
	BLOCK_DUST(1),
	EXPLOSION_HUGE(0),
	EXPLOSION_LARGE(0),
	FIREWORKS_SPARK(0),
	APPEARANCE(0);

	// Other names callers give some of the types.
	public static final ParticleType FUSE_SMOKE = SMOKE;
	/**
	 * Aliases are the same constant, so == and switch treat them as the named type. They have no
	 * id of their own.
	 */
	public static final ParticleType EYE_PLACED = SMOKE;
	public static final ParticleType FAILURE = SMOKE;
	public static final ParticleType TELEPORT = PORTAL;
	public static final ParticleType SUCCESS = HEART;
	public static final ParticleType TRAIL = WATER_SPLASH;
	public static final ParticleType IMPACT = EXPLOSION;
	public static final ParticleType BURST = EXPLOSION_LARGE;

	// The slot names the particle manager registers its factories under.
	public static final ParticleType PARTICLE_1 = EXPLOSION;
	public static final ParticleType PARTICLE_2 = WATER_BUBBLE;
	public static final ParticleType PARTICLE_3 = WATER_SPLASH;
	public static final ParticleType PARTICLE_4 = WATER_WAKE;
	public static final ParticleType PARTICLE_5 = WATER_DROP;
	public static final ParticleType PARTICLE_6 = SUSPENDED;
	public static final ParticleType PARTICLE_7 = SUSPENDED_DEPTH;
	public static final ParticleType PARTICLE_8 = CRIT;
	public static final ParticleType PARTICLE_9 = MAGIC_CRIT;
	public static final ParticleType PARTICLE_10 = SMOKE;
	public static final ParticleType PARTICLE_11 = SMOKE_LARGE;
	public static final ParticleType PARTICLE_12 = SPELL;
	public static final ParticleType PARTICLE_13 = SPELL_INSTANT;
	public static final ParticleType PARTICLE_14 = SPELL_MOB;
	public static final ParticleType PARTICLE_15 = ENTITY_AMBIENT;
	public static final ParticleType PARTICLE_16 = WITCH_SPELL;
	public static final ParticleType PARTICLE_17 = DRIP_WATER;
	public static final ParticleType PARTICLE_18 = DRIP_LAVA;
	public static final ParticleType PARTICLE_19 = ANGRY_VILLAGER;
	public static final ParticleType PARTICLE_20 = HAPPY;
	public static final ParticleType PARTICLE_21 = TOWN_AURA;
	public static final ParticleType PARTICLE_22 = NOTE;
	public static final ParticleType PARTICLE_23 = PORTAL;
	public static final ParticleType PARTICLE_24 = ENCHANTMENT_TABLE;
	public static final ParticleType PARTICLE_25 = FLAME;
	public static final ParticleType PARTICLE_26 = LAVA;
	public static final ParticleType PARTICLE_27 = FOOTSTEP;
	public static final ParticleType PARTICLE_28 = CLOUD;
	public static final ParticleType PARTICLE_29 = REDSTONE;
	public static final ParticleType PARTICLE_30 = SNOWBALL;
	public static final ParticleType PARTICLE_31 = SNOW_SHOVEL;
	public static final ParticleType PARTICLE_32 = SLIME;
	public static final ParticleType PARTICLE_33 = HEART;
	public static final ParticleType PARTICLE_34 = DEFAULT;
	public static final ParticleType PARTICLE_35 = ITEM_CRACK;
	public static final ParticleType PARTICLE_36 = BLOCK_CRACK;
	public static final ParticleType PARTICLE_37 = BLOCK_DUST;
	public static final ParticleType PARTICLE_38 = EXPLOSION_HUGE;
	public static final ParticleType PARTICLE_39 = EXPLOSION_LARGE;
	public static final ParticleType PARTICLE_40 = FIREWORKS_SPARK;
	public static final ParticleType PARTICLE_41 = APPEARANCE;

	/**
	 * This is filled by the static block below. Enum constants are built before this field exists,
	 * so the constructor cannot use it.
	 */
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
		// Returns null for an id outside 0..40, not DEFAULT.
		return BY_ID.get(id);
	}

	static {
		for (ParticleType type : values()) {
			BY_ID.put(type.getParticleId(), type);
		}
	}
}
