/*
 * Keeps a two-way registry between entity classes, type names and numeric ids, filled once by a
 * static block through register, which rejects clashes before writing any map. The create
 * overloads resolve a class from a name, a numeric id or a saved CompoundTag and build it by
 * calling its public constructor that takes a World; a tag-built entity then reads its state from
 * that tag. Lookup, name-listing and matching methods read the same maps, and the xorChars and
 * unscramble pair turns the string constants into the names and messages the rest of the class
 * uses.
 */
package game;

import client.EffectArrow;
import client.JumpingMob;
import client.FloatingAnimal;
import client.SmallMonster;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.Animal;
import client.CompoundTag;
import client.ControlledEntity;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityItem;
import client.ExperienceOrb;
import client.FishingHookEntity;
import client.Hopper;
import Lanbelia.ItemEntity3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemSlotEntity;
import client.LivingEntity;
import client.SpawnTypeB;
import client.ThrownBolt;
import client.Entity;
import client.Entity3;
import client.EntityType;
import client.RideableEntity;
import client.ChestMinecart;
import client.FloatingEntity;
import client.LeashKnot;
import client.PrimedTnt;
import client.ThrownExperienceBottle;

public class EntityUtil {

    private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * All five lookup maps are written together by register, so a class, its name and its id stay
	 * in step across them.
	 */
	private static final Map classesByName = Maps.newHashMap();
	private static final Map namesByClass = Maps.newHashMap();
	private static final Map classesById = Maps.newHashMap();
	private static final Map idsByClass = Maps.newHashMap();
	private static final Map idsByName = Maps.newHashMap();
	/**
	 * A LinkedHashMap, so iterating spawn data follows registration order; only types registered
	 * through the five-argument register get an entry.
	 */
	public static final Map spawnData = Maps.newLinkedHashMap();
	/** Other name callers use for the spawn eggs by id. */
	public static final Map entityEggs = spawnData;
	/**
	 * Shared message prefixes and tag keys: index 2 prefixes the create warnings, 3 to 5 prefix
	 * the register errors, 6 and 8 are tag keys, 7 is compared with a saved name, and 0 and 1 are
	 * extra names used by getNames, matches and isKnown.
	 */
	private static final String[] strings = new String[]{
		unscramble(xorChars("")), unscramble(xorChars("")), unscramble(xorChars("")), unscramble(xorChars("")), unscramble(xorChars("")), 
		unscramble(xorChars("")), unscramble(xorChars("")), unscramble(xorChars("")), unscramble(xorChars(""))
	};

