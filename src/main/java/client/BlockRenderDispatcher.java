/*
 * Routes block drawing by each block's render type, fetching models from the shared helper and
 * handing them to the single BlockModelRenderer. tesselateBlock writes a block into a chunk
 * buffer, renderBlock redraws one with a given sprite, and renderBlockDamage draws a lone block at
 * a brightness. When the alternative-blocks setting is on and a position is known, a model may be
 * swapped for a variant chosen from that position. Nearly every method branches on the global
 * Config.mode: in mode 0 the render type selects the renderer, while other modes mostly test type
 * bits or fall through to other paths. Reloading resources refreshes the ambient renderer.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.ReloadListener;
import game.ReportedException;

public class BlockRenderDispatcher implements ReloadListener
{
    /**
     * Supplies the model for each block state; assigned only in the constructor.
     */
    private Helper helper;
    private final GameSettings gameSettings;
    private final BlockModelRenderer blockModelRenderer;
    private final SkullItemRenderer fluidRenderer;
    private final AmbientBlockRenderer ambientRenderer;
    /**
     * Two entries built by the static block: index 1 labels the crash report and index 0 the crash
     * category in tesselateBlock.
     */
    private static final String[] strings;
    
    public BlockRenderDispatcher(final Helper helper, final GameSettings gamesettings) {
        this.blockModelRenderer = new BlockModelRenderer();
        this.fluidRenderer = new SkullItemRenderer();
        this.ambientRenderer = new AmbientBlockRenderer();
        this.helper = helper;
        this.gameSettings = gamesettings;
    }
    
    public Helper getHelper() {
        return this.helper;
    }
    
    /**
     * In mode 0 only render type 3 is drawn, and its state is first resolved against the world;
     * other modes draw any block from its stored state. The model is rebuilt around the given
     * sprite and drawn into the Tessellator's buffer.
     */
    public void renderBlock(BlockState blockstate, final BlockPos3 blockpos, final TextureAtlasSprite textureatlassprite, final BlockAccess blockaccess) {
        final Config block = blockstate.getBlock();
        final int i = block.getRenderType();
        if (Config.mode == 0) {
            if (i != 3) {
                return;
            }
            blockstate = block.getActualState(blockstate, blockaccess, blockpos);
        }
        final Renderer3 model = this.helper.getModelForState(blockstate);
        final Renderer3 texturedModel = new TexturedModelBuilder(model, textureatlassprite).build();
        this.blockModelRenderer.renderModel(blockaccess, texturedModel, blockstate, blockpos, Tessellator.getInstance().getBuffer());
    }
    
    /**
     * Returns whether the block counts as drawn.
     */
    public boolean tesselateBlock(final BlockState state, final BlockPos3 pos, final BlockAccess world, final BufferBuilder bufferbuilder) {
        final int mode = Config.mode;
        try {
            final int i = state.getBlock().getRenderType();
            // In mode 0, render type -1 draws nothing and returns false.
            if (mode != 0 || i != -1) {
                if (mode != 0) {
                    // Outside mode 0 nothing is drawn and the answer is the lowest bit of the
                    // type, e.g. 3 gives true and 2 gives false.
                    return (i & 0x1) != 0x0;
                }
                switch (i) {
                    case 1: {
                        return this.ambientRenderer.render(world, state, pos, bufferbuilder);
                    }
                    case 2:
                        return false;
                    case 3: {
                        // Goes through getBlockModel so actual state and alternative models both
                        // apply.
                        final Renderer3 model = this.getBlockModel(state, world, pos);
                        return this.blockModelRenderer.renderModel(world, model, state, pos, bufferbuilder);
                    }
                    default:
                        return false;
                }
            }
            return false;
        }
        catch (Throwable throwable) {
            final CrashReport crashreport = CrashReport.makeCrashReport(throwable, BlockRenderDispatcher.strings[1]);
            CrashReportCategory.addBlockInfo(crashreport.makeCategory(BlockRenderDispatcher.strings[0]), pos, state.getBlock(), state.getBlock().getMetaFromState(state));
            throw new ReportedException(crashreport);
        }
    }
    
    public BlockModelRenderer getBlockModelRenderer() {
        return this.blockModelRenderer;
    }
    
    /**
     * Like getBlockModel but skips resolving the actual state, so the stored state picks the
     * model.
     */
    private Renderer3 getModel(final BlockState blockstate, final BlockPos3 blockpos) {
        final int mode = Config.mode;
        Renderer3 model = this.helper.getModelForState(blockstate);
        // Variants apply only with a known position and the setting enabled; a null position keeps
        // the base model.
        if (blockpos != null && this.gameSettings.alternativeBlocks) {
            if (mode == 0 && !(model instanceof CompositeSource)) {
                return model;
            }
            // The variant is chosen from a value derived from the block position.
            model = ((CompositeSource)model).getAlternativeModel(MathHelper.getPositionRandom(blockpos));
        }
        return model;
    }
    
    public Renderer3 getBlockModel(BlockState state, final BlockAccess world, final BlockPos3 pos) {
        final int mode = Config.mode;
        final Config block = state.getBlock();
        // Actual state is resolved only in mode 0 and outside world type TYPE_5; an exception
        // while resolving is ignored and the stored state is used.
        if (mode == 0 && world.getWorldType() != BiomeType.TYPE_5) {
            try {
                state = block.getActualState(state, world, pos);
            }
            catch (Exception ex) {}
        }
        Renderer3 model = this.helper.getModelForState(state);
        if (pos != null && this.gameSettings.alternativeBlocks) {
            if (mode == 0 && !(model instanceof CompositeSource)) {
                return model;
            }
            model = ((CompositeSource)model).getAlternativeModel(MathHelper.getPositionRandom(pos));
        }
        return model;
    }
    
    /**
     * Mode 0: type -1 and unknown types draw nothing, type 3 draws the model, type 2 uses the
     * fluid renderer. Other modes: type 3 draws the model; any other type draws through the fluid
     * renderer and then the model as well.
     */
    public void renderBlockDamage(final BlockState blockstate, final float f) {
        final int mode = Config.mode;
        int i = blockstate.getBlock().getRenderType();
        if (mode == 0 && i == -1) {
            return;
        }
        switch (i) {
            case 2:
                break;
            case 3: {
                // The null position means no alternative variant is chosen.
                final Renderer3 model = this.getModel(blockstate, null);
                this.blockModelRenderer.renderModelBrightness(model, blockstate, f, true);
                return;
            }
            default: {
                if (mode != 0) {
                    break;
                }
                return;
            }
        }
        this.fluidRenderer.render(blockstate.getBlock(), f);
        if (mode == 0) {
            return;
        }
        final Renderer3 model = this.getModel(blockstate, null);
        this.blockModelRenderer.renderModelBrightness(model, blockstate, f, true);
    }
    
    /**
     * Mode 0: a null block or type 3 gives false and only type 2 gives true. Other modes: true
     * only for type 3; the null check is skipped there.
     */
    public boolean hasRenderType(final Config block, final int i) {
        final int mode = Config.mode;
        if (mode == 0 && block == null) {
            return false;
        }
        final int j = block.getRenderType();
        if (mode == 0) {
            if (j == 3) {
                return false;
            }
            return j == 2;
        }
        return j == 3;
    }
    
    @Override
    public void onResourceManagerReload(final ResourceManager resourcemanager) {
        // Only the ambient renderer holds state refreshed on reload.
        this.ambientRenderer.reload();
    }
    
    // Other names callers use for the members above.
    public void renderBlockBrightness(final BlockState blockstate, final float brightness) {
        this.renderBlockDamage(blockstate, brightness);
    }

    /**
     * Unlike the private two-argument getModel, this resolves actual state through getBlockModel.
     */
    public Renderer3 getModel(final BlockState state, final BlockAccess world, final BlockPos3 pos) {
        return this.getBlockModel(state, world, pos);
    }

    public BlockModelRenderer getModelRenderer() {
        return this.blockModelRenderer;
    }

    public Helper getBlockModelShapes() {
        return this.helper;
    }

    public Helper getModelShapes() {
        return this.helper;
    }

    static {
        // Fills strings at class load: each outer pass XORs the current encoded text and stores it
        // at index, and step picks what follows; step -1 stores index 0, then step 0 stores index
        // 1 and publishes the array.
        final String[] decoded = new String[2];
        int index = 0;
        String encoded = "";
        int step = -1;
    outer:
        while (true) {
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int pos = 0;
            // each character is XOR-ed with a key that repeats every five characters
            while (pos < length) {
                final int key;
                // The key depends on position modulo five, e.g. position 7 uses the key for 7 % 5
                // = 2, which is 50.
                switch (pos % 5) {
                    case 0:
                        key = 29;
                        break;
                    case 1:
                        key = 50;
                        break;
                    case 2:
                        key = 50;
                        break;
                    case 3:
                        key = 19;
                        break;
                    default:
                        key = 76;
                        break;
                }
                chars[pos] = (char)(chars[pos] ^ key);
                pos++;
            }
            // Interning makes equal strings share one instance.
            final String value = new String(chars).intern();
            switch (step) {
                case 0: {
                    decoded[index] = value;
                    strings = decoded;
                    break outer;
                }
                default: {
                    decoded[index] = value;
                    index = 1;
                    encoded = "";
                    step = 0;
                    continue outer;
                }
            }
        }
    }
}
