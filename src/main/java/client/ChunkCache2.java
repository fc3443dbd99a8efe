/*
 * Keeps a fixed grid of render chunks that scrolls with the viewer by reassigning chunk origins
 * instead of rebuilding chunks. The grid is 2·size+1 chunks wide on X and Z and 16 high. moveTo
 * gives each slot the origin nearest the centre that is congruent to the slot's position modulo
 * the grid span. That congruence is what lets markDirty and getChunk find a chunk from block
 * coordinates by a plain modulo on chunk coordinates. The slot index is (z·height + y)·width + x
 * throughout.
 */
package client;

import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.World;

public class ChunkCache2 {
	protected final ChunkRenderListener listener;
	protected final World world;
	protected int height;
	protected int width;
	protected int depth;
	public Chunk2[] chunks;

	public ChunkCache2(World world, int size, ChunkRenderListener listener, ChunkFactory factory) {
		this.listener = listener;
		this.world = world;
		setSize(size);
		createChunks(factory);
	}

	/**
	 * Ids follow the x, y, z loop order, not the array index order. A size of 2 gives 5·16·5 = 400
	 * chunks.
	 */
	protected void createChunks(ChunkFactory factory) {
		chunks = new Chunk2[width * height * depth];
		int id = 0;

		for(int x = 0; x < width; ++x) {
			for(int y = 0; y < height; ++y) {
				for(int z = 0; z < depth; ++z) {
					int index = (z * height + y) * width + x;
					BlockPos3 pos = new BlockPos3(x * 16, y * 16, z * 16);
					chunks[index] = factory.create(world, listener, pos, id++);
				}
			}
		}
	}

	public void deleteAll() {
		for(Chunk2 chunk : chunks) {
			chunk.delete();
		}
	}

	protected void setSize(int size) {
		int diameter = size * 2 + 1;
		width = diameter;
		height = 16;
		depth = diameter;
	}

	/**
	 * The second argument is used as the Z centre, and 8 is subtracted so the centre falls
	 * mid-chunk. Only chunks whose origin actually changes receive setOrigin.
	 */
	public void moveTo(double centerX, double centerY) {
		int cx = MathHelper.floor(centerX) - 8;
		int cz = MathHelper.floor(centerY) - 8;
		int span = width * 16;

		for(int x = 0; x < width; ++x) {
			int xp = wrap(cx, span, x);

			for(int z = 0; z < depth; ++z) {
				int zp = wrap(cz, span, z);

				for(int y = 0; y < height; ++y) {
					int yp = y * 16;
					Chunk2 chunk = chunks[(z * height + y) * width + x];
					BlockPos3 pos = new BlockPos3(xp, yp, zp);
					if (!pos.equals(chunk.getOrigin())) {
						chunk.setOrigin(pos);
					}
				}
			}
		}
	}

	// Block coordinate of grid cell "origin" along one axis, wrapped so the grid stays centred on "center"
	private int wrap(int center, int span, int origin) {
		// Negative offsets are shifted by span−1 so that the integer division floors instead of
		// truncating toward zero. With width 5 (span 80) and center 0, slots 0 to 4 get 0, 16, 32,
		// -32 and -16, covering -32 to 47.
		int offset = origin * 16 - center + span / 2;
		if (offset < 0) {
			offset -= span - 1;
		}

		return origin * 16 - offset / span * span;
	}

	public void markDirty(int x1, int y1, int z1, int x2, int y2, int z2) {
		// floorDiv keeps negative block coordinates in the right chunk, so -1 maps to chunk -1,
		// not 0. The modulo below then folds every chunk coordinate, Y included, onto a slot.
		int minX = MathHelper.floorDiv(x1, 16);
		int minY = MathHelper.floorDiv(y1, 16);
		int minZ = MathHelper.floorDiv(z1, 16);
		int maxX = MathHelper.floorDiv(x2, 16);
		int maxY = MathHelper.floorDiv(y2, 16);
		int maxZ = MathHelper.floorDiv(z2, 16);

		for(int x = minX; x <= maxX; ++x) {
			int sx = x % width;
			if (sx < 0) {
				sx += width;
			}

			for(int y = minY; y <= maxY; ++y) {
				int sy = y % height;
				if (sy < 0) {
					sy += height;
				}

				for(int z = minZ; z <= maxZ; ++z) {
					int sz = z % depth;
					if (sz < 0) {
						sz += depth;
					}

					int index = (sz * height + sy) * width + sx;
					chunks[index].setNeedsUpdate(true);
				}
			}
		}
	}

	protected Chunk2 getChunk(BlockPos3 position) {
		int x = MathHelper.floorDiv(position.getX(), 16);
		int y = MathHelper.floorDiv(position.getY(), 16);
		int z = MathHelper.floorDiv(position.getZ(), 16);
		// Unlike in markDirty, Y is not wrapped here. Chunk rows below 0, or at height and above,
		// have no chunk and give null.
		if (y < 0) {
			return null;
		} else if (y >= height) {
			return null;
		} else {
			x %= width;
			if (x < 0) {
				x += width;
			}

			z %= depth;
			if (z < 0) {
				z += depth;
			}

			int index = (z * height + y) * width + x;
			return chunks[index];
		}
	}
}
