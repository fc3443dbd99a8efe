/*
 * A test Server over a given saves folder, with no network proxy and a user cache file inside that
 * folder; starting it loads or creates the world "world" with the seed passed to the constructor.
 */
package game;

import java.io.File;
import java.net.Proxy;

import client.BiomeType;

/** A server on a saves folder that creates (or loads) the world "world" with the given seed. */
class FolderServer extends Server {
    /**
     * Given to loadAllWorlds when the server starts.
     */
    private final long seed;

    FolderServer(File saves, long seed) {
        super(saves, Proxy.NO_PROXY, new File(saves, "usercache.json"));
        this.seed = seed;
        // An empty anonymous subclass of ParticleManager serves as the player list.
        this.setPlayerList(new ParticleManager(this) {
        });
    }

    @Override
    protected boolean startServer() {
        // Starting only loads the world and always reports success.
        this.loadAllWorlds("world", "Test world", this.seed, BiomeType.DEFAULT, "");
        return true;
    }

    @Override
    public boolean isHardcore() {
        return false;
    }

    @Override
    public int getOpPermissionLevel() {
        // Operators get level 4.
        return 4;
    }

    @Override
    public boolean isDedicatedServer() {
        return false;
    }

    @Override
    public boolean isCommandBlockEnabled() {
        return true;
    }
}
