package game;

import client.UsageStats;
import client.CrashReport;
import client.CrashReportCategory;
import client.LabelCallable;
import client.LongPairPacket;
import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.net.Proxy;
import java.security.KeyPair;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import client.ActionRegistry;
import client.ServerProfilerName;
import client.BiomeType;
import client.BooleanBox;
import client.RenderListener;
import client.ChildSpace;
import client.ChatComponentText;
import client.Component;
import client.ContextHolder;
import client.Event;
import client.CommandSender;
import client.Entity;
import client.Messages2;
import client.Profiler;
import client.ResourceStore;
import client.Vec3;
import client.World2;
import client.WorldException;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;

/**
 * The game's server: it loads or creates the worlds of a save folder (overworld, nether, end), ticks them
 * twenty times a second on its own thread, runs the commands typed to it, and saves the worlds when
 * asked and when it stops. The single-player game runs one inside the client (IntegratedServer).
 */
public abstract class Server implements Runnable, CommandSender {
   private static final Logger LOGGER = LogManager.getLogger();
   /** The server's logger under the name the progress listener uses. */
   public static final Logger logger = LOGGER;
   /**
    * Holds the server built last; the constructor sets it.
    */
   private static Server instance;
   private final ResourceStore saveLoader;
   private final ChannelOwner networkSystem;
   private final CommandResultSink commandManager;
   public final Profiler profiler = new Profiler();
   public World2[] worlds;
   private ParticleManager playerList;
   private boolean running = true;
   private boolean serverStopped;
   private boolean worldIsBeingDeleted;
   private int tickCounter;
   protected final Proxy proxy;
   private boolean onlineMode;
   private boolean pvpEnabled;
   private boolean allowFlight;
   private String motd;
   private int buildLimit;
   private int maxIdleMinutes;
   private KeyPair keyPair;
   private String serverOwner;
   private String folderName;
   private String worldName;
   private boolean enableBonusChest;
   private String resourcePackUrl = "";
   private String resourcePackHash = "";
   private boolean serverIsRunning;
   private long currentTime = getCurrentTimeMillis();
   private final MinecraftSessionService sessionService;
   private final GameProfileRepository profileRepository;
   private final UserCache2 profileCache;
   protected final Queue<ListenableFutureTask<?>> futureTaskQueue = Queues.newArrayDeque();
   private Thread serverThread;
   private final ContextHolder statusResponse = new ContextHolder();

   public Server(File savesDir, Proxy proxy, File profileCacheFile) {
      this.proxy = proxy;
      // Every later construction replaces the instance getInstance returns.
      instance = this;
      this.saveLoader = new SaveFolderStorage(savesDir);
      this.networkSystem = new ChannelOwner(this);
      this.commandManager = new ActionRegistry();
      this.sessionService = new MinecraftSessionService();
      this.profileRepository = new GameProfileRepository();
      this.profileCache = new UserCache2(this, profileCacheFile);
   }

   /** Starts the server: creates or loads the worlds. False when it could not start. */
   protected abstract boolean startServer() throws java.io.IOException;

   public abstract boolean isHardcore();

   public abstract int getOpPermissionLevel();

   public abstract boolean isDedicatedServer();

   public abstract boolean isCommandBlockEnabled();

