/*
 * Draws an ender chest block entity with a chest model: it binds the chest texture, or a
 * destroy-stage texture while the block is being broken, turns the model by the block's metadata
 * and opens the lid by the chest's lid angle, interpolated between ticks. Each push of the
 * modelview matrix is matched by a pop. When a destroy stage is drawn, the texture matrix is
 * pushed and scaled first and popped again at the end.
 */
package client;

import game.ModelChest;
import game.TileEntity;
import game.EnderChestTileEntity;

public class EnderChestRenderer
extends TileEntityRenderer {
    private static final ResourceLocation TEXTURE;
    private ModelChest model = new ModelChest();
    private static final String TEXTURE_PATH;

    static {
        // TEXTURE is built once, at class load, from the string this loop yields; the result is
        // interned.
        char[] chars = "".toCharArray();
        int i = 0;
        // XORs each char with a rolling five-value key
        while (i < chars.length) {
            char c = chars[i];
            int n = i % 5;
            int key = n != 0 ? (n != 1 ? (n != 2 ? (n != 3 ? 23 : 2) : 112) : 118) : 112;
            chars[i] = (char) (c ^ key);
            i++;
        }
        TEXTURE_PATH = new String(chars).intern();
        TEXTURE = new ResourceLocation(TEXTURE_PATH);
    }

    public void render(EnderChestTileEntity chest, double x, double y, double z, float partialTicks, int destroyStage) {
        // Every branch below tests Config.flag; with it at 0 the chest draws as these comments
        // describe.
        int flag = Config.flag;
        // Metadata stays 0 when the chest has no world, which selects no turn below.
        int meta = 0;
        int value = chest.hasWorld() ? 1 : 0;
        if (flag == 0) {
            if (value != 0) {
                meta = chest.getBlockMetadata();
            }
            value = destroyStage;
        }
        textureSetup: {
            if (flag == 0) {
                // With no destroy stage (negative), only the chest texture is bound and the
                // texture matrix is left alone.
                if (value < 0) {
                    this.bindTexture(TEXTURE);
                    break textureSetup;
                }
                // The scale of 4 makes the crack texture repeat four times across each face.
                this.bindTexture(destroyStages[destroyStage]);
                // 5890 is the texture matrix, 5888 the modelview matrix
                GlStateManager3.matrixMode(5890);
                GlStateManager3.pushMatrix();
                GlStateManager3.scale(4.0f, 4.0f, 1.0f);
                GlStateManager3.translate(0.0625f, 0.0625f, 0.0625f);
                value = 5888;
            }
            GlStateManager3.matrixMode(value);
            if (flag != 0) {
                this.bindTexture(TEXTURE);
            }
        }
        GlStateManager3.pushMatrix();
        GlStateManager3.enableRescaleNormal();
        GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
        // Moves to the block corner one up and one along z, then flips y and z so the model, built
        // upside down, stands upright.
        GlStateManager3.translate((float) x, (float) y + 1.0f, (float) z + 1.0f);
        GlStateManager3.scale(1.0f, -1.0f, -1.0f);
        GlStateManager3.translate(0.5f, 0.5f, 0.5f);
        // Metadata picks the turn: 2 gives 180, 3 gives 0, 4 gives 90, 5 gives -90, anything else
        // 0; for example meta 4 turns the chest 90 degrees about y.
        int angle = 0;
        int current = meta;
        int target = 2;
        if (flag == 0) {
            if (current == target) {
                angle = 180;
            }
            current = meta;
            target = 3;
        }
        if (flag == 0) {
            if (current == target) {
                angle = 0;
            }
            current = meta;
            target = 4;
        }
        rotation: {
            if (flag == 0) {
                if (current == target) {
                    angle = 90;
                }
                current = meta;
                if (flag != 0) {
                    break rotation;
                }
                target = 5;
            }
            if (current == target) {
                angle = -90;
            }
            current = angle;
        }
        // The turn happens about the block centre, between the 0.5 shift and its undo.
        GlStateManager3.rotate(current, 0.0f, 1.0f, 0.0f);
        GlStateManager3.translate(-0.5f, -0.5f, -0.5f);
        // Eases the lid open: lidAngle 0.5 gives 1 - 0.5 = 0.5, then 1 - 0.125 = 0.875, so the lid
        // turns 0.875 of 90 degrees; 0 stays shut and 1 opens fully.
        float f2 = 1.0f - (chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * partialTicks);
        f2 = 1.0f - f2 * f2 * f2;
        this.model.lid.rotateAngleX = -(f2 * (float)Math.PI / 2.0f);
        this.model.renderAll();
        GlStateManager3.disableRescaleNormal();
        GlStateManager3.popMatrix();
        GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
        // When a destroy stage was drawn, the texture matrix pushed earlier is popped and the
        // modelview matrix is made current again.
        int mode = destroyStage;
        if (flag == 0) {
            if (mode < 0) {
                return;
            }
            GlStateManager3.matrixMode(5890);
            GlStateManager3.popMatrix();
            mode = 5888;
        }
        GlStateManager3.matrixMode(mode);
    }

    @Override
    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage) {
        render((EnderChestTileEntity) tileEntity, x, y, z, partialTicks, destroyStage);
    }
}
