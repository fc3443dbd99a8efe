/*
 * Draws a block-carrying mob with a fixed texture, two extra layers and a model whose pose flags
 * are set from the entity before each frame. Every doRender overload and getEntityTexture casts
 * its argument to BlockCarrierEntity and hands it to one doRender, which sets the model's carrying
 * and attacking flags, shakes the position while the entity is angry and then defers to the
 * superclass drawing.
 */
package game;

import java.util.Random;
import client.BaseSelector;
import client.GuiRenderer;
import client.ResourceLocation;
import client.Entity;
import client.LivingEntity2;
import client.Entity3;
import client.RenderManager;
import client.ArmItemLayer;

public class MobRenderer extends BaseSelector {
    /**
     * Built once in the static block from the decoded name and shared by every instance.
     */
    private static final ResourceLocation TEXTURE;
    /**
     * Typed view of the superclass model, so the carrying and attacking flags can be set before
     * each draw.
     */
    private MobModel model = (MobModel) super.model;
    /**
     * Per-renderer source of the Gaussian noise for the angry shake; it has no other use.
     */
    private Random random = new Random();
    private static final String TEXTURE_NAME;

    static {
        // decodes the texture name
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] source = chars;
        String name;
        int state;
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state == 0) {
                char[] target = source;
                int position = index;
                while (true) {
                    char c = target[position];
                    int key;
                    switch (index % 5) {
                        case 0:
                            key = 75;
                            break;
                        case 1:
                            key = 64;
                            break;
                        case 2:
                            key = 79;
                            break;
                        case 3:
                            key = 59;
                            break;
                        default:
                            key = 42;
                            break;
                    }
                    // As in the other decoder, the key is one of five values chosen by index
                    // modulo 5.
                    target[position] = (char) (c ^ key);
                    index++;
                    if (limit != 0) {
                        break;
                    }
                    target = source;
                    position = limit;
                }
                state = 1;
                continue;
            }
            if (limit <= index) {
                name = new String(source).intern();
                break;
            }
            state = 0;
        }
        TEXTURE_NAME = name;
        TEXTURE = new ResourceLocation(MobRenderer.TEXTURE_NAME);
    }

    public MobRenderer(RenderManager renderManagerIn) {
        // A fresh MobModel is built per renderer and the two layers are added after it, in this
        // order.
        super(renderManagerIn, new MobModel(0.0F), 0.5F);
        this.addLayer(new GuiRenderer(this));
        this.addLayer(new ArmItemLayer(this));
    }

    public void doRender(BlockCarrierEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Carrying counts as true for any carried block whose material is not AIR.
        this.model.carrying = entity.getCarriedBlock().getBlock().getMaterial() != Material.AIR;
        this.model.attacking = entity.isAngry();

        if (entity.isAngry()) {
            // shake the entity while it is aggressive
            double jitter = 0.02D;
            // nextGaussian has standard deviation 1, so each frame shifts x and z independently by
            // about 0.02 on average, roughly 95% within 0.04, leaving y alone.
            x = x + random.nextGaussian() * jitter;
            z = z + random.nextGaussian() * jitter;
        }

        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    /**
     * The entity is ignored; every carrier shares the same texture.
     */
    protected ResourceLocation getTexture(BlockCarrierEntity entity) {
        return TEXTURE;
    }

    @Override
    public void doRender(Entity3 entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Any entity that is not a BlockCarrierEntity fails the cast with ClassCastException
        // before anything is drawn.
        this.doRender((BlockCarrierEntity) entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public void doRender(LivingEntity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.doRender((BlockCarrierEntity) entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity Entity) {
        return this.getTexture((BlockCarrierEntity) Entity);
    }

    @Override
    public void doRender(Entity Entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.doRender((BlockCarrierEntity) Entity, x, y, z, entityYaw, partialTicks);
    }
}
