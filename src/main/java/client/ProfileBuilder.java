package client;

import com.mojang.authlib.GameProfile;
import game.GameType;

public class ProfileBuilder {
  final PlayerInfoPacket owner;
  
  private final GameProfile profile;
  
  private final int latency;
  
  private final GameType gameMode;
  
  private final Component displayName;
  
  public ProfileBuilder(PlayerInfoPacket owner, GameProfile profile, int latency, GameType gameMode, Component displayName) {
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
  
  public GameType getGameMode() {
    return this.gameMode;
  }
  
  public Component getDisplayName() {
    return this.displayName;
  }
}
