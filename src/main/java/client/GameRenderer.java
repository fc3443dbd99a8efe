package client;

import java.util.List;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;
import game.BoundingBox;
import game.BoxIntersection;
import game.HitResult;
import game.ReloadListener;
import game.ScaledResolution;

/**
 * Draws a frame: the world seen from the view entity (terrain, entities, particles), in first person the
 * held item and the overlays before the eyes, then the in-game overlay, and leaves a screen projection in
 * place for the open screen.
 */
public class GameRenderer implements ReloadListener {
	private static final float NEAR_PLANE = 0.05F;
	private static final float FOV = 70.0F;
	/** How far the player reaches to hit or use, in blocks. */
	private static final double REACH = 4.5D;
	final Minecraft2 mc;
	private final TicketManager mapItemRenderer;
	private PostEffect shaderGroup;
	private float farPlaneDistance;

	public GameRenderer(Minecraft2 mc, ResourceManager resourceManager) {
		this.mc = mc;
		this.mapItemRenderer = new TicketManager(mc.getTextureManager());
	}

	@Override
	public void onResourceManagerReload(ResourceManager manager) {
		this.loadEntityShader(this.mc.getRenderViewEntity());
	}

	public boolean isShaderActive() {
		return this.shaderGroup != null;
	}

	public PostEffect getShaderGroup() {
		return this.shaderGroup;
	}

	/** Drops the post-processing of the previous view entity; the view entities here have none of their own. */
	public void loadEntityShader(Entity entity) {
		// The running group is closed before its reference is dropped.
		if (this.shaderGroup != null) {
			this.shaderGroup.close();
		}

		this.shaderGroup = null;
	}

	/**
	 * Steps to the next post-processing shader: the code knows no list of them, so the step from
	 * the one running is to none.
	 */
	public void nextShader() {
		this.loadEntityShader(null);
	}

	/** Makes again what depends on the display size, after the display mode changed. */
	public void refresh() {
		this.onResize(this.mc.displayWidth, this.mc.displayHeight);
	}

	public void onResize(int width, int height) {
		if (this.shaderGroup != null) {
			this.shaderGroup.resize(width, height);
		}
	}

	public TicketManager getMapItemRenderer() {
		return this.mapItemRenderer;
	}

	/**
	 * Returns the same object as getMapItemRenderer.
	 */
	public TicketManager getMapRenderer() {
		return this.mapItemRenderer;
	}

	/** The tick: a world entered without a view entity is seen through the player; the held item eases up or down. */
	public void updateRenderer() {
		if (this.mc.getRenderViewEntity() == null) {
			// Set on the tick, so a frame drawn before it has no view entity and gets only the
			// screen projection.
			this.mc.setRenderViewEntity(this.mc.player);
		}

		this.mc.getItemRenderer().updateEquippedItem();
	}

	public void updateCameraAndRender(float partialTicks) {
		if (this.mc.inGameHasFocus && Display.isActive() && this.mc.player != null) {
			// The mouse turns the player: the sensitivity setting gives a cubic factor on the movement.
			float sensitivity = this.mc.gameSettings.mouseSensitivity * 0.6F + 0.2F;
			// The cube of the scaled sensitivity, times 8. The default 0.5 scales to 0.5 and gives
			// a factor of 1; the setting's ends 0 and 1 give 0.064 and about 4.1.
			float factor = sensitivity * sensitivity * sensitivity * 8.0F;
			float dx = (float)Mouse.getDX() * factor;
			float dy = (float)Mouse.getDY() * factor;
			this.mc.player.setAngles(dx, this.mc.gameSettings.invertMouse ? -dy : dy);
		}

		if (this.mc.world != null && this.mc.getRenderViewEntity() != null) {
			this.getMouseOver(partialTicks);
			this.renderWorld(partialTicks);
			this.setupOverlayRendering();

			// With the GUI hidden, the overlay is still drawn while a screen is open.
			if (!this.mc.gameSettings.hideGUI || this.mc.currentScreen != null) {
				GlStateManager3.alphaFunc(516, 0.1F);
				this.mc.ingameGui.renderGameOverlay(partialTicks);
			}
		} else {
			// Without a world or a view entity, only the depth buffer is cleared (256 is
			// GL_DEPTH_BUFFER_BIT) and the screen projection is set.
			GlStateManager3.viewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
			GlStateManager3.clear(256);
			this.setupOverlayRendering();
		}
	}

