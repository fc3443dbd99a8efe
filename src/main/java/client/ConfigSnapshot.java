/*
 * Holds the finished data of one baked model: a general quad list, per-face quad lists,
 * ambient-occlusion and 3D-in-GUI flags, a particle sprite and corner transforms. Each getter
 * hands back the stored value, and the methods at the end return the same data under the
 * baked-model interface names by delegating to the first set.
 */
package client;

import java.util.List;
import Lanbelia.Corners;
import game.Direction3;

public class ConfigSnapshot implements Renderer3
{
    protected final List quads;
    /**
     * Indexed by Direction3 ordinal, so it needs one entry per direction in declaration order, and
     * each entry is itself a List.
     */
    protected final List facingQuads;
    protected final boolean ambientOcclusion;
    protected final boolean gui3d;
    protected final TextureAtlasSprite particle;
    protected final Corners corners;
    
    public ConfigSnapshot(final List quads, final List facingQuads, final boolean ambientOcclusion, final boolean gui3d, final TextureAtlasSprite particle, final Corners corners) {
        // The lists are kept as passed, not copied.
        this.quads = quads;
        this.facingQuads = facingQuads;
        this.ambientOcclusion = ambientOcclusion;
        this.gui3d = gui3d;
        this.particle = particle;
        this.corners = corners;
    }
    
    public List getFaceQuads(final Direction3 face) {
        return (List)this.facingQuads.get(face.ordinal());
    }
    
    @Override
    public List getQuads() {
        return this.quads;
    }
    
    @Override
    public boolean isAmbientOcclusion() {
        return this.ambientOcclusion;
    }
    
    @Override
    public boolean isGui3d() {
        return this.gui3d;
    }
    
    public boolean isCustomRendered() {
        // Fixed at false, so isBuiltInRenderer also always reports false.
        return false;
    }
    
    public TextureAtlasSprite getParticle() {
        return this.particle;
    }
    
    public Corners getCorners() {
        return this.corners;
    }

    // The names of the baked-model interface for the members above.
    public List getQuads(final Direction3 face) {
        return this.getFaceQuads(face);
    }

    public boolean isBuiltInRenderer() {
        return this.isCustomRendered();
    }

    public TextureAtlasSprite getParticleSprite() {
        return this.getParticle();
    }

    public Corners getTransforms() {
        return this.getCorners();
    }
}
