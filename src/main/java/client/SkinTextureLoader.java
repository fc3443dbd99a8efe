/*
 * Loads the skin and cape entries of a raw texture map through the owning task's skin manager,
 * handing the same SkinCache to each load. Mode 0 loads each texture that is present; any other
 * mode skips the skin and loads only a present cape.
 */
package client;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

import java.util.HashMap;

class SkinTextureLoader implements Runnable {
    final SkinLoadTask outer;
    private final HashMap textures;
    private final SkinCache skinCache;

    SkinTextureLoader(SkinLoadTask oThis, HashMap texturesMap, SkinCache cache) {
        this.outer = oThis;
        this.textures = texturesMap;
        this.skinCache = cache;
    }

    @Override
    public void run() {
        int mode = Config.branchFlag;
        boolean contains = this.textures.containsKey(Type.SKIN);
        if (mode == 0) {
            if (contains) {
                this.outer.skinManager.loadTexture((MinecraftProfileTexture)this.textures.get(Type.SKIN), Type.SKIN, this.skinCache);
            }
            // The cape check overwrites contains, so in mode 0 the skin result no longer affects
            // the early return.
            contains = this.textures.containsKey(Type.CAPE);
        }
        if (!contains) {
            return;
        }
        this.outer.skinManager.loadTexture((MinecraftProfileTexture)this.textures.get(Type.CAPE), Type.CAPE, this.skinCache);
    }
}
