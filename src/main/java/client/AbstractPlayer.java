package client;

import com.mojang.authlib.GameProfile;

import game.Player2;
import game.World;
import game.ColorType;

/**
 * A player as the client shows it: the entry of the player list (skin, cape, game mode) and the trailing point
 * the cape hangs from.
 */
public abstract class AbstractPlayer extends Player2 {
	private PlayerInfo playerInfo;
	public double prevTrailX;
	public double prevTrailY;
	public double prevTrailZ;
	public double trailX;
	public double trailY;
	public double trailZ;

	public AbstractPlayer(World world, GameProfile profile) {
		super(world, profile);
	}

	/** Spectators are told apart by the game mode of their player-list entry. */
	@Override
	public boolean isSpectator() {
		// This looks the entry up again on every call rather than using the cached one; a player
		// with no entry yet is not a spectator.
		PlayerInfo info = Minecraft2.getInstance().getNetHandler().getPlayerInfo(this.getGameProfile().getId());
		return info != null && info.getType() == ColorType.SPECTATOR;
	}

	/** The player-list entry, once the server has sent it. */
	protected PlayerInfo getPlayerInfo() {
		// Only a found entry is kept, so a player whose entry has not arrived is looked up again
		// on each call.
		if (this.playerInfo == null) {
			this.playerInfo = Minecraft2.getInstance().getNetHandler().getPlayerInfo(this.getUniqueId());
		}
		return this.playerInfo;
	}

	public boolean isLoaded() {
		return this.getPlayerInfo() != null;
	}

	public boolean hasSkin() {
		PlayerInfo info = this.getPlayerInfo();
		return info != null && info.hasSkin();
	}

	/** The skin texture: the player's own, or the default one until it is loaded. */
	public ResourceLocation getLocationSkin() {
		PlayerInfo info = this.getPlayerInfo();
		return info == null ? DefaultIcon.skinFor(this.getUniqueId()) : info.getSkin();
	}

	/** The cape texture, or null when the player has none. */
	public ResourceLocation getTexture() {
		PlayerInfo info = this.getPlayerInfo();
		return info == null ? null : info.getCape();
	}

	/** The name of the skin model the player chose. */
	public String getSkinType() {
		PlayerInfo info = this.getPlayerInfo();
		// Until the entry is loaded, the model is "default".
		return info == null ? "default" : info.getModelName();
	}

	/** The point the cape hangs from follows the player with a lag, but jumps there when it is far away. */
	@Override
	public void onUpdate() {
		// This runs after super.onUpdate so that it trails this tick's position.
		super.onUpdate();
		this.prevTrailX = this.trailX;
		this.prevTrailY = this.trailY;
		this.prevTrailZ = this.trailZ;
		double dx = this.posX - this.trailX;
		double dy = this.posY - this.trailY;
		double dz = this.posZ - this.trailZ;
		double far = 10.0D;
		// On any axis more than 10 blocks away, the trail point and its previous value both jump
		// to the player, so nothing is drawn sweeping across the gap.
		if (dx > far || dx < -far) {
			this.prevTrailX = this.trailX = this.posX;
		}
		if (dy > far || dy < -far) {
			this.prevTrailY = this.trailY = this.posY;
		}
		if (dz > far || dz < -far) {
			this.prevTrailZ = this.trailZ = this.posZ;
		}
		// It closes a quarter of the remaining gap each tick. For example, a trail at 0 and a
		// player at 4 give 1, then 1.75, then about 2.31.
		this.trailX += (this.posX - this.trailX) * 0.25D;
		this.trailY += (this.posY - this.trailY) * 0.25D;
		this.trailZ += (this.posZ - this.trailZ) * 0.25D;
	}

	// Other names callers use for the members above.

	public ResourceLocation getSkin() {
		return this.getLocationSkin();
	}

	public ResourceLocation getSkinTexture() {
		return this.getLocationSkin();
	}

	public boolean isHidden() {
		return this.isInvisible();
	}

	public boolean isSkinLayerEnabled(PlayerModelPart part) {
		return this.isWearing(part);
	}

	public registry.Registry getScoreboard() {
		return this.world.getScoreboard();
	}

	public boolean isInBed() {
		return this.isPlayerSleeping();
	}

	/** The yaw the body lies at in bed (the bed's facing). */
	public float getRenderYaw() {
		return this.getBedOrientationInDegrees();
	}

	/** Whether this is the local player (the player renderer draws it only in third person). */
	public boolean isHiddenFromView() {
		// Always false here.
		return false;
	}
}
