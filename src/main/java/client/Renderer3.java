package client;

import java.util.List;
import Lanbelia.Corners;
import game.Direction3;

public interface Renderer3
{
    List getQuads(Direction3 side);
    List getQuads();
    boolean isAmbientOcclusion();
    boolean isGui3d();
    boolean isBuiltInRenderer();
    TextureAtlasSprite getParticleSprite();
    Corners getTransforms();
}
