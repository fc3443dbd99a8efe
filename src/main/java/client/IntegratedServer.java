package client;

import java.io.File;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.Random;

import game.LoginHandler;
import game.Server;

/**
 * The server that runs inside the client for a single-player game: it loads the save folder under the
 * game directory's saves (creating the world with the settings when they are given), and lets the local
 * client join it.
 */
public class IntegratedServer extends Server {
   private final Minecraft2 mc;
   private final String folderName;
   private final String worldName;
   private final BooleanBox settings;
   private SocketAddress localAddress;

   public IntegratedServer(Minecraft2 mc, String folderName, String worldName, BooleanBox settings) {
      super(new File(mc.gameDirectory, "saves"), Proxy.NO_PROXY, new File(mc.gameDirectory, "usercache.json"));
      this.mc = mc;
      this.folderName = folderName;
      this.worldName = worldName;
      this.settings = settings;
      this.setServerOwner(mc.getSession().getUsername());
      this.setPlayerList(new LoginHandler(this));
   }

   /** Loads or creates the worlds, then opens the local connection the client joins through. */
   @Override
   protected boolean startServer() {
      long seed = this.settings != null ? this.settings.getSeed() : new Random().nextLong();
      BiomeType type = this.settings != null ? this.settings.getBiomeType() : BiomeType.TYPE_0;
      String options = this.settings != null ? this.settings.getLabel() : "";
      this.loadAllWorlds(this.folderName, this.worldName, seed, type, options);
      this.localAddress = this.getNetworkSystem().bindLocal();
      return true;
   }

   @Override
   public boolean isHardcore() {
      return this.settings != null && this.settings.isHardcore();
   }

   @Override
   public int getOpPermissionLevel() {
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

   public SocketAddress getLocalAddress() {
      return this.localAddress;
   }
}
