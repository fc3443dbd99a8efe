/*
 * Keeps a world's particles alive from creation to drawing. Integer ids map to registered
 * factories, which build the particles, and each particle is filed by its render layer (0 to 3)
 * and by whether its alpha is exactly 1. Each of these eight lists holds at most 4000 entries, and
 * the oldest entry is dropped when a list is full. A per-tick update removes dead particles and
 * dead entity-bound effects, which are kept in a separate list. Per-frame rendering draws layers 0
 * to 2 in renderParticles and layer 3 in renderLitParticles. The layer lists are shared by every
 * method, and clearEffects swaps in a new world while emptying them all.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import client.ActiveRenderInfo;
import client.BlockDustParticleFactory;
import game.BlockPos3;
import client.BlockState;
import render.BufferBuilder;
import client.DefaultShapeFactory;
import client.EntityFactory4;
import client.GlStateManager3;
import client.LayerDropCallback;
import game.LayerFactory2;
import game.Material;
import game.ParticleDropCallback;
import client.ParticleEffect;
import client.ParticleFactory;
import game.ReportedException;
import client.ResourceLocation;
import client.SpriteEffectFactory;
import client.Tessellator;
import client.TextureManager;
import client.Entity;
import client.Config;
import game.Direction3;
import client.CrashReport;
import client.CrashReportCategory;
import client.ParticleType;
import game.World;
import client.BoxShapeFactory;
import client.Particle2Factory;
import client.ThrownProjectileFactory;
import client.SizedParticleFactory;
import client.Particle7Factory;
import client.Particle8Factory;
import client.SmokeParticleFactory;
import game.Particle11Factory;
import client.Particle12Factory;
import game.LayerFactory;
import client.ParticleFactory2;
import game.ParticleFactory3;
import game.DripParticleFactory;
import game.ShapeFactory;
import client.Particle18Factory;
import client.Particle19Factory;
import client.Particle23Factory;
import client.Particle24Factory;
import client.Particle25Factory;
import game.EntityFactory3;
import client.FadingShadowParticleFactory;
import game.EffectFactory;
import client.Particle29Factory;
import client.SurfaceChunkLayerFactory;
import client.SurfaceChunkFactory;
import client.BlockFactoryProvider;
import client.Particle35Factory;
import client.DiggingParticleFactory;
import client.Particle38Factory;
import Lanbelia.TexturedParticleFactory;
import client.Particle40Factory;
import Lanbelia.EntityParticleFactory;
import client.LayerFailCallback;
import client.BlockRenderState;

public class ConfigHolder {
    /**
     * Built in the static initializer from strings[6]; bound when drawing every layer except layer
     * 1.
     */
    private static final ResourceLocation TEXTURES;
    protected World world;
    // particles by render layer, then by alpha: index 0 translucent, index 1 opaque
    private List[][] layers;
    /**
     * Entity-bound ParticleEffect instances, updated after all particles each tick and dropped
     * once they report isDead.
     */
    private List effects;
    private TextureManager textureManager;
    private Random random;
    /**
     * Integer particle id to LayerFactory2, filled in the constructor and open to replacement
     * through registerFactory.
     */
    private Map factories;
    /**
     * Seven decoded strings filled by the static initializer: labels for the crash reports in
     * updateParticle and renderParticles, and the texture path at index 6.
     */
    private static final String[] strings;

    /**
     * All eight layer lists are created before registerDefaultFactories runs, so every layer/alpha
     * slot exists from the start and is never null.
     */
    public ConfigHolder(World world, TextureManager texturemanager) {
        layers = new List[4][];
        effects = Lists.newArrayList();
        random = new Random();
        factories = Maps.newHashMap();
        this.world = world;
        textureManager = texturemanager;
        for(int i = 0; i < 4; i++) {
            layers[i] = new List[2];
            for(int j = 0; j < 2; j++) {
                layers[i][j] = Lists.newArrayList();
            }
        }

        registerDefaultFactories();
    }

    /**
     * Maps each ParticleType id to a fresh factory instance. PARTICLE_7 and PARTICLE_21 get
     * separate Particle7Factory objects that build the same kind of particle.
     */
    private void registerDefaultFactories() {
        registerFactory(ParticleType.PARTICLE_1.getParticleId(), new BoxShapeFactory());
        registerFactory(ParticleType.PARTICLE_2.getParticleId(), new Particle2Factory());
        registerFactory(ParticleType.PARTICLE_3.getParticleId(), new ThrownProjectileFactory());
        registerFactory(ParticleType.PARTICLE_4.getParticleId(), new SizedParticleFactory());
        registerFactory(ParticleType.PARTICLE_5.getParticleId(), new EntityLayerFactory());
        registerFactory(ParticleType.PARTICLE_6.getParticleId(), new ParticleFactory());
        registerFactory(ParticleType.PARTICLE_7.getParticleId(), new Particle7Factory());
        registerFactory(ParticleType.PARTICLE_8.getParticleId(), new Particle8Factory());
        registerFactory(ParticleType.PARTICLE_9.getParticleId(), new SmokeParticleFactory());
        registerFactory(ParticleType.PARTICLE_10.getParticleId(), new fendenex.ParticleFactory());
        registerFactory(ParticleType.PARTICLE_11.getParticleId(), new Particle11Factory());
        registerFactory(ParticleType.PARTICLE_12.getParticleId(), new Particle12Factory());
        registerFactory(ParticleType.PARTICLE_13.getParticleId(), new LayerFactory());
        registerFactory(ParticleType.PARTICLE_14.getParticleId(), new ParticleFactory2());
        registerFactory(ParticleType.PARTICLE_15.getParticleId(), new ParticleFactory3());
        registerFactory(ParticleType.PARTICLE_16.getParticleId(), new DripParticleFactory());
        registerFactory(ParticleType.PARTICLE_17.getParticleId(), new ShapeFactory());
        registerFactory(ParticleType.PARTICLE_18.getParticleId(), new Particle18Factory());
        registerFactory(ParticleType.PARTICLE_19.getParticleId(), new Particle19Factory());
        registerFactory(ParticleType.PARTICLE_20.getParticleId(), new SpriteEffectFactory());
        registerFactory(ParticleType.PARTICLE_21.getParticleId(), new Particle7Factory());
        registerFactory(ParticleType.PARTICLE_22.getParticleId(), new FlameLayerFactory());
        registerFactory(ParticleType.PARTICLE_23.getParticleId(), new Particle23Factory());
        registerFactory(ParticleType.PARTICLE_24.getParticleId(), new Particle24Factory());
        registerFactory(ParticleType.PARTICLE_25.getParticleId(), new Particle25Factory());
        registerFactory(ParticleType.PARTICLE_26.getParticleId(), new EntityFactory3());
        registerFactory(ParticleType.PARTICLE_27.getParticleId(), new FadingShadowParticleFactory());
        registerFactory(ParticleType.PARTICLE_28.getParticleId(), new EffectFactory());
        registerFactory(ParticleType.PARTICLE_29.getParticleId(), new Particle29Factory());
        registerFactory(ParticleType.PARTICLE_30.getParticleId(), new SurfaceChunkLayerFactory());
        registerFactory(ParticleType.PARTICLE_31.getParticleId(), new DefaultShapeFactory());
        registerFactory(ParticleType.PARTICLE_32.getParticleId(), new SurfaceChunkFactory());
        registerFactory(ParticleType.PARTICLE_33.getParticleId(), new EntityFactory4());
        registerFactory(ParticleType.PARTICLE_34.getParticleId(), new BlockFactoryProvider());
        registerFactory(ParticleType.PARTICLE_35.getParticleId(), new Particle35Factory());
        registerFactory(ParticleType.PARTICLE_36.getParticleId(), new DiggingParticleFactory());
        registerFactory(ParticleType.PARTICLE_37.getParticleId(), new BlockDustParticleFactory());
        registerFactory(ParticleType.PARTICLE_38.getParticleId(), new Particle38Factory());
        registerFactory(ParticleType.PARTICLE_39.getParticleId(), new TexturedParticleFactory());
        registerFactory(ParticleType.PARTICLE_40.getParticleId(), new Particle40Factory());
        registerFactory(ParticleType.PARTICLE_41.getParticleId(), new EntityParticleFactory());
    }

    /**
     * HashMap.put replaces any factory already registered for the same id, so a later registration
     * overrides a default one.
     */
    public void registerFactory(int i, LayerFactory2 particlefactory) {
        factories.put(Integer.valueOf(i), particlefactory);
    }

    // Other name callers use for addParticle (the item pickup trail).
    public void addEffect(Particle particle) {
        addParticle(particle);
    }

    public void addEffect(Entity entity, ParticleType particletype) {
        effects.add(new ParticleEffect(world, entity, particletype));
    }

    /**
     * Returns null and stores nothing when no factory is registered for the id or when the factory
     * itself returns null. Otherwise the new particle is filed through addParticle and returned,
     * so the caller can adjust it further.
     */
    public Particle spawnParticle(int i, double d, double d1, 
            double d2, double d3, double d4, double d5, int ai[]) {
        LayerFactory2 particlefactory = (LayerFactory2)factories.get(Integer.valueOf(i));
        if(particlefactory == null) {
            return null;
        }
        Particle particle = particlefactory.createParticle(i, world, d, d1, d2, d3, d4, d5, ai);
        if(particle == null) {
            return null;
        } else {
            addParticle(particle);
            return particle;
        }
    }

    /**
     * The layer index from getLayer must be 0 to 3, or the array lookup throws. Any alpha other
     * than exactly 1.0F goes to bucket 0, so 0.99F counts as translucent.
     */
    public void addParticle(Particle particle) {
        int i = particle.getLayer();
        int j = particle.getAlpha() != 1.0F ? 0 : 1;
        // When a bucket already holds 4000 particles, the oldest one (index 0) is evicted before
        // the new one is appended. This keeps the size at 4000.
        if(layers[i][j].size() >= 4000) {
            layers[i][j].remove(0);
        }
        layers[i][j].add(particle);
    }

    /**
     * Called once per tick. All four particle layers are updated before the effects, and dead
     * entries are collected and removed after each loop so the iteration never changes the list it
     * walks.
     */
    public void updateParticles() {
        for(int i = 0; i < 4; i++) {
            updateLayer(i);
        }

        ArrayList arraylist = Lists.newArrayList();
        for(Iterator iterator = effects.iterator(); iterator.hasNext();) {
            ParticleEffect effect = (ParticleEffect)iterator.next();
            effect.update();
            if(effect.isDead) {
                arraylist.add(effect);
            }
        }

        effects.removeAll(arraylist);
    }

    private void updateLayer(int i) {
        for(int j = 0; j < 2; j++) {
            updateList(layers[i][j]);
        }
    }

    /**
     * Uses an index loop and a deferred removeAll. A particle that dies during update stays in the
     * list until the pass ends, so later indices do not shift.
     */
    private void updateList(List list) {
        ArrayList arraylist = Lists.newArrayList();
        for(int i = 0; i < list.size(); i++) {
            Particle particle = (Particle)list.get(i);
            updateParticle(particle);
            if(particle.isDead) {
                arraylist.add(particle);
            }
        }

        list.removeAll(arraylist);
    }

    /**
     * Any Throwable from update, including errors, is turned into a crash report carrying the
     * particle and its layer, then rethrown as ReportedException. A single failing particle
     * therefore stops the whole update.
     */
    private void updateParticle(Particle particle) {
        try {
            particle.update();
            return;
        } catch (Throwable ex) {
            CrashReport crashreport = CrashReport.makeCrashReport(ex, strings[5]);
            CrashReportCategory crashreportcategory = crashreport.makeCategory(strings[4]);
            int j = particle.getLayer();
            crashreportcategory.addDetail(strings[3], new ParticleDropCallback(this, particle));
            crashreportcategory.addDetail(strings[2], new LayerDropCallback(this, j));
            throw new ReportedException(crashreport);
        }
    }

    /**
     * The three interp fields are static on Particle and shared by all particles. They are set
     * here first, as the viewing entity's position blended between the last and current tick by
     * the partial tick f. For example, lastTickPosX 10, posX 12 and f 0.25 give 10.5.
     */
    public void renderParticles(Entity entity, float f) {
        float f1 = ActiveRenderInfo.getRotationX();
        float f2 = ActiveRenderInfo.getRotationZ();
        float f3 = ActiveRenderInfo.getRotationYZ();
        float f4 = ActiveRenderInfo.getRotationXY();
        float f5 = ActiveRenderInfo.getRotationXZ();
        Particle.interpPosX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * f;
        Particle.interpPosY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * f;
        Particle.interpPosZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * f;
        GlStateManager3.enableBlend();
        // Standard OpenGL constants: 770/771 is source-alpha over one-minus-source-alpha blending,
        // and 516 is GL_GREATER. With a threshold of 1/255, only fully transparent pixels are
        // discarded.
        GlStateManager3.blendFunc(770, 771);
        GlStateManager3.alphaFunc(516, 0.003921569F);
        // Only layers 0 to 2 are drawn here, since layer 3 is handled by renderLitParticles. Empty
        // buckets are skipped so no GL state is changed for them.
        for(int i = 0; i < 3; i++) {
            for(int j = 0; j < 2; j++) {
                if(layers[i][j].isEmpty()) {
                    continue;
                }
                // Translucent particles (bucket 0) are drawn without writing depth, so they don't
                // hide particles behind them; opaque ones (bucket 1) do write depth.
                switch(j) {
                case 0:
                    GlStateManager3.depthMask(false);
                    break;

                case 1:
                    GlStateManager3.depthMask(true);
                    break;
                }
                // Layer 1 is drawn with the block texture, and every other layer with TEXTURES.
                switch(i) {
                case 1:
                    textureManager.bindTexture(BlockRenderState.BLOCKS);
                    break;

                default:
                    textureManager.bindTexture(TEXTURES);
                    break;
                }
                GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
                Tessellator tessellator = Tessellator.getInstance();
                BufferBuilder bufferbuilder = tessellator.getBuffer();
                // One begin/draw pair per non-empty bucket. All of a bucket's particles are
                // batched into a single tessellator draw after their vertices are written.
                bufferbuilder.begin();
                for(int k = 0; k < layers[i][j].size(); k++) {
                    Particle particle = (Particle)layers[i][j].get(k);
                    bufferbuilder.setBrightness(particle.getBrightnessForRender(f));
                    try {
                        // The rotation values go to renderParticle in the order X, XZ, Z, YZ, XY,
                        // not in the order they were read.
                        particle.renderParticle(bufferbuilder, entity, f, f1, f5, f2, f3, f4);
                    } catch (Throwable ex) {
                        CrashReport crashreport = CrashReport.makeCrashReport(ex, strings[1]);
                        CrashReportCategory crashreportcategory = crashreport.makeCategory(strings[0]);
                        crashreportcategory.addDetail(strings[3], new ParticleFailCallback(this, particle));
                        crashreportcategory.addDetail(strings[2], new LayerFailCallback(this, i));
                        throw new ReportedException(crashreport);
                    }
                }

                tessellator.draw();
            }

        }

        // Restores depth writes, blending and the default alpha threshold of 0.1, so later
        // rendering does not inherit the particle state.
        GlStateManager3.depthMask(true);
        GlStateManager3.disableBlend();
        GlStateManager3.alphaFunc(516, 0.1F);
    }

    public void renderLitParticles(Entity entity, float f) {
        // The entity's yaw and pitch, converted from degrees to radians by the factor pi/180, give
        // the camera-facing vectors passed to each layer-3 particle. With pitch 0, f3 and f4 are 0
        // and f5 is 1.
        float f1 = MathHelper.cos(entity.rotationYaw * 0.017453292F);
        float f2 = MathHelper.sin(entity.rotationYaw * 0.017453292F);
        float f3 = -f2 * MathHelper.sin(entity.rotationPitch * 0.017453292F);
        float f4 = f1 * MathHelper.sin(entity.rotationPitch * 0.017453292F);
        float f5 = MathHelper.cos(entity.rotationPitch * 0.017453292F);
        // Goes through both alpha buckets of layer 3, adding each particle's brightness to the
        // shared tessellator buffer before it renders.
        for(int i = 0; i < 2; i++) {
            List list = layers[3][i];
            if(!list.isEmpty()) {
                Tessellator tessellator = Tessellator.getInstance();
                BufferBuilder bufferbuilder = tessellator.getBuffer();
                for(int j = 0; j < list.size(); j++) {
                    Particle particle = (Particle)list.get(j);
                    bufferbuilder.setBrightness(particle.getBrightnessForRender(f));
                    particle.renderParticle(bufferbuilder, entity, f, f1, f5, f2, f3, f4);
                }

            }
        }

    }

    /**
     * Replaces the world used for new particles and effects and empties all eight buckets and the
     * effect list. Registered factories are kept.
     */
    public void clearEffects(World world1) {
        world = world1;
        for(int i = 0; i < 4; i++) {
            for(int j = 0; j < 2; j++) {
                layers[i][j].clear();
            }
        }

        effects.clear();
    }

    /**
     * Air gives no particles. Otherwise the block's actual state is resolved once and shared by
     * all 4×4×4 = 64 digging particles.
     */
    public void addBlockDestroyEffects(BlockPos3 blockpos, BlockState iblockstate) {
        Config block = iblockstate.getBlock();
        if(block.getMaterial() == Material.AIR) {
            return;
        }
        BlockState iblockstate1 = iblockstate.getBlock().getActualState(iblockstate, world, blockpos);
        int i = 4;
        for(int j = 0; j < i; j++) {
            for(int k = 0; k < i; k++) {
                for(int l = 0; l < i; l++) {
                    // Each axis is split into four cells whose centers lie at offsets 0.125,
                    // 0.375, 0.625 and 0.875. The velocity is the offset from the block center, so
                    // j = 0 gives x velocity -0.375 and j = 3 gives +0.375, and the particles
                    // burst outward.
                    double d = blockpos.getX() + (j + 0.5D) / (double)i;
                    double d1 = blockpos.getY() + (k + 0.5D) / (double)i;
                    double d2 = blockpos.getZ() + (l + 0.5D) / (double)i;
                    addParticle((new DiggingParticle(world, d, d1, d2, d - blockpos.getX() - 0.5D, d1 - blockpos.getY() - 0.5D, d2 - blockpos.getZ() - 0.5D, iblockstate1)).setBlockPos(blockpos));
                }

            }

        }

    }

    /**
     * A render type of -1 means no particle is made for that block. Otherwise one small digging
     * particle is spawned on the struck face.
     */
    public void addBlockHitEffects(BlockPos3 blockpos, Direction3 direction) {
        BlockState iblockstate = world.getBlockState(blockpos);
        Config block = iblockstate.getBlock();
        int i = block.getRenderType();
        if(i == -1) {
            return;
        }
        int j = blockpos.getX();
        int k = blockpos.getY();
        int l = blockpos.getZ();
        float f = 0.1F;
        // Each coordinate is picked at random within the block's bounding box, inset by f = 0.1 on
        // each side. For a full block with min 0 and max 1, x falls in [j + 0.1, j + 0.9).
        double d = j + random.nextDouble() * (block.getMaxX() - block.getMinX() - f * 2.0F) + f + block.getMinX();
        double d1 = k + random.nextDouble() * (block.getMaxY() - block.getMinY() - f * 2.0F) + f + block.getMinY();
        double d2 = l + random.nextDouble() * (block.getMaxZ() - block.getMinZ() - f * 2.0F) + f + block.getMinZ();
        // On the struck axis, the random value is replaced by a point 0.1 outside that face.
        // Striking the UP face of a full block at y = k gives y = k + 1.1, and striking DOWN gives
        // y = k - 0.1.
        if(direction == Direction3.DOWN) {
            d1 = ((double)k + block.getMinY()) - (double)f;
        }
        if(direction == Direction3.UP) {
            d1 = ((double)k + block.getMaxY()) + (double)f;
        }
        if(direction == Direction3.NORTH) {
            d2 = ((double)l + block.getMinZ()) - (double)f;
        }
        if(direction == Direction3.SOUTH) {
            d2 = ((double)l + block.getMaxZ()) + (double)f;
        }
        if(direction == Direction3.WEST) {
            d = ((double)j + block.getMinX()) - (double)f;
        }
        if(direction == Direction3.EAST) {
            d = ((double)j + block.getMaxX()) + (double)f;
        }
        // The zero velocity is scaled again by 0.2 and the size by 0.6, so hit particles come out
        // smaller than the burst made in addBlockDestroyEffects.
        addParticle((new DiggingParticle(world, d, d1, d2, 0.0D, 0.0D, 0.0D, iblockstate)).setBlockPos(blockpos).multiplyVelocity(0.2F).multiplyScale(0.6F));
    }

    /**
     * Moves the particle from the opaque bucket to the translucent bucket within its layer.
     */
    public void moveToLayer0(Particle particle) {
        moveLayer(particle, 1, 0);
    }

    /**
     * Moves the particle from the translucent bucket to the opaque bucket within its layer.
     */
    public void moveToLayer1(Particle particle) {
        moveLayer(particle, 0, 1);
    }

    /**
     * Both emitAt and spawnAt just attach an entity-bound effect through addEffect.
     */
    public void emitAt(Entity entity, ParticleType particletype) {
        addEffect(entity, particletype);
    }

    public void spawnAt(Entity entity, ParticleType particletype) {
        addEffect(entity, particletype);
    }

    public String getStatistics() {
        return getParticleCount();
    }

    public void moveToAlphaLayer(Particle particle) {
        moveToLayer0(particle);
    }

    public void moveToNoAlphaLayer(Particle particle) {
        moveToLayer1(particle);
    }

    /**
     * Searches all four layers' bucket i and moves the particle to bucket j of the same layer. A
     * particle not found in bucket i is left where it is, and moving skips the 4000 cap that
     * addParticle applies.
     */
    private void moveLayer(Particle particle, int i, int j) {
        for(int k = 0; k < 4; k++) {
            if(layers[k][i].contains(particle)) {
                layers[k][i].remove(particle);
                layers[k][j].add(particle);
            }
        }

    }

    /**
     * Counts particles in all eight buckets, not entity-bound effects, and returns the total as a
     * decimal string.
     */
    public String getParticleCount() {
        int i = 0;
        for(int j = 0; j < 4; j++) {
            for(int k = 0; k < 2; k++) {
                i += layers[j][k].size();
            }

        }

        return "" + i;
    }

    static {
        // Decodes the seven string constants once at class load. TEXTURES is assigned only after
        // the array is stored, because it reads strings[6].
        String as[] = new String[7];
        as[0] = decode("");
        as[1] = decode("");
        as[2] = decode("");
        as[3] = decode("");
        as[4] = decode("");
        as[5] = decode("");
        as[6] = decode("");
        strings = as;
        TEXTURES = new ResourceLocation(strings[6]);
    }

    // XOR-decodes an encoded string literal with a five-byte repeating key
    private static String decode(String s) {
        // Each character is XORed with one of five key characters picked by its position modulo 5.
        // Running it twice with the same key gives back the input.
        char ac[] = s.toCharArray();
        for(int k = 0; k < ac.length; k++) {
            switch(k % 5) {
            case 0:
                ac[k] ^= 6;
                break;

            case 1:
                ac[k] ^= 'Q';
                break;

            case 2:
                ac[k] ^= 'z';
                break;

            case 3:
                ac[k] ^= ' ';
                break;

            default:
                ac[k] ^= 'B';
                break;
            }
        }

        // The result is interned, so equal decoded strings share one instance.
        return new String(ac).intern();
    }
}
