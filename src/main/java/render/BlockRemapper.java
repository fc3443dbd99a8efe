/*
 * Swaps block quad textures for connected or randomised variants, driven by property rules loaded
 * from resource packs. load clears both rule tables and reads each pack's rule files through
 * loadPack. It indexes every valid rule by sprite atlas index and by the numbers in its biomeIds
 * list, then registers a fallback sprite. At render time remap asks getSprite and findSprite for a
 * replacement; resolveRule filters each candidate by height, biome, face and metadata before a
 * method-specific picker examines neighbours or position. A changed sprite yields a cached quad
 * copy whose texture coordinates are moved into the new sprite, and until load has run remap
 * returns quads unchanged.
 */
package render;

import client.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import game.AbstractKeyedBlock;
import game.Biome;
import game.BlockAccess;
import game.BlockPos3;
import client.BlockRenderState;
import client.BlockState;
import Lorvilix.Blocks;
import client.FileResourceSource;
import client.FolderResourcePack;
import client.ModFileResolver;
import client.ResourceLocation;
import client.ResourcePack;
import game.StateBlock;
import client.TextureAtlasSprite;
import client.TextureProperties;
import client.Config;
import game.Direction3;
import client.BakedQuad;
import client.ConnectingConfig;
import client.PooledState;
import client.Minecraft2;
import client.Renderer3;

public class BlockRemapper {
	/**
	 * One IdentityHashMap per target sprite atlas index, mapping an original quad instance to its
	 * remapped copy. It stays null until load runs with connected textures enabled, which sizes it
	 * to the sprite count plus one.
	 */
	private static Map[] identityCaches = null;
	/**
	 * Rules looked up by block id, where the slot numbers come from each rule's biomeIds. Each
	 * slot holds rules in the order they were indexed, or null when no rule targets that id.
	 */
	private static TextureProperties[][] faceRules = null;
	/**
	 * Rules looked up by the atlas index of the sprite they replace; findSprite consults these
	 * before faceRules.
	 */
	private static TextureProperties[][] spriteRules = null;
	/**
	 * True when some sprite that keys a rule also appears among any rule's tileSprites, so a
	 * replacement can itself be replaced; getSprite then runs extra passes.
	 */
	private static boolean multiPass = false;
	private static final String[] blankNames = new String[]{
			"", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", ""
	};
	private static final int[] indexMap;
	public static final BlockState defaultState;
	/**
	 * Sprite that remap substitutes for a matching face touching an identical block state; it is
	 * registered in load.
	 */
	private static TextureAtlasSprite fallbackSprite = null;
	/**
	 * String table filled at class initialisation and read by literal index for the name prefix
	 * test in remap, file paths and log messages, so entry positions must not shift.
	 */
	private static final String[] names;

	static {
		// Each entry here becomes the entry at the same index in names, so the two arrays must
		// keep the same length and order.
		String[] encoded = new String[]{
				"", "", "", "", "", "", "",
				"", "", "", "", "", "", "",
				"", "", "", "", "", "", "",
				"", "", "", "", "", "", "",
				"", "", "", "", "", "", "",
				"", "", "", "", "", "", ""
		};
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			// each character is XORed with a key that repeats every five positions
			char[] chars = encoded[index].toCharArray();
			for (int position = 0; position < chars.length; position++) {
				int key;
				switch (position % 5) {
				case 0:
					key = 7;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 82;
					break;
				case 3:
					key = 96;
					break;
				default:
					key = 99;
					break;
				}
				chars[position] = (char) (chars[position] ^ key);
			}
			// Interning makes equal strings share one instance.
			decoded[index] = new String(chars).intern();
		}
		names = decoded;

