/*
 * Presents a weighted list of renderer entries as one renderer. Every rendering query is answered
 * by the first entry's renderer, while pick chooses an entry by weight from a seed. The list and
 * its total weight are read at construction, so the list must be non-empty and hold RendererWeight
 * entries.
 */
package client;

import java.util.List;
import Lanbelia.Corners;
import game.Direction3;
import game.Randoms;

public class CompositeSource implements Renderer3 {

    private final List sources;
    private final int total;

    private final Renderer3 delegate;

    public CompositeSource(List sources)
    {
        this.sources = sources;
        // Summed once here, so pick indexes into the range 0 to total minus one.
        this.total = Randoms.totalWeight(sources);
        this.delegate = ((RendererWeight)sources.get(0)).renderer;
    }

    @Override
    public List getQuads(Direction3 side) {
        return delegate.getQuads(side);
    }

    public List getGeneralQuads() {
        return delegate.getQuads();
    }

    @Override
    public boolean isAmbientOcclusion() {
        return delegate.isAmbientOcclusion();
    }

    @Override
    public boolean isGui3d() {
        return delegate.isGui3d();
    }

    @Override
    public boolean isBuiltInRenderer() {
        return delegate.isBuiltInRenderer();
    }

    @Override
    public TextureAtlasSprite getParticleSprite() {
        return delegate.getParticleSprite();
    }

    @Override
    public Corners getTransforms() {
        return delegate.getTransforms();
    }

    public Renderer3 pick(long seed) {
        // The cast binds before the shift, so the seed's low 32 bits are shifted right by 16. For
        // example, seed 196608 gives 3, and with a total of 10 the index is 3, which getByIndex
        // maps to a weighted entry.
        return ((RendererWeight) Randoms.getByIndex(sources, (Math.abs((int) seed >> 16) % total))).renderer;
    }

    // Other names callers use for the members above.
    public List getQuads() {
        return this.getGeneralQuads();
    }

    public Renderer3 getAlternativeModel(long seed) {
        return this.pick(seed);
    }
}
