/*
 * Builds a crystal from two cubes and an optional slab, and draws the head cube twice and the hat
 * once, each nested inside the last with a further spin and tilt; the part names come from the
 * static table, which the static initialiser fills before any constructor runs.
 */
package client;

public class CrystalModel extends ModelBase2
{
    private ModelRenderer head;
    private ModelRenderer hat;
    private ModelRenderer base;

    public CrystalModel(float scaleFactor, boolean withBase)
    {
        this.head = new ModelRenderer(this, CrystalModel.names[2]);
        this.head.setTextureOffset(0, 0).addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
        this.hat = new ModelRenderer(this, CrystalModel.names[1]);
        this.hat.setTextureOffset(32, 0).addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);

        // Without a base the field stays null, and render checks for that before drawing it.
        if (withBase)
        {
            this.base = new ModelRenderer(this, CrystalModel.names[0]);
            this.base.setTextureOffset(0, 16).addBox(-6.0F, 0.0F, -6.0F, 12, 4, 12);
        }
    }

    @Override
    public void render(Entity entityIn, float limbSwing, float rotation, float netHeadYaw, float headPitch, float ageInTicks, float scale)
    {
        GlStateManager3.pushMatrix();
        // The whole crystal is drawn at double size; popMatrix at the end undoes this and every
        // later transform.
        GlStateManager3.scale(2.0F, 2.0F, 2.0F);
        GlStateManager3.translate(0.0F, -0.5F, 0.0F);
        ModelRenderer renderer = this.base;

        if (renderer != null)
        {
            this.base.render(scale);
        }

        GlStateManager3.rotate(rotation, 0.0F, 1.0F, 0.0F);
        // The cube rises by 0.8 plus the value passed as netHeadYaw, so callers can bob it by that
        // argument.
        GlStateManager3.translate(0.0F, 0.8F + netHeadYaw, 0.0F);
        // A 60-degree tilt about the x-z diagonal; 0.7071 is about 1/√2, making the axis unit
        // length.
        GlStateManager3.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
        renderer = this.head;

        renderer.render(scale);


        // Each step shrinks what follows by 0.875, so the second head cube is 0.875 of the first
        // and the hat 0.875 × 0.875 = 0.765625 of it.
        GlStateManager3.scale(0.875F, 0.875F, 0.875F);
        GlStateManager3.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
        GlStateManager3.rotate(rotation, 0.0F, 1.0F, 0.0F);
        this.head.render(scale);
        GlStateManager3.scale(0.875F, 0.875F, 0.875F);
        GlStateManager3.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
        GlStateManager3.rotate(rotation, 0.0F, 1.0F, 0.0F);
        this.hat.render(scale);
        GlStateManager3.popMatrix();
    }

    private static final String[] names;

    static {
        String[] ss = new String[3];
        String[] encoded = {"", "", ""};

        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int index = 0;

            // XOR with a repeating five-value key; the first character is always processed
            while (index < chars.length) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 76;
                        break;
                    case 1:
                        key = 97;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 13;
                        break;
                    default:
                        key = 90;
                        break;
                }

                chars[index] = (char) (chars[index] ^ key);
                ++index;
            }

            ss[n] = new String(chars).intern();
        }
        names = ss;
    }

}
