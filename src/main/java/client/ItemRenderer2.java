package client;

import java.util.List;

import org.lwjgl.opengl.GL11;
import game.Direction3;
import game.ItemStack;
import game.ReloadListener;
import game.SkullRenderer2;
import render.BufferBuilder;

/**
 * Draws item stacks from their baked models: in the world (dropped, held, worn) and in screens.
 * The quads of a model are copied into the buffer as they were baked (seven ints a vertex:
 * position, colour, texture u/v and normal), tinted where the quad asks for the item's colour.
 */
public class ItemRenderer2 implements ReloadListener {
	public float zLevel;
	private boolean effectsEnabled = true;
	private final RenderCache itemModelMesher;
	private final TextureManager textureManager;

	public ItemRenderer2(TextureManager textureManager, BlockTextures modelManager) {
		this.textureManager = textureManager;
		this.itemModelMesher = new RenderCache(modelManager);
	}

	public RenderCache getItemModelMesher() {
		return this.itemModelMesher;
	}

	public void setEffectsEnabled(boolean effectsEnabled) {
		this.effectsEnabled = effectsEnabled;
	}

	public boolean shouldRenderItemIn3D(ItemStack stack) {
		Renderer3 model = this.itemModelMesher.getRenderer(stack);
		return model != null && model.isGui3d();
	}

	public void renderItem(ItemStack stack) {
		this.renderItem(stack, this.itemModelMesher.getRenderer(stack));
	}

	/** Draws the model as a unit cube centred on the origin. */
	public void renderItem(ItemStack stack, Renderer3 model) {
		if (stack != null && model != null) {
			// The quarter-unit shrink and shift are undone by the popMatrix below, so a caller's
			// matrix is left as it was.
			GlStateManager3.pushMatrix();
			GlStateManager3.scale(0.5F, 0.5F, 0.5F);
			GlStateManager3.translate(-0.5F, -0.5F, -0.5F);
			this.textureManager.bindTexture(BlockRenderState.locationBlocks);
			GlStateManager3.enableRescaleNormal();

			if (model.isBuiltInRenderer()) {
				// a chest, a skull or a banner: drawn by its block-entity renderer
				SkullRenderer2.instance.renderItem(stack);
			} else {
				this.renderModel(model, stack);
			}

			GlStateManager3.disableRescaleNormal();
			GlStateManager3.popMatrix();
		}
	}

	/** Draws the stack as the entity holds or wears it, placed by the model's transform for that view. */
	public void renderItemModelForEntity(ItemStack stack, LivingEntity2 entity, TransformType transform) {
		if (stack != null && entity != null) {
			Renderer3 model = this.itemModelMesher.getRenderer(stack);
			this.renderItemModelTransform(stack, model, transform);
		}
	}

	private void renderItemModelTransform(ItemStack stack, Renderer3 model, TransformType transform) {
		this.textureManager.bindTexture(BlockRenderState.locationBlocks);
		GlStateManager3.enableRescaleNormal();
		// 516 is GL_GREATER, so texels with alpha of 0.1 or less are dropped. 770 and 771 blend
		// colour by source alpha, and 1 and 0 write the alpha as given.
		GlStateManager3.alphaFunc(516, 0.1F);
		GlStateManager3.enableBlend();
		GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);
		GlStateManager3.pushMatrix();
		model.getTransforms().applyTransform(transform);
		this.renderItem(stack, model);
		GlStateManager3.popMatrix();
		GlStateManager3.disableRescaleNormal();
		GlStateManager3.disableBlend();
	}

	/** Draws the stack in a screen, in a 16x16 square whose top left corner is at x, y. */
	public void renderItemIntoGui(ItemStack stack, int x, int y) {
		Renderer3 model = this.itemModelMesher.getRenderer(stack);
		GlStateManager3.pushMatrix();
		this.textureManager.bindTexture(BlockRenderState.locationBlocks);
		GlStateManager3.enableRescaleNormal();
		GlStateManager3.enableAlphaTest();
		GlStateManager3.alphaFunc(516, 0.1F);
		GlStateManager3.enableBlend();
		GlStateManager3.blendFunc(770, 771);
		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		// The origin goes to the centre of the 16x16 square, and y is flipped because screen y
		// grows downward.
		GlStateManager3.translate((float)x + 8.0F, (float)y + 8.0F, 100.0F + this.zLevel);
		GlStateManager3.scale(1.0F, -1.0F, 1.0F);
		GlStateManager3.scale(16.0F, 16.0F, 16.0F);

		if (model.isGui3d()) {
			// 3D models are drawn 2.5 times larger and turned to the screen's slanted view, with
			// lighting on. Flat items are drawn unlit.
			GlStateManager3.scale(40.0F / 16.0F, 40.0F / 16.0F, 40.0F / 16.0F);
			GlStateManager3.rotate(210.0F, 1.0F, 0.0F, 0.0F);
			GlStateManager3.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
			GlStateManager3.enableLighting();
		} else {
			GlStateManager3.disableLighting();
		}

		model.getTransforms().applyTransform(TransformType.GUI);
		this.renderItem(stack, model);
		GlStateManager3.disableAlphaTest();
		GlStateManager3.disableRescaleNormal();
		GlStateManager3.disableLighting();
		GlStateManager3.popMatrix();
	}

	private void renderModel(Renderer3 model, ItemStack stack) {
		Tessellator tessellator = Tessellator.getInstance();
		BufferBuilder buffer = tessellator.getBuffer();
		// 7 is GL_QUADS, matching the four-vertex baked quads.
		buffer.begin(7);
		buffer.setVertexFormat(Color2.alternate);

		// The quads of each face side come first, then the quads that belong to no side.
		for (Direction3 side : Direction3.values()) {
			this.renderQuads(buffer, model.getQuads(side), stack);
		}

		this.renderQuads(buffer, model.getQuads(), stack);
		tessellator.getSize();
	}

	private void renderQuads(BufferBuilder buffer, List quads, ItemStack stack) {
		for (Object element : quads) {
			BakedQuad quad = (BakedQuad)element;
			buffer.putRawData(quad.getVertexData());
			// -1 is opaque white. A tinted quad takes the item's colour with its alpha forced to
			// full by the OR with 0xFF000000.
			int color = -1;

			if (stack != null && quad.getTintIndex() != -1) {
				color = stack.getItem().getColorFromItemStack(stack, quad.getTintIndex()) | 0xFF000000;
			}

			buffer.setQuadColor(color);
			Direction3 face = quad.getFace();

			// A quad with no face keeps the normal baked into its data.
			if (face != null) {
				buffer.setNormalQuad((float)face.getOffsetX(), (float)face.getOffsetY(), (float)face.getOffsetZ());
			}
		}
	}

	@Override
	public void onResourceManagerReload(ResourceManager manager) {
		this.itemModelMesher.reload();
	}

	// Other name the item list uses for renderItemIntoGui.
	public void renderItemIntoGUI(ItemStack stack, int x, int y) {
		this.renderItemIntoGui(stack, x, y);
	}
}