	// All entity types are registered once, when the class is loaded.
	static {

		// Ids need not be contiguous, but each must be unique and non-zero; a clash throws inside
		// the static initializer, which makes loading this class fail.
		register(ItemEntity3.class, unscramble(xorChars("")), 1);
		register(ExperienceOrb.class, unscramble(xorChars("")), 2);
		register(LeashKnot.class, unscramble(xorChars("")), 8);
		register(CyclingButton.class, unscramble(xorChars("")), 9);
		register(BlockEntity3.class, unscramble(xorChars("")), 10);
		register(Bat.class, unscramble(xorChars("")), 11);
		register(ThrownBolt.class, unscramble(xorChars("")), 12);
		register(Animal.class, unscramble(xorChars("")), 13);
		register(Slime.class, unscramble(xorChars("")), 14);
		register(TargetSeekingParticle.class, unscramble(xorChars("")), 15);
		register(FishingHookEntity.class, unscramble(xorChars("")), 16);
		register(ThrownExperienceBottle.class, unscramble(xorChars("")), 17);
		register(EntityItem.class, unscramble(xorChars("")), 18);
		register(EffectArrow.class, unscramble(xorChars("")), 19);
		register(PrimedTnt.class, unscramble(xorChars("")), 20);
		register(BlockEntity.class, unscramble(xorChars("")), 21);
		register(Boat.class, unscramble(xorChars("")), 22);
		register(FloatingEntity.class, unscramble(xorChars("")), 30);
		register(Item2.class, unscramble(xorChars("")), 41);
		// These six take their names from EntityType rather than from the decoded constants.
		register(RideableEntity.class, EntityType.GLIDER.getName(), 42);
		register(ChestMinecart.class, EntityType.SWIMMER.getName(), 43);
		register(FurnaceMinecart.class, EntityType.FURNACE.getName(), 44);
		register(FuseEntity.class, EntityType.CRAWLER.getName(), 45);
		register(HopperMinecart.class, EntityType.ROAMER.getName(), 46);
		register(ControlledEntity.class, EntityType.CONTROLLED.getName(), 47);
		register(ItemSlotEntity.class, EntityType.ITEM_SLOT.getName(), 40);
		register(Entity3.class, unscramble(xorChars("")), 48);
		register(AnimalEntity.class, unscramble(xorChars("")), 49);
		// The five-argument form also stores its last two ints, unchanged, in a SpawnEggInfo keyed
		// by the id.
		register(ExplosiveMob.class, unscramble(xorChars("")), 50, 894731, 0);
		register(Player.class, unscramble(xorChars("")), 51, 0xC1C1C1, 0x494949);
		register(Critter.class, unscramble(xorChars("")), 52, 0x342D27, 0xA80E0E);
		register(LightAnimal.class, unscramble(xorChars("")), 53);
		register(Mob.class, unscramble(xorChars("")), 54, 0xAFAF, 0x799C65);
		register(Mob2.class, unscramble(xorChars("")), 55, 0x51A03E, 0x7EBF6E);
		register(ChickenEntity2.class, unscramble(xorChars("")), 56, 0xF9F9F9, 0xBCBCBC);
		register(SpawnTypeB.class, unscramble(xorChars("")), 57, 0xEA9393, 0x4C7129);
		register(BlockCarrierEntity.class, unscramble(xorChars("")), 58, 0x161616, 0);
		register(Grazer.class, unscramble(xorChars("")), 59, 0xC424E, 0xA80E0E);
		register(SmallMonster.class, unscramble(xorChars("")), 60, 0x6E6E6E, 0x303030);
		register(FloatingAnimal.class, unscramble(xorChars("")), 61, 0xF6B201, 0xFFF87E);
		register(JumpingMob.class, unscramble(xorChars("")), 62, 0x340000, 0xFCFC00);
		register(DragonEntity.class, unscramble(xorChars("")), 63);
		register(Drifter.class, unscramble(xorChars("")), 64);
		register(Stray.class, unscramble(xorChars("")), 65, 0x4C3E30, 0xF0F0F);
		register(EffectfulAnimal.class, unscramble(xorChars("")), 66, 0x340000, 0x51A03E);
		register(PlayerEntity.class, unscramble(xorChars("")), 67, 0x161616, 0x6E6E6E);
		register(Actor.class, unscramble(xorChars("")), 68, 0x5A8272, 0xF17D30);
		register(PolarBearLikeEntity.class, unscramble(xorChars("")), 90, 0xF0A5A2, 0xDB635F);
		register(FleeceGrazer.class, unscramble(xorChars("")), 91, 0xE7E7E7, 0xFFB5B5);
		register(CowEntity.class, unscramble(xorChars("")), 92, 0x443626, 0xA1A1A1);
		register(ChickenEntity.class, unscramble(xorChars("")), 93, 0xA1A1A1, 0xff0000);
		register(MobEntity.class, unscramble(xorChars("")), 94, 0x223B4D, 0x708899);
		register(TileEntity2.class, unscramble(xorChars("")), 95, 0xd7d3d3, 0xCEAF96);
		register(Lurker.class, unscramble(xorChars("")), 96, 0xA00F10, 0xB7B7B7);
		register(LivingEntity.class, unscramble(xorChars("")), 97);
		register(Prowler.class, unscramble(xorChars("")), 98, 0xEFDE7D, 0x564434);
		register(IronGolem.class, unscramble(xorChars("")), 99);
		register(Sentry.class, unscramble(xorChars("")), 100, 0xC09E7D, 0xEEE500);
		register(Animator.class, unscramble(xorChars("")), 101, 0x995F40, 0x734831);
		register(Villager.class, unscramble(xorChars("")), 120, 0x563C33, 0xBD8B72);
		register(Ambient.class, unscramble(xorChars("")), 200);
	}

