package client;

import java.util.Iterator;
import java.util.Map;

import com.google.common.collect.Maps;

import org.lwjgl.opengl.GL11;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferUtil;
import game.BoundingBox;
import game.BoxPredicate;
import game.BlockPos3;
import game.Player2;
import game.TileEntity;
import game.World;
import render.BufferBuilder;

/**
 * The world renderer. It keeps the terrain around the viewer as 16x16x16 sections, each compiled
 * into two display lists (the opaque and cut-out blocks, and the translucent ones), rebuilds a
 * section when the world reports a change inside it, and draws the entities and block entities
 * the camera sees. It listens to its world for block changes, particles and block events.
 */
public class ChunkRenderListener implements Renderer2 {
	private static final int SECTIONS_BUILT_PER_FRAME = 8;
	private final Minecraft2 mc;
	private final TextureManager textureManager;
	private final RenderManager renderManager;
	private final BufferBuilder buffer = new BufferBuilder(2097152);
	// The fluid renderer writes its own vertex layout (colour and lightmap per vertex, no normal), so
	// fluids are built apart from the baked block quads and drawn into the same list after them.
	private final BufferBuilder fluidBuffer = new BufferBuilder(524288);
	private final BufferDrawer drawer = new BufferDrawer();
	private final Map<BlockPos3, Section> sections = Maps.newHashMap();
	private World world;
	private int renderDistanceChunks;
	private int sectionsDrawn;
	private int entitiesDrawn;
	private int entitiesTotal;

	public ChunkRenderListener(Minecraft2 mc) {
		this.mc = mc;
		this.textureManager = mc.getTextureManager();
		this.renderManager = mc.getRenderManager();
	}

	/** Leaves the old world (null when leaving altogether) and starts over on the new one. */
	public void setWorldAndLoadRenderers(World world) {
		if (this.world != null) {
			this.world.removeWorldAccess(this);
		}

		this.deleteSections();
		this.world = world;
		this.renderManager.setWorld(world);

		if (world != null) {
			world.addWorldAccess(this);
		}
	}

	/** Draws every section anew: all are compiled again, nearest first. */
	public void loadRenderers() {
		for (Section section : this.sections.values()) {
			section.dirty = true;
		}
	}

	private void deleteSections() {
		for (Section section : this.sections.values()) {
			section.delete();
		}

		this.sections.clear();
	}

	/**
	 * Drops the sections out of the render distance, makes those that came into it, and compiles
	 * the changed ones nearest the viewer, a few a frame.
	 */
	public void setupTerrain(Entity view, double x, double y, double z) {
		if (this.mc.gameSettings.renderDistanceChunks != this.renderDistanceChunks) {
			this.renderDistanceChunks = this.mc.gameSettings.renderDistanceChunks;
			this.deleteSections();
		}

		int centreX = (int)Math.floor(x) >> 4;
		int centreZ = (int)Math.floor(z) >> 4;
		int distance = this.renderDistanceChunks;
		Iterator<Section> iterator = this.sections.values().iterator();

		while (iterator.hasNext()) {
			Section section = iterator.next();

			if (Math.abs((section.origin.getX() >> 4) - centreX) > distance || Math.abs((section.origin.getZ() >> 4) - centreZ) > distance) {
				section.delete();
				iterator.remove();
			}
		}

		for (int chunkX = centreX - distance; chunkX <= centreX + distance; ++chunkX) {
			for (int chunkZ = centreZ - distance; chunkZ <= centreZ + distance; ++chunkZ) {
				for (int sectionY = 0; sectionY < 16; ++sectionY) {
					BlockPos3 origin = new BlockPos3(chunkX << 4, sectionY << 4, chunkZ << 4);

					if (!this.sections.containsKey(origin)) {
						this.sections.put(origin, new Section(origin));
					}
				}
			}
		}

		int built = 0;

		while (built < SECTIONS_BUILT_PER_FRAME) {
			Section nearest = null;
			double nearestDistance = Double.MAX_VALUE;

			for (Section section : this.sections.values()) {
				if (section.dirty && this.world.isBlockLoaded(section.origin)) {
					double distanceSq = section.distanceSq(x, y, z);

					if (distanceSq < nearestDistance) {
						nearestDistance = distanceSq;
						nearest = section;
					}
				}
			}

			if (nearest == null) {
				break;
			}

			nearest.rebuild();
			++built;
		}
	}

