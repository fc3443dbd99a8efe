package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class BoatRenderer implements EntityRenderer2 {

    private final EntityRenderer3 renderer;

    public BoatRenderer(EntityRenderer3 renderer) {
        super();
        this.renderer = renderer;
    }

    @Override
    public void render(LivingEntity2 entity, float swing, float swingAmount, float partialTicks, float age, float yaw, float pitch, float scale) {
        AbstractPlayer player = (AbstractPlayer) entity;

        if (!player.isLoaded()) {
            return;
        }
        if (player.isHidden()) {
            return;
        }

        if (!player.hasFlag(Constants.RENDER_FLAG)) {
            return;
        }

        if (player.getTexture() == null) {
            return;
        }

        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderer.bindTexture(player.getTexture());

        GlStateManager3.pushMatrix();
        GlStateManager3.translate(0.0F, 0.0F, 0.125F);

        // offset between the interpolated trailing point and the interpolated position
        double x = player.prevTrailX + (player.trailX - player.prevTrailX) * partialTicks - (player.prevPosX + (player.posX - player.prevPosX) * partialTicks);
        double y = player.prevTrailY + (player.trailY - player.prevTrailY) * partialTicks - (player.prevPosY + (player.posY - player.prevPosY) * partialTicks);
        double z2 = player.prevTrailZ + (player.trailZ - player.prevTrailZ) * partialTicks - (player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks);
        float yaw2 = player.prevBodyYaw + (player.bodyYaw - player.prevBodyYaw) * partialTicks;
        double motX = MathHelper.sin(yaw2 * 3.1415927F / 180.0F);
        double motZ = -MathHelper.cos(yaw2 * 3.1415927F / 180.0F);
        float limbSwing = MathHelper.clamp((float) y * 10.0F, -6.0F, 32.0F);
        float forwardTransform = (float) (x * motX + z2 * motZ) * 100.0F;
        float sideTransform = (float) (x * motZ - z2 * motX) * 100.0F;

        if (forwardTransform < 0.0F) {
            forwardTransform = 0.0F;
        }

        if (forwardTransform > 165.0F) {
            forwardTransform = 165.0F;
        }

        limbSwing += MathHelper.sin((player.prevDistanceWalkedModified + (player.distanceWalkedModified - player.prevDistanceWalkedModified) * partialTicks) * 6.0F) * 32.0F * (player.prevBob + (player.bob - player.prevBob) * partialTicks);

        if (player.isCrouching()) {
            limbSwing += 25.0F;
            GlStateManager3.translate(0.0F, 0.142F, -0.0178F);
        }

        GlStateManager3.rotate(6.0F + forwardTransform / 2.0F + limbSwing, 1.0F, 0.0F, 0.0F);
        GlStateManager3.rotate(sideTransform / 2.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager3.rotate(-sideTransform / 2.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        this.renderer.getModel().renderLayer(0.0625F);

        GlStateManager3.popMatrix();
    }

    @Override
    public boolean isCombined() {
        return false;
    }
}
