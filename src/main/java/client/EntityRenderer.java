package client;

import org.lwjgl.opengl.GL11;
import render.BufferBuilder;
import game.BoxPredicate;
import game.BoundingBox;

/**
 * Draws one kind of entity. The render manager picks the renderer by the entity's class and calls
 * doRender with the entity's position relative to the camera.
 */
public abstract class EntityRenderer<T extends Entity> {
	protected final RenderManager renderManager;
	protected float shadowSize;
	protected float shadowOpaque = 1.0F;

	protected EntityRenderer(RenderManager renderManager) {
		this.renderManager = renderManager;
	}

	/** Whether the entity is near enough to draw and its box is inside the camera's view. */
	public boolean shouldRender(T entity, BoxPredicate camera, double camX, double camY, double camZ) {
		// ignoreFrustumCheck skips only the view test; the range check still applies.
		return entity.isInRangeToRender3d(camX, camY, camZ) && (entity.ignoreFrustumCheck || camera.test(entity.getEntityBoundingBox()));
	}

	public void doRender(T entity, double x, double y, double z, float yaw, float partialTicks) {
		this.renderEntity(entity, x, y, z, yaw, partialTicks);
	}

	/** What every renderer draws after its own work: the name tag, when the entity shows one. */
	public void renderEntity(T entity, double x, double y, double z, float yaw, float partialTicks) {
		if (this.shouldRenderName(entity)) {
			this.renderName(entity, x, y, z);
		}
	}

	protected boolean shouldRenderName(T entity) {
		// Both must hold: a custom name alone shows no tag here.
		return entity.getAlwaysRenderNameTagForRender() && entity.hasCustomName();
	}

	protected void renderName(T entity, double x, double y, double z) {
		this.renderEntityName(entity, x, y, z);
	}

	public void renderEntityName(T entity, double x, double y, double z) {
		this.renderLivingLabel(entity, entity.getDisplayName().getFormattedText(), x, y, z, 64);
	}

	protected void renderNameTag(T entity, double x, double y, double z, String name, float scale, double distanceSq) {
		this.renderLivingLabel(entity, name, x, y, z, 64);
	}

	protected void renderLabel(T entity, double x, double y, double z, String name, float scale, double distanceSq) {
		this.renderNameTag(entity, x, y, z, name, scale, distanceSq);
	}

	protected ResourceLocation getEntityTexture(T entity) {
		return this.getTexture(entity);
	}

	// The texture under the name some renderers override (getEntityTexture asks it when not overridden).
	protected ResourceLocation getTexture(Entity entity) {
		// With neither method overridden the texture is null, so bindEntityTexture binds nothing
		// and returns false.
		return null;
	}

	protected boolean bindEntityTexture(T entity) {
		ResourceLocation location = this.getEntityTexture(entity);

		if (location == null) {
			return false;
		}

		this.bindTexture(location);
		return true;
	}

	// Other name callers use for bindEntityTexture.
	protected boolean isBlurred(T entity) {
		return this.bindEntityTexture(entity);
	}

	public void bindTexture(ResourceLocation location) {
		this.renderManager.textureManager.bindTexture(location);
	}

	public FontRenderer3 getFontRenderer() {
		return this.renderManager.getFontRenderer();
	}

	public RenderManager getRenderManager() {
		return this.renderManager;
	}