   /**
    * Loads the worlds of the save folder (creating them with the settings when it holds none): the
    * overworld and the two other dimensions that share its world info, then loads the spawn area.
    */
   protected void loadAllWorlds(String folder, String name, long seed, BiomeType type, String generatorOptions) {
      this.folderName = folder;
      this.worldName = name;
      FileSystem saveHandler = this.saveLoader.getFileSystem(folder, true);
      WorldInfo info = saveHandler.getWorldInfo();
      BooleanBox settings;
      // With no saved info, a new world is made from the arguments. Otherwise the saved info is
      // kept with only its name replaced, and seed, type and options go unused.
      if (info == null) {
         settings = new BooleanBox(seed, this.getGameType(), this.canStructuresSpawn(), this.isHardcore(), type);
         settings.setLabel(generatorOptions);
         info = new WorldInfo(settings, name);
      } else {
         info.setLevelName(name);
         settings = new BooleanBox(info);
      }
      // Slots 0, 1, 2 hold dimensions 0, -1, 1, the order getWorld relies on.
      this.worlds = new World2[3];
      int[] dimensions = new int[]{0, -1, 1};
      for (int i = 0; i < this.worlds.length; ++i) {
         if (i == 0) {
            // Only the overworld is initialized with the settings. The other two are built on
            // worlds[0].
            this.worlds[i] = (World2) this.createOverworld(saveHandler, info, dimensions[i]).init();
            this.worlds[i].initialize(settings);
         } else {
            this.worlds[i] = (World2) new ChildSpace(this, saveHandler, dimensions[i], this.worlds[0], this.profiler).init();
         }
         this.worlds[i].addWorldAccess(new RenderListener(this, this.worlds[i]));
      }
      // The player list gets the worlds before difficulty is applied and chunks are loaded.
      this.playerList.onServerStart(this.worlds);
      this.setDifficultyForAllWorlds(this.getDifficulty());
      this.initialWorldChunkLoad();
   }

   /** The overworld of the save (the integrated server makes the options layer's world). */
   protected World2 createOverworld(FileSystem saveHandler, WorldInfo info, int dimension) {
      return new World2(this, saveHandler, info, dimension, this.profiler);
   }

   /** Loads the chunks within 192 blocks of the overworld's spawn point. */
   protected void initialWorldChunkLoad() {
      World2 world = this.worlds[0];
      BlockPos3 spawn = world.getSpawnPoint();
      // From -192 to 192 in steps of 16 is 25 × 25 = 625 chunks. Loading stops early once the
      // server is told to stop.
      for (int x = -192; x <= 192 && this.isServerRunning(); x += 16) {
         for (int z = -192; z <= 192 && this.isServerRunning(); z += 16) {
            // The + binds before >>, so the block offset is added before converting to chunk
            // coordinates.
            world.getChunkProvider().loadChunk(spawn.getX() + x >> 4, spawn.getZ() + z >> 4);
         }
      }
   }

   /** The default game mode: the overworld's (survival before a world is loaded). */
   public ColorType getGameType() {
      // Falls back to the game type of id 0 until the overworld exists.
      return this.worlds != null && this.worlds.length > 0 && this.worlds[0] != null ? this.worlds[0].getWorldInfo().getGameType() : ColorType.byId(0);
   }

   /** Sets the default game mode of every world. */
   public void setGameType(ColorType gameType) {
      if (this.worlds != null) {
         for (World2 world : this.worlds) {
            if (world != null) {
               world.getWorldInfo().setGameType(gameType);
            }
         }
      }
   }

   public Difficulty getDifficulty() {
      return this.worlds != null && this.worlds[0] != null ? this.worlds[0].getWorldInfo().getDifficulty() : WorldInfo.DEFAULT_DIFFICULTY;
   }

   public boolean canStructuresSpawn() {
      return true;
   }

   public void setDifficultyForAllWorlds(Difficulty difficulty) {
      for (World2 world : this.worlds) {
         if (world != null) {
            // A hardcore world is always HARD with monsters allowed, whatever difficulty is asked
            // for.
            if (world.getWorldInfo().isHardcore()) {
               world.getWorldInfo().setDifficulty(Difficulty.HARD);
               world.setAllowedSpawnTypes(true, true);
            } else {
               world.getWorldInfo().setDifficulty(difficulty);
               // Peaceful turns off only the first kind of spawn.
               world.setAllowedSpawnTypes(difficulty != Difficulty.PEACEFUL, true);
            }
         }
      }
   }

