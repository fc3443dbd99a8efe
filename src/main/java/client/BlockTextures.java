package client;

import game.ReloadListener;

/**
 * Builds the renderer map on reload and falls back to the default renderer for unknown locations.
 */
public class BlockTextures implements ReloadListener {
    private AdapterMap adapters;
    private final BlockRenderState renderState;
    private final Helper helper;
    private Renderer3 defaultRenderer;

    public BlockTextures(BlockRenderState renderState) {
        this.renderState = renderState;
        this.helper = new Helper(this);
    }

    @Override
    public void onResourceManagerReload(ResourceManager manager) {
        // Adapters and the default renderer are null until the first reload, so getRenderer needs
        // a reload first.
        this.adapters = (new ModelBakery(manager, this.renderState, this.helper)).build();
        this.defaultRenderer = (Renderer3) this.adapters.get(ModelBakery.DEFAULT_LOCATION);
        // Runs only after the map and default renderer are in place.
        this.helper.initialize();
        // the better-grass side models, made from the block sprites just stitched
        RendererSelector.init();
    }

    public Renderer3 getRenderer(ModelResourceLocation id) {
        if (id == null) {
            return this.defaultRenderer;
        }
        // Unknown locations fall back to the default renderer rather than returning null.
        Renderer3 renderer = (Renderer3) this.adapters.get(id);
        return renderer == null ? this.defaultRenderer : renderer;
    }

    // Other name the block model shapes (Helper) use for getRenderer(location).
    public Renderer3 getModel(ModelResourceLocation id) {
        return this.getRenderer(id);
    }

    public Renderer3 getRenderer() {
        return this.defaultRenderer;
    }

    public BlockRenderState getState() {
        return this.renderState;
    }


    public Renderer3 getMissingModel() {
        return this.getRenderer();
    }

    public BlockRenderState getTextureMap() {
        return this.getState();
    }

    public Helper getHelper() {
        return this.helper;
    }
}