		int[] map = new int[64];
		map[1] = 1;
		map[2] = 2;
		map[3] = 3;
		map[4] = 4;
		map[5] = 5;
		map[6] = 6;
		map[7] = 7;
		map[8] = 8;
		map[9] = 9;
		map[10] = 10;
		map[11] = 11;
		map[16] = 12;
		map[17] = 13;
		map[18] = 14;
		map[19] = 15;
		map[20] = 16;
		map[21] = 17;
		map[22] = 18;
		map[23] = 19;
		map[24] = 20;
		map[25] = 21;
		map[26] = 22;
		map[27] = 23;
		map[32] = 24;
		map[33] = 25;
		map[34] = 26;
		map[35] = 27;
		map[36] = 28;
		map[37] = 29;
		map[38] = 30;
		map[39] = 31;
		map[40] = 32;
		map[41] = 33;
		map[42] = 34;
		map[43] = 35;
		map[48] = 36;
		map[49] = 37;
		map[50] = 38;
		map[51] = 39;
		map[52] = 40;
		map[53] = 41;
		map[54] = 42;
		map[55] = 43;
		map[56] = 44;
		map[57] = 45;
		map[58] = 46;
		indexMap = map;
		// Air's default state; matchesNeighbor compares neighbours against it by reference, so air
		// never connects under source types 2 and 3.
		defaultState = Blocks.AIR.getDefaultState();
	}

	public BlockRemapper() {
	}

	/**
	 * Returns the quad to draw in place of quad, or quad itself when nothing changes. It is
	 * synchronized because the rule tables and per-sprite caches are static and shared. A quad
	 * with no sprite passes through untouched.
	 */
	public static synchronized BakedQuad remap(BlockAccess blockAccess, BlockState blockState, BlockPos3 blockPos, BakedQuad quad, PooledState pooledState) {
		TextureAtlasSprite sprite = quad.getSprite();
		if (sprite == null) {
			return quad;
		}
		// A ConnectingConfig block whose sprite name starts with names[40] takes fallbackSprite
		// when the block across this face is the identical state, compared by reference; the rule
		// search is then skipped for that face.
		Config block = blockState.getBlock();
		boolean matches = block instanceof ConnectingConfig;
		if (matches) {
			matches = sprite.getIconName().startsWith(names[40]);
		}
		if (matches && blockAccess.getBlockState(blockPos.offset(quad.getFace())) == blockState) {
			return remapCached(fallbackSprite, block, blockState, quad);
		}
		// The result is compared by identity, so when no rule changes the sprite the original quad
		// comes back and no copy or cache entry is made.
		TextureAtlasSprite replacement = getSprite(blockAccess, blockState, blockPos, quad.getFace(), sprite, pooledState);
		if (replacement == sprite) {
			return quad;
		}
		return remapCached(replacement, block, blockState, quad);
	}

	/**
	 * Finds or builds the copy of quad retextured with sprite, keyed first by the target sprite's
	 * atlas index and then by the quad instance. Before load has sized the cache, or for a
	 * negative or too large index, the original quad is returned. Example: target index 12 with
	 * identityCaches of length 50 uses slot 12, creating its map on first use and returning the
	 * stored copy on later calls with the same quad object.
	 */
	private static BakedQuad remapCached(TextureAtlasSprite sprite, Config block, BlockState blockState, BakedQuad quad) {
		if (identityCaches == null) {
			return quad;
		}
		int spriteIndex = sprite.getIndexInMap();
		if (spriteIndex < 0) {
			return quad;
		}
		if (spriteIndex < identityCaches.length) {
			Map cache = identityCaches[spriteIndex];
			if (cache == null) {
				// Maps are created lazily and only for sprites that actually serve as replacement
				// targets.
				cache = new IdentityHashMap(1);
				identityCaches[spriteIndex] = cache;
			}
			BakedQuad cached = (BakedQuad) cache.get(quad);
			if (cached == null) {
				cached = buildQuad(quad, sprite);
				cache.put(quad, cached);
			}
			return cached;
		}
		return quad;
	}

	/**
	 * The vertex array is cloned so the source quad keeps its own texture coordinates; tint index
	 * and face carry over, and only the sprite and UVs change.
	 */
	private static BakedQuad buildQuad(BakedQuad quad, TextureAtlasSprite sprite) {
		int[] vertexData = quad.getVertexData().clone();
		TextureAtlasSprite oldSprite = quad.getSprite();
		// A quad has four vertices, and each is remapped in the shared copy.
		for (int vertex = 0; vertex < 4; vertex++) {
			remapVertex(vertexData, vertex, oldSprite, sprite);
		}
		return new BakedQuad(vertexData, quad.getTintIndex(), quad.getFace(), sprite);
	}

	/**
	 * Each vertex takes 7 ints in vertexData, with U and V stored as float bits at offsets 4 and
	 * 5. The coordinate is turned back into a position relative to oldSprite, then projected into
	 * newSprite, so the same spot of the texture is sampled in the new atlas region. Example:
	 * vertex 2 starts at int 14, so U is read from 18 and V from 19.
	 */
	private static void remapVertex(int[] vertexData, int vertex, TextureAtlasSprite oldSprite, TextureAtlasSprite newSprite) {
		int offset = 7 * vertex;
		float u = Float.intBitsToFloat(vertexData[offset + 4]);
		float v = Float.intBitsToFloat(vertexData[offset + 4 + 1]);
		double unitU = oldSprite.getUnInterpolatedU(u);
		double unitV = oldSprite.getUnInterpolatedV(v);
		vertexData[offset + 4] = Float.floatToRawIntBits(newSprite.getInterpolatedU(unitU));
		vertexData[offset + 4 + 1] = Float.floatToRawIntBits(newSprite.getInterpolatedV(unitV));
	}

	/**
	 * The first pass may use both rule tables. When multiPass is set and the sprite changed, up to
	 * three more passes run with checkBlocks false, which limits them to sprite-keyed rules.
	 * Replacements chain until a pass returns its input. Example: A becomes B, B becomes C, then C
	 * is unchanged, so C is returned after three findSprite calls; at most four are made.
	 */
	private static TextureAtlasSprite getSprite(BlockAccess blockAccess, BlockState blockState, BlockPos3 blockPos, Direction3 face, TextureAtlasSprite sprite, PooledState pooledState) {
		TextureAtlasSprite result = findSprite(blockAccess, blockState, blockPos, face, sprite, true, pooledState);
		if (!multiPass) {
			return result;
		}
		// Nothing was replaced, so there is no new sprite to feed into further passes.
		if (result == sprite) {
			return result;
		}
		TextureAtlasSprite current = result;
		for (int pass = 0; pass < 3; pass++) {
			TextureAtlasSprite next = findSprite(blockAccess, blockState, blockPos, face, current, false, pooledState);
			if (next == current) {
				return current;
			}
			current = next;
		}
		return current;
	}

	/**
	 * Returns the first non-null result of resolveRule. It tries the sprite-keyed candidates for
	 * sprite's atlas index first, then the block-keyed candidates for pooledState's block id, and
	 * otherwise returns sprite itself. Within a slot, candidates run in the order they were
	 * indexed during loading.
	 */
	public static TextureAtlasSprite findSprite(BlockAccess blockAccess, BlockState blockState, BlockPos3 blockPos, Direction3 face, TextureAtlasSprite sprite, boolean checkBlocks, PooledState pooledState) {
		blockState.getBlock();
		if (spriteRules != null) {
			int spriteIndex = sprite.getIndexInMap();
			if (spriteIndex >= 0 && spriteIndex < spriteRules.length) {
				TextureProperties[] candidates = spriteRules[spriteIndex];
				if (candidates != null) {
					int metadata = pooledState.getMetadata();
					int side = faceIndex(face);
					for (int index = 0; index < candidates.length; index++) {
						TextureProperties rule = candidates[index];
						if (rule != null) {
							// Sprite-keyed candidates are further filtered by containsMetadata on
							// the current block id.
							int blockId = pooledState.getBlockId();
							if (rule.containsMetadata(blockId)) {
								TextureAtlasSprite result = resolveRule(rule, blockAccess, blockState, blockPos, side, sprite, metadata, pooledState);
								if (result != null) {
									return result;
								}
							}
						}
					}
				}
			}
		}

		if (faceRules != null) {
			// Later passes of getSprite pass false, so block-keyed rules are consulted at most
			// once per quad.
			if (!checkBlocks) {
				return sprite;
			}
			int blockId = pooledState.getBlockId();
			// A negative block id cannot index faceRules, so the sprite is kept.
			if (blockId < 0) {
				return sprite;
			}
			if (blockId < faceRules.length) {
				TextureProperties[] candidates = faceRules[blockId];
				if (candidates != null) {
					int metadata = pooledState.getMetadata();
					int side = faceIndex(face);
					for (int index = 0; index < candidates.length; index++) {
						TextureProperties rule = candidates[index];
						// Block-keyed candidates apply only when they list the current sprite.
						if (rule != null && rule.containsSprite(sprite)) {
							TextureAtlasSprite result = resolveRule(rule, blockAccess, blockState, blockPos, side, sprite, metadata, pooledState);
							if (result != null) {
								return result;
							}
						}
					}
				}
			}
		}

		return sprite;
	}

	/**
	 * Maps a face to the side numbers used by rule face masks and the pickers: 0 down, 1 up, 2
	 * north, 3 south, 4 west, 5 east. Null gives -1, which resolveRule lets pass the face test.
	 */
	private static int faceIndex(Direction3 face) {
		if (face == null) {
			return -1;
		}
		switch (face) {
		case DOWN:
			return 0;
		case UP:
			return 1;
		case EAST:
			return 5;
		case WEST:
			return 4;
		case NORTH:
			return 2;
		case SOUTH:
			return 3;
		default:
			return -1;
		}
	}

	/**
	 * Inverse of faceIndex; any number outside 0 to 5, including -1, yields UP.
	 */
	private static Direction3 faceFromIndex(int side) {
		switch (side) {
		case 0:
			return Direction3.DOWN;
		case 1:
			return Direction3.UP;
		case 2:
			return Direction3.NORTH;
		case 3:
			return Direction3.SOUTH;
		case 4:
			return Direction3.WEST;
		case 5:
			return Direction3.EAST;
		default:
			return Direction3.UP;
		}
	}

	/**
	 * Applies a rule's filters in order and returns null as soon as one fails, so findSprite moves
	 * on to the next candidate. The order is the Y range, then biome, then face mask, then
	 * metadata list, and finally the picker chosen by rule.method. A null from the picker also
	 * counts as no match.
	 */
	private static TextureAtlasSprite resolveRule(TextureProperties rule, BlockAccess blockAccess, BlockState blockState, BlockPos3 blockPos, int side, TextureAtlasSprite sprite, int metadata, PooledState pooledState) {
		int y = blockPos.getY();
		// Both Y bounds are inclusive: with heightMin 10 and maxSize 60, Y 10 and 60 pass, while 9
		// and 61 fail.
		if (y < rule.heightMin) {
			return null;
		}
		if (y > rule.maxSize) {
			return null;
		}

		// A null biomes array means any biome; otherwise the biome at the position must be one of
		// the listed instances by reference.
		if (rule.biomes != null) {
			Biome biome = blockAccess.getBiome(blockPos);
			boolean found = false;
			for (int index = 0; index < rule.biomes.length; index++) {
				if (biome == rule.biomes[index]) {
					found = true;
					break;
				}
			}
			if (!found) {
				return null;
			}
		}

		// Orientation 0 means no rotation. Keyed blocks and state blocks derive 1 or 2 from
		// metadata, and the face test and pickers then work in that rotated frame.
		int orientation = 0;
		int blockMeta = metadata;
		Config block = blockState.getBlock();
		// For AbstractKeyedBlock, the two low metadata bits form the value matched against
		// rule.metadatas, and bits 2 and 3 choose the orientation. Example: metadata 5 gives
		// orientation 2 and compared meta 1.
		if (block instanceof AbstractKeyedBlock) {
			orientation = orientationFromMeta(side, metadata);
			blockMeta = metadata & 3;
		}
		// StateBlock uses the whole metadata for orientation and caps the compared value at 2, so
		// metadata 3 and 4 both compare as 2.
		if (block instanceof StateBlock) {
			orientation = orientationFromState(side, metadata);
			if (blockMeta > 2) {
				blockMeta = 2;
			}
		}

		// A mask of 63 has all six side bits set and accepts any face, so the rotation is skipped.
		// Example: side 2 with orientation 1 rotates to 1, which needs bit value 2 in rule.faces.
		if (side >= 0 && rule.faces != 63) {
			int rotated = side;
			if (orientation != 0) {
				rotated = rotateSide(side, orientation);
			}
			if (((1 << rotated) & rule.faces) == 0) {
				return null;
			}
		}

		// Null metadatas means any value; otherwise the compared meta must appear in the list.
		if (rule.metadatas != null) {
			int[] metas = rule.metadatas;
			boolean found = false;
			for (int index = 0; index < metas.length; index++) {
				if (metas[index] == blockMeta) {
					found = true;
					break;
				}
			}
			if (!found) {
				return null;
			}
		}

		// Methods 1 to 9 select a picker; any other value yields no match.
		switch (rule.method) {
		case 1:
			return maskSprite(rule, blockAccess, blockState, blockPos, side, sprite, metadata, pooledState);
		case 2:
			return cornerPairSprite(rule, blockAccess, blockState, blockPos, orientation, side, sprite, metadata);
		case 3:
			return diagonalSprite(rule, blockAccess, blockState, blockPos, orientation, side, sprite, metadata);
		case 4:
			return pickWeighted(rule, blockPos, side);
		case 5:
			return pickDirectional(rule, blockPos, side);
		case 6:
			return sidePairSprite(rule, blockAccess, blockState, blockPos, orientation, side, sprite, metadata);
		case 7:
			return firstSprite(rule);
		case 8:
			return innerCornerSprite(rule, blockAccess, blockState, blockPos, orientation, side, sprite, metadata);
		case 9:
			return outerCornerSprite(rule, blockAccess, blockState, blockPos, orientation, side, sprite, metadata);
		default:
			return null;
		}
	}

	/**
	 * Maps a side into the frame of a rotated block. Orientation 1 cycles the vertical and
	 * north-south sides (0 to 2, 1 to 3, 2 to 1, 3 to 0) and leaves west and east alone.
	 * Orientation 2 does the same with the vertical and west-east sides (0 to 4, 1 to 5, 4 to 1, 5
	 * to 0). Any other orientation or side is returned unchanged.
	 */
	private static int rotateSide(int side, int orientation) {
		switch (orientation) {
		case 0:
			return side;
		case 1:
			switch (side) {
			case 0:
				return 2;
			case 1:
				return 3;
			case 2:
				return 1;
			case 3:
				return 0;
			default:
				return side;
			}
		case 2:
			switch (side) {
			case 0:
				return 4;
			case 1:
				return 5;
			case 4:
				return 1;
			case 5:
				return 0;
			default:
				return side;
			}
		default:
			return side;
		}
	}

	/**
	 * Reads metadata bits 2 and 3: value 1 gives orientation 2, value 2 gives orientation 1, and 0
	 * or 3 give none.
	 */
	private static int orientationFromMeta(int side, int metadata) {
		switch ((metadata & 0xc) >> 2) {
		case 1:
			return 2;
		case 2:
			return 1;
		default:
			return 0;
		}
	}

	/**
	 * Metadata 3 gives orientation 2 and metadata 4 gives orientation 1; every other value gives
	 * none.
	 */
	private static int orientationFromState(int side, int metadata) {
		switch (metadata) {
		case 3:
			return 2;
		case 4:
			return 1;
		default:
			return 0;
		}
	}

	/**
	 * Chooses one of rule.tileSprites from Log.getRandom of the position and a grouped side.
	 * Dividing and then multiplying by renderType rounds the side down to a multiple of it, so
	 * sides in one group share a value; with renderType 2, sides 4 and 5 both use 4.
	 */
	private static TextureAtlasSprite pickWeighted(TextureProperties rule, BlockPos3 blockPos, int side) {
		if (rule.tileSprites.length == 1) {
			return rule.tileSprites[0];
		}
		int symmetricSide = side / rule.renderType * rule.renderType;
		// Masking off the sign bit keeps the remainders below non-negative, so they are valid
		// indexes.
		int random = Log.getRandom(blockPos, symmetricSide) & 0x7fffffff;
		// Without heights, every tile is equally likely through a plain remainder.
		if (rule.heights == null) {
			return rule.tileSprites[random % rule.tileSprites.length];
		}
		// For a weighted choice, rule.sums is scanned as ascending thresholds and the first one
		// above the value wins. Example: sums 3, 5, 10 with value 3 picks tile 1 and value 7 picks
		// tile 2; if no threshold exceeds the value, tile 0 is kept.
		int value = random % rule.total;
		int[] cumulative = rule.sums;
		int chosen = 0;
		for (int index = 0; index < cumulative.length; index++) {
			if (value < cumulative[index]) {
				chosen = index;
				break;
			}
		}
		return rule.tileSprites[chosen];
	}

	private static TextureAtlasSprite firstSprite(TextureProperties rule) {
		return rule.tileSprites[0];
	}

	/**
	 * Tiles a grid of rule.minHeight columns by rule.maxHeight rows across neighbouring blocks, so
	 * adjacent faces show adjacent tiles. Top and bottom faces use X and Z. Vertical faces use X
	 * or Z for the column and negated Y for the row, so rows grow downward. North and east faces
	 * mirror the column as minus the coordinate minus one.
	 */
	private static TextureAtlasSprite pickDirectional(TextureProperties rule, BlockPos3 blockPos, int side) {
		if (rule.tileSprites.length == 1) {
			return rule.tileSprites[0];
		}
		int x = blockPos.getX();
		int y = blockPos.getY();
		int z = blockPos.getZ();
		int column = 0;
		int row = 0;
		switch (side) {
		case 0:
			column = x;
			row = z;
			break;
		case 1:
			column = x;
			row = z;
			break;
		case 2:
			column = -x - 1;
			row = -y;
			break;
		case 3:
			column = x;
			row = -y;
			break;
		case 4:
			column = z;
			row = -y;
			break;
		case 5:
			column = -z - 1;
			row = -y;
			break;
		// A side of -1 leaves column and row at 0, which selects tile 0.
		default:
			break;
		}

		// Java's remainder keeps the sign of the dividend, so negative results are shifted into
		// range. Example: 3 columns, side 2, X 4 gives column -5, remainder -2, final 1; with 2
		// rows, Y 1 gives row -1, final 1; the tile index is 1 * 3 + 1 = 4.
		column %= rule.minHeight;
		row %= rule.maxHeight;
		if (column < 0) {
			column += rule.minHeight;
		}
		if (row < 0) {
			row += rule.maxHeight;
		}
		// Tiles are stored row by row.
		return rule.tileSprites[row * rule.minHeight + column];
	}

	/**
	 * Picks among tile indices 0 to 46 from which neighbours in the face's plane connect. The
	 * first pass fills the flags with two neighbours along one axis of the face and two along the
	 * other. The second pass runs only with fancy connected textures; it overwrites the same array
	 * with diagonal results to split the corners of multi-edge tiles.
	 */
	private static TextureAtlasSprite maskSprite(TextureProperties rule, BlockAccess blockAccess, BlockState blockState, BlockPos3 blockPos, int side, TextureAtlasSprite sprite, int metadata, PooledState pooledState) {
		// The flag array comes from pooledState and is overwritten by every call, so its values
		// only hold within this call.
		boolean[] borders = pooledState.getBorderFlags();
		switch (side) {
		case 0:
			borders[0] = matchesNeighbor(rule, blockAccess, blockState, blockPos.west(), side, sprite, metadata);
			borders[1] = matchesNeighbor(rule, blockAccess, blockState, blockPos.east(), side, sprite, metadata);
			borders[2] = matchesNeighbor(rule, blockAccess, blockState, blockPos.north(), side, sprite, metadata);
			borders[3] = matchesNeighbor(rule, blockAccess, blockState, blockPos.south(), side, sprite, metadata);
			break;
		case 1:
			borders[0] = matchesNeighbor(rule, blockAccess, blockState, blockPos.west(), side, sprite, metadata);
			borders[1] = matchesNeighbor(rule, blockAccess, blockState, blockPos.east(), side, sprite, metadata);
			borders[2] = matchesNeighbor(rule, blockAccess, blockState, blockPos.south(), side, sprite, metadata);
			borders[3] = matchesNeighbor(rule, blockAccess, blockState, blockPos.north(), side, sprite, metadata);
			break;
		case 2:
			borders[0] = matchesNeighbor(rule, blockAccess, blockState, blockPos.east(), side, sprite, metadata);
			borders[1] = matchesNeighbor(rule, blockAccess, blockState, blockPos.west(), side, sprite, metadata);
			borders[2] = matchesNeighbor(rule, blockAccess, blockState, blockPos.down(), side, sprite, metadata);
			borders[3] = matchesNeighbor(rule, blockAccess, blockState, blockPos.up(), side, sprite, metadata);
			break;
		case 3:
			borders[0] = matchesNeighbor(rule, blockAccess, blockState, blockPos.west(), side, sprite, metadata);
			borders[1] = matchesNeighbor(rule, blockAccess, blockState, blockPos.east(), side, sprite, metadata);
			borders[2] = matchesNeighbor(rule, blockAccess, blockState, blockPos.down(), side, sprite, metadata);
			borders[3] = matchesNeighbor(rule, blockAccess, blockState, blockPos.up(), side, sprite, metadata);
			break;
		case 4:
			borders[0] = matchesNeighbor(rule, blockAccess, blockState, blockPos.north(), side, sprite, metadata);
			borders[1] = matchesNeighbor(rule, blockAccess, blockState, blockPos.south(), side, sprite, metadata);
			borders[2] = matchesNeighbor(rule, blockAccess, blockState, blockPos.down(), side, sprite, metadata);
			borders[3] = matchesNeighbor(rule, blockAccess, blockState, blockPos.up(), side, sprite, metadata);
			break;
		case 5:
			borders[0] = matchesNeighbor(rule, blockAccess, blockState, blockPos.south(), side, sprite, metadata);
			borders[1] = matchesNeighbor(rule, blockAccess, blockState, blockPos.north(), side, sprite, metadata);
			borders[2] = matchesNeighbor(rule, blockAccess, blockState, blockPos.down(), side, sprite, metadata);
			borders[3] = matchesNeighbor(rule, blockAccess, blockState, blockPos.up(), side, sprite, metadata);
			break;
		default:
			break;
		}

		// tile index chosen from which of the four edge neighbours connect
		int index = 0;
		// All sixteen combinations of the four flags are covered, and only the case with no
		// connection leaves index 0. Example: flags 1 and 2 alone give 13, and all four give 26.
		if (borders[0] & !borders[1] & !borders[2] & !borders[3]) {
			index = 3;
		} else if (!borders[0] & borders[1] & !borders[2] & !borders[3]) {
			index = 1;
		} else if (!borders[0] & !borders[1] & borders[2] & !borders[3]) {
			index = 12;
		} else if (!borders[0] & !borders[1] & !borders[2] & borders[3]) {
			index = 36;
		} else if (borders[0] & borders[1] & !borders[2] & !borders[3]) {
			index = 2;
		} else if (!borders[0] & !borders[1] & borders[2] & borders[3]) {
			index = 24;
		} else if (borders[0] & !borders[1] & borders[2] & !borders[3]) {
			index = 15;
		} else if (borders[0] & !borders[1] & !borders[2] & borders[3]) {
			index = 39;
		} else if (!borders[0] & borders[1] & borders[2] & !borders[3]) {
			index = 13;
		} else if (!borders[0] & borders[1] & !borders[2] & borders[3]) {
			index = 37;
		} else if (!borders[0] & borders[1] & borders[2] & borders[3]) {
			index = 25;
		} else if (borders[0] & !borders[1] & borders[2] & borders[3]) {
			index = 27;
		} else if (borders[0] & borders[1] & !borders[2] & borders[3]) {
			index = 38;
		} else if (borders[0] & borders[1] & borders[2] & !borders[3]) {
			index = 14;
		} else if (borders[0] & borders[1] & borders[2] & borders[3]) {
			index = 26;
		}

		// An unconnected face, or plain connected-texture mode, stops at the edge-only tile.
		if (index == 0) {
			return rule.tileSprites[index];
		}
		if (!Log.isConnectedTexturesFancy()) {
			return rule.tileSprites[index];
		}

		// diagonal neighbours that do not connect
		switch (side) {
		// A true flag now has the opposite sense of the first pass.
		case 0:
			borders[0] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.east().north(), side, sprite, metadata);
			borders[1] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.west().north(), side, sprite, metadata);
			borders[2] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.east().south(), side, sprite, metadata);
			borders[3] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.west().south(), side, sprite, metadata);
			break;
		case 1:
			borders[0] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.east().south(), side, sprite, metadata);
			borders[1] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.west().south(), side, sprite, metadata);
			borders[2] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.east().north(), side, sprite, metadata);
			borders[3] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.west().north(), side, sprite, metadata);
			break;
		case 2:
			borders[0] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.west().down(), side, sprite, metadata);
			borders[1] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.east().down(), side, sprite, metadata);
			borders[2] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.west().up(), side, sprite, metadata);
			borders[3] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.east().up(), side, sprite, metadata);
			break;
		case 3:
			borders[0] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.east().down(), side, sprite, metadata);
			borders[1] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.west().down(), side, sprite, metadata);
			borders[2] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.east().up(), side, sprite, metadata);
			borders[3] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.west().up(), side, sprite, metadata);
			break;
		case 4:
			borders[0] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.down().south(), side, sprite, metadata);
			borders[1] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.down().north(), side, sprite, metadata);
			borders[2] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.up().south(), side, sprite, metadata);
			borders[3] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.up().north(), side, sprite, metadata);
			break;
		case 5:
			borders[0] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.down().north(), side, sprite, metadata);
			borders[1] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.down().south(), side, sprite, metadata);
			borders[2] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.up().north(), side, sprite, metadata);
			borders[3] = !matchesNeighbor(rule, blockAccess, blockState, blockPos.up().south(), side, sprite, metadata);
			break;
		default:
			break;
		}

		// Refinement only touches tiles with two or more connected edges, and each branch needs
		// the diagonals between those edges to be unconnected. Earlier branches win, so for index
		// 14 the test on both diagonals comes before the single-diagonal tests. Example: index 26
		// with all four diagonals unconnected becomes 46, and with every diagonal connected it
		// stays 26.
		if (index == 13 && borders[0]) {
			index = 4;
		} else if (index == 15 && borders[1]) {
			index = 5;
		} else if (index == 37 && borders[2]) {
			index = 16;
		} else if (index == 39 && borders[3]) {
			index = 17;
		} else if (index == 14 && borders[0] && borders[1]) {
			index = 7;
		} else if (index == 25 && borders[0] && borders[2]) {
			index = 6;
		} else if (index == 27 && borders[3] && borders[1]) {
			index = 19;
		} else if (index == 38 && borders[3] && borders[2]) {
			index = 18;
		} else if (index == 14 && !borders[0] && borders[1]) {
			index = 31;
		} else if (index == 25 && borders[0] && !borders[2]) {
			index = 30;
		} else if (index == 27 && !borders[3] && borders[1]) {
			index = 41;
		} else if (index == 38 && borders[3] && !borders[2]) {
			index = 40;
		} else if (index == 14 && borders[0] && !borders[1]) {
			index = 29;
		} else if (index == 25 && !borders[0] && borders[2]) {
			index = 28;
		} else if (index == 27 && borders[3] && !borders[1]) {
			index = 43;
		} else if (index == 38 && !borders[3] && borders[2]) {
			index = 42;
		} else if (index == 26 && borders[0] && borders[1] && borders[2] && borders[3]) {
			index = 46;
		} else if (index == 26 && !borders[0] && borders[1] && borders[2] && borders[3]) {
			index = 9;
		} else if (index == 26 && borders[0] && !borders[1] && borders[2] && borders[3]) {
			index = 21;
		} else if (index == 26 && borders[0] && borders[1] && !borders[2] && borders[3]) {
			index = 8;
		} else if (index == 26 && borders[0] && borders[1] && borders[2] && !borders[3]) {
			index = 20;
		} else if (index == 26 && borders[0] && borders[1] && !borders[2] && !borders[3]) {
			index = 11;
		} else if (index == 26 && !borders[0] && !borders[1] && borders[2] && borders[3]) {
			index = 22;
		} else if (index == 26 && !borders[0] && borders[1] && !borders[2] && borders[3]) {
			index = 23;
		} else if (index == 26 && borders[0] && !borders[1] && borders[2] && !borders[3]) {
			index = 10;
		} else if (index == 26 && borders[0] && !borders[1] && !borders[2] && borders[3]) {
			index = 34;
		} else if (index == 26 && !borders[0] && borders[1] && borders[2] && !borders[3]) {
			index = 35;
		} else if (index == 26 && borders[0] && !borders[1] && !borders[2] && !borders[3]) {
			index = 32;
		} else if (index == 26 && !borders[0] && borders[1] && !borders[2] && !borders[3]) {
			index = 33;
		} else if (index == 26 && !borders[0] && !borders[1] && borders[2] && !borders[3]) {
			index = 44;
		} else if (index == 26 && !borders[0] && !borders[1] && !borders[2] && borders[3]) {
			index = 45;
		}

		return rule.tileSprites[index];
	}

	/**
	 * Decides whether the block at neighborPos connects to this one. Source type 2 compares the
	 * neighbour's own sprite for this side with sprite, type 3 compares block materials, and any
	 * other type requires the identical state instance. Null and air neighbours never connect
	 * under types 2 and 3.
	 */
	private static boolean matchesNeighbor(TextureProperties rule, BlockAccess blockAccess, BlockState blockState, BlockPos3 neighborPos, int side, TextureAtlasSprite sprite, int metadata) {
		BlockState neighbor = blockAccess.getBlockState(neighborPos);
		if (rule.sourceType == 2) {
			if (neighbor == null) {
				return false;
			}
			if (neighbor == defaultState) {
				return false;
			}
			return defaultSpriteFor(neighbor, side) == sprite;
		}
		if (rule.sourceType == 3) {
			if (neighbor == null) {
				return false;
			}
			if (neighbor == defaultState) {
				return false;
			}
			return neighbor.getBlock().getMaterial() == blockState.getBlock().getMaterial();
		}
		return neighbor == blockState;
	}

	/**
	 * Looks up the model the game uses for blockState and returns the sprite of its first quad on
	 * the given side, falling back to the first general quad facing that side. It returns null
	 * when there is no model or no such quad.
	 */
	private static TextureAtlasSprite defaultSpriteFor(BlockState blockState, int side) {
		Renderer3 model = Minecraft2.getInstance().getBlockRendererDispatcher().getModelShapes().getModelForState(blockState);
		if (model == null) {
			return null;
		}
		Direction3 face = faceFromIndex(side);
		List faceQuads = model.getFaceQuads(face);
		if (faceQuads.size() > 0) {
			return ((BakedQuad) faceQuads.get(0)).getSprite();
		}
		List generalQuads = model.getGeneralQuads();
		for (int index = 0; index < generalQuads.size(); index++) {
			BakedQuad quad = (BakedQuad) generalQuads.get(index);
			if (quad.getFace() == face) {
				return quad.getSprite();
			}
		}
		return null;
	}

	/**
	 * Returns null for the two faces on the orientation axis: 0 and 1 for orientation 0, 2 and 3
	 * for 1, 4 and 5 for 2. Other faces check two neighbours across that axis. It returns tile 1
	 * when both connect, 2 when only the first does, 0 when only the second does, and 3 when
	 * neither does. An unknown orientation leaves both flags false and gives tile 3.
	 */
	private static TextureAtlasSprite cornerPairSprite(TextureProperties rule, BlockAccess blockAccess, BlockState blockState, BlockPos3 blockPos, int orientation, int side, TextureAtlasSprite sprite, int metadata) {
		boolean first = false;
		boolean second = false;
		switch (orientation) {
		case 0:
			switch (side) {
			case 0:
			case 1:
				return null;
			case 2:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.east(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.west(), side, sprite, metadata);
				break;
			case 3:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.west(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.east(), side, sprite, metadata);
				break;
			case 4:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.north(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.south(), side, sprite, metadata);
				break;
			case 5:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.south(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.north(), side, sprite, metadata);
				break;
			default:
				break;
			}
			break;
		case 1:
			switch (side) {
			case 0:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.west(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.east(), side, sprite, metadata);
				break;
			case 1:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.west(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.east(), side, sprite, metadata);
				break;
			case 2:
			case 3:
				return null;
			case 4:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.down(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.up(), side, sprite, metadata);
				break;
			case 5:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.up(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.down(), side, sprite, metadata);
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (side) {
			case 0:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.north(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.south(), side, sprite, metadata);
				break;
			case 1:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.north(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.south(), side, sprite, metadata);
				break;
			case 2:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.down(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.up(), side, sprite, metadata);
				break;
			case 3:
				first = matchesNeighbor(rule, blockAccess, blockState, blockPos.up(), side, sprite, metadata);
				second = matchesNeighbor(rule, blockAccess, blockState, blockPos.down(), side, sprite, metadata);
				break;
			case 4:
			case 5:
				return null;
			default:
				break;
			}
			break;
		default:
			break;
		}

		if (first) {
			return second ? rule.tileSprites[1] : rule.tileSprites[2];
		}
		return second ? rule.tileSprites[0] : rule.tileSprites[3];
	}

	/**
	 * Works like cornerPairSprite, but its two neighbours lie along the orientation axis itself:
	 * below and above for orientation 0, south and north for 1, west and east for 2. The two end
	 * faces of that axis return null, and the tile choice is the same: 1 for both, 2 for the first
	 * only, 0 for the second only, 3 for neither.
	 */
	private static TextureAtlasSprite sidePairSprite(TextureProperties rule, BlockAccess blockAccess, BlockState blockState, BlockPos3 blockPos, int orientation, int side, TextureAtlasSprite sprite, int metadata) {
		boolean first = false;
		boolean second = false;
		switch (orientation) {
		case 0:
			if (side == 1) {
				return null;
			}
			if (side == 0) {
				return null;
			}
			first = matchesNeighbor(rule, blockAccess, blockState, blockPos.down(), side, sprite, metadata);
			second = matchesNeighbor(rule, blockAccess, blockState, blockPos.up(), side, sprite, metadata);
			break;
		case 1:
			if (side == 3) {
				return null;
			}
			if (side == 2) {
				return null;
			}
			first = matchesNeighbor(rule, blockAccess, blockState, blockPos.south(), side, sprite, metadata);
			second = matchesNeighbor(rule, blockAccess, blockState, blockPos.north(), side, sprite, metadata);
			break;
		case 2:
			if (side == 5) {
				return null;
			}
			if (side == 4) {
				return null;
			}
			first = matchesNeighbor(rule, blockAccess, blockState, blockPos.west(), side, sprite, metadata);
			second = matchesNeighbor(rule, blockAccess, blockState, blockPos.east(), side, sprite, metadata);
			break;
		default:
			break;
		}

		if (first) {
			return second ? rule.tileSprites[1] : rule.tileSprites[2];
		}
		return second ? rule.tileSprites[0] : rule.tileSprites[3];
	}

	/**
	 * For method 8, this takes the cornerPairSprite result when it is a real change: not null, not
	 * the input sprite and not tile 3. Otherwise it uses sidePairSprite and shifts its tiles 0, 1
	 * and 2 to 4, 5 and 6, so such a rule needs at least seven tiles. Tile 3 or null from the
	 * second call passes through.
	 */
	private static TextureAtlasSprite innerCornerSprite(TextureProperties rule, BlockAccess blockAccess, BlockState blockState, BlockPos3 blockPos, int orientation, int side, TextureAtlasSprite sprite, int metadata) {
		TextureAtlasSprite[] sprites = rule.tileSprites;
		TextureAtlasSprite result = cornerPairSprite(rule, blockAccess, blockState, blockPos, orientation, side, sprite, metadata);
		if (result != null && result != sprite && result != sprites[3]) {
			return result;
		}
		result = sidePairSprite(rule, blockAccess, blockState, blockPos, orientation, side, sprite, metadata);
		if (result == sprites[0]) {
			return sprites[4];
		}
		if (result == sprites[1]) {
			return sprites[5];
		}
		return result == sprites[2] ? sprites[6] : result;
	}

	/**
	 * Method 9 mirrors innerCornerSprite with the two checks in the opposite order: sidePairSprite
	 * first, then cornerPairSprite with its tiles 0 to 2 shifted to 4 to 6.
	 */
	private static TextureAtlasSprite outerCornerSprite(TextureProperties rule, BlockAccess blockAccess, BlockState blockState, BlockPos3 blockPos, int orientation, int side, TextureAtlasSprite sprite, int metadata) {
		TextureAtlasSprite[] sprites = rule.tileSprites;
		TextureAtlasSprite result = sidePairSprite(rule, blockAccess, blockState, blockPos, orientation, side, sprite, metadata);
		if (result != null && result != sprite && result != sprites[3]) {
			return result;
		}
		result = cornerPairSprite(rule, blockAccess, blockState, blockPos, orientation, side, sprite, metadata);
		if (result == sprites[0]) {
			return sprites[4];
		}
		if (result == sprites[1]) {
			return sprites[5];
		}
		return result == sprites[2] ? sprites[6] : result;
	}

	/**
	 * For method 3 on faces off the orientation axis, this returns tile 0 when the neighbour above
	 * (orientation 0), south (1) or east (2) connects. Otherwise it returns null, letting
	 * findSprite try the next candidate.
	 */
	private static TextureAtlasSprite diagonalSprite(TextureProperties rule, BlockAccess blockAccess, BlockState blockState, BlockPos3 blockPos, int orientation, int side, TextureAtlasSprite sprite, int metadata) {
		boolean matches = false;
		switch (orientation) {
		case 0:
			if (side == 1) {
				return null;
			}
			if (side == 0) {
				return null;
			}
			matches = matchesNeighbor(rule, blockAccess, blockState, blockPos.up(), side, sprite, metadata);
			break;
		case 1:
			if (side == 3) {
				return null;
			}
			if (side == 2) {
				return null;
			}
			matches = matchesNeighbor(rule, blockAccess, blockState, blockPos.south(), side, sprite, metadata);
			break;
		case 2:
			if (side == 5) {
				return null;
			}
			if (side == 4) {
				return null;
			}
			matches = matchesNeighbor(rule, blockAccess, blockState, blockPos.east(), side, sprite, metadata);
			break;
		default:
			break;
		}

		return matches ? rule.tileSprites[0] : null;
	}

	public static void register(BlockRenderState renderState) {
		load(renderState);
	}

	/**
	 * Rebuilds the rule tables from scratch, reading packs only when connected textures are
	 * enabled. The listed packs are read from last to first, then the default pack. Each read
	 * appends to the tables built so far, so within a slot, rules from packs read earlier are
	 * tried first. Afterwards the fallback sprite is registered, and a fresh cache array sized to
	 * the sprite count plus one replaces any earlier cached quads.
	 */
	public static void load(BlockRenderState renderState) {
		faceRules = null;
		spriteRules = null;
		if (Log.isConnectedTextures()) {
			ResourcePack[] packs = Log.getResourcePacks();
			for (int index = packs.length - 1; index >= 0; index--) {
				loadPack(renderState, packs[index]);
			}
			loadPack(renderState, Log.getDefaultResourcePack());
			fallbackSprite = renderState.registerSprite(new ResourceLocation(names[0]));
			identityCaches = new Map[renderState.getSpriteCount() + 1];
		}
	}

	/**
	 * Reads one pack's rule files and merges them into the existing tables. Files are sorted by
	 * path so their order within a slot does not depend on listing order. The tables are turned
	 * into growable lists and rules are appended; the arrays are then rebuilt and multiPass is
	 * recomputed over everything loaded so far.
	 */
	public static void loadPack(BlockRenderState renderState, ResourcePack pack) {
		String[] files = listMatching(pack, names[39], names[14]);
		Arrays.sort(files);
		List spriteLists = toLists(spriteRules);
		List faceLists = toLists(faceRules);
		for (int index = 0; index < files.length; index++) {
			String file = files[index];
			Log.log(names[38] + file);
			try {
				InputStream stream = pack.getInputStream(new ResourceLocation(file));
				// A missing stream or missing file is logged and skipped; other read errors print
				// a stack trace, and loading continues with the next file.
				if (stream == null) {
					Log.warn(names[36] + file);
				} else {
					Properties properties = new Properties();
					properties.load(stream);
					TextureProperties rule = new TextureProperties(properties, file);
					// Invalid rules are dropped. Valid ones are resolved against renderState
					// before being indexed, and one rule may land in several sprite and block
					// slots.
					if (rule.validate(file)) {
						rule.resolve(renderState);
						indexBySprites(rule, spriteLists);
						indexByNumbers(rule, faceLists);
					}
				}
			} catch (FileNotFoundException e) {
				Log.warn(names[36] + file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		faceRules = toArrays(faceLists);
		spriteRules = toArrays(spriteLists);
		multiPass = hasSharedSprites();
		Log.log(names[37] + multiPass);
	}

	/**
	 * Converts a rule table into a list of mutable lists, keeping null slots as null entries so
	 * each slot keeps its index; a null table gives an empty list.
	 */
	private static List toLists(TextureProperties[][] rules) {
		ArrayList lists = new ArrayList();
		if (rules != null) {
			for (int index = 0; index < rules.length; index++) {
				TextureProperties[] slot = rules[index];
				ArrayList list = null;
				if (slot != null) {
					list = new ArrayList(Arrays.asList(slot));
				}
				lists.add(list);
			}
		}
		return lists;
	}

	/**
	 * Collects every rule from both tables and intersects the sprites that key rules with the
	 * sprites any rule can produce. A non-empty intersection means one replacement may match
	 * another rule. Both tables must be non-null, which loadPack ensures before calling.
	 */
	private static boolean hasSharedSprites() {
		ArrayList all = new ArrayList();
		for (int index = 0; index < spriteRules.length; index++) {
			TextureProperties[] slot = spriteRules[index];
			if (slot != null) {
				all.addAll(Arrays.asList(slot));
			}
		}
		for (int index = 0; index < faceRules.length; index++) {
			TextureProperties[] slot = faceRules[index];
			if (slot != null) {
				all.addAll(Arrays.asList(slot));
			}
		}

		TextureProperties[] rules = (TextureProperties[]) all.toArray(new TextureProperties[all.size()]);
		HashSet aliasSet = new HashSet();
		HashSet spriteSet = new HashSet();
		for (int index = 0; index < rules.length; index++) {
			TextureProperties rule = rules[index];
			if (rule.sprites != null) {
				aliasSet.addAll(Arrays.asList(rule.sprites));
			}
			if (rule.tileSprites != null) {
				spriteSet.addAll(Arrays.asList(rule.tileSprites));
			}
		}

		aliasSet.retainAll(spriteSet);
		return !aliasSet.isEmpty();
	}

	/**
	 * Reverses toLists: null lists become null slots, and the array length equals the list count.
	 */
	private static TextureProperties[][] toArrays(List lists) {
		TextureProperties[][] rules = new TextureProperties[lists.size()][];
		for (int index = 0; index < lists.size(); index++) {
			List list = (List) lists.get(index);
			if (list != null) {
				rules[index] = (TextureProperties[]) list.toArray(new TextureProperties[list.size()]);
			}
		}
		return rules;
	}

	/**
	 * Adds the rule to the slot for each of its sprites' atlas indexes; sprites without a valid
	 * index are logged and skipped.
	 */
	private static void indexBySprites(TextureProperties rule, List lists) {
		if (rule.sprites != null) {
			for (int index = 0; index < rule.sprites.length; index++) {
				TextureAtlasSprite sprite = rule.sprites[index];
				if (!(sprite instanceof TextureAtlasSprite)) {
					Log.warn(names[3] + sprite + names[4] + sprite.getIconName());
				} else {
					int spriteIndex = sprite.getIndexInMap();
					if (spriteIndex >= 0) {
						addToSlot(rule, lists, spriteIndex);
					} else {
						Log.warn(names[2] + spriteIndex + names[1] + sprite.getIconName());
					}
				}
			}
		}
	}

	/**
	 * Adds the rule to the block-keyed slot for each non-negative number in rule.biomeIds;
	 * negative numbers are logged and skipped.
	 */
	private static void indexByNumbers(TextureProperties rule, List lists) {
		if (rule.biomeIds != null) {
			for (int index = 0; index < rule.biomeIds.length; index++) {
				int blockId = rule.biomeIds[index];
				if (blockId >= 0) {
					addToSlot(rule, lists, blockId);
				} else {
					Log.warn(names[41] + blockId);
				}
			}
		}
	}

	/**
	 * Pads lists with nulls until slot exists, then appends the rule to that slot's list, creating
	 * the list on first use. Example: with 2 entries and slot 5, four nulls are added at indices 2
	 * to 5, and index 5 then gets a new list holding the rule.
	 */
	private static void addToSlot(TextureProperties rule, List lists, int slot) {
		while (slot >= lists.size()) {
			lists.add(null);
		}
		List list = (List) lists.get(slot);
		if (list == null) {
			list = new ArrayList();
			lists.set(slot, list);
		}
		list.add(rule);
	}

	/**
	 * Lists rule file paths in a pack. Folder packs are probed with a fixed set of candidate paths
	 * and ignore prefix and suffix. File-backed packs are walked as a directory or read as a zip,
	 * then filtered by the root, prefix and suffix. Any other pack type, or a file that cannot be
	 * resolved, yields an empty array.
	 */
	private static String[] listMatching(ResourcePack pack, String prefix, String suffix) {
		if (pack instanceof FolderResourcePack) {
			return listPackEntries(pack);
		}
		if (!(pack instanceof FileResourceSource)) {
			return new String[0];
		}
		File file = ModFileResolver.getPackFile((FileResourceSource) pack);
		if (file == null) {
			return new String[0];
		}
		if (file.isDirectory()) {
			return listFiles(file, "", prefix, suffix);
		}
		if (file.isFile()) {
			return listZip(file, prefix, suffix);
		}
		return new String[0];
	}

	/**
	 * Keeps only the candidates from defaultEntries that the pack actually contains, in their
	 * original order.
	 */
	private static String[] listPackEntries(ResourcePack pack) {
		ArrayList list = new ArrayList();
		String[] entries = defaultEntries();
		for (int index = 0; index < entries.length; index++) {
			String entry = entries[index];
			if (pack.hasResource(new ResourceLocation(entry))) {
				list.add(entry);
			}
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Builds candidate paths under base. Some are added only when a specific resource exists
	 * according to Log.resourceExists. For each of the sixteen entries whose resource exists, two
	 * paths are added that embed the entry's position and name. Example: the third entry, when
	 * present, contributes two paths containing the number 2.
	 */
	private static String[] defaultEntries() {
		ArrayList list = new ArrayList();
		String base = names[19];
		if (Log.resourceExists(new ResourceLocation(names[18]))) {
			list.add(base + names[33]);
			list.add(base + names[10]);
		}
		if (Log.resourceExists(new ResourceLocation(names[13]))) {
			list.add(base + names[11]);
		}
		if (Log.resourceExists(new ResourceLocation(names[22]))) {
			list.add(base + names[12]);
		}

		String[] entries = new String[]{
				names[16],
				names[31],
				names[30],
				names[27],
				names[6],
				names[15],
				names[24],
				names[34],
				names[32],
				names[35],
				names[25],
				names[17],
				names[21],
				names[23],
				names[9],
				names[29]
		};
		for (int index = 0; index < entries.length; index++) {
			String entry = entries[index];
			if (Log.resourceExists(new ResourceLocation(names[7] + entry + names[26]))) {
				list.add(base + index + names[28] + entry + names[20] + entry + names[14]);
				list.add(base + index + names[28] + entry + names[8] + entry + names[14]);
			}
		}

		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Walks directory recursively, building each file's path from basePath plus its name. A path
	 * is kept when it starts with the root string and the rest both starts with prefix and ends
	 * with suffix; the returned paths have the root removed. A directory whose listing fails gives
	 * an empty result.
	 */
	private static String[] listFiles(File directory, String basePath, String prefix, String suffix) {
		ArrayList list = new ArrayList();
		String root = names[5];
		File[] files = directory.listFiles();
		if (files == null) {
			return new String[0];
		}
		for (int index = 0; index < files.length; index++) {
			File file = files[index];
			if (file.isFile()) {
				String name = basePath + file.getName();
				if (name.startsWith(root)) {
					name = name.substring(root.length());
					if (name.startsWith(prefix) && name.endsWith(suffix)) {
						list.add(name);
					}
				}
			} else if (file.isDirectory()) {
				String[] nested = listFiles(file, basePath + file.getName() + "", prefix, suffix);
				for (int nestedIndex = 0; nestedIndex < nested.length; nestedIndex++) {
					list.add(nested[nestedIndex]);
				}
			}
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Applies the same filter as listFiles to every entry name in the zip; an IOException prints
	 * its trace and gives an empty array.
	 */
	private static String[] listZip(File file, String prefix, String suffix) {
		ArrayList list = new ArrayList();
		String root = names[5];
		try {
			ZipFile zipFile = new ZipFile(file);
			Enumeration entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				String name = ((ZipEntry) entries.nextElement()).getName();
				if (!name.startsWith(root)) {
					continue;
				}
				name = name.substring(root.length());
				if (!name.startsWith(prefix)) {
					continue;
				}
				if (name.endsWith(suffix)) {
					list.add(name);
				}
			}
			zipFile.close();
			return (String[]) list.toArray(new String[list.size()]);
		} catch (IOException e) {
			e.printStackTrace();
			return new String[0];
		}
	}
}