   /** Saves every world (its info and chunks); problems are logged. */
   protected void saveAllWorlds(boolean dontLog) {
      // Nothing is saved while the folder is being deleted, so it is not written again.
      if (this.worlds != null && !this.worldIsBeingDeleted) {
         for (World2 world : this.worlds) {
            if (world != null) {
               try {
                  world.saveAllChunks(true, null);
               } catch (WorldException exception) {
                  LOGGER.warn(exception.getMessage());
               }
            }
         }
      }
   }

   /** Stops: the network, then the players are saved, then the worlds are saved and their files closed. */
   public void stopServer() {
      // The network shuts first, so no packets change the worlds while players and worlds are
      // saved.
      if (this.networkSystem != null) {
         this.networkSystem.shutdown();
      }
      if (this.playerList != null) {
         // Players are still kicked when the world is being deleted, but not saved.
         if (!this.worldIsBeingDeleted) {
            this.playerList.saveAllPlayers();
         }
         this.playerList.kickAllPlayers();
         this.playerList.onServerStop();
      }
      if (this.worlds != null) {
         this.saveAllWorlds(false);
         for (World2 world : this.worlds) {
            if (world != null) {
               world.flush();
            }
         }
      }
   }

   public boolean isServerRunning() {
      return this.running;
   }

   public void initiateShutdown() {
      this.running = false;
   }

   /** The run loop: starts, then ticks every 50 ms (catching up when behind) until stopped, then stops. */
   @Override
   public void run() {
      try {
         if (this.startServer()) {
            // Startup time is not counted as lag.
            this.currentTime = getCurrentTimeMillis();
            long behind = 0L;
            while (this.running) {
               long now = getCurrentTimeMillis();
               long passed = now - this.currentTime;
               // A stall counts as at most 2000 ms (40 ticks of catch-up). A clock that went back
               // counts as 0.
               if (passed > 2000L) {
                  passed = 2000L;
               }
               if (passed < 0L) {
                  passed = 0L;
               }
               behind += passed;
               this.currentTime = now;
               // For example, 120 ms behind runs two ticks, leaves 20, and sleeps 30 ms. Exactly
               // 50 waits for the next pass.
               while (behind > 50L) {
                  behind -= 50L;
                  this.tick();
               }
               // Sleeps at least 1 ms even when behind.
               Thread.sleep(Math.max(1L, 50L - behind));
               // Set only after the first full pass of the loop.
               this.serverIsRunning = true;
            }
         }
      } catch (Throwable throwable) {
         // Any throwable from startup or ticking ends the loop, and the worlds are still stopped
         // below.
         CrashReport report = CrashReport.create(throwable, "");
         CrashReportCategory section = report.makeCategory("");
         section.addDetail("", new LabelCallable(this));
         section.addDetail("", new ServerProfilerName(this));
         LOGGER.error(report.getCompleteReport());
      } finally {
         try {
            // A failure while stopping is logged, and serverStopped is set either way.
            this.stopServer();
         } catch (Throwable throwable) {
            LOGGER.error("", throwable);
         } finally {
            // stopped only once the worlds and players are saved
            this.serverStopped = true;
         }
      }
   }

   /** One server tick: the queued tasks, the worlds, the network and the player list; autosave every 900 ticks. */
   public void tick() {
      ++this.tickCounter;
      this.profiler.start("root");
      this.updateTimeLightAndEntities();
      // 900 ticks is 45 seconds at 20 ticks a second.
      if (this.tickCounter % 900 == 0) {
         this.profiler.start("save");
         this.playerList.saveAllPlayers();
         this.saveAllWorlds(true);
         this.profiler.end();
      }
      this.profiler.end();
   }

