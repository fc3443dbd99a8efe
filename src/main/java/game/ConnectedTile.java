/*
 * Implements an item that keeps a 128 by 128 grid of color bytes in a ChunkLightData record, which
 * the world stores under the key texts[0] plus the item's metadata. On the server, onUpdate
 * fetches or creates that record and passes it to updateLight while the item is held. updateLight
 * samples the terrain around the entity, refreshing one column in 16 per call, and writes a color
 * index and shade for each grid cell. onCreated copies the record into a new id at one scale step
 * coarser. createPacket and addInformation read the same record for packets and tooltip lines.
 */
package game;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.List;
import client.BlockState;
import Lorvilix.Blocks;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.MutableCounter;
import client.Entity;
import client.Config;
import client.ChunkLightData;
import client.Packet;

import client.Chunk4;
public class ConnectedTile extends Tile
{
	/**
	 * Index 0 prefixes the data key, index 1 names the id counter passed to getUniqueDataId, index
	 * 2 is the boolean tag read in onCreated, and indexes 3 to 5 are tooltip lines.
	 */
	private static final String[] texts = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	// Strings are stored XOR-encoded and decoded when the class loads
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 13;
					break;
				case 1:
					key = 5;
					break;
				case 2:
					key = 108;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 7;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	protected ConnectedTile()
	{
		setHasSubtypes(true);
	}

	public static ChunkLightData getOrCreate(int mapId, World world)
	{
		String key = texts[0] + mapId;
		
		ChunkLightData data = (ChunkLightData) world.loadData(ChunkLightData.class, key);
		// Unlike the ItemStack overload, this creates the record on either side and leaves its
		// scale and center unset.
		if (Config.flowGuard == 0 && data == null) {
			world.setData(key, data = new ChunkLightData(key));
		}
		return data;
	}

	/** = {@link #getOrCreate(ItemStack, World)}: the map data of a filled map stack. */
	public ChunkLightData getMapData(ItemStack stack, World world)
	{
		return this.getOrCreate(stack, world);
	}

	/** = {@link #getOrCreate(ItemStack, World)}: the map data, under the name the item frame uses. */
	public ChunkLightData getPlacedModule(ItemStack stack, World world)
	{
		return this.getOrCreate(stack, world);
	}

	/** = {@link #createPacket(ItemStack, World, Player2)}: the map-data packet for the player, or null. */
	public Packet createMapDataPacket(ItemStack stack, World world, Player2 player)
	{
		return this.createPacket(stack, world, player);
	}

	public ChunkLightData getOrCreate(ItemStack scanner, World world)
	{
		String key = texts[0] + scanner.getMetadata();
		ChunkLightData data = (ChunkLightData) world.loadData(ChunkLightData.class, key);
		// A missing record is created only on the server; on the client the method returns null.
		// Creation assigns a fresh id to the stack's metadata, which replaces its old id.
		if (Config.flowGuard == 0 && data == null) {
			if (!world.isRemote)
			{
				scanner.setMetadata(world.getUniqueDataId(texts[1]));
				key = texts[0] + scanner.getMetadata();
				data = new ChunkLightData(key);

				// Scale 3 makes scanScale 8, so each grid cell covers 8 by 8 blocks, and the grid
				// is centered on the world spawn.
				data.scale = 3;
				data.calculateCenter(world.getInfo().getSpawnX(), world.getInfo().getSpawnZ(), data.scale);
				data.dimension = (byte) world.provider.getDimensionId();
				data.markDirty();
				world.setData(key, data);
			}
		}
		return data;
	}

