/*
 * Keeps two pairs of maps between names and classes, one pair for structure starts and one for
 * structure pieces, and uses each pair in both directions. Saving asks for the name of an object's
 * runtime class. Loading reads a name from a CompoundTag and builds a fresh instance of the class
 * stored under it. The static block fills the maps on first load: it registers six start classes
 * itself, then calls the registerPieces methods of six other classes, which come back through
 * registerPiece.
 */
package game;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.ClassRegistry;
import client.CompoundTag;
import client.RegistryBootstrap;
import client.RegistryInitB;
import core.RegistryInitC;
import client.StructurePieceTypeB;
import client.StructurePieceTypeD;
import client.StructurePieceTypeE;
import client.Config;

public class EntityRegistry {

	/**
	 * Read by index in createStart and createPiece: entry 0 is the tag key that holds the name,
	 * and the other entries start the warning messages.
	 */
	private static final String[] STRINGS = {decrypt(unmask("")), decrypt(unmask("")), decrypt(unmask("")), decrypt(unmask("")), decrypt(unmask(""))};

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * registerStart or registerPiece writes each name map and its reverse together. A second
	 * registration under the same name replaces the class in the forward map but leaves the older
	 * class's entry in the reverse map.
	 */
	private static Map startClassByName = Maps.newHashMap();

	private static Map startNameByClass = Maps.newHashMap();

	private static Map pieceClassByName = Maps.newHashMap();

	private static Map pieceNameByClass = Maps.newHashMap();

	private static void registerStart(Class cls, String name) {
		// a hidden name that comes out empty would put every class under one name: the class's own name stands in
		name = name.isEmpty() ? cls.getSimpleName() : name;
		EntityRegistry.startClassByName.put(name, cls);
		EntityRegistry.startNameByClass.put(cls, name);
	}

	static void registerPiece(Class cls, String name) {
		// a hidden name that comes out empty would put every class under one name: the class's own name stands in
		name = name.isEmpty() ? cls.getSimpleName() : name;
		EntityRegistry.pieceClassByName.put(name, cls);
		EntityRegistry.pieceNameByClass.put(cls, name);
	}

	/**
	 * Looks up the exact runtime class, so an unregistered subclass gets null even when its parent
	 * was registered.
	 */
	public static String getStartName(StructureStart start) {
		return (String) startNameByClass.get(start.getClass());
	}

	public static String getPieceName(StructurePiece4 piece) {
		return (String) pieceNameByClass.get(piece.getClass());
	}

	/**
	 * With Config.FLAG at 0, reads the name stored under STRINGS[0], builds that class through its
	 * no-argument constructor, loads the tag into it and returns it. An unknown name or a failed
	 * construction logs a warning and returns null; a failed construction also prints its stack
	 * trace.
	 */
	public static StructureStart createStart(CompoundTag tag, World world) {
		int flag = Config.FLAG;
		Exception ex;
		StructureStart structurestart = null;

		try {
			Class<StructureStart> oclass = (Class) startClassByName.get(tag.getString(STRINGS[0]));

			if (flag == 0) {
				if (oclass != null) {
					structurestart = oclass.newInstance();
				}
			} else {
				structurestart = (StructureStart) (Object) oclass;
			}
		} catch (Exception exception) {
			ex = exception;
			LOGGER.warn(STRINGS[3] + tag.getString(STRINGS[0]));
			ex.printStackTrace();
		}

		// With Config.FLAG at 0, load only runs on an instance that was actually built.
		if (flag != 0 || structurestart != null) {
			structurestart.load(world, tag);

			if (flag == 0) {
				return structurestart;
			}
		}

		LOGGER.warn(STRINGS[4] + tag.getString(STRINGS[0]));
		return structurestart;
	}

	/**
	 * Follows the same steps as createStart, but against the piece maps and with STRINGS[2] and
	 * STRINGS[1] as the warnings.
	 */
	public static StructurePiece4 createPiece(CompoundTag tag, World world) {
		int flag = Config.FLAG;
		Exception ex;
		StructurePiece4 structurepiece = null;

		try {
			Class<StructurePiece4> oclass = (Class) pieceClassByName.get(tag.getString(STRINGS[0]));

			if (flag == 0) {
				if (oclass != null) {
					structurepiece = oclass.newInstance();
				}
			} else {
				structurepiece = (StructurePiece4) (Object) oclass;
			}
		} catch (Exception exception) {
			ex = exception;
			LOGGER.warn(STRINGS[2] + tag.getString(STRINGS[0]));
			ex.printStackTrace();
		}

		if (flag != 0 || structurepiece != null) {
			structurepiece.load(world, tag);

			if (flag == 0) {
				return structurepiece;
			}
		}

		LOGGER.warn(STRINGS[1] + tag.getString(STRINGS[0]));
		return structurepiece;
	}

	// First step of decoding the string constants.
	private static char[] unmask(String s) {
		char[] chars = s.toCharArray();

		// Only a one-character string is changed here; a string of any other length passes to
		// decrypt as it is.
		if (chars.length == 1) {
			chars[0] ^= 0x37;
		}

		return chars;
	}

	// Second step of decoding the string constants.
	private static String decrypt(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;

			// The key cycles with the index. For index 7, 7 % 5 is 2, so that character is XORed
			// with 101.
			switch (i % 5) {
				case 0:
					key = 106;
					break;
				case 1:
					key = 10;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 97;
					break;
				default:
					key = 55;
					break;
			}

			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	static {
		registerStart(ScatteredStart.class, decrypt(unmask("")));
		registerStart(StructurePieceTypeA.class, decrypt(unmask("")));
		registerStart(StructurePieceTypeB.class, decrypt(unmask("")));
		registerStart(StructurePieceTypeC.class, decrypt(unmask("")));
		registerStart(StructurePieceTypeD.class, decrypt(unmask("")));
		registerStart(StructurePieceTypeE.class, decrypt(unmask("")));
		PieceFactory.registerPieces();
		RegistryInitA.registerPieces();
		RegistryInitB.registerPieces();
		RegistryInitC.registerPieces();
		RegistryBootstrap.registerPieces();
		ClassRegistry.registerPieces();
	}

	/** Registers a structure piece class under its name (the name its callers use). */
	public static void register(Class cls, String name) {
		registerPiece(cls, name);
	}

	public static void registerComponent(Class cls, String name) {
		registerPiece(cls, name);
	}

	public static StructureStart createStructureStart(CompoundTag tag, World world) {
		return createStart(tag, world);
	}

	public static String getId(StructurePiece4 piece) {
		return getPieceName(piece);
	}
}
