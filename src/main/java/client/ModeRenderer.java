/*
 * Renders a flat board entity as a grid of 16-unit tiles, each a thin box whose front shows a
 * slice of the entity's texture region. doRender casts to CyclingButton and hands off to
 * renderEntity, which sets up the transform and calls renderBoard. renderBoard calls setLightmap
 * before each tile, so every tile is lit from the block behind its own centre. All geometry is in
 * sixteenths of a block because of the 0.0625 scale.
 */
package client;

import game.BlockPos3;
import render.BufferBuilder;
import game.CyclingButton;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Direction3;
import game.Mode2;

public class ModeRenderer extends EntityRenderer {
    /**
     * TEXTURE_PATH is a compile-time constant, so reading it here before its declaration still
     * yields its value rather than null.
     */
    private static final ResourceLocation TEXTURE=new ResourceLocation(ModeRenderer.TEXTURE_PATH);

    public ModeRenderer(RenderManager renderManager) {
        super(renderManager);
    }

    private static final String TEXTURE_PATH="";

    /**
     * Draws the board at the camera-relative position (d, d1, d2), turned by 180 minus v degrees
     * about the vertical axis, then passes to the parent's doRender once the matrix is restored.
     */
    public void renderEntity(final CyclingButton entity,final double d,final double d1,final double d2,final float v,final float v1) {
        GlStateManager3.pushMatrix();
        GlStateManager3.translate((float)d,(float)d1,(float)d2);
        GlStateManager3.rotate(180.0f-v,0.0f,1.0f,0.0f);
        // Rescale-normal keeps the face normals unit length under the 1/16 scale applied below.
        GlStateManager3.enableRescaleNormal();
        this.bindEntityTexture(entity);
        final Mode2 modelBase2 = entity.mode;
        GlStateManager3.scale(0.0625f,0.0625f,0.0625f);
        this.renderBoard(entity,modelBase2.width,modelBase2.height,modelBase2.textureU,modelBase2.textureV);
        GlStateManager3.disableRescaleNormal();
        // Popping before super.doRender keeps the rotation and scale from affecting whatever the
        // parent draws.
        GlStateManager3.popMatrix();
        super.doRender(entity,d,d1,d2,v,v1);
    }

    protected ResourceLocation getTexture(final CyclingButton entity) {
        return ModeRenderer.TEXTURE;
    }

