/*
 * Loads keyed definitions from JSON resources in every resource domain into a registry, where each
 * key maps to a weighted random list of entries. An entry is either a file-backed waypoint or an
 * event entry built with this engine. A reload clears and refills the registry. Playback calls
 * such as adding, removing, pausing and ticking are forwarded to the owned sound manager.
 * pickRandom draws one registered list from the chosen categories.
 */
package client;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.PlayerEntity;
import game.ReloadListener;
import game.Resource;

import game.Ticker;
public class ParticleEngine implements Ticker, ReloadListener {
	private static final String[] STRINGS;

	static {
		// Ten passes fill slots 0 through 9. Each pass transforms the current string, and the
		// previous value of i picks the next slot: -1 goes to slot 0, then 0 to 1, and so on. Case
		// 8 stores slot 9 and leaves the loop.
		String[] strings = new String[10];
		String[] strings_ = strings;
		int string_id = 0;
		String s = "";
		int i = -1;
		decode: while (true) {
			int j = i;
			char[] chars = s.toCharArray();
			int dataLen = chars.length;
			int k = 0;
			// each string is XOR-ed with a repeating five-value key
			while (k < dataLen) {
				char data = chars[k];
				char m;

				switch (k % 5) {
				case 0:
					m = '\u001d';
					break;
				case 1:
					m = 'p';
					break;
				case 2:
					m = '\u0018';
					break;
				case 3:
					m = '~';
					break;
				default:
					m = ';';
					break;
				}

				chars[k] = (char) (data ^ m);
				k++;
			}

			s = new String(chars).intern();

			switch (j) {
			case 0:
				strings_[string_id] = s;
				strings_ = strings;
				string_id = 2;
				s = "";
				i = 1;
				continue;
			case 1:
				strings_[string_id] = s;
				strings_ = strings;
				string_id = 3;
				s = "";
				i = 2;
				continue;
			case 2:
				strings_[string_id] = s;
				strings_ = strings;
				string_id = 4;
				s = "";
				i = 3;
				continue;
			case 3:
				strings_[string_id] = s;
				strings_ = strings;
				string_id = 5;
				s = "";
				i = 4;
				continue;
			case 4:
				strings_[string_id] = s;
				strings_ = strings;
				string_id = 6;
				s = "";
				i = 5;
				continue;
			case 5:
				strings_[string_id] = s;
				strings_ = strings;
				string_id = 7;
				s = "";
				i = 6;
				continue;
			case 6:
				strings_[string_id] = s;
				strings_ = strings;
				string_id = 8;
				s = "";
				i = 7;
				continue;
			case 7:
				strings_[string_id] = s;
				strings_ = strings;
				string_id = 9;
				s = "";
				i = 8;
				continue;
			case 8:
				strings_[string_id] = s;
				break decode;
			default:
				strings_[string_id] = s;
				strings_ = strings;
				string_id = 1;
				s = "";
				i = 0;
				continue;
			}
		}
		STRINGS = strings;
	}

	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * The custom deserializer is registered so that each value of the parsed map is built by it as
	 * a ListHolder.
	 */
	private static final Gson GSON = (new GsonBuilder()).registerTypeAdapter(ListHolder.class, new RecipeDeserializer()).create();
	/**
	 * This is the target type for parseJson, a map from definition name to ListHolder.
	 */
	private static final ParameterizedType PARAMETERIZED_TYPE = new DefinitionMapType();
	/** What a sound list gives when it has nothing to play: a sound that is never played. */
	public static final Waypoint EMPTY = new Waypoint(new ResourceLocation(""), 0.0D, 0.0D, false);
	public static final Waypoint ORIGIN = new Waypoint(new ResourceLocation(STRINGS[9]), 0.0D, 0.0D, false);
	final KeyedRegistry registry = new KeyedRegistry();
	private final SoundManager soundManager;
	private final ResourceManager resourceManager;

	public ParticleEngine(ResourceManager resourceManager, GameSettings gameSettings) {
		this.resourceManager = resourceManager;
		// The sound manager is given this engine, so the two refer to each other.
		this.soundManager = new SoundManager(this, gameSettings);
	}

	@Override
	public void onResourceManagerReload(ResourceManager manager) {
		this.reload(manager);
	}

	/**
	 * The sound manager reloads before the registry is cleared. Each domain's resources are then
	 * parsed in the order the manager returns them. When a later resource repeats a name,
	 * registerDefinition decides whether to merge or replace. Any runtime failure, including a
	 * JSON syntax error or an unknown entry type, skips only the rest of that resource, and
	 * entries already registered stay.
	 */
	public void reload(ResourceManager manager) {
		this.soundManager.reload();
		this.registry.clear();

		for (String s : manager.getDomains()) {
			try {
				for (Resource iresource : manager.getAllResources(new ResourceLocation(s, STRINGS[7]))) {
					try {
						Map<String, ListHolder> map = this.parseJson(iresource.getInputStream());

						for (Map.Entry<String, ListHolder> entry : map.entrySet()) {
							this.registerDefinition(new ResourceLocation(s, entry.getKey()), entry.getValue());
						}
					} catch (RuntimeException runtimeexception) {
						LOGGER.warn(STRINGS[8], runtimeexception);
					}
				}
			} catch (IOException ioexception) {
				// domains whose definitions cannot be read are skipped
			}
		}

	}