   public void updateTimeLightAndEntities() {
      // Tasks run while holding the queue lock, so another thread's callFromMainThread waits until
      // the drain ends.
      synchronized (this.futureTaskQueue) {
         while (!this.futureTaskQueue.isEmpty()) {
            this.futureTaskQueue.poll().run();
         }
      }
      for (int i = 0; i < this.worlds.length; ++i) {
         World2 world = this.worlds[i];
         // Worlds past the overworld tick only while getAllowNether is true.
         if (i == 0 || this.getAllowNether()) {
            // Every 20 ticks, once a second, each dimension gets its time.
            if (this.tickCounter % 20 == 0) {
               this.playerList.sendToDimension(new LongPairPacket(world.getTotalWorldTime(), world.getTimeOfDay(), world.getGameRules().getBoolean(ParticleManager.STRINGS[7])), world.provider.getDimensionId());
            }
            try {
               world.tick();
               world.updateEntities();
            } catch (Throwable throwable) {
               CrashReport report = CrashReport.create(throwable, "");
               world.addWorldInfoToCrashReport(report);
               throw new ReportedException(report);
            }
            world.getEntityTracker().tick();
         }
      }
      this.networkSystem.tick();
      this.playerList.onTick();
   }

   public boolean getAllowNether() {
      return true;
   }

   public void startServerThread() {
      this.serverThread = new Thread(this);
      this.serverThread.start();
   }

   /** The world of the dimension: -1 the nether, 1 the end, anything else the overworld. */
   public World2 getWorld(int dimension) {
      // Any other dimension id gives the overworld.
      return dimension == -1 ? this.worlds[1] : (dimension == 1 ? this.worlds[2] : this.worlds[0]);
   }

   public String getMotd() {
      return this.motd;
   }

   public void setMotd(String motd) {
      this.motd = motd;
   }

   public int getPlayerCount() {
      return this.playerList.getPlayerCount();
   }

   public int getMaxPlayers() {
      return this.playerList.getMaxPlayers();
   }

   public CommandResultSink getCommandManager() {
      return this.commandManager;
   }

   public KeyPair getKeyPair() {
      return this.keyPair;
   }

   public void setKeyPair(KeyPair keyPair) {
      this.keyPair = keyPair;
   }

   public String getServerOwner() {
      return this.serverOwner;
   }

   public void setServerOwner(String owner) {
      this.serverOwner = owner;
   }

   public boolean isSinglePlayer() {
      // Single player exactly when an owner is set.
      return this.serverOwner != null;
   }

   public String getFolderName() {
      return this.folderName;
   }

   /** Stops the server and deletes its save folder (a hardcore world after its player died). */
   public void deleteWorldAndStop() {
      // Set before flushing, so later saves skip the worlds and players.
      this.worldIsBeingDeleted = true;
      this.serverStopped = true;
      this.saveLoader.flush();
      for (World2 world : this.worlds) {
         if (world != null) {
            world.flush();
         }
      }
      // Deletes the folder named by the overworld's save handler.
      this.saveLoader.deleteWorld(this.worlds[0].getSaveHandler().getWorldName());
      this.initiateShutdown();
   }

   public String getResourcePackUrl() {
      return this.resourcePackUrl;
   }

   public String getResourcePackHash() {
      return this.resourcePackHash;
   }

   public boolean isOnlineMode() {
      return this.onlineMode;
   }

   public void setOnlineMode(boolean online) {
      this.onlineMode = online;
   }

   public boolean isPVPEnabled() {
      return this.pvpEnabled;
   }

   public boolean isFlightAllowed() {
      return this.allowFlight;
   }

   public int getBuildLimit() {
      return this.buildLimit;
   }

   public void setBuildLimit(int limit) {
      this.buildLimit = limit;
   }

   public int getMaxIdleMinutes() {
      return this.maxIdleMinutes;
   }

   public ParticleManager getPlayerList() {
      return this.playerList;
   }

   public void setPlayerList(ParticleManager list) {
      this.playerList = list;
   }

   public ChannelOwner getNetworkSystem() {
      return this.networkSystem;
   }

   public int getTickCounter() {
      return this.tickCounter;
   }

   /** Whether the player may not change the block: near the spawn of the overworld for players who are not ops. */
   public boolean isBlockProtected(World world, BlockPos3 pos, Player2 player) {
      return false;
   }

   public boolean hasWorld() {
      return this.worlds != null;
   }

