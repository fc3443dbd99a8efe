/*
 * Keeps statistic and achievement values on the server, loads them from and saves them to a JSON
 * file, and tracks which entries changed so they can be sent to the player. increaseStat records a
 * change in the inherited store and adds the item to the pending set. For an achievement that is
 * gained or lost, it also sets the dirty flag and may broadcast a chat message. sendStats drains
 * the pending set through takePending, which also clears the dirty flag, while sendAchievements
 * sends every held achievement and removes it from pending. Config.mode selects between the
 * guarded and unguarded paths in several methods.
 */
package game;

import client.Config;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.ItemStackRef;
import client.ChatMessage2;
import client.ItemCountsPacket;

public class StatsManager extends GuiPanel
{
	private static final Logger LOGGER = LogManager.getLogger();
	// Message texts, stored XOR-encoded and decoded once at class load
	private static final String[] STRINGS = {
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode("")
	};
	private final Server server;
	private final File file;
	/**
	 * Items changed or queued since the last send. takePending drains it and sendAchievements
	 * trims it.
	 */
	private final Set pending = Sets.newHashSet();
	/**
	 * Tick of the last throttled send. Starting at -300 lets the first call at tick 1 or later
	 * through, since 1 - (-300) = 301 > 300.
	 */
	private int lastSaveTime = -300;
	/**
	 * Set when an achievement is gained or lost, which forces the next sendStats past the 300-tick
	 * wait.
	 */
	private boolean dirty;

	public StatsManager(Server pserver, File saveFile)
	{
		this.dirty = false;
		this.server = pserver;
		this.file = saveFile;
	}

	/**
	 * Flips each character with one of five keys chosen by its position modulo 5 (3, 103, 2, 17,
	 * 49). For example, index 7 uses 7 % 5 = 2, which is key 2. The result is interned.
	 */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0:
					key = 3;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 2;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 49;
					break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	public void load()
	{
		// In mode 0 a missing file leaves the current data alone and an existing one replaces it.
		// In other modes the parsed entries are merged over what is held, and a read failure is
		// logged.
		if (Config.mode == 0) {
			if (!this.file.isFile()) {
				return;
			}
			this.statsData.clear();
		}
		try
		{
			this.statsData.putAll(parseStats(FileUtils.readFileToString(this.file)));
		} catch (IOException ioexception) {
			LOGGER.error(new StringBuilder().append(STRINGS[0]).append(this.file).toString(), ioexception);
		} catch (JsonParseException jsonparseexception) {
			LOGGER.error(new StringBuilder().append(STRINGS[1]).append(this.file).toString(), jsonparseexception);
		}
	}

	public void save()
	{
		try {
			FileUtils.writeStringToFile(this.file, toJson(this.statsData));
		} catch (IOException ioexception) {
			LOGGER.error(STRINGS[8], ioexception);
		}
	}

	@Override
	public void increaseStat(Player2 player, BaseItem item, int itemCount)
	{
		int i = Config.mode;
		// previous ends as the stored value for an achievement in mode 0, as 1 for an achievement
		// in other modes, and as 0 for any non-achievement. It is taken before super.increaseStat
		// changes the store.
		int j = item.isAchievement() ? 1 : 0;
		if (i == 0) {
			j = j != 0 ? readStat(item) : 0;
		}

		int previous = j;
		super.increaseStat(player, item, itemCount);
		this.pending.add(item);

		// newly unlocked
		if (item.isAchievement() && previous == 0 && itemCount > 0) {
			this.dirty = true;
			if (this.server.announcesAchievements()) {
				this.server.getPlayerList().broadcast(new ChatMessage2(STRINGS[6], new Object[] { player.getDisplayName(), item.getChatComponent() }));
			}
		}

		// taken away again
		if (item.isAchievement() && previous > 0 && itemCount == 0) {
			this.dirty = true;
			if (this.server.announcesAchievements()) {
				this.server.getPlayerList().broadcast(new ChatMessage2(STRINGS[7], new Object[] { player.getDisplayName(), item.getChatComponent() }));
			}
		}
	}

	/**
	 * Returns a copy so the caller can iterate while new changes are recorded. Clearing dirty here
	 * is what ends the fast path in sendStats.
	 */
	public Set takePending()
	{
		HashSet hashset = Sets.newHashSet(this.pending);
		this.pending.clear();
		this.dirty = false;
		return hashset;
	}

