/*
 * Gathers a profile's textures from the session service, refetching the profile's properties when
 * none come back, then submits a SkinTextureLoader carrying the map and cache to the Minecraft2
 * instance.
 */
package client;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.InsecureTextureException;

import java.util.HashMap;

class SkinLoadTask implements Runnable {
	final SkinManager skinManager;
	private final GameProfile profile;
	private final boolean requireSecure;
	private final SkinCache cache;

	SkinLoadTask(SkinManager pSkinManager, GameProfile pProfile, boolean pShouldRequireSecure, SkinCache pSkinCacheLoader) {
		this.skinManager = pSkinManager;
		this.profile = pProfile;
		this.requireSecure = pShouldRequireSecure;
		this.cache = pSkinCacheLoader;
	}

	@Override
	public void run() {
		HashMap textures = Maps.newHashMap();
		try {
			// An InsecureTextureException leaves the map empty, which sends the task down the
			// refetch path below.
			textures.putAll(this.skinManager.sessionService.getTextures(this.profile, this.requireSecure));
		} catch (InsecureTextureException insecuretextureexception) {
		}

		boolean fetchProfile = textures.isEmpty();

		// Only refetch the profile of the local player when no textures were found
		if (Config.mode == 0 && fetchProfile) {
			// In any other mode, every profile with no textures is refetched.
			fetchProfile = this.profile.getId().equals(Minecraft2.getInstance().getUser().getProfile().getId());
		}

		if (fetchProfile) {
			// The refetch does not require secure textures.
			GameProfile gameprofile = this.skinManager.sessionService.fillProfileProperties(this.profile, false);
			textures.putAll(this.skinManager.sessionService.getTextures(gameprofile, false));
		}

		Minecraft2.getInstance().submit(new SkinTextureLoader(this, textures, this.cache));
	}
}
