package client;

import game.BoxPredicate;
import render.BufferBuilder;
import game.Button;

public abstract class BaseSelector extends DimensionSettings {
    public BaseSelector(RenderManager renderManager, ModelBase2 model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    protected boolean canRenderName(Entity3 entity) {
        return super.canRenderLivingName(entity) && (entity.isSneaking() || entity.isInvisible() && entity == RegionCacheLoader.localPlayer);
    }

    public boolean shouldRender(Entity3 entity, BoxPredicate camera, double camX, double camY, double camZ) {
        return super.shouldRenderEntity(entity, camera, camX, camY, camZ) ? true : entity.isRiding() && entity.getVehicle() != null && camera.test(entity.getVehicle().getBoundingBox());
    }

    public void doRender(Entity3 entity, double x, double y, double z, float yaw, float partialTicks) {
        super.doRenderLiving(entity, x, y, z, yaw, partialTicks);
        this.renderFishingLine(entity, x, y, z, yaw, partialTicks);
    }

    public void applyLightmap(Entity3 entity, float partialTicks) {
        int light = entity.getLightmap(partialTicks);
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

        y -= ((1.6D - entity.eyeHeight) * 0.5D);

        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        double ownerYaw = lerp(owner.prevYaw, owner.yaw, (double)(partialTicks * 0.5F)) * 0.01745329238474369D;
        double ownerPitch = lerp(owner.prevPitch, owner.pitch, (double)(partialTicks * 0.5F)) * 0.01745329238474369D;
        double yawCos = Math.cos(ownerYaw);
        double yawSin = Math.sin(ownerYaw);
        double pitchSin = Math.sin(ownerPitch);
        if (owner instanceof Button) {
            yawCos = 0.0D;
            yawSin = 0.0D;
            pitchSin = -1.0D;
        }

        double pitchCos = Math.cos(ownerPitch);
        double ownerX = lerp(owner.prevX, owner.x, partialTicks) - yawCos * 0.7D - yawSin * 0.5D * pitchCos;
        double ownerY = lerp(owner.prevY + (double) owner.getHeadHeight() * 0.7D, owner.y + (double) owner.getHeadHeight() * 0.7D, partialTicks) - pitchSin * 0.5D - 0.25D;
        double ownerZ = lerp(owner.prevZ, owner.z, partialTicks) - yawSin * 0.7D + yawCos * 0.5D * pitchCos;
        double bodyAngle = lerp((double) entity.prevBodyYaw, (double) entity.bodyYaw, (double) partialTicks) * 0.01745329238474369D + 1.5707963267948966D;
        double offsetX = Math.cos(bodyAngle) * (double) entity.width * 0.4D;
        double offsetZ = Math.sin(bodyAngle) * (double) entity.width * 0.4D;
        double entityX = lerp(entity.prevX, entity.x, partialTicks) + offsetX;
        double entityY = lerp(entity.prevY, entity.y, partialTicks);
        double entityZ = lerp(entity.prevZ, entity.z, partialTicks) + offsetZ;
        double startX = x + offsetX;
        double startZ = z + offsetZ;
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
        for(segment = 0; segment <= 24; ++segment) {
            if (segment % 2 == 0) buffer.color(0.5F, 0.4F, 0.3F, 1.0F);
            else                  buffer.color(0.35F, 0.28F, 0.21000001F, 1.0F);
            float progress = (float) segment / 24.0F;
            buffer.vertex(startX + deltaX * (double) progress + 0, y + deltaY * (double) (progress * progress + progress) * 0.5D + ((24.0F - (float) segment) / 18.0F + 0.125F), startZ + deltaZ * (double) progress);
            buffer.vertex(startX + deltaX * (double) progress + 0.025D, y + deltaY * (double) (progress * progress + progress) * 0.5D + ((24.0F - (float) segment) / 18.0F + 0.125F) + 0.025D, startZ + deltaZ * (double) progress);
        }

        tessellator.draw();
        buffer.begin(5);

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
    protected boolean canRenderLivingName(LivingEntity2 entity) {
        return this.canRenderName((Entity3) entity);
    }

    @Override
    public void doRenderLiving(LivingEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((Entity3) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected boolean canRenderEntityName(Entity entity) {
        return this.canRenderName((Entity3) entity);
    }

    @Override
    public void doRenderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((Entity3) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public boolean shouldRenderEntity(Entity entity, BoxPredicate camera, double camX, double camY, double camZ) {
        return this.shouldRender((Entity3) entity, camera, camX, camY, camZ);
    }
}
