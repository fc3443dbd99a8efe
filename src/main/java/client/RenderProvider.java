package client;

public interface RenderProvider {
    ModelResourceLocation getModel(ItemStack stack);
}
