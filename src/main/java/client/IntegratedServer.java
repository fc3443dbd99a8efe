package client;

import java.io.File;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.Random;
import java.io.IOException;
import java.net.ServerSocket;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import game.LoginHandler;
import game.Server;
import game.FileSystem;
import game.SleepingPlayer;
import game.WorldInfo;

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
   private static final Logger LOG = LogManager.getLogger();
   /** The LAN port once the world is open to the network (-1 before). */
   private int lanPort = -1;
   private game.ColorType lanGameMode;
   private boolean lanCheats;

   public IntegratedServer(Minecraft2 mc, String folderName, String worldName, BooleanBox settings) {
      // Saves and the user cache both live under the game directory.
      super(new File(mc.gameDirectory, "saves"), Proxy.NO_PROXY, new File(mc.gameDirectory, "usercache.json"));
      this.mc = mc;
      this.folderName = folderName;
      this.worldName = worldName;
      this.settings = settings;
      // The session's user name owns the server.
      this.setServerOwner(mc.getSession().getUsername());
      this.setPlayerList(new LoginHandler(this));
      // Worlds built here stop at height 256.
      this.setBuildLimit(256);
   }

   /** Loads or creates the worlds, then opens the local connection the client joins through. */
   @Override
   protected boolean startServer() {
      // With no settings, a random seed and the default type and options are passed in.
      long seed = this.settings != null ? this.settings.getSeed() : new Random().nextLong();
      BiomeType type = this.settings != null ? this.settings.getBiomeType() : BiomeType.TYPE_0;
      String options = this.settings != null ? this.settings.getLabel() : "";
      this.loadAllWorlds(this.folderName, this.worldName, seed, type, options);
      // Bound only after the worlds load, so the client joins a loaded world.
      this.localAddress = this.getNetworkSystem().bindLocal();
      return true;
   }

   /** The overworld is the options layer's world: it keeps the time and weather the video settings choose. */
   @Override
   protected World2 createOverworld(FileSystem saveHandler, WorldInfo info, int dimension) {
      return new SleepingPlayer(this, saveHandler, info, dimension, this.profiler);
   }

   @Override
   public boolean isHardcore() {
      return this.settings != null && this.settings.isHardcore();
   }

   /** A new world takes the game mode chosen for it; a loaded one has its own. */
   @Override
   public game.ColorType getGameType() {
      // Before the worlds load, the chosen mode applies; after that, the loaded world's.
      return this.worlds == null && this.settings != null ? this.settings.getGameType() : super.getGameType();
   }

   @Override
   public int getOpPermissionLevel() {
      // 4 is the highest operator level.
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

   /**
    * Opens the world to the network (Open to LAN): binds the server's network system on a free port (all
    * addresses, loopback included), sets the game mode for players who join, remembers whether they may use cheats,
    * and logs the port. Returns the port as text, or null when no port could be bound.
    */
   public String getTranslatedValue(game.ColorType mode, boolean allowCheats) {
      // Once open, the same port is returned again, and the mode and cheat arguments of a later
      // call are ignored.
      if (this.lanPort > 0) {
         return Integer.toString(this.lanPort);
      }
      int port;
      // Port 0 lets the system pick a free port. The probe closes at the end of the try, so the
      // server can bind that port.
      try (ServerSocket probe = new ServerSocket(0)) {
         port = probe.getLocalPort();
      } catch (IOException e) {
         // A fixed port is tried if no probe socket opens.
         port = 25564;
      }
      try {
         this.getNetworkSystem().bind(null, port);
      } catch (RuntimeException e) {
         // Only a RuntimeException from bind is caught here.
         LOG.warn("Could not open the world on port " + port, e);
         return null;
      }
      // These are set only after a bind succeeds, so a failed attempt can be tried again.
      this.lanPort = port;
      this.lanGameMode = mode;
      this.lanCheats = allowCheats;
      // The player list may be absent, and each step checks for it.
      if (mode != null && this.getPlayerList() != null) {
         this.getPlayerList().setGameType(mode);
      }
      if (this.getPlayerList() != null) {
         this.getPlayerList().setCommandsAllowed(allowCheats);
      }
      LOG.info("Started serving on " + port);
      return Integer.toString(port);
   }

   @Override
   public String shareToLAN(game.ColorType mode, boolean allowCheats) {
      return this.getTranslatedValue(mode, allowCheats);
   }

   /** The LAN port, or -1 when the world is not open to the network. */
   public int getLanPort() {
      return this.lanPort;
   }

   /** Whether players who join over the network may use cheats. */
   public boolean areLanCheatsAllowed() {
      return this.lanCheats;
   }
}
