/*
 * Draws one small piece of an item's sprite as a camera-facing quad. The constructors fetch the
 * sprite for the item and meta from the item model mesher, set white colour and full gravity, and
 * halve the scale. The variant that takes speeds damps the starting motion before adding them.
 * Rendering picks a quarter-by-quarter cell of the sprite from the jitter values and places the
 * quad at the position interpolated by partialTicks.
 */
package client;

import render.BufferBuilder;
import game.Item4;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class BreakingItemParticle extends Particle {
    // The item's sprite (its particle texture on the item atlas), drawn in pieces.
    private TextureAtlasSprite particleIcon;

    public void setParticleIcon(TextureAtlasSprite sprite) {
        this.particleIcon = sprite;
    }

    /**
     * Uses meta 0.
     */
    protected BreakingItemParticle(World world, double x, double y, double z, Item4 item) {
        this(world, x, y, z, item, 0);
    }

    /**
     * Whatever motion the base constructor set is scaled by 0.1f widened, then the given speed is
     * added. For example, a base motionX of 0.2 with an xSpeed of 0.05 gives 0.02 + 0.05 = 0.07.
     */
    protected BreakingItemParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, Item4 item, int meta) {
        this(world, x, y, z, item, meta);
        this.motionX *= 0.10000000149011612D;
        this.motionY *= 0.10000000149011612D;
        this.motionZ *= 0.10000000149011612D;
        this.motionX += xSpeed;
        this.motionY += ySpeed;
        this.motionZ += zSpeed;
    }

    protected BreakingItemParticle(World world, double x, double y, double z, Item4 item, int meta) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.setParticleIcon(Minecraft2.getMinecraft().getRenderItem().getItemModelMesher().getSprite(item, meta));
        this.particleBlue = 1.0F;
        this.particleGreen = 1.0F;
        this.particleRed = 1.0F;
        this.particleGravity = 1.0F;
        this.particleScale /= 2.0F;
    }

    @Override
    public int getFXLayer() {
        return 1;
    }

    @Override
    public void renderParticle(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        // These fallback UVs treat the texture as a 16-by-16 grid, with jitter choosing a quarter
        // cell. For example, index 3 with jitter 2 gives (3 + 0.5) / 16 = 0.21875, and each span
        // of 0.015609375 is just under 1/64.
        float minU = (this.particleTextureIndexX + this.particleTextureJitterX / 4.0F) / 16.0F;
        float maxU = minU + 0.015609375F;
        float minV = (this.particleTextureIndexY + this.particleTextureJitterY / 4.0F) / 16.0F;
        float maxV = minV + 0.015609375F;
        float scale = 0.1F * this.particleScale;
        BreakingItemParticle particle = this;
        if (Config.mode == 0) {
            // With a sprite present and mode 0, jitter / 4 * 16 maps jitter 0 to 3 onto sprite
            // coordinates 0, 4, 8 and 12, so each piece covers 4 of the sprite's 16 units in each
            // direction.
            if (this.particleIcon != null) {
                minU = this.particleIcon.getInterpolatedU((double) (this.particleTextureJitterX / 4.0F * 16.0F));
                maxU = this.particleIcon.getInterpolatedU((double) ((this.particleTextureJitterX + 1.0F) / 4.0F * 16.0F));
                minV = this.particleIcon.getInterpolatedV((double) (this.particleTextureJitterY / 4.0F * 16.0F));
                maxV = this.particleIcon.getInterpolatedV((double) ((this.particleTextureJitterY + 1.0F) / 4.0F * 16.0F));
            }
            particle = this;
        }
        // Blends the previous and current positions and subtracts interpPos. For example, a
        // prevPosX of 10, a posX of 11 and a partialTicks of 0.25 give 10.25 - interpPosX.
        float x = (float) (particle.prevPosX + (this.posX - this.prevPosX) * partialTicks - interpPosX);
        float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - interpPosY);
        float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - interpPosZ);
        buffer.setColorOpaque(this.particleRed, this.particleGreen, this.particleBlue);
        // The four corners lie at plus or minus scale along the rotation axes and are emitted as
        // bottom-left, top-left, top-right, bottom-right with matching UVs. The colour is set
        // once, before them.
        buffer.addVertexWithUV(x - rotationX * scale - rotationXY * scale, y - rotationZ * scale, z - rotationYZ * scale - rotationXZ * scale, minU, maxV);
        buffer.addVertexWithUV(x - rotationX * scale + rotationXY * scale, y + rotationZ * scale, z - rotationYZ * scale + rotationXZ * scale, minU, minV);
        buffer.addVertexWithUV(x + rotationX * scale + rotationXY * scale, y + rotationZ * scale, z + rotationYZ * scale + rotationXZ * scale, maxU, minV);
        buffer.addVertexWithUV(x + rotationX * scale - rotationXY * scale, y - rotationZ * scale, z + rotationYZ * scale - rotationXZ * scale, maxU, maxV);
    }
}
