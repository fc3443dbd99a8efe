/*
 * Draws LeashKnot entities with an ArrowModel and one fixed texture that the static block resolves
 * once, then hands off to the base EntityRenderer. The Entity-typed doRender and getEntityTexture
 * overrides cast to LeashKnot and forward to the typed versions, which do the drawing.
 */
package client;


public class ModelEntityRenderer extends EntityRenderer {
    private static final ResourceLocation TEXTURE;
    /**
     * One model instance is shared by every render call of this renderer.
     */
    private ArrowModel model = new ArrowModel();
    private static final String TEXTURE_PATH;
    static{
        TEXTURE_PATH = decode("");
        TEXTURE = new ResourceLocation(ModelEntityRenderer.TEXTURE_PATH);
    }

    // Strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Same scheme as the other decoders here, but with its own five keys; index 3, for
            // example, is XORed with 47.
            switch (i % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }


    public ModelEntityRenderer(RenderManager manager) {
        super(manager);
    }

    public void doRender(LeashKnot arrow, double x, double y, double z, float yaw, float partialTicks) {
        GlStateManager3.pushMatrix();
        GlStateManager3.disableLighting();
        GlStateManager3.translate((float)x, (float)y, (float)z);
        // Passed as the model's render scale; 0.0625 equals 1/16.
        float f2 = 0.0625F;
        GlStateManager3.enableRescaleNormal();
        // Negating X and Y mirrors the model on both of those axes and leaves Z as is.
        GlStateManager3.scale(-1.0F, -1.0F, 1.0F);
        GlStateManager3.enableLighting();
        // The texture has to be bound before the model draws, because drawing uses whatever
        // texture is current.
        this.bindEntityTexture(arrow);
        this.model.render(arrow, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, f2);
        // Popping restores the matrix pushed at the start, so this translate and scale never reach
        // super.doRender or later entities.
        GlStateManager3.popMatrix();
        super.doRender(arrow, x, y, z, yaw, partialTicks);
    }


    protected ResourceLocation getEntityTexture(LeashKnot arrow) {
        return TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((LeashKnot)entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((LeashKnot)entity,x,
                y,z,yaw,partialTicks);
    }
}
