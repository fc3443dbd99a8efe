/*
 * Draws a chest block entity as a single or a double chest model. The texture comes from the chest
 * type and from a christmas flag fixed when the renderer is built, or is a destruction-stage
 * texture while the block is being broken. render first refreshes the neighbour links. It then
 * picks the model and texture, faces the model by block metadata and opens the lid from an
 * interpolated angle. All six texture locations are built once, in the static initializer.
 */
package client;

import java.util.Calendar;
import game.BlockChest;
import game.ModelChest;
import game.TileEntity;
import game.ChestTileEntity;

/**
 * A renderer for chests.
 */
public class ChestRenderer extends TileEntityRenderer {
    /**
     * The location of the trapped large chest texture.
     */
    private static final ResourceLocation trappedDouble;

    /**
     * The location of the christmas large chest texture.
     */
    private static final ResourceLocation christmasDouble;

    /**
     * The location of the normal large chest texture.
     */
    private static final ResourceLocation normalDouble;

    /**
     * The location of the trapped single chest texture.
     */
    private static final ResourceLocation trappedSingle;

    /**
     * The location of the christmas single chest texture.
     */
    private static final ResourceLocation christmasSingle;

    /**
     * The location of the normal single chest texture.
     */
    private static final ResourceLocation normalSingle;

    /**
     * The model of the smaller chest.
     */
    private ModelChest smallChest = new ModelChest();

    /**
     * The model of the larger chest.
     */
    private ModelChest largeChest = new ModelLargeChest();

    /**
     * Whether or not it is christmas.
     */
    private boolean christmas;

    /**
     * Constructs a new chest renderer.
     */
    public ChestRenderer() {
        // Calendar.get(2) is the zero-based MONTH field, so adding 1 gives 12 for December; get(5)
        // is DAY_OF_MONTH. The flag is set only from 24 to 26 December inclusive and is never
        // recomputed, so a renderer created on 23 December stays non-christmas.
        Calendar c = Calendar.getInstance();
        if ((c.get(2) + 1) == 12 && c.get(5) >= 24 && c.get(5) <= 26) {
            christmas = true;
        }
    }