	/** Draws the compiled terrain the camera sees: the opaque and cut-out blocks, or the translucent ones. */
	public void renderBlockLayers(boolean translucent, double x, double y, double z, BoxPredicate camera) {
		this.textureManager.bindTexture(BlockRenderState.locationBlocks);
		GlStateManager3.enableTexture();
		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.sectionsDrawn = 0;

		for (Section section : this.sections.values()) {
			int list = translucent ? section.translucentList : section.opaqueList;

			if (list != 0 && camera.test(section.box)) {
				GlStateManager3.pushMatrix();
				GlStateManager3.translate((float)((double)section.origin.getX() - x), (float)((double)section.origin.getY() - y), (float)((double)section.origin.getZ() - z));
				GlStateManager3.callList(list);
				GlStateManager3.popMatrix();
				++this.sectionsDrawn;
			}
		}
	}

	/** Draws the block entities and entities in view, lit by the item lighting. */
	public void renderEntities(Entity view, BoxPredicate camera, double x, double y, double z, float partialTicks) {
		TileEntityRenderDispatcher.instance.cacheActiveRenderInfo(this.world, this.textureManager, this.mc.fontRenderer, view, partialTicks);
		this.renderManager.cacheActiveRenderInfo(this.world, this.mc.fontRenderer, view, this.mc.pointedEntity, this.mc.gameSettings, partialTicks);
		this.renderManager.setRenderPosition(x, y, z);
		TileEntityRenderDispatcher.staticPlayerX = x;
		TileEntityRenderDispatcher.staticPlayerY = y;
		TileEntityRenderDispatcher.staticPlayerZ = z;
		TileEntityRenderDispatcher.instance.setViewPosition(x, y, z);
		RenderHelper2.enableStandardItemLighting();
		this.entitiesTotal = this.world.loadedEntityList.size();
		this.entitiesDrawn = 0;

		for (Entity entity : this.world.loadedEntityList) {
			boolean isViewer = entity == view && this.mc.gameSettings.thirdPersonView == 0;

			if (!isViewer && this.renderManager.shouldRender(entity, camera, x, y, z)) {
				this.renderManager.renderEntityStatic(entity, partialTicks);
				++this.entitiesDrawn;
			}
		}

		for (TileEntity tileEntity : this.world.loadedTileEntityList) {
			TileEntityRenderDispatcher.instance.render(tileEntity, partialTicks, -1);
		}

		RenderHelper2.disableStandardItemLighting();
	}

	static VertexLayout blockFormat() {
		return VertexFormats.BLOCK;
	}

	public String getRenderInfo() {
		return "C: " + this.sectionsDrawn + "/" + this.sections.size();
	}

	public String getEntityInfo() {
		return "E: " + this.entitiesDrawn + "/" + this.entitiesTotal;
	}

	// Every section within one block of the changed box is compiled again, since a face on the
	// border may now show or hide.
	private void markBlocksForUpdate(int x1, int y1, int z1, int x2, int y2, int z2) {
		for (Section section : this.sections.values()) {
			BlockPos3 origin = section.origin;

			if (origin.getX() <= x2 + 1 && origin.getX() + 15 >= x1 - 1 && origin.getY() <= y2 + 1 && origin.getY() + 15 >= y1 - 1 && origin.getZ() <= z2 + 1 && origin.getZ() + 15 >= z1 - 1) {
				section.dirty = true;
			}
		}
	}

	@Override
	public void onBlockChanged(BlockPos3 pos) {
		this.markBlocksForUpdate(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ());
	}

	@Override
	public void onBlockRemoved(BlockPos3 pos) {
		this.markBlocksForUpdate(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ());
	}

	@Override
	public void updateRange(int x1, int y1, int z1, int x2, int y2, int z2) {
		this.markBlocksForUpdate(x1, y1, z1, x2, y2, z2);
	}

	// Sounds are the sound handler's; this listener draws.
	@Override
	public void drawLabel(String sound, double x, double y, double z, float volume, float pitch) {
	}

	@Override
	public void drawNameTag(Player2 except, String sound, double x, double y, double z, float volume, float pitch) {
	}

