/*
 * A renderer that holds a Corners value given at construction and otherwise reports fixed answers:
 * no quads, no particle sprite, no ambient occlusion, and true for both 3D GUI and solid. The four
 * methods at the end return the results of their paired methods above.
 */
package client;

import java.util.List;
import Lanbelia.Corners;
import game.Direction3;

public class EmptyRenderer implements Renderer3 {

    private Corners corners;

    public EmptyRenderer(Corners corners) {
        this.corners = corners;
    }

    @Override
    public List getQuads(Direction3 direction) {
        // Returns null rather than an empty list, so a caller has to check for null before
        // iterating.
        return null;
    }

    public List getAllQuads() {
        return null;
    }

    @Override
    public boolean isAmbientOcclusion() {
        return false;
    }

    @Override
    public boolean isGui3d() {
        return true;
    }

    public boolean isSolid() {
        return true;
    }

    public TextureAtlasSprite getParticleTexture() {
        return null;
    }

    public Corners getCorners() {
        return this.corners;
    }

    // The names of the baked-model interface for the members above.
    public List getQuads() {
        return this.getAllQuads();
    }

    public boolean isBuiltInRenderer() {
        // Always true, since isSolid returns a constant.
        return this.isSolid();
    }

    public TextureAtlasSprite getParticleSprite() {
        return this.getParticleTexture();
    }

    public Corners getTransforms() {
        return this.getCorners();
    }
}