	/**
	 * All checks run before any put, so a rejected call leaves every map untouched. An empty name
	 * skips the duplicate-name check, so a later empty-named type replaces the earlier one in
	 * classesByName and idsByName while both keep their ids.
	 */
	private static void register(Class clazz, String string, int i) {

		if (!string.isEmpty() && classesByName.containsKey(string)) {

			throw new IllegalArgumentException(strings[5] + string);
		}
		else if (classesById.containsKey(Integer.valueOf(i))) {

			throw new IllegalArgumentException(strings[5] + i);
		}
		else if (i == 0) {

			throw new IllegalArgumentException(strings[3] + i);
		}
		else if (clazz == null) {

			throw new IllegalArgumentException(strings[4] + i);
		}
		else {
			classesByName.put(string, clazz);
			namesByClass.put(clazz, string);
			classesById.put(Integer.valueOf(i), clazz);
			idsByClass.put(clazz, Integer.valueOf(i));
			idsByName.put(string, Integer.valueOf(i));
		}
	}

	/**
	 * If the base register throws, no spawn entry is added.
	 */
	private static void register(Class clazz, String string, int i, int j, int k) {

		register(clazz, string, i);
		spawnData.put(Integer.valueOf(i), new SpawnEggInfo(i, j, k));
	}
	
	public static Entity createEntity(String name, World world) {
		return create(name, world);
	}

	/**
	 * Returns null, without logging, for an unknown name or a class whose World constructor is
	 * missing or throws; the exception is only printed.
	 */
	public static Entity create(String string, World world) {

		Entity entity = null;

		try {
			Class clazz = (Class)classesByName.get(string);

			if (clazz != null) {

				entity = (Entity)clazz.getConstructor(new Class[]{World.class}).newInstance(new Object[]{world});
			}
		} catch (Exception exception) {

			exception.printStackTrace();
		}

		return entity;
	}
	
	public static Entity createFromTag(CompoundTag tag, World world) {
		return create(tag, world);
	}

	/**
	 * Mutates the given tag: when its stored name equals strings[7], the name is rebuilt from the
	 * numeric id under strings[6] via EntityType, and that id key is removed.
	 */
	public static Entity create(CompoundTag tag, World world) {

		Entity entity = null;
		
		if (strings[7].equals(tag.getString(strings[8]))) {

			tag.putString(strings[8], EntityType.byId(tag.getInt(strings[6])).getName());
			tag.remove(strings[6]);
		}
		
		try {

			Class clazz = (Class)classesByName.get(tag.getString(strings[8]));
			// A numeric type id stored under TYPE_ID_KEY wins over the name lookup, and an unknown
			// id there gives null even if the name matched.
			if (tag.hasType(TYPE_ID_KEY, 99)) {
				clazz = classById(tag.getInt(TYPE_ID_KEY));
			}

			if (clazz != null) {

				entity = (Entity)clazz.getConstructor(new Class[]{World.class}).newInstance(new Object[]{world});
			}
		} catch (Exception exception) {

			exception.printStackTrace();
		}

		if (entity != null) {

			// Only a freshly built entity reads the tag; a failed lookup or construction only logs
			// a warning with the stored name.
			entity.readFromTag(tag);
		}
		else {

			LOGGER.warn(strings[2] + tag.getString(strings[8]));
		}

		return entity;
	}

	/**
	 * Same as the name form, but resolves by id and logs a warning with the id when nothing is
	 * built.
	 */
	public static Entity create(int i, World world) {

		Entity entity = null;

		try {
			Class clazz = classById(i);

			if (clazz != null) {

				entity = (Entity)clazz.getConstructor(new Class[]{World.class}).newInstance(new Object[]{world});
			}
		} catch (Exception exception) {

			exception.printStackTrace();
		}

		if (entity == null) {

			LOGGER.warn(strings[2] + i);
		}

		return entity;
	}

	/** The key under which a saved entity keeps the name of its type (read by create(CompoundTag, World)). */
	/** Whether an entity type of that name is registered (the selector's type argument). */
	public static Entity createById(int id, World world) {
		return create(id, world);
	}

	public static int getIdFromName(String name) {
		return getIdByName(name);
	}

	public static boolean isValidName(String name) {
		// The literal "Player" is accepted even though no registered class carries that name.
		return "Player".equals(name) || getNames().contains(name);
	}

	/** The key under which a saved entity also keeps the numeric id of its type: the type names are hidden strings
	 *  that all read the same, so the class is found again by this id. */
	public static final String TYPE_ID_KEY = "TypeId";

