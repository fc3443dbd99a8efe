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
        return null;
    }

    @Override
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

    @Override
    public boolean isSolid() {
        return true;
    }

    @Override
    public TextureAtlasSprite getParticleTexture() {
        return null;
    }

    @Override
    public Corners getCorners() {
        return this.corners;
    }
}
