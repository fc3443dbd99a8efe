package render;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import client.BlockRenderState;
import client.Config;
import client.ResourceLocation;
import client.TextureAtlasSprite;
import game.Biome;

/**
 * One connected-texture rule of a resource pack (a .properties file under ctm/): which sprites or blocks
 * it applies to, how it picks the replacement (method), the replacement tiles, on which faces, for which
 * metadata, biomes and heights, and the weights of a random pick.
 *
 * Methods: 1 connected (ctm), 2 horizontal, 3 top, 4 random, 5 repeat, 6 vertical, 7 fixed,
 * 8 horizontal then vertical, 9 vertical then horizontal. Connect (matchMode): 1 same block, 2 same
 * tile, 3 same material. Faces are a bit mask over down, up, north, south, west, east (63 = all).
 */
public class RemapRule {
	public String name;
	public String basePath;
	public String[] tileNames;
	public String[] matchTileNames;
	/** The replacement tiles, in the order the method reads them. */
	public TextureAtlasSprite[] sprites;
	/** The sprites the rule applies to (null: any). */
	public TextureAtlasSprite[] aliases;
	/** The block ids the rule applies to (null: any). */
	public int[] sliceIndices;
	/** The metadata values the rule applies to (null: any). */
	public int[] metas;
	public Biome[] biomes;
	public int minY = 0;
	public int maxY = 1024;
	public int method;
	public int matchMode;
	public int faceMask = 63;
	/** Faces that share tiles: 1 each face its own, 2 opposite faces alike, 6 all faces alike. */
	public int span = 1;
	public int width;
	public int height;
	public int[] weights;
	public int totalWeight;
	public int[] cumulative;

	public RemapRule(Properties properties, String path) {
		String file = path.substring(path.lastIndexOf('/') + 1);
		this.name = file.endsWith(".properties") ? file.substring(0, file.length() - ".properties".length()) : file;
		this.basePath = path.lastIndexOf('/') >= 0 ? path.substring(0, path.lastIndexOf('/')) : "";
		this.matchTileNames = split(properties.getProperty("matchTiles"));
		this.sliceIndices = parseInts(properties.getProperty("matchBlocks"), true);
		this.metas = parseInts(properties.getProperty("metadata"), false);
		this.tileNames = parseTiles(properties.getProperty("tiles"));
		this.method = parseMethod(properties.getProperty("method"));
		this.matchMode = parseConnect(properties.getProperty("connect"));
		this.faceMask = parseFaces(properties.getProperty("faces"));
		this.span = parseSymmetry(properties.getProperty("symmetry"));
		this.width = parseInt(properties.getProperty("width"), 0);
		this.height = parseInt(properties.getProperty("height"), 0);
		this.minY = parseInt(properties.getProperty("minHeight"), 0);
		this.maxY = parseInt(properties.getProperty("maxHeight"), 1024);
		this.biomes = parseBiomes(properties.getProperty("biomes"));
		this.weights = parseInts(properties.getProperty("weights"), false);

		if (this.matchTileNames == null && this.sliceIndices == null) {
			// a rule named after a tile (or block.<id>) applies to that tile (or block)
			if (this.name.startsWith("block")) {
				this.sliceIndices = parseInts(this.name.substring("block".length()), true);
			} else {
				this.matchTileNames = new String[] {this.name};
			}
		}

		if (this.matchMode == 0) {
			this.matchMode = this.matchTileNames != null ? 2 : 1;
		}

		if (this.method == 5 && (this.width <= 0 || this.height <= 0)) {
			this.method = 0;
		}

		if (this.weights != null && this.tileNames != null) {
			int[] full = new int[this.tileNames.length];

			for (int i = 0; i < full.length; ++i) {
				full[i] = i < this.weights.length ? this.weights[i] : (this.weights.length > 0 ? this.weights[this.weights.length - 1] : 1);
			}

			this.weights = full;
			this.cumulative = new int[full.length];
			int sum = 0;

			for (int i = 0; i < full.length; ++i) {
				sum += full[i];
				this.cumulative[i] = sum;
			}

			this.totalWeight = sum;

			if (sum <= 0) {
				this.weights = null;
				this.cumulative = null;
				this.totalWeight = 0;
			}
		}
	}

	/** Whether the rule can be used: it has a method, what it applies to, and as many tiles as its method reads. */
	public boolean isValid(String path) {
		if (this.method <= 0 || this.tileNames == null || this.tileNames.length == 0) {
			return false;
		}

		if (this.matchTileNames == null && this.sliceIndices == null) {
			return false;
		}

		switch (this.method) {
		case 1:
			return this.tileNames.length >= 47;
		case 2:
		case 6:
			return this.tileNames.length >= 4;
		case 3:
			return this.tileNames.length >= 1;
		case 5:
			return this.tileNames.length >= this.width * this.height;
		case 8:
		case 9:
			return this.tileNames.length >= 7;
		default:
			return true;
		}
	}

	/** Puts the rule's tiles (and the tiles it matches) on the block atlas and keeps their sprites. */
	public void register(BlockRenderState atlas) {
		this.sprites = new TextureAtlasSprite[this.tileNames.length];

		for (int i = 0; i < this.tileNames.length; ++i) {
			this.sprites[i] = atlas.registerSprite(new ResourceLocation(this.tilePath(this.tileNames[i])));
		}

		if (this.matchTileNames != null) {
			this.aliases = new TextureAtlasSprite[this.matchTileNames.length];

			for (int i = 0; i < this.matchTileNames.length; ++i) {
				this.aliases[i] = atlas.registerSprite(new ResourceLocation(this.tilePath(this.matchTileNames[i])));
			}
		}
	}

