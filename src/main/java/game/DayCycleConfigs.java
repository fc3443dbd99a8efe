/*
 * Loads per-dimension groups of DayCycleConfig entries from numbered resources, gives each entry
 * its texture id and caches the groups in a static array that render and isActive read. reload
 * clears the cache and then loads only when Log.isEnabled() is true, so render and isActive do
 * nothing until a load has produced groups. load scans dimension ids 0 to 9 and, within each,
 * numbered entries from 1 until the first missing resource. The result is trimmed to the highest
 * id that kept a group, so higher dimension ids find nothing.
 */
package game;

import client.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import client.DayCycleConfig;
import client.ImageHeader;
import client.PathUtil;
import client.ResourceLocation;
import client.TextureManager;
import client.Config;
import client.GlStateManager3;

public class DayCycleConfigs {

	/**
	 * Null means nothing is loaded; otherwise each index is a dimension id holding that
	 * dimension's group, which may be empty.
	 */
	private static DayCycleConfig[][] configs = null;

	private static final String[] strings = {
		"",
		"",
		"",
		"",
		"",
		""
	};

	public static void clear() {
		configs = null;
	}

	public static void reload() {
		clear();
		if (!Log.isEnabled()) return;
		configs = load();
	}

	private static DayCycleConfig[][] load()
	{

		// config groups indexed by dimension ID, at most 10
		DayCycleConfig[][] result = new DayCycleConfig[10][0];

		// highest dimension ID that has a non-empty group
		int max = -1;

		for (int id = 0; id < result.length; ++id)
		{
			// The resource name is this prefix, the entry number and strings[1]; the display name
			// swaps strings[1] for strings[3].
			String namePrefix = strings[4] + id + strings[0];

			List<DayCycleConfig> group = new ArrayList<DayCycleConfig>();
			// A missing resource (FileNotFoundException, or a null stream under mode 0) ends this
			// dimension's scan, so a gap hides later numbers: with entries 1, 2 and 4, entry 4 is
			// never read.
			for(int i = 1; i < 1000; ++i) {
				String resource = namePrefix + i + strings[1];

				try {
					InputStream s = Log.openStream(new ResourceLocation(resource));
					if (Config.mode == 0 && s == null) {
						break;
					}

					Properties p = new Properties();
					p.load(s);
					Log.log(strings[5] + resource);
					String displayName = namePrefix + i + strings[3];
					DayCycleConfig e = new DayCycleConfig(p, displayName);

					// Entries that fail isValid or whose texture cannot load are dropped without
					// ending the scan.
					if(e.isValid(resource)) {
						ResourceLocation texResource = new ResourceLocation(e.name);
						ImageHeader img = PathUtil.load(texResource);
						if (null == img)
						{
							Log.warn(strings[2] + texResource);
						}
						else
						{
							e.textureId = img.getGlTextureId();
							group.add(e);
						}
					}
					s.close();
				} catch (FileNotFoundException e) {
					break;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Under mode 0 an empty group leaves its zero-length slot and does not raise max;
			// otherwise every id scanned is kept.
			if (Config.mode != 0 || group.size() > 0) {
				result[id] = group.toArray(new DayCycleConfig[group.size()]);
				max = id;
			}
		}

		// Returning null makes render and isActive treat configs as not loaded.
		if (Config.mode == 0 && max < 0) {
			return null;
		}

		// With groups only for ids 0 and 2, max is 2 and the array has length 3, id 1 keeping its
		// empty array.
		DayCycleConfig[][] m = new DayCycleConfig[max + 1][0];
		for (int i = 0; i < m.length; ++i) {
			m[i] = result[i];
		}
		return m;
	}

	public static void render(World world, TextureManager textureManager, float scale, float statusbx)
	{
		if (configs == null) return;

		int level = Log.getSettings().renderDistanceChunks;
		// Under mode 0 a render distance below 8 chunks turns the effect off.
		if (Config.mode == 0 && level < 8) return;

		int dim = world.provider.getId();
		if (Config.mode == 0 && dim < 0) return;
		if (dim >= configs.length) return;

		DayCycleConfig[] group = configs[dim];
		if (group == null) return;

		// time of day in ticks (0-24000)
		int time = (int)(world.getTime() % 24000L);

		for (int i = 0; i < group.length; ++i) {
			DayCycleConfig e = group[i];

			// Under mode 0 only entries whose matches accepts the time draw; otherwise every entry
			// draws.
			if (Config.mode == 0 && !e.matches(time)) {
				continue;
			}

			e.render(time, scale, statusbx);
		}

		// Runs after the loop even when no entry drew.
		GlStateManager3.apply(statusbx);
	}

	public static boolean isActive(World world)
	{
		if (configs == null) return false;

		int level = Log.getSettings().renderDistanceChunks;
		if (Config.mode == 0 && level < 8) return false;

		int dim = world.provider.getId();
		if (Config.mode == 0 && dim < 0) return false;
		if (dim >= configs.length) return false;

		DayCycleConfig[] group = configs[dim];
		if (Config.mode == 0 && group == null) return false;

		// True only when the dimension's group has at least one entry.
		return group.length > 0;
	}

}
