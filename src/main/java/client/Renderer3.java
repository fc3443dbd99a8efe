package client;

import java.util.List;

public interface Renderer3
{
    List getQuads(Direction3 side);
    List getQuads();
    boolean usesAmbientOcclusion();
    boolean isGui3d();
    boolean usesBlockLight();
    TextureAtlasSprite getParticleSprite();
    Corners getTransforms();
}