	public boolean matchesSprite(TextureAtlasSprite sprite) {
		if (this.aliases == null) {
			return true;
		}

		for (TextureAtlasSprite alias : this.aliases) {
			if (alias == sprite) {
				return true;
			}
		}

		return false;
	}

	/** Whether the rule applies to the block of that id. */
	public boolean matchesMeta(int blockId) {
		if (this.sliceIndices == null) {
			return true;
		}

		for (int id : this.sliceIndices) {
			if (id == blockId) {
				return true;
			}
		}

		return false;
	}

	/** A tile name: a plain name is a block texture; a path with a slash stays under the rule's folder or as given. */
	private String tilePath(String tile) {
		if (tile.indexOf('/') < 0 && tile.indexOf(':') < 0) {
			return this.basePath.isEmpty() ? "blocks/" + tile : this.basePath + "/" + tile;
		}

		return tile;
	}

	private static String[] split(String value) {
		if (value == null || value.trim().isEmpty()) {
			return null;
		}

		return value.trim().split("\\s+");
	}

	/** Tile names; "a-b" is the numbered tiles a to b. */
	private static String[] parseTiles(String value) {
		String[] parts = split(value);

		if (parts == null) {
			return null;
		}

		List<String> tiles = new ArrayList<String>();

		for (String part : parts) {
			int dash = part.indexOf('-');

			if (dash > 0) {
				int from = parseInt(part.substring(0, dash), -1);
				int to = parseInt(part.substring(dash + 1), -1);

				if (from >= 0 && to >= from) {
					for (int i = from; i <= to; ++i) {
						tiles.add(String.valueOf(i));
					}

					continue;
				}
			}

			tiles.add(part.endsWith(".png") ? part.substring(0, part.length() - 4) : part);
		}

		return tiles.toArray(new String[tiles.size()]);
	}

	/** Numbers and ranges ("1 2 5-8"); block names stand for their ids when blockNames is set. */
	private static int[] parseInts(String value, boolean blockNames) {
		String[] parts = split(value);

		if (parts == null) {
			return null;
		}

		List<Integer> numbers = new ArrayList<Integer>();

		for (String part : parts) {
			part = part.startsWith(".") ? part.substring(1) : part;
			int dash = part.indexOf('-');

			if (dash > 0) {
				int from = parseInt(part.substring(0, dash), -1);
				int to = parseInt(part.substring(dash + 1), -1);

				if (from >= 0 && to >= from) {
					for (int i = from; i <= to; ++i) {
						numbers.add(i);
					}
				}

				continue;
			}

			int number = parseInt(part, -1);

			if (number < 0 && blockNames) {
				Config block = Config.getBlockFromName(part);
				number = block == null ? -1 : Config.getIdFromBlock(block);
			}

			if (number >= 0) {
				numbers.add(number);
			}
		}

		int[] result = new int[numbers.size()];

		for (int i = 0; i < result.length; ++i) {
			result[i] = numbers.get(i);
		}

		return result.length == 0 ? null : result;
	}

	private static int parseInt(String value, int fallback) {
		if (value == null) {
			return fallback;
		}

		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static int parseMethod(String value) {
		if (value == null) {
			return 1;
		}

		switch (value.trim()) {
		case "ctm":
		case "glass":
			return 1;
		case "horizontal":
		case "bookshelf":
			return 2;
		case "top":
			return 3;
		case "random":
			return 4;
		case "repeat":
			return 5;
		case "vertical":
			return 6;
		case "fixed":
			return 7;
		case "horizontal+vertical":
		case "h+v":
			return 8;
		case "vertical+horizontal":
		case "v+h":
			return 9;
		default:
			return 0;
		}
	}

	private static int parseConnect(String value) {
		if (value == null) {
			return 0;
		}

		switch (value.trim()) {
		case "block":
			return 1;
		case "tile":
			return 2;
		case "material":
			return 3;
		default:
			return 0;
		}
	}

	private static int parseFaces(String value) {
		String[] parts = split(value);

		if (parts == null) {
			return 63;
		}

		int mask = 0;

		for (String part : parts) {
			switch (part) {
			case "bottom":
				mask |= 1;
				break;
			case "top":
				mask |= 2;
				break;
			case "north":
				mask |= 4;
				break;
			case "south":
				mask |= 8;
				break;
			case "west":
				mask |= 16;
				break;
			case "east":
				mask |= 32;
				break;
			case "sides":
				mask |= 60;
				break;
			case "all":
				mask |= 63;
				break;
			default:
				break;
			}
		}

		return mask == 0 ? 63 : mask;
	}

	private static int parseSymmetry(String value) {
		if (value == null) {
			return 1;
		}

		switch (value.trim()) {
		case "opposite":
			return 2;
		case "all":
			return 6;
		default:
			return 1;
		}
	}

	private static Biome[] parseBiomes(String value) {
		String[] parts = split(value);

		if (parts == null) {
			return null;
		}

		List<Biome> biomes = new ArrayList<Biome>();

		for (String part : parts) {
			for (Biome biome : Biome.getBiomes()) {
				if (biome != null && part.equalsIgnoreCase(biome.biomeName)) {
					biomes.add(biome);
				}
			}
		}

		return biomes.isEmpty() ? null : biomes.toArray(new Biome[biomes.size()]);
	}
}