    /**
     * Renders the chest.
     * @param blockEntity The BlockEntity that is being rendered.
     * @param x The x position.
     * @param y The y position.
     * @param z The z position.
     * @param partialTicks The number of partial ticks.
     * @param destroyStage The current stage of the block's destruction.
     */
    public void render(ChestTileEntity blockEntity, double x, double y, double z, float partialTicks, int destroyStage) {
        // Stays 0 when there is no world; no angle branch below matches 0, so the model is drawn
        // unrotated.
        int rotation = 0;
        if (blockEntity.hasWorld()) {
            Config block = blockEntity.getBlockType();
            rotation = blockEntity.getBlockMetadata();
            // Metadata 0 is treated as an unoriented chest: the block re-checks its neighbours,
            // which may change the stored state, so the metadata is read again afterwards.
            if (block instanceof BlockChest && rotation == 0) {
                ((BlockChest) block).checkForSurroundingChests(blockEntity.getWorld(), blockEntity.getPos(), blockEntity.getWorld().getBlockState(blockEntity.getPos()));
                rotation = blockEntity.getBlockMetadata();
            }
            // Refreshes the four adjacent-chest links; the single or double choice below reads
            // them, so stale links would draw the wrong model.
            blockEntity.checkForAdjacentChests();
        }
        // A double chest is drawn by only one of its two halves.
        if (blockEntity.adjacentChestZNeg != null || blockEntity.adjacentChestXNeg != null) {
            return;
        }
        ModelChest chest;
        // A neighbour on the positive X or Z side means this half draws the whole double chest
        // with the large model.
        if (blockEntity.adjacentChestXPos != null || blockEntity.adjacentChestZPos != null) {
            chest = largeChest;
            // During breaking, the crack texture replaces the chest texture. The texture matrix is
            // scaled 8 in U and 4 in V here, against 4 by 4 for the single chest.
            if (destroyStage >= 0) {
                bindTexture(destroyStages[destroyStage]);
                // 5890 is GL_TEXTURE, so the push and scale act on texture coordinates. 5888 is
                // GL_MODELVIEW, restored before any geometry transform, and the pushed texture
                // matrix is popped after drawing.
                GlStateManager3.matrixMode(5890);
                GlStateManager3.pushMatrix();
                GlStateManager3.scale(8.0F, 4.0F, 1.0F);
                GlStateManager3.translate(0.0625F, 0.0625F, 0.0625F);
                GlStateManager3.matrixMode(5888);
            } else {
                // Chest type 1 selects the trapped texture and takes precedence over the christmas
                // texture.
                if (blockEntity.getChestType() == 1) {
                    bindTexture(trappedDouble);
                } else {
                    if (christmas) {
                        bindTexture(christmasDouble);
                    } else {
                        bindTexture(normalDouble);
                    }
                }
            }
        } else {
            chest = smallChest;
            if (destroyStage >= 0) {
                bindTexture(destroyStages[destroyStage]);
                GlStateManager3.matrixMode(5890);
                GlStateManager3.pushMatrix();
                GlStateManager3.scale(4.0F, 4.0F, 1.0F);
                GlStateManager3.translate(0.0625F, 0.0625F, 0.0625F);
                GlStateManager3.matrixMode(5888);
            } else {
                if (blockEntity.getChestType() == 1) {
                    bindTexture(trappedSingle);
                } else {
                    if (christmas) {
                        bindTexture(christmasSingle);
                    } else {
                        bindTexture(normalSingle);
                    }
                }
            }
        }
        GlStateManager3.pushMatrix();
        GlStateManager3.enableRescaleNormal();
        // The white tint is set only for normal drawing; with a destroy overlay the caller's
        // colour is left in place.
        if (destroyStage < 0) {
            GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        }
        // Translating by +1 in Y and Z before the scale(1, -1, -1) mirror keeps the flipped unit
        // block inside the same cell. The +0.5 shift then centres it, so the Y rotation pivots on
        // the cell centre, and that shift is undone after rotating.
        GlStateManager3.translate((float)x, (float)y + 1.0F, (float)z + 1.0F);
        GlStateManager3.scale(1.0F, -1.0F, -1.0F);
        GlStateManager3.translate(0.5F, 0.5F, 0.5F);
        // Metadata maps to a Y angle: 2 to 180, 3 to 0, 4 to 90 and 5 to -90; any other value
        // leaves 0.
        int angle = 0;

        if (rotation == 2) {
            angle = 180;
        }

        if (rotation == 3) {
            angle = 0;
        }

        if (rotation == 4) {
            angle = 90;
        }

        if (rotation == 5) {
            angle = -90;
        }

        // Turning the two-cell model 180 degrees about the first cell's centre moves its X span
        // from -0.5..1.5 to -1.5..0.5. The +1 shift, applied in the pre-rotation frame, brings it
        // back to -0.5..1.5, so the chest still covers both cells.
        if (rotation == 2 && blockEntity.adjacentChestXPos != null) {
            GlStateManager3.translate(1.0F, 0.0F, 0.0F);
        }

        // The same correction for the -90 degree turn when the partner chest is on +Z: the shift
        // of -1 in Z, applied before the rotation, keeps the model over both cells.
        if (rotation == 5) {
            if (blockEntity.adjacentChestZPos != null) {
                GlStateManager3.translate(0.0F, 0.0F, -1.0F);
            }
        }

        GlStateManager3.rotate(angle, 0.0F, 1.0F, 0.0F);
        GlStateManager3.translate(-0.5F, -0.5F, -0.5F);
        // Linear interpolation between the last two tick values; for example prev 0.2, lid 0.6 and
        // partialTicks 0.5 give 0.4.
        float lidAngle = blockEntity.prevLidAngle + (blockEntity.lidAngle - blockEntity.prevLidAngle) * partialTicks;
        float adjacentLidAngle;

        if (blockEntity.adjacentChestZNeg != null) {
            adjacentLidAngle = blockEntity.adjacentChestZNeg.prevLidAngle + (blockEntity.adjacentChestZNeg.lidAngle - blockEntity.adjacentChestZNeg.prevLidAngle) * partialTicks;

            if (adjacentLidAngle > lidAngle) {
                lidAngle = adjacentLidAngle;
            }
        }
        if (blockEntity.adjacentChestXNeg != null) {
            adjacentLidAngle = blockEntity.adjacentChestXNeg.prevLidAngle + (blockEntity.adjacentChestXNeg.lidAngle - blockEntity.adjacentChestXNeg.prevLidAngle) * partialTicks;

            if (adjacentLidAngle > lidAngle) {
                lidAngle = adjacentLidAngle;
            }
        }
        // Ease-out curve 1 - (1 - a)^3, so the lid moves fast at first and slows near fully open;
        // a = 0.5 gives 0.875.
        lidAngle = 1.0F - lidAngle;
        lidAngle = 1.0F - lidAngle * lidAngle * lidAngle;
        // Scales the eased value to at most a quarter turn, negated to swing the lid open; 0.875
        // gives about -1.374 radians.
        chest.lid.rotateAngleX = -(lidAngle * (float)Math.PI / 2.0F);
        chest.renderAll();
        GlStateManager3.disableRescaleNormal();
        GlStateManager3.popMatrix();
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);

