/*
 * Renders an entity through the DimensionSettings base and then draws a two-strand line from the
 * entity to its vehicle, when it has one. doRender runs the inherited drawing first and
 * renderFishingLine second. renderFishingLine turns texture, lighting and culling off and back on
 * within its own call. The overloads at the end cast wider entity types to Entity3, so every entry
 * point reaches the same Entity3 methods.
 */
package client;

import game.BoxPredicate;
import render.BufferBuilder;
import game.Button;

public abstract class BaseSelector extends DimensionSettings {
    public BaseSelector(RenderManager renderManager, ModelBase2 model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    protected boolean canRenderName(Entity3 entity) {
        // The name shows only if the base call passes and the entity is either sneaking or
        // invisible while being, by reference, the client's own player. Calling super.isVisible,
        // not this.isVisible, keeps the isVisible override below from calling back into this
        // method.
        return super.isVisible(entity) && (entity.isSneaking() || entity.isInvisible() && (Object)entity == Minecraft2.getInstance().player);
    }

    public boolean shouldRender(Entity3 entity, BoxPredicate camera, double camX, double camY, double camZ) {
        // A rider that fails the base check is still drawn when its vehicle's bounding box passes
        // the camera test.
        return super.shouldRender(entity, camera, camX, camY, camZ) ? true : entity.isRiding() && entity.getVehicle() != null && camera.test(entity.getVehicle().getBoundingBox());
    }

    public void doRender(Entity3 entity, double x, double y, double z, float yaw, float partialTicks) {
        super.doRender(entity, x, y, z, yaw, partialTicks);
        this.renderFishingLine(entity, x, y, z, yaw, partialTicks);
    }

    public void applyLightmap(Entity3 entity, float partialTicks) {
        int light = entity.getLightmap(partialTicks);
        // Block light sits in the low 16 bits and sky light above them; 15728880 splits into block
        // 240 and sky 240.
        int blockLight = light % 65536;
        int skyLight = light / 65536;
        GlStateManager2.setLightmapCoords(GlStateManager2.texture1Unit, (float)blockLight / 1.0F, (float)skyLight / 1.0F);
    }

    private double lerp(double a, double b, double c) {
        return a + (b - a) * c;
    }

    protected void renderFishingLine(Entity3 entity, double x, double y, double z, float yaw, float partialTicks) {
        Entity owner = entity.getVehicle();
        if (owner == null) {
            return;
        }

        // Lowers the start by half of how far eye height falls short of 1.6; an eye height of 1.2
        // drops it by 0.2.
        y -= ((1.6D - entity.getEyeHeight()) * 0.5D);

        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        double ownerYaw = lerp(owner.prevRotationYaw, owner.rotationYaw, (double)(partialTicks * 0.5F)) * 0.01745329238474369D;
        double ownerPitch = lerp(owner.prevRotationPitch, owner.rotationPitch, (double)(partialTicks * 0.5F)) * 0.01745329238474369D;
        double yawCos = Math.cos(ownerYaw);
        double yawSin = Math.sin(ownerYaw);
        double pitchSin = Math.sin(ownerPitch);
        // For a Button vehicle the anchor below gets no horizontal offset, and its -pitchSin * 0.5
        // term becomes +0.5.
        if (owner instanceof Button) {
            yawCos = 0.0D;
            yawSin = 0.0D;
            pitchSin = -1.0D;
        }

        double pitchCos = Math.cos(ownerPitch);
        double ownerX = lerp(owner.prevPosX, owner.posX, partialTicks) - yawCos * 0.7D - yawSin * 0.5D * pitchCos;
        double ownerY = lerp(owner.prevPosY + (double) owner.getEyeHeight() * 0.7D, owner.posY + (double) owner.getEyeHeight() * 0.7D, partialTicks) - pitchSin * 0.5D - 0.25D;
        double ownerZ = lerp(owner.prevPosZ, owner.posZ, partialTicks) - yawSin * 0.7D + yawCos * 0.5D * pitchCos;
        // Adding π/2 to the body yaw gives a sideways direction, and the 0.4 × width step along it
        // moves the line's start to the entity's side.
        double bodyAngle = lerp((double) entity.prevBodyYaw, (double) entity.bodyYaw, (double) partialTicks) * 0.01745329238474369D + 1.5707963267948966D;
        double offsetX = Math.cos(bodyAngle) * (double) entity.width * 0.4D;
        double offsetZ = Math.sin(bodyAngle) * (double) entity.width * 0.4D;
        double entityX = lerp(entity.prevPosX, entity.posX, partialTicks) + offsetX;
        double entityY = lerp(entity.prevPosY, entity.posY, partialTicks);
        double entityZ = lerp(entity.prevPosZ, entity.posZ, partialTicks) + offsetZ;
        double startX = x + offsetX;
        double startZ = z + offsetZ;
        // The span is taken between world positions but is added to the camera-relative x, y, z
        // that were passed in, so the line starts where the entity is drawn.
        double deltaX = (float) (ownerX - entityX);
        double deltaY = (float) (ownerY - entityY);
        double deltaZ = (float) (ownerZ - entityZ);

        GlStateManager3.disableTexture();
        GlStateManager3.disableLighting();
        GlStateManager3.disableCull();
        int step = 1;
        double lineOffset = 0.025D;
        buffer.begin(5);

        int segment;
        // Vertex pairs 0 to 24 alternate between two colours. Height is y + deltaY·(p² + p)/2 plus
        // a lift of (24 − segment)/18 + 0.125, so segment 0 sits about 1.458 above y and segment
        // 24 sits at y + deltaY + 0.125.
        for(segment = 0; segment <= 24; ++segment) {
            if (segment % 2 == 0) buffer.color(0.5F, 0.4F, 0.3F, 1.0F);
            else                  buffer.color(0.35F, 0.28F, 0.21000001F, 1.0F);
            float progress = (float) segment / 24.0F;
            buffer.vertex(startX + deltaX * (double) progress + 0, y + deltaY * (double) (progress * progress + progress) * 0.5D + ((24.0F - (float) segment) / 18.0F + 0.125F), startZ + deltaZ * (double) progress);
            buffer.vertex(startX + deltaX * (double) progress + 0.025D, y + deltaY * (double) (progress * progress + progress) * 0.5D + ((24.0F - (float) segment) / 18.0F + 0.125F) + 0.025D, startZ + deltaZ * (double) progress);
        }

        tessellator.draw();
        buffer.begin(5);

        // The second strip follows the same path with its vertex pair offset in y and in x plus z,
        // which gives the line width from another angle.
        for(segment = 0; segment <= 24; ++segment) {
            if (segment % 2 == 0) buffer.color(0.5F, 0.4F, 0.3F, 1.0F);
            else                  buffer.color(0.35F, 0.28F, 0.21000001F, 1.0F);
            float progress = (float) segment / 24.0F;
            buffer.vertex(startX + deltaX * (double) progress + 0, y + deltaY * (double) (progress * progress + progress) * 0.5D + ((24.0F - (float) segment) / 18.0F + 0.125F) + 0.025D, startZ + deltaZ * (double) progress);
            buffer.vertex(startX + deltaX * (double) progress + 0.025D, y + deltaY * (double) (progress * progress + progress) * 0.5D + ((24.0F - (float) segment) / 18.0F + 0.125F), startZ + deltaZ * (double) progress + 0.025D);
        }

        tessellator.draw();
        GlStateManager3.enableLighting();
        GlStateManager3.enableTexture();
        GlStateManager3.enableCull();
    }

    // Overrides taking the wider parameter types forward to the methods above.
    @Override
    protected boolean isVisible(LivingEntity2 entity) {
        // Throws ClassCastException for an entity that is not an Entity3.
        return this.canRenderName((Entity3) entity);
    }

    @Override
    public void doRender(LivingEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((Entity3) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected boolean shouldRenderName(Entity entity) {
        return this.canRenderName((Entity3) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((Entity3) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public boolean shouldRender(Entity entity, BoxPredicate camera, double camX, double camY, double camZ) {
        return this.shouldRender((Entity3) entity, camera, camX, camY, camZ);
    }
}