	/**
	 * The stream is closed in the finally block, so it is closed both on success and when Gson
	 * throws.
	 */
	protected Map<String, ListHolder> parseJson(InputStream stream) {
		Map<String, ListHolder> map;
		try {
			map = GSON.fromJson(new InputStreamReader(stream), PARAMETERIZED_TYPE);
		} finally {
			IOUtils.closeQuietly(stream);
		}

		return map;
	}

	/**
	 * Suppose two resources both define the name "a:x". If the second holder cannot replace, its
	 * entries are appended to the existing list. Otherwise a debug message is logged and a fresh
	 * list is registered for that location before its entries are added.
	 */
	private void registerDefinition(ResourceLocation location, ListHolder holder) {
		boolean isNew = !this.registry.containsKey(location);
		WeightedRandomList weightedrandomlist;
		// an existing definition is kept unless the holder may replace it
		if (!isNew && !holder.canReplace()) {
			weightedrandomlist = this.registry.get(location);
		} else {
			if (!isNew) {
				LOGGER.debug(STRINGS[3], location);
			}

			// Every new list starts with both weights set to 1.0 and takes its category from the
			// holder.
			weightedrandomlist = new WeightedRandomList(location, 1.0D, 1.0D, holder.getCategory());
			this.registry.register(weightedrandomlist);
		}

		for (Ingredient ingredient : holder.getEntries()) {
			String s = ingredient.getName();
			ResourceLocation resourcelocation = new ResourceLocation(s);
			String s1 = s.contains("") ? resourcelocation.getNamespace() : location.getNamespace();
			WeightedEntry keyed;
			switch (ingredient.getType()) {
			case FILE: {
				// The path is the entry's path wrapped in a fixed prefix and suffix, under the
				// entry's resolved namespace.
				ResourceLocation fileLocation = new ResourceLocation(s1, STRINGS[6] + resourcelocation.getPath() + STRINGS[5]);
				InputStream stream = null;
				// entries whose file is missing or unreadable are skipped
				try {
					// The stream is opened only to prove the file exists and is readable, then
					// closed in the finally block. A failure logs a warning and skips just this
					// entry.
					stream = this.openResource(fileLocation);
				} catch (FileNotFoundException filenotfoundexception) {
					LOGGER.warn(STRINGS[1], fileLocation, location);
					continue;
				} catch (IOException ioexception) {
					LOGGER.warn(STRINGS[2] + fileLocation + STRINGS[0] + location, ioexception);
					continue;
				} finally {
					IOUtils.closeQuietly(stream);
				}
				// The waypoint keeps the entry's volume, pitch and streaming flag, and the wrapper
				// keeps its weight.
				keyed = new WaypointEntry(new Waypoint(fileLocation, ingredient.getVolume(), ingredient.getPitch(), ingredient.isStreaming()), ingredient.getWeight());
				break;
			}
			case EVENT:
				keyed = new ParticleSupplier(this, s1, ingredient);
				break;
			default:
				// This exception escapes to the catch in reload, which drops the remaining entries
				// of the resource.
				throw new IllegalStateException(STRINGS[4]);
			}

			weightedrandomlist.add(keyed);
		}

	}

	/** Opens a resource; a missing one throws FileNotFoundException (the resource manager passes it on unchecked). */
	private InputStream openResource(ResourceLocation location) throws IOException {
		return this.resourceManager.getResource(location).getInputStream();
	}

	public WeightedRandomList getDefinition(ResourceLocation location) {
		return this.registry.get(location);
	}

	public void addParticle(PendingConnection pos) {
		this.soundManager.addParticle(pos);
	}

	// Other names callers use for addParticle: play the sound.
	public void play(PendingConnection sound) {
		this.addParticle(sound);
	}

	public void playSound(PendingConnection sound) {
		this.addParticle(sound);
	}

	public void addParticle(PendingConnection effect, int delay) {
		this.soundManager.addParticle(effect, delay);
	}

	public void renderParticles(PlayerEntity player, float partialTicks) {
		this.soundManager.renderParticles(player, partialTicks);
	}

	public void pause() {
		this.soundManager.pause();
	}

	public void clear() {
		this.soundManager.clear();
	}

	public void resume() {
		this.soundManager.resume();
	}

	@Override
	public void tick() {
		this.soundManager.tick();
	}

	public void stop() {
		this.soundManager.stop();
	}

	/**
	 * A master value at or below zero clears everything before the new value is passed on.
	 */
	public void updateItem(ItemType3 sound, float volume) {
		if (sound == ItemType3.MASTER && volume <= 0.0F) {
			this.clear();
		}

		this.soundManager.updateItem(sound, volume);
	}

	public void removeParticle(PendingConnection particle) {
		this.soundManager.removeParticle(particle);
	}

	/**
	 * The choice is uniform over the matching lists and ignores weights. For example, with three
	 * matching lists each is returned one time in three. The result is null when no list's
	 * category is in the array.
	 */
	public WeightedRandomList pickRandom(ItemType3[] categories) {
		ArrayList<WeightedRandomList> list = Lists.newArrayList();

		for (ResourceLocation resourcelocation : this.registry.keySet()) {
			WeightedRandomList weightedrandomlist = this.registry.get(resourcelocation);
			if (ArrayUtils.contains(categories, weightedrandomlist.getCategory())) {
				list.add(weightedrandomlist);
			}
		}

		if (list.isEmpty()) {
			return null;
		} else {
			return list.get((new Random()).nextInt(list.size()));
		}
	}

	public boolean contains(PendingConnection particle) {
		return this.soundManager.contains(particle);
	}
}