	public void updateLight(World world, Entity entity, ChunkLightData data)
	{
		int dimension = world.provider.getDimensionId();
		{
			if (Config.flowGuard == 0 && dimension != data.dimension)
			{
				return;
			}

			// The variable now becomes a flag for whether the entity is a Player2. Together with
			// the dimension check, the code below runs only for players in the record's own
			// dimension.
			dimension = entity instanceof Player2 ? 1 : 0;
		}
		if (Config.flowGuard == 0 && dimension == 0) return;

		int scanScale = 1 << data.scale;
		int xBase = data.xCenter;
		int zBase = data.zCenter;
		// The entity's cell is offset by 64, so the center block maps to cell 64. At scale 3, an
		// entity 40 blocks east of xCenter gives 40 / 8 + 64 = 69.
		int x0 = MathHelper.floor(entity.posX - xBase) / scanScale + 128 / 2;
		int z0 = MathHelper.floor(entity.posZ - zBase) / scanScale + 128 / 2;

		// The radius is counted in cells: at scale 3 it is 128 / 8 = 16, and it is halved to 8 in
		// a world without sky.
		int viewRadius = 128 / scanScale;
		{
			if (Config.flowGuard == 0 && world.provider.hasNoSky())
			{
				viewRadius /= 2;
			}

			MutableCounter counter = data.getTracker((Player2) entity);
			// Each column is processed only when its low four bits match the tick count, so any
			// given column is redrawn once every 16 calls.
			counter.ticks++;
			boolean changed = false;
			for (int xViewPos = x0 - viewRadius + 1; xViewPos < x0 + viewRadius; xViewPos++)
			{
				// Only one column in 16 is refreshed per tick, plus the one after a changed column
				if ((xViewPos & 15) != (counter.ticks & 15) && !changed) continue;
				changed = false;
				double lastHeight = 0;
				// The scan starts one cell before the window and accepts z = -1, so that row sets
				// lastHeight for the first visible cell; cells with negative z are shaded but
				// never written.
				for (int zViewPos = z0 - viewRadius - 1; zViewPos < z0 + viewRadius; zViewPos++)
				{
					if (xViewPos < 0)
					{
						continue;
					}
					if (zViewPos < -1)
					{
						continue;
					}
					if (xViewPos >= 128)
					{
						continue;
					}
					if (zViewPos >= 128)
					{
						continue;
					}

					int xd = xViewPos - x0;
					int zd = zViewPos - z0;
					// Cells within two cells of the rim are marked out; below, those are written
					// only on a checkerboard, and cells at or beyond the radius are skipped.
					boolean out = xd * xd + zd * zd > (viewRadius - 1 - 1) * (viewRadius - 1 - 1);
					// This is the first world block of the cell: (xBase / scanScale + cell - 64) *
					// scanScale. With xBase 0, scale 8 and cell 69, the result is 40.
					int xp = (xBase / scanScale + xViewPos - 128 / 2) * scanScale;
					int zp = (zBase / scanScale + zViewPos - 128 / 2) * scanScale;

					Multiset<AgentState> colors = HashMultiset.create();
					Chunk4 levelChunk = world.getChunk(new BlockPos3(xp, 0, zp));
					// An empty chunk skips the cell without updating lastHeight, so the next
					// cell's slope is measured against an earlier cell.
					if (levelChunk.isEmpty())
					{
						continue;
					}

					// xp is a multiple of scanScale, so for scanScale up to 16 (scale up to 4),
					// sx0 + sx stays within the chunk's 0 to 15.
					int sx0 = xp & 15;
					int sz0 = zp & 15;
					int waterDepth = 0;
					double height = 0;
					if (world.provider.hasNoSky())
					{
						// Without sky, a hash of the block position decides the color through bit
						// 20, and height is fixed at 100.
						int sample = (xp + zp * 231871);
						sample = sample * sample * 31287121 + sample * 11;
						if ((sample >> 20 & 1) == 0)
						{
							colors.add(Blocks.block4.getMapColor(Blocks.block4.getDefaultState().withProperty(BlockProperty4.TYPE, BlockProperty4.FeatureConfig.DEFAULT)), 10);
							if (Config.flowGuard != 0)
							{
								colors.add(Blocks.stone.getMapColor(Blocks.stone.getDefaultState().withProperty(StateProperty.VARIANT, StoneType.BASE)), 100);
							}
						}
						else
						{
							colors.add(Blocks.stone.getMapColor(Blocks.stone.getDefaultState().withProperty(StateProperty.VARIANT, StoneType.BASE)), 100);
						}
						height = 100;
					}
					else
					{
						for (int sx = 0; sx < scanScale; sx++)
						{
							for (int sz = 0; sz < scanScale; sz++)
							{
								// The scan starts one block above the height value and walks down
								// until a block's map color is not COLOR_INDEX_0, or until it
								// reaches y 0.
								int h = levelChunk.getHeight(sx + sx0, sz + sz0) + 1;
								BlockState blockState4 = Blocks.air.getDefaultState();
								if (h > 1)
								{
									do
									{
										h--;
										blockState4 = levelChunk.getBlockState(new BlockPos3(sx + sx0, h, sz + sz0));
									}
									while (blockState4.getBlock().getMapColor(blockState4) == AgentState.COLOR_INDEX_0 && h > 0);

									// Count the liquid blocks below the surface
									if (h > 0 && blockState4.getBlock().getMaterial().isLiquid())
									{
										int y = h - 1;
										Config below;
										do
										{
											below = levelChunk.getBlock(sx + sx0, y--, sz + sz0);
											waterDepth++;
										}
										while (y > 0 && below.getMaterial().isLiquid());
									}
								}
								// height becomes the mean surface height across the scanScale by
								// scanScale samples. waterDepth is summed over the same samples
								// and then integer-divided by their count.
								height += (double) h / (scanScale * scanScale);
								colors.add(blockState4.getBlock().getMapColor(blockState4));
							}
						}
					}

					waterDepth /= scanScale * scanScale;
					// The slope is measured against the previous cell in z, with a checkerboard
					// term of plus or minus 0.2. For example, heights 70 and 68 at scanScale 8
					// give 2 * 4 / 12 = 0.667, so the result is 0.867 (shade 2) or 0.467 (shade
					// 1).
					double slope = (height - lastHeight) * 4 / (scanScale + 4) + ((xViewPos + zViewPos & 1) - 0.5D) * 0.4D;
					int shade = 1;
					if (slope > 0.6D)
					{
						shade = 2;
					}
					if (slope < -0.6D)
					{
						shade = 0;
					}

					// The color is the one with the most samples; with no samples, it falls back
					// to COLOR_INDEX_0.
					AgentState baseColor = Iterables.getFirst(Multisets.copyHighestCountFirst(colors), AgentState.COLOR_INDEX_0);
					// For COLOR_INDEX_12, shade depends on water depth instead of slope. A depth
					// of 3 on an even cell gives m = 0.3 and shade 2, while a depth of 10 gives m
					// of at least 1.0 and shade 0.
					if (baseColor == AgentState.COLOR_INDEX_12)
					{
						double m = waterDepth * 0.1D + (xViewPos + zViewPos & 1) * 0.2D;
						shade = 1;
						if (m < 0.5D)
						{
							shade = 2;
						}
						if (m > 0.9D)
						{
							shade = 0;
						}
					}
					lastHeight = height;

					if (zViewPos < 0)
						continue;

					if (xd * xd + zd * zd >= viewRadius * viewRadius)
						continue;

					if (out && (xViewPos + zViewPos & 1) == 0)
						continue;
					// The index is row-major with 128 cells per row, so it stays in the range 0 to
					// 16383.
					int ix = xViewPos + zViewPos * 128;

					byte old = out ? data.colors[ix] : data.colors[ix];
					// The shade occupies the low two bits and the color index the bits above them,
					// so the byte cast wraps once the index reaches 32.
					byte colorCode = (byte) (baseColor.index * 4 + shade);
					if (old != colorCode)
					{
						data.colors[ix] = colorCode;
						data.markChanged(xViewPos, zViewPos);
						// Setting changed forces the next column to be processed as well, even
						// when it is not its turn.
						changed = true;
					}
				}
			}

		}
	}