	/**
	 * Unknown ids are logged and skipped. A numeric value becomes the holder's value, and an
	 * object may carry a numeric value under STRINGS[2] and progress under STRINGS[5]. Any other
	 * JSON form keeps a default holder.
	 */
	public Map parseStats(String json)
	{
		int i = Config.mode;
		JsonElement jsonelement = new JsonParser().parse(json);
		// In mode 0, a top-level value that is not an object yields an empty map.
		if (i == 0) {
			if (!jsonelement.isJsonObject()) {
				return Maps.newHashMap();
			}
		}

		JsonObject jsonobject = jsonelement.getAsJsonObject();
		HashMap map = Maps.newHashMap();

		for (Iterator iterator = jsonobject.entrySet().iterator(); iterator.hasNext(); ) {
			Map.Entry entry = (Map.Entry)iterator.next();

			BaseItem statsitembase = CategoryTables.findById((String)entry.getKey());

			if (statsitembase != null) {
				SlotItemHolder statsitemholder = new SlotItemHolder();

				if (((JsonElement)entry.getValue()).isJsonPrimitive() && ((JsonElement)entry.getValue()).getAsJsonPrimitive().isNumber()) {
					statsitemholder.setValue(((JsonElement)entry.getValue()).getAsInt());
					map.put(statsitembase, statsitemholder);
				} else if (((JsonElement)entry.getValue()).isJsonObject()) {
					JsonObject jsonobject1 = ((JsonElement)entry.getValue()).getAsJsonObject();

					if (jsonobject1.has(STRINGS[2]) && jsonobject1.get(STRINGS[2]).isJsonPrimitive() && jsonobject1.get(STRINGS[2]).getAsJsonPrimitive().isNumber()) {
						statsitemholder.setValue(jsonobject1.getAsJsonPrimitive(STRINGS[2]).getAsInt());
					}

					if (jsonobject1.has(STRINGS[5]) && statsitembase.getSerializerClass() != null) {
						try {
							// Progress is rebuilt with a fresh instance of the item's serializer
							// class, made through its no-argument constructor. Any failure is
							// logged and the holder is kept without progress.
							ItemStackRef iajsonserializer = (ItemStackRef)statsitembase.getSerializerClass().getConstructor(new Class[0]).newInstance(new Object[0]);
							iajsonserializer.fromJson(jsonobject1.get(STRINGS[5]));
							statsitemholder.setProgress(iajsonserializer);
						} catch (Throwable throwable) {
							LOGGER.warn(new StringBuilder().append(STRINGS[11]).append(this.file).toString(), throwable);
						}
					}

					map.put(statsitembase, statsitemholder);
				} else {
					map.put(statsitembase, statsitemholder);
				}
			} else {
				LOGGER.warn(new StringBuilder().append(STRINGS[10]).append(this.file).append(STRINGS[9]).append((String)entry.getKey()).append(STRINGS[12]).toString());
			}
		}
		return map;
	}

	/**
	 * Works as the inverse of parseStats, keyed by each item's id. Entries with progress become
	 * objects holding the value and progress fields, and others become a bare number. A progress
	 * failure is logged and the object is written with the value only.
	 */
	public static String toJson(Map parStatsMap) {
		JsonObject jsonobject = new JsonObject();

		for (Iterator iterator = parStatsMap.entrySet().iterator(); iterator.hasNext(); ) {
			Map.Entry entry = (Map.Entry)iterator.next();
			if (((SlotItemHolder)entry.getValue()).getProgress() != null) {
				JsonObject jsonobject1 = new JsonObject();
				jsonobject1.addProperty(STRINGS[2], Integer.valueOf(((SlotItemHolder)entry.getValue()).getValue()));
				try {
					jsonobject1.add(STRINGS[5], ((SlotItemHolder)entry.getValue()).getProgress().toJson());
				}
				catch (Throwable throwable)
				{
					LOGGER.warn(new StringBuilder().append(STRINGS[3]).append(((BaseItem)entry.getKey()).getName()).append(STRINGS[4]).toString(), throwable);
				}

				jsonobject.add(((BaseItem)entry.getKey()).id, jsonobject1);
			} else
			{
				jsonobject.addProperty(((BaseItem)entry.getKey()).id, Integer.valueOf(((SlotItemHolder)entry.getValue()).getValue()));
			}
		}
		return jsonobject.toString();
	}

	/** The same as queueAllKnown() (every known statistic goes to the player at the next send). */
	/** Whether the player has the achievement (the server's command code asks it). */
	public boolean contains(Achievement achievement) {
		return this.readStat(achievement) > 0;
	}

	public void markAllDirty()
	{
		this.queueAllKnown();
	}

	public void queueAllKnown()
	{
		// Queues every item in the inherited store so the next send covers all of them.
		for (Iterator iterator = this.statsData.keySet().iterator(); iterator.hasNext(); ) {
			BaseItem statbase = (BaseItem)iterator.next();
			this.pending.add(statbase);
		}
	}

	public void sendStats(Entity6 player)
	{
		int i = Config.mode;
		int j = this.server.getTickCounter();
		HashMap map = Maps.newHashMap();

		// In mode 0 a send happens only when dirty or more than 300 ticks after the last one. For
		// example, with the last send at 100, tick 400 waits (a gap of 300) and tick 401 sends.
		// Other modes always send and never move lastSaveTime.
		if (i != 0 || this.dirty || j - this.lastSaveTime > 300) {
			if (i == 0) this.lastSaveTime = j;

			for (Iterator iterator1 = takePending().iterator(); iterator1.hasNext(); ) {
				BaseItem statbase1 = (BaseItem)iterator1.next();
				map.put(statbase1, readStat(statbase1));
			}
		}

		// The packet goes out on every call, and it is empty when throttled or when nothing is
		// pending.
		player.connection.sendPacket(new ItemCountsPacket(map));
	}

	public void sendAchievements(Entity6 player)
	{
		HashMap map = Maps.newHashMap();

		for (Iterator iterator = Effects.achievements.iterator(); iterator.hasNext(); )
		{
			Achievement achievement = (Achievement)iterator.next();
			if (hasAchievement(achievement))
			{
				map.put(achievement, readStat((BaseItem)achievement));
				// Removing sent achievements from pending stops the next sendStats from sending
				// them again.
				this.pending.remove(achievement);
			}
		}
		player.connection.sendPacket(new ItemCountsPacket(map));
	}

	public boolean isDirty() {
		return this.dirty;
	}
}