        // Pops the texture matrix pushed in the destroy-stage branch and switches back to
        // model-view mode, so later draws are not scaled.
        if (destroyStage >= 0) {
            GlStateManager3.matrixMode(5890);
            GlStateManager3.popMatrix();
            GlStateManager3.matrixMode(5888);
        }
    }

    @Override
    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage) {
        // The cast throws ClassCastException for any tile entity that is not a ChestTileEntity.
        render((ChestTileEntity) tileEntity, x, y, z, partialTicks, destroyStage);
    }

    /**
     * Contains several strings used by this class.
     */
    private static final String[] strings;

    static {
        // Fills six slots in order through a small state machine. Each pass XORs the characters of
        // decodingString with a key cycling every five positions. It then uses the state left by
        // the previous pass to choose the slot, starting from -1 so the first result goes through
        // the default branch into slot 0.
        final String[] decodedStrings = new String[6];
        String decodingString = "";
        int decodingState = -1;
        decode_loop:
        while (true) {
            int lastDecodedState = decodingState;
            char[] buffer = decodingString.toCharArray();
            for (int index = 0; index < buffer.length; ++index) {
                int xorKey;
                switch (index % 5) {
                    case 0:
                        xorKey = 16;
                        break;
                    case 1:
                        xorKey = 55;
                        break;
                    case 2:
                        xorKey = 126;
                        break;
                    case 3:
                        xorKey = 49;
                        break;
                    default:
                        xorKey = 8;
                }
                buffer[index] ^= xorKey;
            }
            String decodedString = new String(buffer).intern();
            switch (lastDecodedState) {
                default:
                    decodedStrings[0] = decodedString;
                    decodingString = "";
                    decodingState = 0;
                    continue;
                case 0:
                    decodedStrings[1] = decodedString;
                    decodingString = "";
                    decodingState = 1;
                    continue;
                case 1:
                    decodedStrings[2] = decodedString;
                    decodingString = "";
                    decodingState = 2;
                    continue;
                case 2:
                    decodedStrings[3] = decodedString;
                    decodingString = "";
                    decodingState = 3;
                    continue;
                case 3:
                    decodedStrings[4] = decodedString;
                    decodingString = "";
                    decodingState = 4;
                    continue;
                // Only this branch leaves the loop and assigns the final fields. Slots map to
                // textures as 0 normal double, 1 christmas double, 2 normal single, 3 trapped
                // single, 4 christmas single and 5 trapped double.
                case 4:
                    decodedStrings[5] = decodedString;
                    strings = decodedStrings;
                    trappedDouble = new ResourceLocation(strings[5]);
                    christmasDouble = new ResourceLocation(strings[1]);
                    normalDouble = new ResourceLocation(strings[0]);
                    trappedSingle = new ResourceLocation(strings[3]);
                    christmasSingle = new ResourceLocation(strings[4]);
                    normalSingle = new ResourceLocation(strings[2]);
                    break decode_loop;
            }
        }
    }
}