    /**
     * Draws the board as 16x16 tiles, each lit by the light at its own position.
     */
    private void renderBoard(final CyclingButton entity,final int width,final int height,final int textureU,final int textureV) {
        final int flag = Config.enabled;
        // Centres the board on the origin: for width 32, left is -16, so column 0 spans -16 to 0
        // and column 1 spans 0 to 16.
        final float left = -width/2.0f;
        final float bottom = -height/2.0f;
        // Front and back faces sit at -0.5 and +0.5, which makes the board one unit thick.
        final float depth = 0.5f;
        final float backMinU = 0.75f;
        final float backMaxU = 0.8125f;
        final float backMinV = 0.0f;
        final float backMaxV = 0.0625f;
        // Edge faces use a single texture row and side faces a single texture column, since their
        // min and max coordinates match in that direction.
        final float edgeMinU = 0.75f;
        final float edgeMaxU = 0.8125f;
        final float edgeMinV = 0.001953125f;
        final float edgeMaxV = 0.001953125f;
        final float sideMinU = 0.7519531f;
        final float sideMaxU = 0.7519531f;
        final float sideMinV = 0.0f;
        final float sideMaxV = 0.0625f;
        int column = 0;
        boolean checkColumn = flag == 0;
        while (true) {
            // The column count is width/16 in integer division, so a width that is not a multiple
            // of 16 leaves the remainder undrawn.
            if (checkColumn && column >= width/16) {
                return;
            }
            int row = 0;
            boolean checkRow = flag == 0;
            while (true) {
                if (checkRow && row >= height/16) {
                    break;
                }
                final float maxX = left+(column+1)*16;
                final float minX = left+column*16;
                final float maxY = bottom+(row+1)*16;
                final float minY = bottom+row*16;
                this.setLightmap(entity,(maxX+minX)/2.0f,(maxY+minY)/2.0f);
                // Texture columns are counted from the right of the region, mirroring the front
                // face: with textureU 0 and width 32, column 0 gets U from 16/256 to 32/256, and
                // its right edge maxX is drawn with minU.
                final float maxU = (textureU+width-column*16)/256.0f;
                final float minU = (textureU+width-(column+1)*16)/256.0f;
                final float maxV = (textureV+height-row*16)/256.0f;
                final float minV = (textureV+height-(row+1)*16)/256.0f;
                final Tessellator tessellator = Tessellator.getInstance();
                final BufferBuilder buffer = tessellator.getBuffer();
                // Each tile is begun and drawn on its own because the lightmap coordinates are GL
                // state set per tile; batching tiles together would light them all alike.
                buffer.begin();
                buffer.normal(0.0f,0.0f,-1.0f);
                buffer.vertexUv(maxX,minY,-depth,minU,maxV);
                buffer.vertexUv(minX,minY,-depth,maxU,maxV);
                buffer.vertexUv(minX,maxY,-depth,maxU,minV);
                buffer.vertexUv(maxX,maxY,-depth,minU,minV);
                buffer.normal(0.0f,0.0f,1.0f);
                buffer.vertexUv(maxX,maxY,depth,backMinU,backMinV);
                buffer.vertexUv(minX,maxY,depth,backMaxU,backMinV);
                buffer.vertexUv(minX,minY,depth,backMaxU,backMaxV);
                buffer.vertexUv(maxX,minY,depth,backMinU,backMaxV);
                buffer.normal(0.0f,1.0f,0.0f);
                buffer.vertexUv(maxX,maxY,-depth,edgeMinU,edgeMinV);
                buffer.vertexUv(minX,maxY,-depth,edgeMaxU,edgeMinV);
                buffer.vertexUv(minX,maxY,depth,edgeMaxU,edgeMaxV);
                buffer.vertexUv(maxX,maxY,depth,edgeMinU,edgeMaxV);
                buffer.normal(0.0f,-1.0f,0.0f);
                buffer.vertexUv(maxX,minY,depth,edgeMinU,edgeMinV);
                buffer.vertexUv(minX,minY,depth,edgeMaxU,edgeMinV);
                buffer.vertexUv(minX,minY,-depth,edgeMaxU,edgeMaxV);
                buffer.vertexUv(maxX,minY,-depth,edgeMinU,edgeMaxV);
                buffer.normal(-1.0f,0.0f,0.0f);
                buffer.vertexUv(maxX,maxY,depth,sideMaxU,sideMinV);
                buffer.vertexUv(maxX,minY,depth,sideMaxU,sideMaxV);
                buffer.vertexUv(maxX,minY,-depth,sideMinU,sideMaxV);
                buffer.vertexUv(maxX,maxY,-depth,sideMinU,sideMinV);
                buffer.normal(1.0f,0.0f,0.0f);
                buffer.vertexUv(minX,maxY,-depth,sideMaxU,sideMinV);
                buffer.vertexUv(minX,minY,-depth,sideMaxU,sideMaxV);
                buffer.vertexUv(minX,minY,depth,sideMinU,sideMaxV);
                buffer.vertexUv(minX,maxY,depth,sideMinU,sideMinV);
                tessellator.draw();
                row++;
                checkRow = true;
            }
            column++;
            checkColumn = true;
        }
    }

    /**
     * With Config.enabled at 0, finds the block behind a tile's centre: offsetY/16 raises the Y
     * position, and offsetX/16 moves along the board's horizontal axis, whose world direction
     * depends on facing: north adds to X, west subtracts from Z, south subtracts from X and east
     * adds to Z.
     */
    private void setLightmap(final CyclingButton entity,final float offsetX,final float offsetY) {
        final int flag = Config.enabled;
        int blockX = MathHelper.floor(entity.posX);
        final int blockY = MathHelper.floor(entity.posY+offsetY/16.0f);
        int blockZ = MathHelper.floor(entity.posZ);
        final Direction3 facing = entity.facing;
        Direction3 compared = Direction3.NORTH;
        if (flag == 0) {
            if (facing == compared) {
                blockX = MathHelper.floor(entity.posX+offsetX/16.0f);
            }
            compared = Direction3.WEST;
        }
        if (flag == 0) {
            if (facing == compared) {
                blockZ = MathHelper.floor(entity.posZ-offsetX/16.0f);
            }
            compared = Direction3.SOUTH;
        }
        if (flag == 0) {
            if (facing == compared) {
                blockX = MathHelper.floor(entity.posX-offsetX/16.0f);
            }
            compared = Direction3.EAST;
        }
        if (facing == compared) {
            blockZ = MathHelper.floor(entity.posZ+offsetX/16.0f);
        }
        // The combined light packs two values; the remainder and quotient by 65536 split it into
        // the low and high 16-bit halves, used as the two lightmap texture coordinates.
        final int light = entity.world.getCombinedLight(new BlockPos3(blockX,blockY,blockZ),0);
        final int lightU = light%65536;
        final int lightV = light/65536;
        GlStateManager2.setLightmapTextureCoords(GlStateManager2.lightmapTexUnit,lightU,lightV);
        // Colour is reset to white so the tile's texture is tinted only by the lightmap.
        GlStateManager3.color(1.0f,1.0f,1.0f);
    }

    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTexture((CyclingButton) entity);
    }

    @Override
    public void doRender(final Entity entity,final double d,final double d1,final double d2,final float v,final float v1) {
        // Any entity that is not a CyclingButton throws ClassCastException here.
        this.renderEntity((CyclingButton) entity,d,d1,d2,v,v1);
    }
}