	/**
	 * Finds what the crosshair points at within reach: the nearest block along the view, or an
	 * entity nearer than it, whose box (grown by its border) the view line enters.
	 */
	public void getMouseOver(float partialTicks) {
		Entity view = this.mc.getRenderViewEntity();
		// Reset first, so a frame that points at no entity keeps none from the frame before.
		this.mc.pointedEntity = null;
		Vec3 eyes = view.getPositionEyes(partialTicks);
		Vec3 look = view.getLook(partialTicks);
		Vec3 end = eyes.addVector(look.x * REACH, look.y * REACH, look.z * REACH);
		this.mc.objectMouseOver = this.mc.world.rayTraceBlocks(eyes, end, false, false, true);
		// With no block hit, entities count up to the full reach.
		double blockDistance = this.mc.objectMouseOver != null ? this.mc.objectMouseOver.location.distanceTo(eyes) : REACH;
		Entity pointed = null;
		Vec3 pointedAt = null;
		double nearest = blockDistance;
		// Candidates come from the view's box stretched along the whole reach and grown by one
		// block each way, so an entity whose border reaches into the line is included.
		List<Entity> candidates = this.mc.world.getEntitiesWithinAABBExcludingEntity(view, view.getEntityBoundingBox().addCoord(look.x * REACH, look.y * REACH, look.z * REACH).expand(1.0D, 1.0D, 1.0D));

		for (Entity entity : candidates) {
			if (entity.canBeCollidedWith()) {
				float border = entity.getCollisionBorderSize();
				BoundingBox box = entity.getEntityBoundingBox().expand((double)border, (double)border, (double)border);
				HitResult hit = box.calculateIntercept(eyes, end);

				// Eyes inside an entity's box count as distance 0, nearer than any block.
				if (box.isVecInside(eyes)) {
					if (nearest >= 0.0D) {
						pointed = entity;
						pointedAt = hit == null ? eyes : hit.location;
						nearest = 0.0D;
					}
				} else if (hit != null) {
					double distance = eyes.distanceTo(hit.location);

					if (distance < nearest || nearest == 0.0D) {
						pointed = entity;
						pointedAt = hit.location;
						nearest = distance;
					}
				}
			}
		}

		// An entity wins only if it is nearer than the block hit, or if no block was hit.
		if (pointed != null && (nearest < blockDistance || this.mc.objectMouseOver == null)) {
			this.mc.objectMouseOver = new HitResult(pointed, pointedAt);
			this.mc.pointedEntity = pointed;
		}
	}

	/** A projection in scaled screen pixels, origin at the top left, for screens and the overlay. */
	public void setupOverlayRendering() {
		// Built before the static window size below is read; the object itself is not kept.
		new ScaledResolution(this.mc, this.mc.displayWidth, this.mc.displayHeight);
		GlStateManager3.clear(256);
		GlStateManager3.matrixMode(GL11.GL_PROJECTION);
		GlStateManager3.loadIdentity();
		// Top 0 and bottom at the window height put the origin at the top left. The translate to
		// -2000 sits in the middle of the 1000 to 3000 depth range.
		GlStateManager3.ortho(0.0D, (double)ScaledResolution.getWindowWidth(), (double)ScaledResolution.getWindowHeight(), 0.0D, 1000.0D, 3000.0D);
		GlStateManager3.matrixMode(GL11.GL_MODELVIEW);
		GlStateManager3.loadIdentity();
		GlStateManager3.translate(0.0F, 0.0F, -2000.0F);
	}

