/*
 * Draws a fishing bobber as a textured quad that faces the camera and then, when the hook has an
 * angler, a sagging line strip from the bobber to the angler's rod tip or body. Positions of both
 * entities are interpolated with partialTicks between their previous and current values. The
 * bobber is drawn inside a push/pop matrix pair, so the line is built afterwards without that
 * scale or rotation, with texturing and lighting off until the loop ends. The texture location is
 * set once in the static initializer and returned by both getEntityTexture overloads, and the
 * Entity overloads cast to Fish and delegate.
 */
package client;

import render.BufferBuilder;
import game.Fish;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Player2;

/**
 * FishHookRenderer - Renders the fishing line and bobber.
 */
public class FishHookRenderer extends EntityRenderer {

    private static final ResourceLocation texture;
    private static final String source;

    public FishHookRenderer(RenderManager renderManager) {
        super(renderManager);
    }

    public void doRender(Fish entity, double x, double y, double z, float entityYaw, float partialTicks) {

        int flowFlag = Config.flowFlag;
        GlStateManager3.pushMatrix();
        GlStateManager3.translate((float) x, (float) y, (float) z);
        GlStateManager3.enableRescaleNormal();
        GlStateManager3.scale(0.5F, 0.5F, 0.5F);
        bindEntityTexture(entity);
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder bufferbuilder = tessellator.getBuffer();
        byte b0 = 1;
        byte b1 = 2;
        // The UVs pick one 8x8 cell of a 128-pixel sheet: column 1 gives u from 8/128 to 16/128,
        // and row 2 gives v from 16/128 to 24/128.
        float f7 = (float) (b0 * 8 + 0) / 128.0F;
        float f8 = (float) (b0 * 8 + 8) / 128.0F;
        float f9 = (float) (b1 * 8 + 0) / 128.0F;
        float f10 = (float) (b1 * 8 + 8) / 128.0F;
        float f11 = 1.0F;
        // f12 and f13 center the unit quad on the origin, so it spans -0.5 to 0.5 before the 0.5
        // scale is applied.
        float f12 = 0.5F;
        float f13 = 0.5F;
        // Turning by the viewer's yaw and then pitch keeps the quad facing the camera.
        GlStateManager3.rotate(180.0F - this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
        GlStateManager3.rotate(-this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
        bufferbuilder.startDrawingQuads();
        bufferbuilder.setNormal(0.0F, 1.0F, 0.0F);
        bufferbuilder.addVertexWithUV(0.0F - f12, 0.0F - f13, 0.0D, (double) f7, (double) f10);
        bufferbuilder.addVertexWithUV(f11 - f12, 0.0F - f13, 0.0D, (double) f8, (double) f10);
        bufferbuilder.addVertexWithUV(f11 - f12, 1.0F - f13, 0.0D, (double) f8, (double) f9);
        bufferbuilder.addVertexWithUV(0.0F - f12, 1.0F - f13, 0.0D, (double) f7, (double) f9);
        tessellator.draw();
        GlStateManager3.disableRescaleNormal();
        // Popping here restores the matrix, so the line below is drawn without the bobber's scale
        // and rotation.
        GlStateManager3.popMatrix();

        Player2 angler;
        if (flowFlag != 0 || (angler = entity.angler) != null) {
            angler = entity.angler;
            float f14 = angler.getSwingProgress(partialTicks);
            // Swing progress p becomes a bump via sin(sqrt(p) * pi) that rises to 1 and falls back
            // to 0, used to tilt the rod tip during an arm swing; for example, p = 0.25 gives
            // sin(0.5 * pi) = 1.
            float f15 = MathHelper.sin(MathHelper.sqrt(f14) * 3.1415927F);
            // The hand offset (-0.36, 0.03, 0.35) is rotated by the angler's interpolated pitch
            // and yaw, converted to radians, and then by the swing bump, giving the rod tip
            // relative to the angler.
            Vec3 vec3d = (new Vec3(-0.36D, 0.03D, 0.35D)).rotatePitch(-(entity.angler.prevRotationPitch + (entity.angler.rotationPitch - entity.angler.prevRotationPitch) * partialTicks) * 3.1415927F / 180.0F).rotateYaw(-(entity.angler.prevRotationYaw + (entity.angler.rotationYaw - entity.angler.prevRotationYaw) * partialTicks) * 3.1415927F / 180.0F).rotateYaw(f15 * 0.5F).rotatePitch(-f15 * 0.7F);
            double d0 = entity.angler.prevPosX + (entity.angler.posX - entity.angler.prevPosX) * (double) partialTicks + vec3d.x;
            double d1 = entity.angler.prevPosY + (entity.angler.posY - entity.angler.prevPosY) * (double) partialTicks + vec3d.y;
            double d2 = entity.angler.prevPosZ + (entity.angler.posZ - entity.angler.prevPosZ) * (double) partialTicks + vec3d.z;
            double d3 = (double) entity.angler.getEyeHeight();
            double d4;
            double d5;
            double d6;
            double d7;

            // Line starts at the body instead of the held rod in third person or for other players
            GameSettings gamesettings = this.renderManager.options;
            boolean fromBody;
            if (flowFlag == 0) {
                // With flowFlag zero, null options skips the third-person test instead of failing,
                // and any angler other than the local player also starts the line from the body.
                fromBody = (gamesettings != null && this.renderManager.options.thirdPersonView > 0) || entity.angler != Minecraft2.getMinecraft().player;
            } else {
                fromBody = gamesettings.thirdPersonView > 0;
            }
            if (fromBody) {
                // Body yaw in radians puts the line start 0.35 to the side and 0.8 forward of the
                // angler, 0.45 below eye height.
                float f20 = (entity.angler.prevBodyYaw + (entity.angler.bodyYaw - entity.angler.prevBodyYaw) * partialTicks) * 3.1415927F / 180.0F;
                double d8 = (double) MathHelper.sin(f20);
                double d9 = (double) MathHelper.cos(f20);
                double d10 = 0.35D;
                double d11 = 0.8D;
                d0 = entity.angler.prevPosX + (entity.angler.posX - entity.angler.prevPosX) * (double) partialTicks - d9 * 0.35D - d8 * 0.8D;
                d1 = entity.angler.prevPosY + d3 + (entity.angler.posY - entity.angler.prevPosY) * (double) partialTicks - 0.45D;
                double d14 = entity.angler.prevPosZ + (entity.angler.posZ - entity.angler.prevPosZ) * (double) partialTicks - d8 * 0.35D + d9 * 0.8D;
                if (flowFlag == 0) {
                    d2 = d14;
                    // In the body case eye height is already part of d1, so d3 is reused for the
                    // sneak drop of -0.1875; in the hand case d3 keeps the eye height and raises
                    // the start point through d12.
                    d14 = entity.angler.isSneaking() ? -0.1875D : 0.0D;
                }
                d3 = d14;
            }

            d4 = entity.prevPosX + (entity.posX - entity.prevPosX) * (double) partialTicks;
            // The bobber end is taken 0.25 above its position, and each vertex adds 0.25 back, so
            // the strip starts at that height.
            d5 = entity.prevPosY + (entity.posY - entity.prevPosY) * (double) partialTicks + 0.25D;
            d6 = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double) partialTicks;
            // d7, d12 and d13 are the span from the bobber to the line start, applied around the
            // render origin x, y, z at the bobber.
            d7 = (double) ((float) (d0 - d4));
            double d12 = (double) ((float) (d1 - d5)) + d3;
            double d13 = (double) ((float) (d2 - d6));
            GlStateManager3.disableTexture2D();
            GlStateManager3.disableLighting();

            // Mode 3 is the OpenGL line strip, which joins consecutive vertices.
            bufferbuilder.startDrawing(3);
            bufferbuilder.setColorOpaque(0);
            int i = 16;
            for (int j = 0; ; j++) {
                int step;
                if (j > i) {
                    // After vertices for j = 0 to 16, the strip is drawn; with flowFlag zero,
                    // lighting and texturing are restored, the superclass finishes rendering, and
                    // the loop ends.
                    step = tessellator.draw();
                    if (flowFlag == 0) {
                        GlStateManager3.enableLighting();
                        GlStateManager3.enableTexture2D();
                        super.doRender(entity, x, y, z, entityYaw, partialTicks);
                        break;
                    }
                } else {
                    step = j;
                }
                // t = j / 16 runs from 0 to 1; the horizontal offset grows linearly in t, while
                // the vertical offset uses (t*t + t) / 2 so the line sags; for example, t = 0.5
                // covers 0.375 of the height difference instead of 0.5.
                float f18 = (float) step / i;
                bufferbuilder.addVertex(x + d7 * (double) f18, y + d12 * (double) (f18 * f18 + f18) * 0.5D + 0.25D, z + d13 * (double) f18);
            }
        }
    }

    protected ResourceLocation getEntityTexture(Fish entity) {
        return texture;
    }

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        char[] buffer = chars;
        int state;
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state == 0) {
                char[] target = buffer;
                int position = index;
                while (true) {
                    char c = target[position];
                    int key;
                    switch (index % 5) {
                        case 0:
                            key = 11;
                            break;
                        case 1:
                            key = 107;
                            break;
                        case 2:
                            key = 69;
                            break;
                        case 3:
                            key = 19;
                            break;
                        default:
                            key = 63;
                            break;
                    }
                    target[position] = (char) (c ^ key);
                    index++;
                    if (length != 0) {
                        break;
                    }
                    target = buffer;
                    position = length;
                }
                state = 1;
                continue;
            }
            // The loop exits only once index has reached the buffer length; source is then
            // interned and wrapped in the ResourceLocation returned for every Fish.
            if (length <= index) {
                source = new String(buffer).intern();
                texture = new ResourceLocation(FishHookRenderer.source);
                break;
            }
            state = 0;
        }
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        // The cast throws ClassCastException if anything other than a Fish is passed in.
        return this.getEntityTexture((Fish) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.doRender((Fish) entity, x, y, z, entityYaw, partialTicks);
    }
}
