package client;

import game.BlockBase2;
import game.Item4;
import mod.Items;
import game.ItemStack;
import game.EffectfulAnimal;

public class HeldBlockRenderer implements EntityRenderer2{
    private final ArmorStandRenderer provider;

    public HeldBlockRenderer(ArmorStandRenderer provider) {
        this.provider = provider;
    }

    public void render(EffectfulAnimal entity, float swing, float swingAmount, float partialTicks, float age, float yaw, float pitch, float scale) {
        ItemStack stack = entity.getHeldItem();//get held item
        if (stack == null) return; // return if nothing
        GlStateManager3.color(1, 1, 1); //reset color
        GlStateManager3.pushMatrix(); //push a new matrix to the stack
        if (this.provider.getModel().isChild) { //check if rendering a baby
            GlStateManager3.translate(0.0F, 0.625F, 0.0F); // fixes offset
            GlStateManager3.rotate(-20.0F, -1.0F, 0.0F, 0.0F); //changes item angle
            float scaleBaby = 0.5F; // scales down item to correct size
            GlStateManager3.scale(scaleBaby, scaleBaby, scaleBaby);
        }

        ((HatModel) this.provider.getModel()).nose.postRender(0.0625F);

        GlStateManager3.translate(-0.0625F, 0.53125F, 0.21875F);
        Item4 item = stack.getItem(); //get item
        Minecraft2 minecraft = Minecraft2.getInstance(); //get game instance

        if (item instanceof BlockBase2 && minecraft.getBlockRendererDispatcher().hasRenderType(Config.getBlockFromItem(item), stack.getMetadata())) { //if item is a block
            GlStateManager3.translate(0.0F, 0.1875F, -0.3125F);
            GlStateManager3.rotate(20.0F, 1.0F, 0.0F, 0.0F); //change model angle
            GlStateManager3.rotate(45.0F, 0.0F, 1.0F, 0.0F); //change model angle
            float scaleBlock = 0.375F;
            GlStateManager3.scale(scaleBlock, -scaleBlock, scaleBlock); // fit block to hand
        } else if (item == Items.skull) { //if item is a skull
            GlStateManager3.translate(0.0F, 0.125F, 0.3125F); //move skull to correct position
            GlStateManager3.rotate(-20.0F, 0.0F, 1.0F, 0.0F); //rotate skull
            float scaleSkull = 0.625F;
            GlStateManager3.scale(scaleSkull, -scaleSkull, scaleSkull); //scale down
            GlStateManager3.rotate(-100.0F, 1.0F, 0.0F, 0.0F); //change angle
            GlStateManager3.rotate(45.0F, 0.0F, 1.0F, 0.0F); //change angle
        }
        else if (item.isFull3D()) {
            boolean rotatedItem = item.shouldRotateAround();
            if (rotatedItem) {
                GlStateManager3.rotate(180.0F, 0.0F, 0.0F, 1.0F); //rotate item 180 degrees
                GlStateManager3.translate(0.0F, -0.125F, 0.0F); //move item
            }
            this.provider.translateModel();
            float scaleItem = 0.625F;
            GlStateManager3.scale(scaleItem, -scaleItem, scaleItem); //adjust scaling
            GlStateManager3.rotate(-100.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager3.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        } else {
            GlStateManager3.translate(0.25F, 0.1875F, -0.1875F); // move item into hand
            float scaleItem2 = 0.375F;
            GlStateManager3.scale(scaleItem2, scaleItem2, scaleItem2); //scale down
            GlStateManager3.rotate(60.0F, 0.0F, 0.0F, 1.0F); //position item
            GlStateManager3.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager3.rotate(20.0F, 0.0F, 0.0F, 1.0F);
        }

        GlStateManager3.rotate(-15.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager3.rotate(40.0F, 0.0F, 0.0F, 1.0F);
        minecraft.getItemRenderer().renderItem(entity, stack, TransformType.THIRD_PERSON); //render ItemStack
        GlStateManager3.popMatrix(); //restore to original matrix state
    }

    @Override
    public boolean combinesTextures() {
        return false;
    }

    @Override
    public void render(LivingEntity2 entity, float swing, float swingAmount, float partialTicks, float age, float yaw, float pitch, float scale) {
        render((EffectfulAnimal) entity, swing, swingAmount, partialTicks, age, yaw, pitch, scale);
    }
}
