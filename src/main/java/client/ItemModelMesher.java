package client;

import java.util.Map;

import com.google.common.collect.Maps;

import game.Item4;
import game.ItemStack;

/**
 * Finds the baked model of an item stack through the location provider registered for its item;
 * items without one get the model manager's default model.
 */
public class ItemModelMesher {
	private final Map<Item4, RenderProvider> shapers = Maps.newHashMap();
	private final BlockTextures modelManager;

	public ItemModelMesher(BlockTextures modelManager) {
		this.modelManager = modelManager;
	}

	public TextureAtlasSprite getParticleIcon(Item4 item, int meta) {
		return this.getItemModel(new ItemStack(item, 1, meta)).getParticleSprite();
	}

	public Renderer3 getItemModel(ItemStack stack) {
		RenderProvider provider = this.shapers.get(stack.getItem());
		return provider != null ? this.modelManager.getRenderer(provider.getModel(stack)) : this.modelManager.getRenderer();
	}

	public void register(Item4 item, RenderProvider provider) {
		this.shapers.put(item, provider);
	}
}
