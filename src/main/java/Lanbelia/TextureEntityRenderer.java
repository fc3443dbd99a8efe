/*
 * Renders Sentry entities: they are scaled by variant and textured either from a custom skin or
 * from one of five built-in textures. Custom skin textures are loaded through the client texture
 * manager once per skin name and then reused from a static map that all renderer instances share.
 * The static initializer fills a five-entry string table first, and only then builds the built-in
 * texture locations from it. Both overrides cast their argument to Sentry, so only Sentry entities
 * may be passed in.
 */
package Lanbelia;
import client.Minecraft2;

import com.google.common.collect.Maps;

import java.util.Map;
import client.BaseSelector;
import client.GlStateManager3;
import model.QuadrupedModel3;
import client.ResourceLocation;
import client.Entity;
import client.LivingEntity2;
import client.RenderManager;
import game.CombinedTexture;
import game.Sentry;

public class TextureEntityRenderer extends BaseSelector {
    /**
     * Maps skin names to texture locations; entries are only added, in getCustomTexture.
     */
    private static final Map cache;
    private static final ResourceLocation defaultTexture;
    private static final ResourceLocation textureTwo;
    private static final ResourceLocation textureOne;
    private static final ResourceLocation textureThree;
    private static final ResourceLocation textureFour;

    public TextureEntityRenderer(RenderManager manager, QuadrupedModel3 model, float scale) {
        super(manager,model,scale);
    }

    protected void preRenderHumanoid(Sentry par1EntityLivingBase, float par2) {
        float f1 = 1.0F;
        int variant = par1EntityLivingBase.getVariant();
        // Variant 1 is drawn at 87% size and variant 2 at 92%; every other variant keeps full
        // size.
        if (variant == 1) {
            f1 *= 0.87F;
        } else if (variant == 2) {
            f1 *= 0.92F;
        }

        GlStateManager3.scale(f1, f1, f1);
        // The scale is applied before the parent callback runs.
        super.preRenderCallback(par1EntityLivingBase, par2);
    }

    protected ResourceLocation getHumanoidTexture(Sentry par1EntityLivingBase) {
        // A custom skin takes priority over the variant, even when it results in no texture.
        if (par1EntityLivingBase.hasCustomSkin()) {
            return this.getCustomTexture(par1EntityLivingBase);
        } else {
            switch (par1EntityLivingBase.getVariant()) {
                case 0:
                // Any variant outside 1 to 4, including negative values, falls back to the default
                // texture.
                default:
                    return defaultTexture;
                case 1:
                    return textureOne;
                case 2:
                    return textureTwo;
                case 3:
                    return textureThree;
                case 4:
                    return textureFour;
            }
        }
    }

    private ResourceLocation getCustomTexture(Sentry par1EntityLivingBase) {
        String s = par1EntityLivingBase.getSkinName();
        // When the skin is not available, null is returned and nothing is cached, so the check
        // runs again on later frames.
        if (par1EntityLivingBase.isSkinAvailable()) {
            ResourceLocation resourcelocation = (ResourceLocation)cache.get(s);
            // A cache miss creates a location named after the skin and registers a CombinedTexture
            // built from the skin URL. Later calls with the same name reuse that location without
            // loading again.
            if (resourcelocation == null) {
                resourcelocation = new ResourceLocation(s);
                Minecraft2.getInstance().getTextureManager().loadTexture(resourcelocation, new CombinedTexture(par1EntityLivingBase.getSkinUrl()));
                cache.put(s, resourcelocation);
            }
            return resourcelocation;
        } else {
            return null;
        }
    }

    @Override
    protected void preRenderCallback(LivingEntity2 par1Entity, float par2) {
        // Throws ClassCastException for any living entity that is not a Sentry.
        this.preRenderHumanoid((Sentry)par1Entity, par2);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity par1Entity) {
        return this.getHumanoidTexture((Sentry)par1Entity);
    }

    private static final String[] strings;
    // decodes the XOR-encoded string table
    static {
        // Five passes fill the table. State -1 falls to the bottom block and writes index 0, cases
        // 0 to 2 write indices 1 to 3, and case 3 writes index 4 and publishes the array.
        String x = "";
        String[] z1 = new String[5];
        String[] z2 = z1;
        int i = 0;
        int state = -1;
        l:
        while (true) {
            int prev = state;
            char[] chars = x.toCharArray();
            int n1 = chars.length;
            int t = 0;
            // The flag alternates between the bounds check and the XOR step, so each character is
            // combined exactly once with the key value chosen by its position modulo 5.
            boolean b = n1 != 1;
            while (true) {
                if (!b) {
                    int pos = t;
                    while (true) {
                        chars[pos] = (char) (chars[pos] ^ (t % 5 == 0 ? 118 : (t % 5 == 1 ? 12 : (t % 5 == 2 ? 51 : (t % 5 == 3 ? 4 : 107)))));
                        ++t;
                        if (n1 != 0) break;
                        pos = n1;
                    }
                    b = true;
                    continue;
                }
                if (n1 <= t) break;
                b = false;
            }
            // Interning makes equal entries share one String instance.
            String s = new String(chars).intern();
            switch (prev) {
                case 0: {
                    z2[i] = s;
                    z2 = z1;
                    i = 2;
                    x = "";
                    state = 1;
                    continue l;
                }
                case 1: {
                    z2[i] = s;
                    z2 = z1;
                    i = 3;
                    x = "";
                    state = 2;
                    continue l;
                }
                case 2: {
                    z2[i] = s;
                    z2 = z1;
                    i = 4;
                    x = "";
                    state = 3;
                    continue l;
                }
                case 3: {
                    z2[i] = s;
                    strings = z1;
                    break l;
                }
            }
            z2[i] = s;
            z2 = z1;
            i = 1;
            x ="";
            state = 0;
        }
            // These assignments must come after the loop because they read the published table;
            // each location takes the table entry whose index matches its variant number.
            cache = Maps.newHashMap();
            defaultTexture = new ResourceLocation(TextureEntityRenderer.strings[0]);
            textureTwo = new ResourceLocation(TextureEntityRenderer.strings[2]);
            textureOne = new ResourceLocation(TextureEntityRenderer.strings[1]);
            textureThree = new ResourceLocation(TextureEntityRenderer.strings[3]);
            textureFour = new ResourceLocation(TextureEntityRenderer.strings[4]);
    }
}
