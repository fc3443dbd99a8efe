/*
 * Renders Critter entities with a SpiderModel, an added EyesLayer and one fixed texture that the
 * static block builds once. The typed getMaxHurtAngle and getEntityTexture do the work. The
 * overrides that take the base entity types cast to Critter and forward to them, so any other
 * entity type fails with ClassCastException.
 */
package client;

import game.Critter;

public class CreatureRenderer2 extends BaseSelector {
    private static final ResourceLocation TEXTURE;
    private static final String TEXTURE_PATH;
    static{
        TEXTURE_PATH = decode("");
        TEXTURE = new ResourceLocation(CreatureRenderer2.TEXTURE_PATH);
    }

    // Strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Position i takes key i % 5, so index 7 falls to case 2 and is XORed with 4, and the
            // five keys repeat along the string.
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one canonical instance.
        return new String(chars).intern();
    }

    public CreatureRenderer2(RenderManager manager) {
        super(manager, new SpiderModel() ,1.0F);
        this.addLayer(new EyesLayer(this));
    }

    /**
     * A constant 180 degrees, whatever the critter's state.
     */
    protected float getMaxHurtAngle(Critter spider) {
        return 180.0F;
    }

    @Override
    protected float getMaxHurtAngle(LivingEntity2 livingEntity) {
        return this.getMaxHurtAngle((Critter) livingEntity);
    }

    protected ResourceLocation getEntityTexture(Critter spider) {
        return TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getEntityTexture((Critter)entity);
    }
}