	private void renderWorld(float partialTicks) {
		Entity view = this.mc.getRenderViewEntity();
		ChunkRenderListener renderGlobal = this.mc.renderGlobal;
		// Render distance in blocks, 16 per chunk: 8 chunks give 128, and the projection's far
		// plane is twice that.
		this.farPlaneDistance = (float)(this.mc.gameSettings.renderDistanceChunks * 16);
		GlStateManager3.viewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
		GlStateManager3.clearColor(0.5F, 0.7F, 1.0F, 1.0F);
		// 16640 clears colour and depth together (GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT).
		GlStateManager3.clear(16640);
		GlStateManager3.enableDepthTest();
		GlStateManager3.depthFunc(515);
		GlStateManager3.enableCullFace();
		GlStateManager3.enableAlphaTest();
		GlStateManager3.alphaFunc(516, 0.5F);
		this.setupCameraTransform(view, partialTicks);
		ActiveRenderInfo.update(this.mc.player, this.mc.gameSettings.thirdPersonView == 2);
		// The position between the last two ticks: partialTicks 0.25 lies a quarter of the way
		// from the last tick's position.
		double x = view.lastTickPosX + (view.posX - view.lastTickPosX) * (double)partialTicks;
		double y = view.lastTickPosY + (view.posY - view.lastTickPosY) * (double)partialTicks;
		double z = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * (double)partialTicks;
		BoxIntersection camera = new BoxIntersection();
		camera.setCamera(x, y, z);
		renderGlobal.setupTerrain(view, x, y, z);
		GlStateManager3.shadeModel(GL11.GL_SMOOTH);
		GlStateManager3.disableBlend();
		// Opaque layers come first with the stricter alpha cut of 0.5; entities and particles then
		// use 0.1.
		renderGlobal.renderBlockLayers(false, x, y, z, camera);
		GlStateManager3.alphaFunc(516, 0.1F);
		renderGlobal.renderEntities(view, camera, x, y, z, partialTicks);
		GlStateManager3.enableTexture();
		this.mc.effectRenderer.renderLitParticles(view, partialTicks);
		this.mc.effectRenderer.renderParticles(view, partialTicks);
		GlStateManager3.enableBlend();
		GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);
		// Translucent layers are drawn last, blended over everything. Depth writes are off so
		// their faces do not block each other, and they come back on after.
		GlStateManager3.depthMask(false);
		renderGlobal.renderBlockLayers(true, x, y, z, camera);
		GlStateManager3.depthMask(true);
		GlStateManager3.disableBlend();
		GlStateManager3.shadeModel(GL11.GL_FLAT);
		mod.Client.onRenderWorld();

		if (this.mc.gameSettings.thirdPersonView == 0 && !this.mc.gameSettings.hideGUI && !(view instanceof LivingEntity2 && ((LivingEntity2)view).isPlayerSleeping())) {
			// Depth is cleared so that world blocks in front of the eyes never cut the held item.
			GlStateManager3.clear(256);
			this.renderHand(partialTicks);
		}
	}

	// In first person, the held item (or the arm) and the overlays, drawn over the world in a perspective of their
	// own: the hand is not turned by the view, it stands before the eyes.
	private void renderHand(float partialTicks) {
		GlStateManager3.matrixMode(GL11.GL_PROJECTION);
		GlStateManager3.loadIdentity();
		// A height of at least 1 keeps the aspect ratio finite on a zero-height window.
		Project.gluPerspective(FOV, (float)this.mc.displayWidth / (float)Math.max(1, this.mc.displayHeight), NEAR_PLANE, this.farPlaneDistance * 2.0F);
		GlStateManager3.matrixMode(GL11.GL_MODELVIEW);
		GlStateManager3.loadIdentity();
		GlStateManager3.pushMatrix();
		this.mc.getItemRenderer().renderHand(partialTicks);
		GlStateManager3.popMatrix();
		this.mc.getItemRenderer().renderOverlays(partialTicks);
	}

	// Perspective from the view entity's eyes: the projection spans the render distance, the
	// model-view turns by pitch and yaw; coordinates drawn after it are relative to the eyes' feet.
	private void setupCameraTransform(Entity view, float partialTicks) {
		GlStateManager3.matrixMode(GL11.GL_PROJECTION);
		GlStateManager3.loadIdentity();
		Project.gluPerspective(FOV, (float)this.mc.displayWidth / (float)Math.max(1, this.mc.displayHeight), NEAR_PLANE, this.farPlaneDistance * 2.0F);
		GlStateManager3.matrixMode(GL11.GL_MODELVIEW);
		GlStateManager3.loadIdentity();
		float pitch = view.prevRotationPitch + (view.rotationPitch - view.prevRotationPitch) * partialTicks;
		float yaw = view.prevRotationYaw + (view.rotationYaw - view.prevRotationYaw) * partialTicks;
		GlStateManager3.rotate(pitch, 1.0F, 0.0F, 0.0F);
		GlStateManager3.rotate(yaw + 180.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager3.translate(0.0F, -view.getEyeHeight(), 0.0F);
	}
}
