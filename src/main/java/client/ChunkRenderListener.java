package client;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.common.collect.Lists;

import org.lwjgl.opengl.GL11;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DefaultEntityFactory;
import game.BoxPredicate;
import game.BlockPos3;
import game.CompiledRenderList;
import game.Player2;
import game.TileEntity;
import game.World;

/**
 * The world renderer. It keeps the terrain around the viewer in the view area's render chunks
 * (16x16x16 sections), has the chunk dispatcher rebuild those the world reports changed, nearest
 * first, and draws their compiled layers through the list or VBO renderer; it draws the entities
 * and block entities the camera sees, and listens to its world for block changes, particles and
 * block events.
 */
public class ChunkRenderListener implements Renderer2 {
	/**
	 * Caps the rebuilds in setupTerrain each frame; the rest stay marked and wait for later
	 * frames, nearest first.
	 */
	private static final int SECTIONS_BUILT_PER_FRAME = 8;
	private final Minecraft2 mc;
	private final TextureManager textureManager;
	private final RenderManager renderManager;
	private World world;
	/**
	 * -1 until loadRenderers has run with a world.
	 */
	private int renderDistanceChunks = -1;
	private ChunkCache2 viewFrustum;
	private TaskQueue renderDispatcher;
	private ShapeCollector renderContainer;
	private ChunkFactory chunkFactory;
	private boolean vboEnabled;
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
		// Unregistered first, so the old world no longer reports changes into a view area about to
		// be replaced.
		if (this.world != null) {
			this.world.removeWorldAccess(this);
		}

		this.world = world;
		this.renderManager.setWorld(world);