   public MinecraftSessionService getSessionService() {
      return this.sessionService;
   }

   public GameProfileRepository getProfileRepository() {
      return this.profileRepository;
   }

   public UserCache2 getProfileCache() {
      return this.profileCache;
   }

   public Proxy getProxy() {
      return this.proxy;
   }

   public int getCompressionThreshold() {
      return 256;
   }

   public boolean isServerStopped() {
      return this.serverStopped;
   }

   public boolean serverIsInRunLoop() {
      return this.serverIsRunning;
   }

   /** The entity of that id in any world, or null. */
   public Entity getEntity(UUID uuid) {
      for (World2 world : this.worlds) {
         if (world != null) {
            Entity entity = world.getEntityFromUuid(uuid);
            if (entity != null) {
               return entity;
            }
         }
      }
      return null;
   }

   /** The completions of the last word typed: a command name after "/", else what the command offers. */
   public List<String> getTabCompletions(CommandSender sender, String input, BlockPos3 pos) {
      List<String> list = Lists.newArrayList();
      if (input.startsWith("/")) {
         input = input.substring(1);
         // True while no space is typed, so the "/" is put back on the completions: "/ti" gives
         // "/time".
         boolean hasArgs = !input.contains(" ");
         List<String> found = this.commandManager.getTabCompletionOptions(sender, input, pos);
         if (found != null) {
            for (String s : found) {
               list.add(hasArgs ? "/" + s : s);
            }
         }
         return list;
      }
      // The -1 limit keeps a trailing empty word, so after a space the last word is "".
      String[] words = input.split(" ", -1);
      String last = words[words.length - 1];
      for (String name : this.playerList.getPlayerNames()) {
         if (CommandBase.startsWithIgnoreCase(last, name)) {
            list.add(name);
         }
      }
      return list;
   }

   /** Runs the task on the server thread (at once when already on it). */
   public <V> ListenableFuture<V> callFromMainThread(Callable<V> callable) {
      // Off the server thread, the task is queued and its future completes at the next tick's
      // drain.
      if (!this.isCallingFromMinecraftThread()) {
         ListenableFutureTask<V> task = ListenableFutureTask.create(callable);
         synchronized (this.futureTaskQueue) {
            this.futureTaskQueue.add(task);
            return task;
         }
      }
      try {
         return Futures.immediateFuture(callable.call());
      } catch (Exception exception) {
         // On the server thread, a throwing task gives a failed future instead of an exception.
         return Futures.immediateFailedCheckedFuture(exception);
      }
   }

   public ListenableFuture<Object> addScheduledTask(Runnable task) {
      return this.callFromMainThread(Executors.callable(task));
   }

   public boolean isCallingFromMinecraftThread() {
      // Before startServerThread, serverThread is null, so every caller counts as off-thread and
      // tasks are queued.
      return Thread.currentThread() == this.serverThread;
   }

   public static Server getInstance() {
      return instance;
   }

   public static long getCurrentTimeMillis() {
      return System.currentTimeMillis();
   }

   @Override
   public String getName() {
      return "Server";
   }

   @Override
   public Component getDisplayName() {
      return new ChatComponentText(this.getName());
   }

   @Override
   public void sendMessage(Component message) {
      LOGGER.info(message.getUnformattedText());
   }

   @Override
   public boolean hasPermission(int level, String command) {
      // The server itself may run any command at any level.
      return true;
   }

   @Override
   public BlockPos3 getBlockPosition() {
      return BlockPos3.ORIGIN;
   }

   @Override
   public Vec3 getPositionVector() {
      return new Vec3(0.0D, 0.0D, 0.0D);
   }

   @Override
   public World getWorld() {
      return this.worlds[0];
   }

   @Override
   public Entity getEntity() {
      return null;
   }

   @Override
   public boolean isPlayer() {
      return false;
   }

   @Override
   public void sendMessage(Messages2 type, int value) {
   }