	/**
	 * Updates light map data
	 */
	@Override
	public void onUpdate(ItemStack scanner, World world, Entity entity, int slot, boolean itemInHand)
	{
		if (!world.isRemote)
		{
			ChunkLightData data = getOrCreate(scanner, world);

			boolean update = entity instanceof Player2;
			if (Config.flowGuard == 0)
			{
				if (update)
				{
					// Every player carrying the item is registered with the record, while the grid
					// is redrawn only when itemInHand is set.
					data.updatePlayers((Player2) entity, scanner);
				}
				update = itemInHand;
			}

			if (update)
			{
				updateLight(world, entity, data);
			}

		}
	}

	@Override
	public Packet createPacket(ItemStack stack, World world, Player2 player)
	{
		ChunkLightData data = getOrCreate(stack, world);
		return data.getPayload(stack, world, player);
	}

	@Override
	public void onCreated(ItemStack item, World world, Player2 player)
	{
		// Only a stack that has a tag and has the boolean texts[2] set to true is rescaled.
		boolean scaled = item.hasTagCompound();
		if (Config.flowGuard == 0)
		{
			if (!scaled)
			{
				return;
			}
			scaled = item.getTagCompound().getBoolean(texts[2]);
		}
		if (scaled)
		{
			// The old record must be read before setMetadata below, because getOrCreate finds the
			// record through the stack's current metadata.
			ChunkLightData oldData = Items.connectedTile.getOrCreate(item, world);

			item.setMetadata(world.getUniqueDataId(texts[1]));
			ChunkLightData lightData = new ChunkLightData(texts[0] + item.getMetadata());
			lightData.scale = (byte) (oldData.scale + 1);
			if (Config.flowGuard == 0)
			{
				// The scale is capped at 4: an old scale of 3 becomes 4, and an old scale of 4
				// stays at 4.
				if (lightData.scale > 3 + 1)
				{
					lightData.scale = 3 + 1;
				}

				lightData.calculateCenter(oldData.xCenter, oldData.zCenter, lightData.scale);
				lightData.dimension = oldData.dimension;
			}
			lightData.markDirty();
			world.setData(texts[0] + item.getMetadata(), lightData);
		}
	}

	/**
	 * Adds the scale lines to the given list
	 */
	@Override
	public void addInformation(ItemStack item, Player2 player, List list, boolean itemInHand)
	{
		ChunkLightData data = getOrCreate(item, player.world);
		// Lines are added only when itemInHand is set: texts[4] is followed by the cell size
		// 2^scale, and texts[3] by the scale and the cap of 4.
		if (itemInHand)
		{
			if (data == null)
			{
				list.add(texts[5]);
				if (Config.flowGuard == 0)
				{
					return;
				}
			}
			int scale = 1 << data.scale;
			list.add(texts[4] + scale);
			list.add(texts[3] + data.scale + "" + (3 + 1) + "");
		}
	}
}
