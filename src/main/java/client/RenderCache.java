/*
 * Maps an item and metadata pair to a renderer built by the BlockTextures factory. register stores
 * both the model location and the model resolved from it, and reload rebuilds every renderer from
 * the stored locations. getRenderer first tries the registered renderer, then the item's provider,
 * then the factory's missing model.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import game.Item4;
import game.ItemStack;

public class RenderCache {

    /**
     * Keeps the locations so that reload can resolve the renderers again.
     */
    private final Map modelLocations = Maps.newHashMap();
    private final Map renderers = Maps.newHashMap();
    private final Map providers = Maps.newHashMap();
    private final BlockTextures factory;

    public RenderCache(BlockTextures factory) {
        this.factory = factory;
    }

    public TextureAtlasSprite getSprite(Item4 item) {
        return this.getSprite(item, 0);
    }

    public TextureAtlasSprite getSprite(Item4 item, int meta) {
        return this.getRenderer(new ItemStack(item, 1, meta)).getSprite();
    }

    public Renderer3 getRenderer(ItemStack itemStack) {
        Item4 item = itemStack.getItem();
        // Looks up the exact item and meta pair before trying a provider.
        var ret = this.getRendererByKey(item, this.getMetaOf(itemStack));
        if (ret == null) {
            RenderProvider provider = (RenderProvider) this.providers.get(item);
            if (provider != null) {
                // The model a provider returns is not cached and is resolved again on every call.
                ret = this.factory.getModel(provider.getModel(itemStack));
            }
        }
        if (ret == null) {
            ret = this.factory.getMissingModel();
        }
        return ret;
    }

    protected int getMetaOf(ItemStack stack) {
        // Damageable items use meta 0, so every damage level shares one renderer.
        return stack.isDamageable() ? 0 : stack.getMetadata();
    }

    protected Renderer3 getRendererByKey(Item4 item, int meta) {
        return (Renderer3) this.renderers.get(this.key(item, meta));
    }

    private int key(Item4 item, int meta) {
        // Puts the item id above the low 16 bits and meta below them; id 5 and meta 3 give 327680
        // | 3 = 327683, and keys stay distinct only while meta fits in 0 to 65535.
        return Item4.getId(item) << 16 | meta;
    }

    public void register(Item4 item, int meta, ModelResourceLocation location) {
        this.modelLocations.put(this.key(item, meta), location);
        // Registering the same pair again replaces both its location and its renderer.
        this.renderers.put(this.key(item, meta), this.factory.getModel(location));
    }

    public void registerProvider(Item4 item, RenderProvider provider) {
        this.providers.put(item, provider);
    }

    public BlockTextures getFactory() {
        return this.factory;
    }

    public void reload() {
        // Clears first so that only renderers rebuilt from modelLocations remain; providers are
        // left unchanged.
        this.renderers.clear();
        Iterator iterator = this.modelLocations.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            this.renderers.put(entry.getKey(), this.factory.getModel((ModelResourceLocation) entry.getValue()));
        }
    }

}
