package client;

import java.util.List;
import java.util.Map;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import game.ByteQuad;
import game.ItemStack;
import game.PersistentData;
import game.Player2;

import game.World;
/**
 * What a map item shows: a 128x128 grid of colour indices around a centre, at a scale (each pixel
 * covers 2^scale blocks), in one dimension, with the markers of the players who carry it. Each of
 * those players has a tracker that collects the changed area to send.
 */
public class ChunkLightData extends PersistentData {
	public int xCenter;
	public int zCenter;
	public byte dimension;
	public byte scale;
	/**
	 * 128 x 128 = 16384 colour indices, one byte each; load keeps this array unless the stored one
	 * has exactly that length.
	 */
	public byte[] colors = new byte[16384];
	public List<MutableCounter> trackers = Lists.newArrayList();
	/**
	 * Holds the same trackers as the list, keyed by player; getTracker and updateVisiblePlayers
	 * always change both together.
	 */
	private final Map<Player2, MutableCounter> trackersByPlayer = Maps.newHashMap();
	public Map<String, ByteQuad> markers = Maps.newLinkedHashMap();

	public ChunkLightData(String name) {
		super(name);
	}

	/** Puts the centre on the grid of map-sized squares at this scale that holds the given block. */
	public void calculateCenter(double x, double z, int mapScale) {
		// Squares start at -64 plus a multiple of size. At scale 0 (size 128), x = 100 gives gridX
		// = floor(164 / 128) = 1 and xCenter = 128 + 64 - 64 = 128, so x from 64 to 191 shares
		// that centre.
		int size = 128 * (1 << mapScale);
		int gridX = (int)Math.floor((x + 64.0D) / (double)size);
		int gridZ = (int)Math.floor((z + 64.0D) / (double)size);
		this.xCenter = gridX * size + size / 2 - 64;
		this.zCenter = gridZ * size + size / 2 - 64;
	}

	@Override
	public void load(CompoundTag tag) {
		this.dimension = tag.getByte("dimension");
		this.xCenter = tag.getInt("xCenter");
		this.zCenter = tag.getInt("zCenter");
		// Clamped to 0..4, so 1 << scale stays between 1 and 16 blocks a pixel.
		this.scale = (byte)Math.max(0, Math.min(4, tag.getByte("scale")));
		byte[] stored = tag.getByteArray("colors");

		if (stored.length == 16384) {
			this.colors = stored;
		}
	}

	@Override
	public void save(CompoundTag tag) {
		tag.putByte("dimension", this.dimension);
		tag.putInt("xCenter", this.xCenter);
		tag.putInt("zCenter", this.zCenter);
		tag.putByte("scale", this.scale);
		tag.putByteArray("colors", this.colors);
	}

	/**
	 * Keeps a tracker for the player who holds the map, drops those of players who left or are in
	 * another dimension, and moves each tracked player's marker to where the player stands.
	 */
	public void updateVisiblePlayers(Player2 player, ItemStack stack) {
		this.getTracker(player);

		for (int i = 0; i < this.trackers.size(); ++i) {
			MutableCounter tracker = this.trackers.get(i);

			if (!tracker.player.isDead && tracker.player.dimension == this.dimension) {
				this.updateMarker(tracker.player.getName(), tracker.player.posX, tracker.player.posZ, tracker.player.rotationYaw);
			} else {
				this.trackersByPlayer.remove(tracker.player);
				this.trackers.remove(tracker);
				this.markers.remove(tracker.player.getName());
				// The removal shifts the next tracker into slot i, so i steps back to visit it.
				--i;
			}
		}
	}

	// A marker sits at the player's offset from the centre in map pixels, two steps a pixel,
	// turned in sixteenths of a circle.
	private void updateMarker(String name, double x, double z, float yaw) {
		int blocksPerPixel = 1 << this.scale;
		float mapX = (float)(x - (double)this.xCenter) / (float)blocksPerPixel;
		float mapZ = (float)(z - (double)this.zCenter) / (float)blocksPerPixel;
		// Two steps a pixel keep half-pixel detail; within 63 pixels of the centre that is at most
		// 126 steps, which fits a byte.
		byte markerX = (byte)((int)((double)(mapX * 2.0F) + 0.5D));
		byte markerZ = (byte)((int)((double)(mapZ * 2.0F) + 0.5D));

		// A player more than 63 pixels from the centre has no marker, rather than one pinned to
		// the edge.
		if (mapX >= -63.0F && mapZ >= -63.0F && mapX <= 63.0F && mapZ <= 63.0F) {
			// Yaw 90 gives 90 * 16 / 360 = 4; adding 0.5 of the same sign before truncation rounds
			// half away from zero.
			byte rotation = (byte)((int)((double)(yaw * 16.0F / 360.0F) + (yaw < 0.0F ? -0.5D : 0.5D)));
			this.markers.put(name, new ByteQuad((byte)0, markerX, markerZ, rotation));
		} else {
			this.markers.remove(name);
		}
	}

	public MutableCounter getTracker(Player2 player) {
		MutableCounter tracker = this.trackersByPlayer.get(player);

		if (tracker == null) {
			tracker = new MutableCounter(this, player);
			this.trackersByPlayer.put(player, tracker);
			this.trackers.add(tracker);
		}

		return tracker;
	}

	/** Notes a changed map column for every tracker and marks the data to be saved. */
	public void markChanged(int x, int z) {
		this.setDirty();

		for (MutableCounter tracker : this.trackers) {
			tracker.update(x, z);
		}
	}

	/**
	 * The first call for a player makes its tracker, so asking for a payload also starts tracking.
	 */
	public Packet getPayload(ItemStack stack, World world, Player2 player) {
		return this.getTracker(player).createPacket(stack);
	}

	// Other names callers use for the members above.

	public void markDirty() {
		this.setDirty();
	}

	public void updatePlayers(Player2 player, ItemStack stack) {
		this.updateVisiblePlayers(player, stack);
	}

	public void setCenter(double x, double z, int mapScale) {
		this.calculateCenter(x, z, mapScale);
	}
}
