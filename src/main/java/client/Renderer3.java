/*
 * Exposes quad lists per side and in general, three rendering flags, a particle sprite and
 * transforms; the default methods only forward to getQuads or getParticleSprite under other names.
 */
package client;

import java.util.List;
import Lanbelia.Corners;
import game.Direction3;

public interface Renderer3
{
    /**
     * Kept apart from the side-less getQuads; getGeneralElements and getGeneralQuads both forward
     * to that one.
     */
    List getQuads(Direction3 side);
    List getQuads();
    boolean isAmbientOcclusion();
    boolean isGui3d();
    boolean isBuiltInRenderer();
    TextureAtlasSprite getParticleSprite();
    Corners getTransforms();

    // Other name callers use for getQuads(side).
    default List render(Direction3 side) {
        return this.getQuads(side);
    }

    default TextureAtlasSprite getSprite() {
        return this.getParticleSprite();
    }

    default List getSideElements(Direction3 side) {
        return this.getQuads(side);
    }

    default List getGeneralElements() {
        return this.getQuads();
    }

    // Other name the connected-texture code uses for getQuads(side).
    default List getFaceQuads(Direction3 side) {
        return this.getQuads(side);
    }

    default List getGeneralQuads() {
        return this.getQuads();
    }
}
