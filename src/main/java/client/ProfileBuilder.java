/*
 * An unchanging record of one player entry: profile, latency, game mode and display name, tied to
 * the PlayerInfoPacket that built it. getGameType and getType return the same value as
 * getGameMode, and getPing returns getLatency, so callers using any of these names read the same
 * fields.
 */
package client;

import com.mojang.authlib.GameProfile;
import game.ColorType;

public class ProfileBuilder {
  final PlayerInfoPacket owner;
  
  private final GameProfile profile;
  
  private final int latency;
  
  private final ColorType gameMode;
  
  private final Component displayName;
  
  public ProfileBuilder(PlayerInfoPacket owner, GameProfile profile, int latency, ColorType gameMode, Component displayName) {
    this.owner = owner;
    this.profile = profile;
    this.latency = latency;
    this.gameMode = gameMode;
    this.displayName = displayName;
  }
  
  public GameProfile getProfile() {
    return this.profile;
  }
  
  public int getLatency() {
    return this.latency;
  }
  
  public ColorType getGameMode() {
    return this.gameMode;
  }
  
  public Component getDisplayName() {
    return this.displayName;
  }

  public ColorType getGameType() {
    return this.getGameMode();
  }

  public int getPing() {
    return this.getLatency();
  }

  public ColorType getType() {
    return this.getGameMode();
  }
}