		if (world != null) {
			world.addWorldAccess(this);
			this.loadRenderers();
		} else if (this.viewFrustum != null) {
			this.viewFrustum.deleteAll();
			this.viewFrustum = null;
		}
	}

	/**
	 * Makes the view area anew at the render distance, its render chunks made by the list or the
	 * VBO factory, so that every chunk is compiled again, nearest first.
	 */
	public void loadRenderers() {
		if (this.world == null) {
			return;
		}

		// The dispatcher is kept across reloads; only the container, the factory and the view area
		// are made anew.
		if (this.renderDispatcher == null) {
			this.renderDispatcher = new TaskQueue();
		}

		// The container and the factory must match the VBO setting; setupTerrain reloads when that
		// setting changes.
		this.vboEnabled = GlStateManager2.isVboEnabled();
		this.renderContainer = this.vboEnabled ? new ChunkLayerRenderer() : new CompiledRenderList();
		this.chunkFactory = this.vboEnabled ? new DefaultChunkFactory() : new DefaultEntityFactory();
		this.renderDistanceChunks = this.mc.gameSettings.renderDistanceChunks;

		// The old view area's chunks are deleted before the new one replaces them.
		if (this.viewFrustum != null) {
			this.viewFrustum.deleteAll();
		}

		this.viewFrustum = new ChunkCache2(this.world, this.renderDistanceChunks, this, this.chunkFactory);
	}

	/**
	 * Moves the view area with the viewer and has the dispatcher compile the changed chunks
	 * nearest the viewer, a few a frame, on this thread.
	 */
	public void setupTerrain(Entity view, double x, double y, double z) {
		// A changed render distance or VBO setting needs the whole view area made anew before it
		// moves.
		if (this.mc.gameSettings.renderDistanceChunks != this.renderDistanceChunks || this.vboEnabled != GlStateManager2.isVboEnabled()) {
			this.loadRenderers();
		}

		this.viewFrustum.moveTo(x, z);
		List<Chunk2> changed = Lists.newArrayList();

		for (Chunk2 chunk : this.viewFrustum.chunks) {
			// Chunks whose origin block is not loaded stay marked and are tried again in a later
			// frame.
			if (chunk.needsUpdate() && this.world.isBlockLoaded(chunk.getOrigin())) {
				changed.add(chunk);
			}
		}

		Collections.sort(changed, Comparator.comparingDouble((Chunk2 chunk) -> distanceSq(chunk, x, y, z)));

		for (int i = 0; i < changed.size() && i < SECTIONS_BUILT_PER_FRAME; ++i) {
			Chunk2 chunk = changed.get(i);
			this.renderDispatcher.updateChunkNow(chunk);
			// Cleared only after compiling, so chunks beyond the cap stay marked for the next
			// frame.
			chunk.setNeedsUpdate(false);
		}
	}

	private static double distanceSq(Chunk2 chunk, double x, double y, double z) {
		BlockPos3 origin = chunk.getOrigin();
		// Origin plus 8 is the centre of the 16-block section. Origin (16, 0, 0) seen from (0, 8,
		// 8) gives 24² + 0 + 0 = 576.
		double dx = (double)origin.getX() + 8.0D - x;
		double dy = (double)origin.getY() + 8.0D - y;
		double dz = (double)origin.getZ() + 8.0D - z;
		return dx * dx + dy * dy + dz * dz;
	}

	/** Draws the compiled terrain the camera sees: the opaque and cut-out layers, or the translucent one. */
	public void renderBlockLayers(boolean translucent, double x, double y, double z, BoxPredicate camera) {
		this.textureManager.bindTexture(BlockRenderState.locationBlocks);
		GlStateManager3.enableTexture();
		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		// Counts over every layer of this pass; getRenderInfo reports the last pass only.
		this.sectionsDrawn = 0;

		if (translucent) {
			this.renderBlockLayer(RenderShape.TRANSLUCENT, x, y, z, camera);
		} else {
			// Solid first, then the two cut-out layers; the translucent layer comes in its own
			// call.
			this.renderBlockLayer(RenderShape.SOLID, x, y, z, camera);
			this.renderBlockLayer(RenderShape.CUTOUT_MIPPED, x, y, z, camera);
			this.renderBlockLayer(RenderShape.CUTOUT, x, y, z, camera);
		}
	}

	// The render chunks in view with something in this layer go to the renderer, which draws them
	// relative to the viewer; the VBO renderer reads the client arrays from each chunk's buffer.
	private void renderBlockLayer(RenderShape layer, double x, double y, double z, BoxPredicate camera) {
		// Set before any chunk is added, since the renderer places chunks relative to this origin.
		this.renderContainer.setOrigin(x, y, z);

		for (Chunk2 chunk : this.viewFrustum.chunks) {
			if (!chunk.getFrustum().getShapeFlag(layer) && camera.test(chunk.boundingBox)) {
				this.renderContainer.addChunk(chunk, layer);
				++this.sectionsDrawn;
			}
		}

		if (this.vboEnabled) {
			// Vertex, colour and both texture units' coordinate arrays must be on while the VBO
			// renderer draws, and off after it, with unit 0 left active.
			GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
			GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
			GlStateManager2.clientActiveTexture(GlStateManager2.textureUnit0);
			GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			GlStateManager2.clientActiveTexture(GlStateManager2.textureUnit1);
			GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			GlStateManager2.clientActiveTexture(GlStateManager2.textureUnit0);
		}

		this.renderContainer.draw(layer);

		if (this.vboEnabled) {
			GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
			GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
			GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			GlStateManager2.clientActiveTexture(GlStateManager2.textureUnit1);
			GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			GlStateManager2.clientActiveTexture(GlStateManager2.textureUnit0);
		}
	}

	/** Draws the block entities and entities in view, lit by the item lighting. */
	public void renderEntities(Entity view, BoxPredicate camera, double x, double y, double z, float partialTicks) {
		TileEntityRenderDispatcher.instance.cacheActiveRenderInfo(this.world, this.textureManager, this.mc.fontRenderer, view, partialTicks);
		this.renderManager.cacheActiveRenderInfo(this.world, this.mc.fontRenderer, view, this.mc.pointedEntity, this.mc.gameSettings, partialTicks);
		this.renderManager.setRenderPosition(x, y, z);
		// The static copies and setViewPosition give block entity renderers the same viewer
		// position as the entity renderer.
		TileEntityRenderDispatcher.staticPlayerX = x;
		TileEntityRenderDispatcher.staticPlayerY = y;
		TileEntityRenderDispatcher.staticPlayerZ = z;
		TileEntityRenderDispatcher.instance.setViewPosition(x, y, z);
		RenderHelper2.enableStandardItemLighting();
		// Counts every loaded entity, drawn or not, for getEntityInfo.
		this.entitiesTotal = this.world.loadedEntityList.size();
		this.entitiesDrawn = 0;

		Vec3 eyes = view.getPositionEyes(partialTicks);
		for (Entity entity : this.world.loadedEntityList) {
			// in first person neither the viewer is drawn nor another entity that the eyes are in (such as a player
			// standing on the same spot): seen from inside, its model's faces would cover the whole view
			boolean isViewer = (entity == view || entity.getEntityBoundingBox().isVecInside(eyes)) && this.mc.gameSettings.thirdPersonView == 0;

			if (!isViewer && this.renderManager.shouldRender(entity, camera, x, y, z)) {
				this.renderManager.renderEntityStatic(entity, partialTicks);
				++this.entitiesDrawn;
			}
		}

		for (TileEntity tileEntity : this.world.loadedTileEntityList) {
			// Every loaded block entity is handed over; no camera test happens here.
			TileEntityRenderDispatcher.instance.render(tileEntity, partialTicks, -1);
		}

		RenderHelper2.disableStandardItemLighting();
	}

	public String getRenderInfo() {
		// Sections drawn in the last pass over all sections; 0 when there is no view area.
		return "C: " + this.sectionsDrawn + "/" + (this.viewFrustum == null ? 0 : this.viewFrustum.chunks.length);
	}

	public String getEntityInfo() {
		return "E: " + this.entitiesDrawn + "/" + this.entitiesTotal;
	}

	// Every section within one block of the changed box is compiled again, since a face on the
	// border may now show or hide.
	private void markBlocksForUpdate(int x1, int y1, int z1, int x2, int y2, int z2) {
		if (this.viewFrustum != null) {
			this.viewFrustum.markDirty(x1 - 1, y1 - 1, z1 - 1, x2 + 1, y2 + 1, z2 + 1);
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

			// 1024 is 32 squared: beyond 32 blocks a particle is not spawned unless ignoreRange is
			// set.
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
			// The event's data is taken as the id of the broken block's state.
			this.mc.effectRenderer.addBlockDestroyEffects(pos, Config.getStateById(data));
		}
	}

	@Override
	public void drawBlockBreak(int breakerId, BlockPos3 pos, int progress) {
	}
}
