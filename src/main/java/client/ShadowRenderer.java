/*
 * Draws dropped item entities as a bobbing, spinning item, repeated more times for larger stacks,
 * and then calls the base renderer. doRender casts the entity and calls doRenderItem, which sets
 * blending state, pushes a matrix and calls setupLayers. setupLayers applies the bob and spin and
 * returns how many copies to draw, using getLayerCount. 3D models get each copy after the first at
 * a small random offset at half scale, while flat ones are stacked a fixed step apart along z. The
 * random generator is shared state and is reseeded on every call.
 */
package client;

import java.util.Random;
import Lanbelia.ItemEntity3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.ItemStack;
import game.Item4;

public class ShadowRenderer extends EntityRenderer
{
    private final ItemRenderer2 itemRenderer;
    private Random random = new Random();

    public ShadowRenderer(RenderManager renderManagerIn, ItemRenderer2 itemRendererIn)
    {
        super(renderManagerIn);
        this.itemRenderer = itemRendererIn;
        // These two values are set for the base renderer, which doRenderItem calls last.
        this.shadowSize = 0.15F;
        this.shadowOpaque = 0.75F;
    }

    private int setupLayers(ItemEntity3 itemEntity, double x, double y, double z, float partialTicks, Renderer3 model)
    {
        ItemStack itemstack = itemEntity.getStack();
        Item4 item = itemstack.getItem();

        if (item == null)
        {
            // Returning 0 makes the draw loop run no times, though the base renderer is still
            // called.
            return 0;
        }
        else
        {
            boolean flag = model.isGui3d();
            int i = this.getLayerCount(itemstack);
            float f = 0.25F;
            // The bob is sin(...) * 0.1 + 0.1 + 0.25, so the item sits between 0.25 and 0.45 above
            // y as sin swings from -1 to 1.
            GlStateManager3.translate((float)x, (float)y + (MathHelper.sin(((float)itemEntity.getAge() + partialTicks) / 10.0F + itemEntity.hoverStart) * 0.1F + 0.1F) + 0.25F, (float)z);
            // Parsed as flag || (options != null && fancyGraphics): 3D models always spin, flat
            // ones only with fancy graphics.
            if (flag || this.renderManager.options != null && this.renderManager.options.fancyGraphics)
            {
                // Time in radians (age plus partial tick over 20, plus hoverStart) is converted to
                // degrees for rotate.
                float f1 = (((float)itemEntity.getAge() + partialTicks) / 20.0F + itemEntity.hoverStart) * (180F / (float)Math.PI);
                GlStateManager3.rotate(f1, 0.0F, 1.0F, 0.0F);
            }

            if (!flag)
            {
                // Backs off half the stack depth so the copies centre on the origin: for 3 layers
                // z starts at -0.046875 and the copies sit at -0.046875, 0 and 0.046875.
                float f3 = -0.0F * (float)(i - 1) * 0.5F;
                float f4 = -0.0F * (float)(i - 1) * 0.5F;
                float f5 = -0.046875F * (float)(i - 1) * 0.5F;
                GlStateManager3.translate(f3, f4, f5);
            }

            GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
            return i;
        }
    }

    private int getLayerCount(ItemStack stack)
    {
        // Stack size 1 or less gives 1 layer, 2-16 gives 2, 17-32 gives 3, 33-48 gives 4, and
        // above 48 gives 5; a stack of 20 draws 3.
        int i = 1;

        if (stack.stackSize > 48)
        {
            i = 5;
        }
        else if (stack.stackSize > 32)
        {
            i = 4;
        }
        else if (stack.stackSize > 16)
        {
            i = 3;
        }
        else if (stack.stackSize > 1)
        {
            i = 2;
        }

        return i;
    }

    public void doRenderItem(ItemEntity3 entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        ItemStack itemstack = entity.getStack();
        // A fixed seed yields the same offsets every frame, so scattered copies stay put instead
        // of jittering.
        this.random.setSeed(187L);
        boolean flag = false;

        // flag records whether the filter was pushed, so the pop at the end only happens when a
        // push did.
        if (this.isBlurred(entity))
        {
            this.renderManager.textureManager.getTexture(getItemTexture(entity)).pushFilter(false, false);
            flag = true;
        }

        GlStateManager3.enableRescaleNormal();
        GlStateManager3.alphaFunc(516, 0.1F);
        GlStateManager3.enableBlend();
        GlStateManager3.blendFunc(770, 771, 1, 0);
        // Bracketed by the pop after the loop, so the bob, spin and layer transforms do not leak
        // into later rendering.
        GlStateManager3.pushMatrix();
        Renderer3 ibakedmodel = this.itemRenderer.getItemModelMesher().getRenderer(itemstack);
        int i = this.setupLayers(entity, x, y, z, partialTicks, ibakedmodel);

        for (int j = 0; j < i; ++j)
        {
            if (ibakedmodel.isGui3d())
            {
                GlStateManager3.pushMatrix();

                // The first copy stays centred; later ones move by up to 0.15 along each axis.
                if (j > 0)
                {
                    float f1 = (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F;
                    float f2 = (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F;
                    float f5 = (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F;
                    GlStateManager3.translate(f1, f2, f5);
                }

                GlStateManager3.scale(0.5F, 0.5F, 0.5F);
                this.itemRenderer.renderItem(itemstack, ibakedmodel);
                GlStateManager3.popMatrix();
            }
            else
            {
                this.itemRenderer.renderItem(itemstack, ibakedmodel);
                // Each flat copy moves the next one 0.046875 further along z, matching the step
                // that setupLayers backed off.
                GlStateManager3.translate(0.0F, 0.0F, 0.046875F);
            }
        }

        GlStateManager3.popMatrix();
        GlStateManager3.disableRescaleNormal();
        GlStateManager3.disableBlend();
        this.isBlurred(entity);

        if (flag)
        {
            this.renderManager.textureManager.getTexture(getItemTexture(entity)).popFilter();
        }

        // Runs after the matrix pop, so the base renderer works from the entity's own
        // untransformed position.
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    protected ResourceLocation getItemTexture(ItemEntity3 entity)
    {
        return BlockRenderState.locationBlocks;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getItemTexture((ItemEntity3)entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.doRenderItem((ItemEntity3)entity, x, y, z, entityYaw, partialTicks);
    }
}
