/*
 * Draws extra copies of a BlockEntity3 at random points on a living entity's model, one copy for
 * each unit of getArrowCount. A Random seeded with the entity id chooses a model part, one of its
 * boxes and a point inside that box for each copy, so a given entity gets the same layout every
 * frame. Each copy is placed in its own pushed matrix and turned to point opposite the point's
 * offset from the box centre. The render manager then draws it with lighting switched off.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.Random;
import client.DimensionSettings;
import client.EntityRenderer2;
import client.GlStateManager3;
import game.ModelBox;
import client.LivingEntity2;
import client.ModelRenderer;
import client.RenderHelper2;
import game.BlockEntity3;

public class CubeLayer implements EntityRenderer2
{
    /**
     * Supplies the model whose boxes are sampled and the render manager that draws each copy.
     */
    private final DimensionSettings renderer;
    
    public CubeLayer(final DimensionSettings renderer) {
        super();
        this.renderer = renderer;
    }
    
    @Override
    public void render(final LivingEntity2 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        // A count of zero or less draws nothing and leaves lighting and the matrix stack
        // untouched.
        final int count = entity.getArrowCount();
        if (count > 0) {
            // One BlockEntity3 is reused for every copy; only its rotation changes per copy, and
            // its position stays at the entity.
            final BlockEntity3 blockEntity = new BlockEntity3(entity.world, entity.posX, entity.posY, entity.posZ);
            // The order of the draws below (part, box, then three floats) fixes each copy's
            // placement, so adding or reordering a draw moves every later copy.
            final Random random = new Random(entity.getEntityId());
            // Lighting stays off for the whole loop and is switched back on only after the last
            // copy.
            RenderHelper2.disableLighting();
            for (int i = 0; i < count; ++i) {
                // popMatrix at the end of each pass undoes that copy's transforms, so offsets do
                // not add up from one copy to the next.
                GlStateManager3.pushMatrix();
                final ModelRenderer part = this.renderer.getModel().getRandomBox(random);
                final ModelBox modelBox = part.boxes.get(random.nextInt(part.boxes.size()));
                // The part transform gets 1/16 (0.0625), the same scale as the division by 16 in
                // the translate below, so box coordinates and part transform are in the same
                // units.
                part.applyTransform(0.0625f);
                // Each value in [0,1) picks the position along one axis: with posX1 = -4, posX2 =
                // 4 and randX = 0.75, the translate gets (-4 + 8 * 0.75) / 16 = 0.125.
                final float randX = random.nextFloat();
                final float randY = random.nextFloat();
                final float randZ = random.nextFloat();
                // place the stuck entity at a random point inside the chosen box
                GlStateManager3.translate((modelBox.posX1 + (modelBox.posX2 - modelBox.posX1) * randX) / 16.0f, (modelBox.posY1 + (modelBox.posY2 - modelBox.posY1) * randY) / 16.0f, (modelBox.posZ1 + (modelBox.posZ2 - modelBox.posZ1) * randZ) / 16.0f);
                // The same values are mapped to [-1,1) and negated, so randX = 0.75 gives offsetX
                // = 0.5 and dirX = -0.5.
                final float offsetX = randX * 2.0f - 1.0f;
                final float offsetY = randY * 2.0f - 1.0f;
                final float offsetZ = randZ * 2.0f - 1.0f;
                final float dirX = offsetX * -1.0f;
                final float dirY = offsetY * -1.0f;
                final float dirZ = offsetZ * -1.0f;
                // This horizontal length of the direction is the adjacent side for the pitch
                // angle.
                final float horizontal = MathHelper.sqrt(dirX * dirX + dirZ * dirZ);
                // Angles from atan2 are turned into degrees, and dirX = -0.5, dirZ = 0.5 gives a
                // yaw of -45. Setting the prev values equal keeps interpolation by partialTicks
                // from blending toward an older angle.
                blockEntity.prevRotationYaw = (blockEntity.rotationYaw = (float)(Math.atan2(dirX, dirZ) * 180.0 / 3.141592653589793));
                blockEntity.prevRotationPitch = (blockEntity.rotationPitch = (float)(Math.atan2(dirY, horizontal) * 180.0 / 3.141592653589793));
                // Drawn at offset zero because the pushed matrix already holds the position.
                this.renderer.getRenderManager().renderEntity(blockEntity, 0.0, 0.0, 0.0, 0.0f, partialTicks);
                GlStateManager3.popMatrix();
            }
            RenderHelper2.enableLighting();
        }
    }
    
    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
