/*
 * Renders a dragon-type entity with its model plus two added layers. It adds a death flash, a red
 * hurt overlay and, when the entity has a nearest crystal, a textured beam toward it. The
 * overloads that take base entity types cast to DragonEntity and forward to the typed methods,
 * which the base class drives. The rendering steps change GL state and set it back afterwards.
 * Most methods read Config.controlFlag and follow the rendering path described in these comments
 * only when it is 0.
 */
package client;

import render.BufferBuilder;
import game.DragonEntity;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class SwirlingMobRenderer extends BaseSelector {

	private static final ResourceLocation SWIRL_TEXTURE = new ResourceLocation(decode(""));
	private static final ResourceLocation FLASH_TEXTURE = new ResourceLocation(decode(""));
	private static final ResourceLocation TEXTURE = new ResourceLocation(decode(""));
	
	/**
	 * Field initializers run after super(), so super.model already holds the SwirlingMobModel
	 * passed in the constructor and the cast succeeds.
	 */
	protected SwirlingMobModel model = (SwirlingMobModel) super.model;

	public SwirlingMobRenderer(RenderManager renderManagerIn) {
		super(renderManagerIn, new SwirlingMobModel(0.0F), 0.5F);
		addLayer(new SwirlingMobLayer(this));
		addLayer(new SparkleRenderer());
	}

	// Strings are stored XOR-encoded and decoded on class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 111;
					break;
				case 1:
					key = 118;
					break;
				case 2:
					key = 44;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 101;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	protected void applyRotations(DragonEntity entity, float ageInTicks, float rotationYaw, float partialTicks) {
		int flag = Config.controlFlag;
		// Yaw is the first component of movement offset 7. Pitch is offset 5's second component
		// minus offset 10's, scaled by 10 when applied.
		float f = (float) entity.getMovementOffsets(7, partialTicks)[0];
		float f1 = (float) (entity.getMovementOffsets(5, partialTicks)[1]
				- entity.getMovementOffsets(10, partialTicks)[1]);
		GlStateManager3.rotate(-f, 0.0F, 1.0F, 0.0F);
		GlStateManager3.rotate(f1 * 10.0F, 1.0F, 0.0F, 0.0F);
		GlStateManager3.translate(0.0F, 0.0F, 1.0F);
		// A living entity (deathTime 0 or less) gets no death tilt.
		if (flag == 0 && entity.deathTime <= 0) {
			return;
		}
		// The tilt grows with the square root of elapsed death time. At deathTime 10 and
		// partialTicks 0, f2 = sqrt(9 / 20 * 1.6) ≈ 0.85. From 13.5 ticks on it is clamped to 1,
		// giving the full getMaxHurtAngle rotation about the z axis.
		float f2 = MathHelper.sqrt((entity.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F);
		float angle = f2;
		float axisX = 1.0F;
		if (flag == 0) {
			if (f2 > 1.0F) {
				f2 = 1.0F;
			}
			angle = f2 * getMaxHurtAngle(entity);
			axisX = 0.0F;
		}
		GlStateManager3.rotate(angle, axisX, 0.0F, 1.0F);
	}

	protected void renderModel(DragonEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float headYaw, float headPitch, float scale) {
		int flag = Config.controlFlag;
		// On the normal path this value is replaced by 515 before the closing depthFunc call.
		int depth = entity.deathTicks;
		if (flag == 0) {
			if (depth > 0) {
				// The flash pass's alpha threshold rises from 0 to 1 over 200 death ticks. At 100
				// ticks, only texels with alpha above 0.5 are kept.
				float f = entity.deathTicks / 200.0F;
				GlStateManager3.depthFunc(515);
				GlStateManager3.enableAlpha();
				GlStateManager3.alphaFunc(516, f);
				bindTexture(FLASH_TEXTURE);
				model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
				GlStateManager3.alphaFunc(516, 0.1F);
				// The depth function set here stays in effect for the main textured pass below.
				GlStateManager3.depthFunc(514);
			}

			// The main pass always draws, with the texture chosen by getEntityTexture.
			bindEntityTexture((Entity) entity);
			model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);

			// When not hurt, the method returns before the closing depthFunc call.
			if (entity.hurtTime <= 0) {
				return;
			}
			// The hurt overlay redraws the model untextured in half-transparent red with blending,
			// then restores texturing and blending.
			GlStateManager3.depthFunc(514);
			GlStateManager3.disableTexture2D();
			GlStateManager3.enableBlend();
			GlStateManager3.blendFunc(770, 771);
			GlStateManager3.color(1.0F, 0.0F, 0.0F, 0.5F);
			model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
			GlStateManager3.enableTexture2D();
			GlStateManager3.disableBlend();
			depth = 515;
		}
		GlStateManager3.depthFunc(depth);
	}

	/**
	 * Renders the entity and, when it has a beam target, its beam.
	 */
	public void doRender(DragonEntity entity, double x, double y, double z, float entityYaw,
			float partialTicks) {
		LoadingProgress.update(entity, false);
		if (Config.controlFlag == 0) {
			super.doRender((Entity3) entity, x, y, z, entityYaw, partialTicks);
			// renderBeam reads nearestCrystal fields directly, so it is only called when a crystal
			// exists.
			if (entity.nearestCrystal == null) {
				return;
			}
			renderBeam(entity, x, y, z, partialTicks);
		} else {
			renderBeam(entity, x, y, z, entityYaw);
		}
	}

	protected void renderBeam(DragonEntity entity, double x, double y, double z, float partialTicks) {
		int flag = Config.controlFlag;
		// f is a bob offset in 0..0.4 added to the target height. When the sine is 1, f starts at
		// 1 and (1 + 1) * 0.2 = 0.4.
		float f = MathHelper.sin((entity.nearestCrystal.innerRotation + partialTicks) * 0.2F) / 2.0F + 0.5F;
		f = (f * f + f) * 0.2F;
		// f1..f3 form the vector from the entity's interpolated position to the crystal's current
		// position, with the height shifted by the bob minus 1.
		float f1 = (float) (entity.nearestCrystal.posX - entity.posX - (entity.prevPosX - entity.posX) * (1.0F - partialTicks));
		float f2 = (float) (f + entity.nearestCrystal.posY - 1.0D - entity.posY - (entity.prevPosY - entity.posY) * (1.0F - partialTicks));
		float f3 = (float) (entity.nearestCrystal.posZ - entity.posZ - (entity.prevPosZ - entity.posZ) * (1.0F - partialTicks));
		// f4 is the horizontal distance. f5 is the full beam length, used as the far z of each
		// outer vertex.
		float f4 = MathHelper.sqrt(f1 * f1 + f3 * f3);
		float f5 = MathHelper.sqrt(f1 * f1 + f2 * f2 + f3 * f3);
		GlStateManager3.pushMatrix();
		// The matrix is raised 2 units and turned so its z axis points along the beam. Yaw comes
		// from atan2 of the horizontal components and pitch from atan2 of horizontal distance over
		// height, each converted to degrees and offset by -90.
		GlStateManager3.translate((float) x, (float) y + 2.0F, (float) z);
		GlStateManager3.rotate(
				(float) -Math.atan2(f3, f1) * 180.0F / 3.1415927F - 90.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager3.rotate(
				(float) -Math.atan2(f4, f2) * 180.0F / 3.1415927F - 90.0F, 1.0F, 0.0F, 0.0F);
		Tessellator tessellator = Tessellator.getInstance();
		BufferBuilder bufferbuilder = tessellator.getBuffer();
		RenderHelper2.disableLighting();
		GlStateManager3.disableCull();
		bindTexture(SWIRL_TEXTURE);
		GlStateManager3.shadeModel(7425);
		// f6 and f7 are the far and near v coordinates. Both scroll by 0.01 per tick, and they
		// differ by length / 32, so the texture repeats once per 32 units of beam.
		float f6 = 0.0F - (entity.ticksExisted + partialTicks) * 0.01F;
		float f7 = MathHelper.sqrt(f1 * f1 + f2 * f2 + f3 * f3) / 32.0F
				- (entity.ticksExisted + partialTicks) * 0.01F;
		bufferbuilder.begin(5);
		// j is the number of segments around the beam. k runs 0..8, so the ninth vertex pair
		// repeats the first angle and closes the tube.
		int j = 8;
		int k = 0;
		// With the control flag set, the first segment is emitted before the bound is checked.
		boolean checkBound = flag == 0;

		while (true) {
			int angleIndex;
			// Once k exceeds j, the strip is drawn and cull, shade model, lighting and the pushed
			// matrix are restored.
			if (checkBound && k > j) {
				tessellator.draw();
				GlStateManager3.enableCull();
				angleIndex = 7424;
				if (flag == 0) {
					GlStateManager3.shadeModel(angleIndex);
					RenderHelper2.enableLighting();
					GlStateManager3.popMatrix();
					return;
				}
			} else {
				angleIndex = k % j;
			}
			// For k = 2, the angle is 2 * 2π / 8 = π/2, so f8 = 0.75, f9 = 0 and u = 0.25.
			float f8 = MathHelper.sin(angleIndex * 3.1415927F * 2.0F / j) * 0.75F;
			float f9 = MathHelper.cos(k % j * 3.1415927F * 2.0F / j) * 0.75F;
			float f10 = k % j * 1.0F / j;
			// Each pair joins a ring of radius 0.15 at the entity, coloured 0, with a ring of
			// radius 0.75 at the crystal end, coloured 16777215 (0xFFFFFF).
			bufferbuilder.setColor(0);
			bufferbuilder.addVertexWithUV(f8 * 0.2F, f9 * 0.2F, 0.0D, f10, f7);
			bufferbuilder.setColor(16777215);
			bufferbuilder.addVertexWithUV(f8, f9, f5, f10, f6);
			++k;
			// After the first pass the bound is always checked.
			checkBound = true;
		}
	}

	protected ResourceLocation getTexture(DragonEntity entity) {
		return TEXTURE;
	}

	/**
	 * These overrides cast to DragonEntity, so passing any other entity type throws
	 * ClassCastException.
	 */
	@Override
	public void doRender(Entity3 entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((DragonEntity) entity, x, y, z, entityYaw, partialTicks);
	}
   @Override
   public void doRender(LivingEntity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.doRender((DragonEntity)entity, x, y, z, entityYaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((DragonEntity)entity);
   }
   @Override
   public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.doRender((DragonEntity)entity, x, y, z, entityYaw, partialTicks);
   }
   @Override
   protected void applyRotations(LivingEntity2 entityLivingBaseIn, float ageInTicks, float rotationYaw, float partialTicks) {
      this.applyRotations((DragonEntity)entityLivingBaseIn, ageInTicks, rotationYaw, partialTicks);
   }
   @Override
   protected void renderModel(LivingEntity2 entitylivingbaseIn, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
      this.renderModel((DragonEntity)entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
   }
}