	/** Draws the text on a dark plate above the entity, facing the camera, when the viewer is within maxDistance. */
	protected void renderLivingLabel(T entity, String text, double x, double y, double z, int maxDistance) {
		double distanceSq = entity.getDistanceSqToEntity(this.renderManager.livingPlayer);

		// maxDistance is in blocks; 64 allows a squared distance up to 4096.
		if (distanceSq <= (double)(maxDistance * maxDistance)) {
			FontRenderer3 fontRenderer = this.getFontRenderer();
			// 0.016666668 is 1/60, so the scale is 1.6/60, about 0.027.
			float scale = 0.016666668F * 1.6F;
			GlStateManager3.pushMatrix();
			GlStateManager3.translate((float)x + 0.0F, (float)y + entity.height + 0.5F, (float)z);
			GL11.glNormal3f(0.0F, 1.0F, 0.0F);
			GlStateManager3.rotate(-this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
			GlStateManager3.rotate(this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
			// Negating x and y turns font space, where y grows downward, upright and facing the
			// camera.
			GlStateManager3.scale(-scale, -scale, scale);
			GlStateManager3.disableLighting();
			GlStateManager3.depthMask(false);
			// With the depth test off, the plate and first text pass show through blocks; the
			// second pass, with depth back on, draws the text solid where it is not hidden.
			GlStateManager3.disableDepthTest();
			GlStateManager3.enableBlend();
			// 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, ordinary alpha blending;
			// the alpha factors are 1 and 0.
			GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);
			Tessellator tessellator = Tessellator.getInstance();
			BufferBuilder buffer = tessellator.getBuffer();
			int halfWidth = fontRenderer.getStringWidth(text) / 2;
			GlStateManager3.disableTexture();
			// Mode 7 is GL_QUADS. The plate reaches one unit past the text on each side: text 40
			// wide gives x from -21 to 21, and y runs from -1 to 8.
			buffer.begin(7);
			buffer.setColor(0.0F, 0.0F, 0.0F, 0.25F);
			buffer.addVertex((double)(-halfWidth - 1), -1.0D, 0.0D);
			buffer.addVertex((double)(-halfWidth - 1), 8.0D, 0.0D);
			buffer.addVertex((double)(halfWidth + 1), 8.0D, 0.0D);
			buffer.addVertex((double)(halfWidth + 1), -1.0D, 0.0D);
			tessellator.getSize();
			GlStateManager3.enableTexture();
			fontRenderer.drawString(text, -halfWidth, 0, 553648127);
			GlStateManager3.enableDepthTest();
			GlStateManager3.depthMask(true);
			fontRenderer.drawString(text, -halfWidth, 0, -1);
			GlStateManager3.enableLighting();
			GlStateManager3.disableBlend();
			GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager3.popMatrix();
		}
	}

	/** The normals of the box's six faces, drawn in this order by renderAt. */
	private static final float[][] FACE_NORMALS = {{0.0F, 0.0F, -1.0F}, {0.0F, 0.0F, 1.0F}, {0.0F, -1.0F, 0.0F}, {0.0F, 1.0F, 0.0F}, {-1.0F, 0.0F, 0.0F}, {1.0F, 0.0F, 0.0F}};
	/** The four corners of each face, in drawing order: bit 4 the box's max x (else min x), bit 2 max y, bit 1 max z. */
	private static final int[][] FACE_CORNERS = {{2, 6, 4, 0}, {1, 5, 7, 3}, {0, 4, 5, 1}, {3, 7, 6, 2}, {1, 3, 2, 0}, {4, 6, 7, 5}};

	/** Draws the box as a plain white solid, moved by x, y, z. */
	public static void renderAt(BoundingBox box, double x, double y, double z) {
		GlStateManager3.disableTexture();
		Tessellator tessellator = Tessellator.getInstance();
		BufferBuilder buffer = tessellator.getBuffer();
		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		for (int face = 0; face < 6; ++face) {
			float[] normal = FACE_NORMALS[face];
			buffer.begin(7);
			buffer.setOffset(x, y, z);
			buffer.setNormal(normal[0], normal[1], normal[2]);
			for (int corner : FACE_CORNERS[face]) {
				// Corner 6 is 4 plus 2: max x, max y, min z.
				buffer.addVertex((corner & 4) != 0 ? box.maxX : box.minX, (corner & 2) != 0 ? box.maxY : box.minY, (corner & 1) != 0 ? box.maxZ : box.minZ);
			}
			tessellator.getSize();
		}
		// Reset so later drawing through the same buffer is not shifted.
		buffer.setOffset(0.0D, 0.0D, 0.0D);
		GlStateManager3.enableTexture();
	}

	// Other name a layer uses for bindTexture.
	public void bind(ResourceLocation location) {
		this.bindTexture(location);
	}
}