	/**
	 * The key under which create(CompoundTag, World) reads the type name.
	 */
	public static String getIdKey() {
		return strings[8];
	}

	/**
	 * Looks up the exact runtime class, so a subclass of a registered class gives 0; since
	 * register rejects 0, a result of 0 always means unregistered.
	 */
	public static int getId(Entity entity) {

		Integer integer = (Integer)idsByClass.get(entity.getClass());
		return integer == null ? 0 : integer.intValue();
	}
	
	public static Class getClassById(int id) {
		return classById(id);
	}

	public static Class classById(int i) {

		return (Class)classesById.get(Integer.valueOf(i));
	}

	public static String getName(Entity entity) {

		return (String)namesByClass.get(entity.getClass());
	}

	/**
	 * An unknown name falls back to 90, the id registered for PolarBearLikeEntity, so such a name
	 * resolves to that type rather than failing.
	 */
	public static int getIdByName(String string) {

		Integer integer = (Integer)idsByName.get(string);
		return integer == null ? 90 : integer.intValue();
	}

	public static String getNameById(int i) {

		// An unknown id yields a null class, which HashMap accepts as a key, so the result is
		// null.
		return (String)namesByClass.get(classById(i));
	}

	/**
	 * Empty on purpose; calling it loads the class, which runs the static registration block.
	 */
	public static void init() {
	}

	/**
	 * Builds a new list on every call, listing names in HashMap key order, then appends
	 * strings[0], which therefore always comes last.
	 */
	public static List getNames() {

		Set set = classesByName.keySet();
		ArrayList arraylist = Lists.newArrayList();
		Iterator iterator = set.iterator();

		while (iterator.hasNext()) {
			String string = (String)iterator.next();
			Class clazz = (Class)classesByName.get(string);

			// abstract classes are skipped
			if ((clazz.getModifiers() & 1024) != 1024) {

				arraylist.add(string);
			}
		}

		arraylist.add(strings[0]);
		return arraylist;
	}


	public static boolean matchesName(Entity entity, String name) {
		return matches(entity, name);
	}

	/**
	 * The name comes from the exact runtime class; unregistered Player2 instances match as
	 * strings[1] and BlockSpawnerEntity instances as strings[0], and any other unregistered entity
	 * keeps a null name and matches nothing.
	 */
	public static boolean matches(Entity entity, String string) {

		String name = getName(entity);

		if ((name == null) && (entity instanceof Player2)) {

			name = strings[1];
		}

		if (name == null) {

			name = entity instanceof BlockSpawnerEntity ? strings[0] : null;
		}

		return string.equals(name);
	}

	/**
	 * strings[1] is checked first because getNames never contains it.
	 */
	public static boolean isKnown(String string) {

		boolean flag = strings[1].equals(string);

		if (!flag) {

			flag = getNames().contains(string);
		}

		return flag;
	}
	
	// First stage of decoding the string constants: single-character strings get their char XORed.
	private static char[] xorChars(String string) {
        // Only a string of exactly one char is changed here; longer and empty strings pass through
        // as they are.
        char key = '2';
        char[] chars = string.toCharArray();
        
        if (chars.length == 1) {
            chars[0] = (char)((int)chars[0] ^ (int)key);
        }
        
        return chars;
    }
    
    // Second stage of decoding: every char is XORed with a key cycling over five values.
    private static String unscramble(char[] chars) {
        // The key depends on the position modulo 5: index 7 gives 7 % 5 = 2, so that char is XORed
        // with 31. The array is changed in place.
        int i = 0;
        
        while (i < chars.length) {
            switch (i % 5) {
                case 0: {
                    chars[i] = (char)((int)chars[i] ^ 40);
                    break;
                } case 1: {
                    chars[i] = (char)((int)chars[i] ^ 71);
                    break;
                } case 2: {
                    chars[i] = (char)((int)chars[i] ^ 31);
                    break;
                } case 3: {
                    chars[i] = (char)((int)chars[i] ^ 124);
                    break;
                } default: {
                    chars[i] = (char)((int)chars[i] ^ 50);
                    break;
                }
            }
            
            i++;
        }
        
        // Interning makes equal decoded names share one String instance.
        return (new String(chars)).intern();
    }
}
