/*
 * Callback receiving a skin texture's type, its resource location and its profile texture data.
 */
package client;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

public interface SkinCache {

    void onSkinAvailable(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture profileTexture);

}
