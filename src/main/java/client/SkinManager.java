/*
 * Turns profile textures into resource locations backed by the texture manager. A texture that is
 * already registered is returned at once, and the callback is notified. Otherwise a downloader is
 * registered that caches the image under cacheDir, in a subfolder named by the first two hash
 * characters. Profile texture maps come from a Guava LoadingCache whose loader is built from this
 * manager. Asynchronous profile loading runs SkinLoadTask on a shared executor.
 */
package client;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import game.ImageTransformer;

public class SkinManager {
    private static final String prefix;
    /**
     * Shared by all instances. It keeps no core threads, idle threads end after one minute, and
     * pending tasks wait in an unbounded queue.
     */
    private static final ExecutorService executor;
    private final TextureManager textureManager;
    private final File cacheDir;
    final MinecraftSessionService sessionService;
    /**
     * Keyed by GameProfile. An entry expires 15 seconds after its last access and is reloaded on
     * the next request.
     */
    final LoadingCache cache;

    static {
        // the prefix is stored xor-encoded and decoded at class load
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The XOR key repeats every five characters, chosen by the index mod 5.
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        prefix = new String(chars).intern();
        executor = new ThreadPoolExecutor(0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
    }

    public SkinManager(TextureManager textureManager, File cacheDir, MinecraftSessionService sessionService) {
        this.textureManager = textureManager;
        this.cacheDir = cacheDir;
        this.sessionService = sessionService;
        this.cache = CacheBuilder.newBuilder().expireAfterAccess(15L, TimeUnit.SECONDS).build(new Client(this));
    }

    public ResourceLocation loadTexture(com.mojang.authlib.minecraft.MinecraftProfileTexture texture, com.mojang.authlib.minecraft.MinecraftProfileTexture.Type type) {
        return this.loadTexture(texture, type, null);
    }

    public ResourceLocation loadTexture(com.mojang.authlib.minecraft.MinecraftProfileTexture texture, com.mojang.authlib.minecraft.MinecraftProfileTexture.Type type, SkinCache skinCache) {
        String s = texture.getHash();
        // The location name is prefix plus hash, so textures with the same hash share one
        // location.
        ResourceLocation resourcelocation = new ResourceLocation(prefix + s);

        // When a texture is already registered the download is skipped, and skinCache is called
        // synchronously on this thread.
        if (this.textureManager.getTexture(resourcelocation) != null)
        {
            if (skinCache != null)
            {
                skinCache.onSkinAvailable(type, resourcelocation, texture);
            }

            return resourcelocation;
        }
        else
        {
            // For hash "ab12cd", the file becomes cacheDir/ab/ab12cd. A hash shorter than two
            // characters makes substring throw.
            File file1 = new File(this.cacheDir, s.substring(0, 2));
            File file2 = new File(file1, s);
            ImageTransformer imagebufferdownload = null;

            // Only SKIN textures get an ImageTransformer; other types pass null to the callback.
            if (type == MinecraftProfileTexture.Type.SKIN)
            {
                imagebufferdownload = new ImageTransformer();
            }

            CachedImageLoader threaddownloadimagedata = new CachedImageLoader(file2, texture.getUrl(), DefaultIcon.get(), new SkinTextureCallback(this, imagebufferdownload, skinCache, type, resourcelocation, texture));
            textureManager.loadTexture(resourcelocation, threaddownloadimagedata);
            // Returns as soon as the downloader is registered. The image may still be loading, and
            // skinCache is reached through SkinTextureCallback.
            return resourcelocation;
        }
    }

    public void loadProfileTextures(GameProfile profile, SkinCache skinCache, boolean secure) {
        // Returns immediately, and the work runs later on the shared executor.
        executor.submit(new SkinLoadTask(this, profile, secure, skinCache));
    }

    /** The textures of a profile (as {@link #getTextures(GameProfile)}). */
    public Map loadSkinFromCache(GameProfile gameProfile) {
        return this.getTextures(gameProfile);
    }

    /** Loads a skin texture (as {@link #loadTexture}). */
    public ResourceLocation loadSkin(com.mojang.authlib.minecraft.MinecraftProfileTexture texture, com.mojang.authlib.minecraft.MinecraftProfileTexture.Type type) {
        return this.loadTexture(texture, type);
    }

    public Map getTextures(GameProfile gameProfile) {
        // Loads the entry on a miss or after expiry. getUnchecked rethrows loader failures as
        // unchecked exceptions.
        return (Map)this.cache.getUnchecked(gameProfile);
    }
}