	/** Spawns the particle in the particle manager when it is near the viewer, or always when asked to ignore the range. */
	@Override
	public void spawnParticle(int particleId, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] parameters) {
		Entity view = this.mc.getRenderViewEntity();

		if (view != null && this.mc.effectRenderer != null) {
			double dx = view.posX - x;
			double dy = view.posY - y;
			double dz = view.posZ - z;

			if (ignoreRange || dx * dx + dy * dy + dz * dz <= 1024.0D) {
				this.mc.effectRenderer.spawnParticle(particleId, x, y, z, xSpeed, ySpeed, zSpeed, parameters);
			}
		}
	}

	@Override
	public void onEntityAdded(Entity entity) {
	}

	@Override
	public void onEntityRemoved(Entity entity) {
	}

	@Override
	public void playRecord(String record, BlockPos3 pos) {
	}

	@Override
	public void playEvent(int type, BlockPos3 pos, int data) {
	}

	/** Event 2001 is a block broken by a player: its pieces fly as particles. */
	@Override
	public void playEvent(Player2 player, int type, BlockPos3 pos, int data) {
		if (type == 2001 && this.mc.effectRenderer != null) {
			this.mc.effectRenderer.addBlockDestroyEffects(pos, Config.getStateById(data));
		}
	}

	@Override
	public void drawBlockBreak(int breakerId, BlockPos3 pos, int progress) {
	}

	/** One 16-block cube of terrain and its two compiled display lists. */
	private final class Section {
		final BlockPos3 origin;
		final BoundingBox box;
		int opaqueList;
		int translucentList;
		boolean dirty = true;

		Section(BlockPos3 origin) {
			this.origin = origin;
			this.box = new BoundingBox((double)origin.getX(), (double)origin.getY(), (double)origin.getZ(), (double)(origin.getX() + 16), (double)(origin.getY() + 16), (double)(origin.getZ() + 16));
		}

		double distanceSq(double x, double y, double z) {
			double dx = (double)this.origin.getX() + 8.0D - x;
			double dy = (double)this.origin.getY() + 8.0D - y;
			double dz = (double)this.origin.getZ() + 8.0D - z;
			return dx * dx + dy * dy + dz * dz;
		}

		void rebuild() {
			this.dirty = false;
			this.opaqueList = this.compile(this.opaqueList, false);
			this.translucentList = this.compile(this.translucentList, true);
		}

		// Builds the blocks of one pass relative to the origin; a pass with nothing in it keeps no list.
		private int compile(int list, boolean translucent) {
			BufferBuilder buffer = ChunkRenderListener.this.buffer;
			BufferBuilder fluids = ChunkRenderListener.this.fluidBuffer;
			BlockRenderDispatcher dispatcher = ChunkRenderListener.this.mc.getBlockRendererDispatcher();
			World world = ChunkRenderListener.this.world;
			buffer.begin(7);
			buffer.setVertexFormat(VertexFormats.BLOCK);
			buffer.setOffset((double)(-this.origin.getX()), (double)(-this.origin.getY()), (double)(-this.origin.getZ()));
			fluids.begin(7);
			fluids.setOffset((double)(-this.origin.getX()), (double)(-this.origin.getY()), (double)(-this.origin.getZ()));
			boolean any = false;

			for (int dx = 0; dx < 16; ++dx) {
				for (int dy = 0; dy < 16; ++dy) {
					for (int dz = 0; dz < 16; ++dz) {
						BlockPos3 pos = this.origin.add(dx, dy, dz);

						if (!world.isAir(pos)) {
							BlockState state = world.getBlockState(pos);

							// A block entity the client has not made yet (a chest from the chunk data) is made
							// now, so the block entity pass finds it.
							if (!translucent && state.getBlock().hasTileEntity()) {
								world.getTileEntity(pos);
							}

							boolean blended = state.getBlock().getBlockLayer() == RenderShape.TRANSLUCENT;

							if (blended == translucent) {
								any |= dispatcher.tesselateBlock(state, pos, world, state.getBlock().getRenderType() == 1 ? fluids : buffer);
							}
						}
					}
				}
			}

			buffer.setOffset(0.0D, 0.0D, 0.0D);
			fluids.setOffset(0.0D, 0.0D, 0.0D);

			if (!any) {
				buffer.finish();
				fluids.finish();
				this.deleteList(list);
				return 0;
			}

			if (list == 0) {
				list = BufferUtil.genLists(1);
			}

			GL11.glNewList(list, GL11.GL_COMPILE);
			ChunkRenderListener.this.drawer.draw(buffer, buffer.getVertexCount());
			ChunkRenderListener.this.drawer.draw(fluids, fluids.getVertexCount());
			GL11.glEndList();
			return list;
		}

		private void deleteList(int list) {
			if (list != 0) {
				BufferUtil.deleteList(list);
			}
		}

		void delete() {
			this.deleteList(this.opaqueList);
			this.deleteList(this.translucentList);
			this.opaqueList = 0;
			this.translucentList = 0;
		}
	}

}
