/*
 * Draws an ItemEntity inside one matrix push/pop. It first applies a tiny per-entity jitter and
 * interpolates the position. When a floor is found, the drawing is snapped to it and tilted to
 * match two side samples. A wobble from rolling amplitude and damage follows, then the carried
 * block state at reduced scale and finally the flipped model. The superclass render runs after the
 * pop and receives the adjusted x, y, z and yaw.
 */
package mod;

import client.BlockRenderState;
import client.GlStateManager3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ModelBase2;
import client.ResourceLocation;
import game.SimpleModel;
import client.Vec3;
import client.BlockState;
import client.RenderManager;
import client.EntityRenderer;
import client.ItemEntity;
import client.Minecraft2;

/**
 * Renders an item entity with its model and, when it has a visible one, the block state it carries.
 */
public class ItemEntityRenderer extends EntityRenderer<ItemEntity> {
	
	private static final ResourceLocation TEXTURE;
	private static final String texturePath;
	protected ModelBase2 model = new SimpleModel();
	
	static {
		texturePath = decode("");
		TEXTURE = new ResourceLocation(texturePath);
	}

	public ItemEntityRenderer(RenderManager renderManagerIn) {
		super(renderManagerIn);
		// Shadow radius used by the base renderer.
		this.shadowSize = 0.5F;
	}

	// Reverses the XOR applied to the stored string
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 66;
					break;
				case 1:
					key = 97;
					break;
				case 2:
					key = 2;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 84;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void doRender(ItemEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		GlStateManager3.pushMatrix();
				
		bindEntityTexture(entity);
        
		// Small offset derived from the entity's age
        long i = (long)entity.getEntityId() * 493286711L;
        i = i * i * 4392167121L + i * 98761L;
        float xo = (((float)(i >> 16 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
        float yo = (((float)(i >> 20 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
        float zo = (((float)(i >> 24 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
        GlStateManager3.translate(xo, yo, zo);
        
        // Interpolates between the previous and current tick positions by partialTicks.
        double entityX = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)partialTicks;
        double entityY = entity.prevPosY + (entity.posY - entity.prevPosY) * (double)partialTicks;
        double entityZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)partialTicks;

        // Distance passed to findSide with both signs, to sample the ground on either side of the
        // entity.
        double slope = 0.3F;
        Vec3 entityPos = entity.findFloor(entityX, entityY, entityZ);

		float roll = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
		if (entityPos != null) {
			Vec3 entityPos2 = entity.findSide(entityX, entityY, entityZ, slope);
			Vec3 entitySide = entity.findSide(entityX, entityY, entityZ, -slope);
			// A missing side sample falls back to the floor point. If both are missing, the tilt
			// vector has zero length and yaw and roll are left unchanged.
			if (entityPos2 == null) {
				entityPos2 = entityPos;
			}
			
			if (entitySide == null) {
				entitySide = entityPos;
			}
			
			// x, y and z are render offsets, so adding floor minus interpolated position moves the
			// drawing onto the floor. The height is the mean of the two side samples.
			x += entityPos.x - entityX;
			y += (entityPos2.y + entitySide.y)/2 - entityY;
			z += entityPos.z - entityZ;
			
			Vec3 vector3 = entitySide.add(-entityPos2.x, -entityPos2.y, -entityPos2.z); 
			
	        // Skipping zero length avoids normalizing a zero vector. Yaw is atan2 in degrees, and
	        // roll is 73 * atan(y): a unit vector rising at 45 degrees has y ≈ 0.707, which gives
	        // a roll of about 44.9.
	        if (vector3.length() != 0)
	        {
	        	vector3 = vector3.normalize();
				entityYaw = (float)(Math.atan2(vector3.z, vector3.x) * 180.0/Math.PI);
				roll = (float)(73f * Math.atan(vector3.y));
	        }
		}
		// The model is drawn 0.375 above the computed position.
		GlStateManager3.translate((float)x, (float)y + 0.375F, (float)z);
		GlStateManager3.rotate(180 - entityYaw, 0, 1, 0);
		GlStateManager3.rotate(-roll, 0, 0, 1);
		
		// The wobble applies only while the rolling amplitude exceeds partialTicks. Damage is
		// clamped at zero, and the angle is sin(a) * a * d / 10, signed by the rolling direction.
		float value1 = entity.getRollingAmplitude() - partialTicks;
		float value2 = (entity.getDamage() - partialTicks);
		
		if (value2 < 0.0F) {
			value2 = 0.0F;
		}
		if (value1 > 0.0F)
		{
	        float sign = MathHelper.sin(value1) * value1 * value2 / 10.0F * entity.getRollingDirection();
			GlStateManager3.rotate(sign, 1.0F, 0.0F, 0.0F);
		}

		int offset = entity.getDisplayTileOffset();
        BlockState blockState = entity.getBlockState();
		// A render type of -1 skips the block. Otherwise the block atlas is bound, and afterwards
		// the color is reset to white and the entity texture rebound before the model is drawn.
		if (blockState.getBlock().getRenderType() != -1)
        {
            this.bindTexture(BlockRenderState.BLOCKS);
            GlStateManager3.pushMatrix();
            float scale = 0.75f;
            GlStateManager3.scale(scale, scale, scale);
			// Vertical shift of (offset - 8) / 16 in scaled units: an offset of 8 gives 0 and an
			// offset of 6 gives -0.125.
			GlStateManager3.translate(-0.5F, (offset - 8) / 16f, 0.5F);
            this.renderBlock(entity, partialTicks, blockState);
			GlStateManager3.popMatrix();
			GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
			bindEntityTexture(entity);
        }

		// Flips the x and y axes; the model then draws its parts at 0.0625 units per model unit.
		GlStateManager3.scale(-1f, -1f, 1f);
		this.model.render(entity, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);

		GlStateManager3.popMatrix();
		
		super.doRender(entity, x, y, z, entityYaw, partialTicks);
	}


	/**
	 * Returns the location of an entity's texture.
	 */
	@Override
	protected ResourceLocation getEntityTexture(ItemEntity entity)
    {
        // Every entity shares this one texture.
        return TEXTURE;
    }
	/**
	 * Renders the carried block state with the entity's brightness
	 */
	protected void renderBlock(ItemEntity itemIn, float partialTicks, BlockState state)
	{
		// The extra push/pop keeps transforms made during block rendering from leaking into the
		// caller's matrix.
		GlStateManager3.pushMatrix();
		Minecraft2.getMinecraft().getBlockRendererDispatcher().renderBlockBrightness(state, itemIn.getBrightness(partialTicks));
		GlStateManager3.popMatrix();
	}
}
