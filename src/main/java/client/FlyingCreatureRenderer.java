/*
 * Renders Stray entities with a FlyingCreatureModel, drawn at 0.35 scale and all sharing one
 * texture. The base class hooks cast the entity to Stray and hand off to typed helpers. Before the
 * normal rotations, the entity bobs up and down on a sine of its age while it is not hanging, and
 * sits at a fixed lower offset while it is. The texture location is built once when the class
 * loads, from a string passed through decode.
 */
package client;

import game.FlyingCreatureModel;
import game.Stray;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class FlyingCreatureRenderer extends BaseSelector {
    private static final ResourceLocation texture;
    private static final String texturePath;

    static {
        // The path must be assigned before the ResourceLocation that uses it, so the order of
        // these two statements matters.
        texturePath = decode("");
        texture = new ResourceLocation(FlyingCreatureRenderer.texturePath);
    }

    // Constant strings are stored XOR-ciphered with a five-value key.
    private static String decode(String encoded) {
        // Each char is XORed with a key chosen by its index modulo 5, so the key repeats every
        // five chars; for example, index 7 uses the case 2 key. Because XOR undoes itself, the
        // same routine turns plain text into this form.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the pooled canonical instance of the decoded text.
        return new String(chars).intern();
    }

    public FlyingCreatureRenderer(RenderManager renderManager) {
        super(renderManager, new FlyingCreatureModel(), 0.25f);
    }

    protected ResourceLocation getTexture(Stray entity) {
        return texture;
    }

    protected void scaleEntity(Stray entity, float partialTick) {
        // All three axes are scaled equally, so the model's proportions are kept.
        GlStateManager3.scale(0.35f, 0.35f, 0.35f);
    }

	protected void applyCreatureRotations(Stray entity, float age, float yaw, float partialTick) {
        if (!entity.isHanging()) {
            // The bob goes up to 0.1 units above and below the base, and one full cycle takes
            // about 2π / 0.3 ≈ 21 units of age.
            GlStateManager3.translate(0, MathHelper.sin(age * 0.3f) * 0.1f, 0);
        } else {
            GlStateManager3.translate(0, -0.1f, 0);
        }
        // This must call super.applyRotations: calling the overridden applyRotations here would
        // come straight back to this method and recurse without end.
        super.applyRotations(entity, age, yaw, partialTick);
    }

    @Override
    protected void preRenderCallback(LivingEntity2 entity, float partialTick) {
        // The cast assumes this renderer is only given Stray entities; any other type throws
        // ClassCastException.
        scaleEntity((Stray) entity, partialTick);
    }

    @Override
    protected void applyRotations(LivingEntity2 entity, float age, float yaw, float partialTick) {
        applyCreatureRotations((Stray) entity, age, yaw, partialTick);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getTexture((Stray) entity);
    }
}