   /** The answer to a server-list ping: the message of the day, the player counts and the version. */
   public ContextHolder getResponseData() {
      // A null message of the day is sent as "".
      this.statusResponse.setDescription(new ChatComponentText(this.motd == null ? "" : this.motd));
      this.statusResponse.setPlayers(new ContextHolder.Players(this.getMaxPlayers(), this.getPlayerCount()));
      this.statusResponse.setVersion(new Event(this.getVersion(), 47));
      return this.statusResponse;
   }

   public String getVersion() {
      return "";
   }

   public String[] getPlayerNames() {
      return this.playerList.getPlayerNames();
   }

   public void logWarning(String message) {
      LOGGER.warn(message);
   }

   public void logMessage(String message) {
      LOGGER.info(message);
   }

   /** Whether achievements are told to all players in the chat. */
   public boolean announcesAchievements() {
      return true;
   }

   // Other names the callers use for the members above.

   public static Server getServer() {
      return getInstance();
   }

   public static long getTime() {
      return getCurrentTimeMillis();
   }

   public static long currentTime() {
      return getCurrentTimeMillis();
   }

   public ParticleManager getPlayerManager() {
      return this.getPlayerList();
   }

   public String[] getAllUsernames() {
      return this.getPlayerNames();
   }

   public String getOwnerName() {
      return this.getServerOwner();
   }

   public UserCache2 getUserCache() {
      return this.getProfileCache();
   }

   public boolean areCommandBlocksEnabled() {
      return this.isCommandBlockEnabled();
   }

   public int getPermissionLevel() {
      return this.getOpPermissionLevel();
   }

   public String[] getOnlineUsernames() {
      return this.getPlayerNames();
   }

   public String[] getOnlinePlayerNames() {
      return this.getPlayerNames();
   }

   public String[] getUsernames() {
      return this.getPlayerNames();
   }

   /** The usage statistics this server keeps: none. */
   public UsageStats getServerStats() {
      return null;
   }

   /** Whether the server offers the commands of a dedicated server (operators, bans, stopping it). */
   public boolean hasExtendedCommands() {
      return this.isDedicatedServer();
   }

   public static long currentMillis() {
      return getCurrentTimeMillis();
   }

   public ParticleManager getConfigurationManager() {
      return this.getPlayerList();
   }

   /** Whether the server runs in demo mode (limited interaction); never set here. */
   private boolean limitedMode;

   public boolean isLimitedMode() {
      return this.limitedMode;
   }

   public void setLimitedMode(boolean limitedMode) {
      this.limitedMode = limitedMode;
   }

   /** The server's brand (sent to joining players, compared by the crash report's "modded?" check). */
   public String getBrand() {
      return "vanilla";
   }

   public String getPackVersion() {
      return this.getBrand();
   }

   /** The overworld. */
   public World2 getLevel() {
      // Null before any world is loaded.
      return this.worlds == null || this.worlds.length == 0 ? null : this.worlds[0];
   }

   /** Brings the server-list answer up to date with the current player count. */
   public void refreshStatus() {
      this.getResponseData();
   }

   /** Opens the world to the local network; only the built-in server can (see IntegratedServer). Returns the port, or null. */
   public String shareToLAN(ColorType mode, boolean allowCheats) {
      return null;
   }

   /** Minutes a player may idle before being kicked (0 = never). */
   private int playerIdleTimeout;

   public void setPlayerIdleTimeout(int minutes) {
      this.playerIdleTimeout = minutes;
   }

   public int getPlayerIdleTimeout() {
      return this.playerIdleTimeout;
   }

   /** The same as setPlayerIdleTimeout, under the name the setidletimeout command calls. */
   public void setCount(int minutes) {
      this.setPlayerIdleTimeout(minutes);
   }

   /** Whether the save loader is set (the score text asks before reading scores). */
   public boolean isReady() {
      return this.saveLoader != null;
   }

   /** The same as refreshStatus, under the name the player list calls. */
   public void markStatusDirty() {
      this.refreshStatus();
   }
}
