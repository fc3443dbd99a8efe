/*
 * Runs the game client. startGame opens the window and builds the settings, resources, renderers
 * and HUD; run then repeats runGameLoop until running turns false, and shutdownGame leaves the
 * world, saves the options and destroys the window. Each frame first runs tasks other threads
 * queued through submit, then one MinecraftTicker per due tick, then draws into the framebuffer
 * and shows it. runTick holds the per-tick work on input, the open screen and the loaded world.
 * loadWorld, launchWorld and respawnPlayer keep the world, the player, the network handler and the
 * built-in server consistent; many fields and getters are extra names for the same object.
 */
package client;

import game.KeepAliveThread;
import game.WarningScreen;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.Proxy;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import game.ColorType;
import game.HitResult;
import game.HitType;
import game.ItemStack;
import game.BlockPos3;
import game.SaveFolderStorage;
import game.ScaledResolution;
import game.GlInfoCallable;
import render.Framebuffer;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.RenderHandler;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TextureLoader;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigHolder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GameBootstrap;
import server.ServerListener;
import game.GsonRegistry;
import game.Effects;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.FrameTimer;

/**
 * The game class: owns the window, the settings, the resources, the renderers, the current screen,
 * the client world and player, and runs the loop until the window is closed or the player quits.
 */
public class Minecraft2 implements ThreadExecutor
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Set by the constructor. getInstance, getMinecraft, getDownloadHeaders and getRenderDistance
     * read it, so they all need a constructed game.
     */
    private static Minecraft2 instance;
    /**
     * The OS name is lower-cased so "mac" matches in any capitalisation; a missing property counts
     * as an empty string and gives false.
     */
    public static final boolean isRunningOnMac = System.getProperty("os.name", "").toLowerCase().contains("mac");

    /** The directory the game keeps its files in (options, saves, resource packs). */
    public final File gameDirectory;
    /**
     * gameDir and dataDir are the same File as gameDirectory.
     */
    public final File gameDir;
    public final File dataDir;
    /** The player's session (static: one game per process; FakePlayerTask reads Minecraft2.session). */
    public static Session session;
    private final Proxy proxy;
    private final MinecraftSessionService sessionService;
    private final PropertyMap properties = new PropertyMap();
    /**
     * Window size in pixels. The constructor falls back to 854 by 480 for values that are not
     * positive, and resize keeps both sides at least 1.
     */
    public int displayWidth;
    /** The same as displayWidth (the name the mod's tasks read). */
    public int width;
    public int displayHeight;
    /**
     * Built with 20.0F. Its ticks count decides how many ticks each frame runs, and its
     * partialTicks is passed to the world renderer and the screen.
     */
    public final FrameTimer timer = new FrameTimer(20.0F);
    public final Profiler profiler = new Profiler();
    /**
     * volatile because shutdown can be called from another thread (see crash). run reads it before
     * every frame.
     */
    public volatile boolean running = true;
    /** The frame-rate line of the debug screen. */
    public String debug = "";

    public GameSettings gameSettings;
    /** The same settings as gameSettings (the name some callers use). */
    public GameSettings settings;
    /**
     * settings and options are set in startGame to the same GameSettings as gameSettings.
     */
    public GameSettings options;
    public FontRenderer3 fontRenderer;
    /** The same font as fontRenderer. */
    public FontRenderer3 glyphFontRenderer;
    public FontRenderer3 font;
    public GuiScreen2 currentScreen;
    /**
     * Null while no world is loaded; the tick and render paths branch on it.
     */
    public Container3 world;
    public PlayerState player;
    public PlayerController playerController;
    /** The same controller as playerController (set when a world is loaded). */
    public PlayerController controller;
    public Gui ingameGui;
    /** The same HUD as ingameGui. */
    public Gui hud;
    public GameRenderer entityRenderer;
    /**
     * gameRenderer, renderer and callback are set in startGame to the same object as
     * entityRenderer.
     */
    public GameRenderer gameRenderer;
    public GameRenderer renderer;
    /** The same renderer, told of a new window size by the options layer. */
    public GameRenderer callback;
    /** The loading-progress display. */
    public RenderHandler renderHandler;
    public ChunkRenderListener renderGlobal;
    /** The same world renderer as renderGlobal. */
    public ChunkRenderListener chunkRenderListener;
    public ConfigHolder effectRenderer;
    public ConfigHolder particles;
    public StatusBanner achievementPopup;
    public HitResult objectMouseOver;
    /** The entity under the crosshair (set with objectMouseOver). */
    public Entity pointedEntity;
    /** Whether the game window has the mouse grabbed for playing. */
    public boolean inGameHasFocus;

    /**
     * Shared by the pack repository, the resource manager and the language manager built in
     * startGame.
     */
    private final GsonRegistry metadataSerializer = new GsonRegistry();
    private FolderResourcePack defaultPack;
    private MultiResourceManager resourceManager;
    private ResourcePackManager packRepository;
    private PageCache languageManager;
    private TextureManager textureManager;
    /** The same texture manager (the name the font renderers use). */
    public TextureManager textures;
    private BlockRenderState textureMapBlocks;
    private BlockTextures modelManager;
    private SkinManager skinManager;
    private ParticleEngine soundHandler;
    private RenderManager renderManager;
    private ItemRenderer2 renderItem;
    private FirstPersonRenderer itemRenderer;
    private BlockRenderDispatcher blockRendererDispatcher;
    private Framebuffer framebuffer;
    private ResourceStore saveLoader;
    private Streamer stream;
    private Entity renderViewEntity;
    private PacketSender2 netHandler;
    /**
     * Set by launchWorld and cleared by loadWorld(null), together with integratedServerIsRunning.
     */
    private IntegratedServer integratedServer;
    private boolean integratedServerIsRunning;
    private ServerListener currentServerData;
    private final UsageStats usageStats = new UsageStats();
    /**
     * Tasks queued from threads other than the main one. Every access synchronises on the queue
     * itself: submit when it adds, pollScheduledTask when it takes.
     */
    private final Queue<FutureTask<?>> scheduledTasks = Queues.newArrayDeque();
    /**
     * The thread that constructed the game. submit and isOnThread compare the caller with it, and
     * submit runs tasks inline only on this thread.
     */
    private final Thread mainThread = Thread.currentThread();
    /**
     * Frames drawn since debugUpdateTime; it becomes the text of debug once a second.
     */
    private int fpsCounter;
    /** Ticks until the use key, held, uses again. */
    private int rightClickDelayTimer;
    private long debugUpdateTime = getSystemTime();

    public Minecraft2(File gameDirectory, Session session, int width, int height)
    {
        // Published before any other field is set, so code reached from here on can already find
        // the instance.
        instance = this;
        this.gameDirectory = gameDirectory;
        this.gameDir = gameDirectory;
        this.dataDir = gameDirectory;
        // session is static, so this sets it for the whole process, not only for this instance.
        this.session = session;
        this.proxy = Proxy.NO_PROXY;
        this.sessionService = new MinecraftSessionService();
        this.displayWidth = width > 0 ? width : 854;
        this.width = this.displayWidth;
        this.displayHeight = height > 0 ? height : 480;
    }

    public static Minecraft2 getInstance()
    {
        return instance;
    }

    public static Minecraft2 getMinecraft()
    {
        return instance;
    }

    /** Milliseconds of the LWJGL clock; the screens use it for animations and click timing. */
    public static long getSystemTime()
    {
        // Converts LWJGL timer ticks to milliseconds. Multiplying before dividing keeps precision:
        // 7,000 ticks at a resolution of 2,000 per second give 3,500 ms.
        return org.lwjgl.Sys.getTime() * 1000L / org.lwjgl.Sys.getTimerResolution();
    }

    public static long getTime()
    {
        return getSystemTime();
    }

    /** HTTP headers for resource pack downloads. */
    public static Map getDownloadHeaders()
    {
        Map headers = Maps.newHashMap();
        // Both values come from the running instance, so a session must already be set.
        headers.put("X-Client-Version", getInstance().getVersion());
        headers.put("X-Client-User", getInstance().session.getUsername());
        return headers;
    }

    /**
     * Opens the window, runs the loop until the window closes or the player quits, then shuts down.
     */
    public void run()
    {
        this.running = true;

        try
        {
            this.startGame();
        }
        catch (Throwable t)
        {
            // A failure while starting returns at once. shutdownGame does not run here, because
            // the finally below belongs to the loop's try.
            LOGGER.fatal("Could not start the game", t);
            this.running = false;
            return;
        }

        try
        {
            while (this.running)
            {
                // A close request ends the loop before another frame is drawn; the isCreated check
                // keeps the close test off a window that doesn't exist.
                if (Display.isCreated() && Display.isCloseRequested())
                {
                    this.shutdown();
                    break;
                }

                try
                {
                    this.runGameLoop();
                }
                catch (OutOfMemoryError e)
                {
                    // On OutOfMemoryError the world is left (which also stops the built-in
                    // server), a collection is requested, and a warning screen is shown; the loop
                    // then goes on.
                    this.loadWorld(null);
                    System.gc();
                    this.displayGuiScreen(new WarningScreen());
                }
            }
        }
        finally
        {
            // Runs however the loop ends, including when runGameLoop throws something other than
            // OutOfMemoryError.
            this.shutdownGame();
        }
    }

    private void startGame() throws LWJGLException
    {
        // Marked daemon so this thread alone does not keep the JVM running.
        Thread timerThread = new KeepAliveThread(this, "");
        timerThread.setDaemon(true);
        timerThread.start();
        GameBootstrap.init();
        // The settings are loaded before the window is created, because vsync, the language and
        // the frame limit are read from them.
        this.gameSettings = new GameSettings(this, this.gameDirectory);
        Log.init(this.gameSettings);
        this.settings = this.gameSettings;
        this.options = this.gameSettings;
        Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
        Display.setResizable(true);
        Display.setTitle("Client");
        // The GL context exists from here on; capability detection, the framebuffer and every
        // texture load come after this call.
        Display.create();
        Log.start();
        Display.setVSyncEnabled(this.gameSettings.enableVsync);
        GlStateManager2.detectCapabilities();
        this.framebuffer = new Framebuffer(this.displayWidth, this.displayHeight, true);
        this.renderHandler = new RenderHandler(this);

        // The built-in pack is made from an empty map. refreshResources always puts it first in
        // the list, before the enabled packs.
        this.defaultPack = new FolderResourcePack(Maps.newHashMap());
        this.packRepository = new ResourcePackManager(new File(this.gameDirectory, "resourcepacks"), new File(this.gameDirectory, "server-resource-packs"), this.defaultPack, this.metadataSerializer, this.gameSettings);
        this.resourceManager = new MultiResourceManager(this.metadataSerializer);
        this.languageManager = new PageCache(this.metadataSerializer, this.gameSettings.language);
        // Only the language manager is registered before the first refreshResources below; every
        // other listener is registered after that call.
        this.resourceManager.registerReloadListener(this.languageManager);
        this.refreshResources();

        this.textureManager = new TextureManager(this.resourceManager);
        this.textures = this.textureManager;
        this.resourceManager.registerReloadListener(this.textureManager);
        this.resourceManager.registerReloadListener(new TextureRenderer());
        this.resourceManager.registerReloadListener(new ColorMapLoader());
        this.skinManager = new SkinManager(this.textureManager, new File(this.gameDirectory, "skins"), this.sessionService);
        this.saveLoader = new WorldFolderStorage(new File(this.gameDirectory, "saves"));
        this.soundHandler = new ParticleEngine(this.resourceManager, this.gameSettings);
        this.resourceManager.registerReloadListener(this.soundHandler);
        this.fontRenderer = new FontRenderer3(this.gameSettings, FontRenderer3.ASCII_FONT, this.textureManager, false);
        this.glyphFontRenderer = this.fontRenderer;
        this.font = this.fontRenderer;
        this.resourceManager.registerReloadListener(this.fontRenderer);
        try
        {
            // If the broadcast can't be set up, a no-op streamer holding the error takes its
            // place. So once startGame finishes, stream is set and the loop can call tick and
            // shutdown on it.
            this.stream = new LogTags(this, null);
        }
        catch (Throwable t)
        {
            LOGGER.error("Couldn't initialize the broadcast", t);
            this.stream = new NoOpStreamer(t);
        }

        this.textureMapBlocks = new BlockRenderState("textures");
        this.textureManager.loadTexture(BlockRenderState.locationBlocks, (ITickable)this.textureMapBlocks);
        this.modelManager = new BlockTextures(this.textureMapBlocks);
        this.resourceManager.registerReloadListener(this.modelManager);
        this.renderItem = new ItemRenderer2(this.textureManager, this.modelManager);
        this.resourceManager.registerReloadListener(this.renderItem);
        this.renderManager = new RenderManager(this.textureManager, this.renderItem);
        this.itemRenderer = new FirstPersonRenderer(this);
        this.blockRendererDispatcher = new BlockRenderDispatcher(this.modelManager.getHelper(), this.gameSettings);
        this.resourceManager.registerReloadListener(this.blockRendererDispatcher);
        this.entityRenderer = new GameRenderer(this, this.resourceManager);
        this.gameRenderer = this.entityRenderer;
        this.renderer = this.entityRenderer;
        this.callback = this.entityRenderer;
        this.resourceManager.registerReloadListener(this.entityRenderer);
        this.renderGlobal = new ChunkRenderListener(this);
        this.chunkRenderListener = this.renderGlobal;
        // Built while world is still null. loadWorld later passes each new world to clearEffects.
        this.effectRenderer = new ConfigHolder(this.world, this.textureManager);
        this.particles = this.effectRenderer;
        this.achievementPopup = new StatusBanner(this);
        Effects.openInventory.setFormat(new MinecraftLabelFormat(this));
        this.ingameGui = new Gui(this);
        this.hud = this.ingameGui;
        // Starts the mod layer once the renderers, the HUD and the settings all exist.
        mod.Client.start(this);

        GlStateManager3.viewport(0, 0, this.displayWidth, this.displayHeight);
        // The Background screen is shown first, before any world exists.
        this.displayGuiScreen(new Background());
    }

    /** Reloads every resource from the enabled packs over the built-in one. */
    public ListenableFuture reloadResources()
    {
        // Goes through submit: on the main thread the reload runs now, otherwise at the start of
        // the next frame. Callers get a future that completes when the reload has run.
        return this.submit(new Runnable()
        {
            public void run()
            {
                Minecraft2.this.refreshResources();
            }
        });
    }

    private void refreshResources()
    {
        java.util.List packs = com.google.common.collect.Lists.newArrayList();
        // The built-in pack always comes first in the list, followed by the enabled packs in the
        // repository's order.
        packs.add(this.defaultPack);

        for (Object holder : this.packRepository.getEnabledPacks())
        {
            // Each enabled entry is cast to PackHolder to reach its pack; any other type throws
            // ClassCastException.
            packs.add(((PackHolder)holder).getPack());
        }

        this.resourceManager.reloadResources(packs);
        Log.onResourcesReloaded();
    }

    /** One frame: the queued tasks, the ticks that are due, then the screen and the world drawn and shown. */
    private void runGameLoop()
    {
        // Drains the queue before ticking, so work queued by network threads is applied before
        // this frame's ticks. Polling repeats until the queue is empty, so tasks queued meanwhile
        // also run in this frame.
        for (FutureTask<?> task = this.pollScheduledTask(); task != null; task = this.pollScheduledTask())
        {
            task.run();
        }

        this.timer.update();

        // Runs as many ticks as the timer reports for this frame, which can be zero.
        for (int i = 0; i < this.timer.ticks; ++i)
        {
            new MinecraftTicker(this).run();
        }

        GlStateManager3.pushMatrix();
        GlStateManager3.clear(16640);
        this.framebuffer.setViewport(true);
        GlStateManager3.enableTexture();

        // With a world, the renderer draws the scene at the partial tick and the mod draws after
        // it. Without one, only the overlay projection is set up for the screen.
        if (this.world != null)
        {
            this.entityRenderer.updateCameraAndRender(this.timer.partialTicks);
            mod.Client.onRender();
        }
        else
        {
            GlStateManager3.viewport(0, 0, this.displayWidth, this.displayHeight);
            GlStateManager3.clear(256);
            this.entityRenderer.setupOverlayRendering();
        }

        if (this.currentScreen != null)
        {
            // The new ScaledResolution is not kept: its static getters hold the scaled size
            // afterwards.
            new ScaledResolution(this, this.displayWidth, this.displayHeight);
            int width = ScaledResolution.getWindowWidth();
            int height = ScaledResolution.getWindowHeight();
            // The mouse position is scaled from window pixels to GUI units, and Y is flipped
            // because LWJGL counts from the bottom. For a window of 854x480 scaled to 427x240, the
            // mouse at (100, 50) gives (50, 240 - 25 - 1) = (50, 214).
            int mouseX = Mouse.getX() * width / this.displayWidth;
            int mouseY = height - Mouse.getY() * height / this.displayHeight - 1;
            GlStateManager3.clear(256);
            this.currentScreen.drawScreen(mouseX, mouseY, this.timer.partialTicks);
        }

        // Everything is drawn into the framebuffer first; it is then drawn to the window at full
        // size before the buffer swap.
        this.framebuffer.unbind();
        GlStateManager3.popMatrix();
        GlStateManager3.pushMatrix();
        this.framebuffer.draw(this.displayWidth, this.displayHeight);
        GlStateManager3.popMatrix();
        this.stream.tick();
        this.updateDisplay();
        Thread.yield();
        // The resize check comes after the swap, so a new size applies from the next frame.
        this.checkWindowResize();

        ++this.fpsCounter;

        // Each full second stores the frame count in debug and starts a new count. After a frame
        // longer than one second the loop runs again, so the later seconds show 0 fps.
        while (getSystemTime() >= this.debugUpdateTime + 1000L)
        {
            this.debug = this.fpsCounter + " fps";
            this.fpsCounter = 0;
            this.debugUpdateTime += 1000L;
        }
    }

    /** The next queued task, taken under the queue's lock; it runs outside it, so a network thread can queue meanwhile. */
    private FutureTask<?> pollScheduledTask()
    {
        synchronized (this.scheduledTasks)
        {
            return this.scheduledTasks.poll();
        }
    }

    /** Swaps the buffers and keeps the frame rate at the limit of the settings. */
    public void updateDisplay()
    {
        Display.update();

        // A limit of zero or less leaves the frame rate unbounded; only Display.update paces it
        // then.
        if (this.gameSettings.limitFramerate > 0)
        {
            Display.sync(this.gameSettings.limitFramerate);
        }
    }

    private void checkWindowResize()
    {
        if (Display.wasResized())
        {
            // Clamped to 1 so that a minimised window never passes a zero size to the framebuffer
            // or to the GUI scaling.
            this.resize(Math.max(1, Display.getWidth()), Math.max(1, Display.getHeight()));
        }
    }

    private void resize(int width, int height)
    {
        this.displayWidth = width;
        this.width = width;
        this.displayHeight = height;
        this.framebuffer.resize(width, height);

        if (this.currentScreen != null)
        {
            new ScaledResolution(this, width, height);
            // The open screen is given the new scaled size, worked out the same way as in
            // runGameLoop.
            this.currentScreen.onResize(this, ScaledResolution.getWindowWidth(), ScaledResolution.getWindowHeight());
        }
    }

    /**
     * One game tick: the screen's input and update, the HUD, and the world and player while one is loaded.
     */
    public void runTick()
    {
        if (this.currentScreen != null)
        {
            this.currentScreen.handleInput();

            // handleInput may close or replace the screen, so it is checked again before updating.
            if (this.currentScreen != null)
            {
                this.currentScreen.updateScreen();
            }
        }
        else
        {
            while (Keyboard.next())
            {
                // Events with no key code are keyed by their character plus 256, which keeps them
                // apart from real key codes; a character of 233 becomes 489.
                int key = Keyboard.getEventKey() == 0 ? Keyboard.getEventCharacter() + 256 : Keyboard.getEventKey();
                KeyMapping.setKeyBindState(key, Keyboard.getEventKeyState());

                if (Keyboard.getEventKeyState())
                {
                    KeyMapping.onTick(key);
                }

                // Key code 1 is LWJGL's Escape. It opens the game menu only when no screen is
                // open, which is always the case in this branch.
                if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == 1)
                {
                    this.displayInGameMenu();
                }

                if (Keyboard.getEventKeyState() && this.world != null)
                {
                    if (Keyboard.getEventKey() == Keyboard.KEY_F1)
                    {
                        this.gameSettings.hideGUI = !this.gameSettings.hideGUI;
                        // hidden is kept equal to hideGUI, so readers of either name see the same
                        // state.
                        this.gameSettings.hidden = this.gameSettings.hideGUI;
                    }
                    else if (Keyboard.getEventKey() == Keyboard.KEY_F3)
                    {
                        this.gameSettings.showDebugInfo = !this.gameSettings.showDebugInfo;
                    }
                    else if (Keyboard.getEventKey() == Keyboard.KEY_F5)
                    {
                        // Cycles the view through 0, 1, 2 and back to 0.
                        this.gameSettings.thirdPersonView = (this.gameSettings.thirdPersonView + 1) % 3;
                    }
                }

                if (Keyboard.getEventKeyState())
                {
                    mod.Client.onKey(Keyboard.getEventKey());
                }

                // Called for every key event, pressed or released; dispatchKeypresses checks for a
                // press of F2 itself.
                this.dispatchKeypresses();
            }

            while (Mouse.next())
            {
                int button = Mouse.getEventButton();

                if (button >= 0)
                {
                    // Mouse buttons share the key-binding table at button minus 100, so button 0
                    // becomes -100, below every keyboard code.
                    KeyMapping.setKeyBindState(button - 100, Mouse.getEventButtonState());

                    if (Mouse.getEventButtonState())
                    {
                        KeyMapping.onTick(button - 100);
                    }
                }

                int wheel = Mouse.getEventDWheel();

                if (wheel != 0 && this.world != null && this.player != null)
                {
                    if (this.playerController != null && this.playerController.isSpectator() && this.ingameGui.getSpectatorGui().isActive())
                    {
                        // Turning the wheel down (a negative value) moves the spectator selection
                        // forward one step, and turning it up moves it back. Otherwise the hotbar
                        // is changed by the raw wheel value.
                        this.ingameGui.getSpectatorGui().moveSelection(wheel < 0 ? 1 : -1);
                    }
                    else
                    {
                        this.player.inventory.changeCurrentItem(wheel);
                    }
                }

                // A mouse press while the game doesn't have focus grabs the mouse again;
                // setIngameFocus also requires the window to be active.
                if (!this.inGameHasFocus && Mouse.getEventButtonState())
                {
                    this.setIngameFocus();
                }
            }
        }

        if (this.world != null && this.currentScreen == null && this.player != null)
        {
            // the keys act on what the player looks at now, which a task may have turned since the last frame
            this.entityRenderer.getMouseOver(1.0F);
            this.processGameKeys();
        }

        if (this.world != null)
        {
            // Death opens MainMenuScreen3 and sleep opens ChatScreenWrapper; waking up closes the
            // latter. The first two branches need no open screen, so other screens are never
            // replaced by them.
            if (this.currentScreen == null && this.player != null && this.player.getHealth() <= 0.0F)
            {
                this.displayGuiScreen(new MainMenuScreen3());
            }
            else if (this.currentScreen == null && this.player != null && this.player.isPlayerSleeping())
            {
                this.displayGuiScreen(new ChatScreenWrapper());
            }
            else if (this.currentScreen instanceof ChatScreenWrapper && !this.player.isPlayerSleeping())
            {
                this.displayGuiScreen(null);
            }

            this.ingameGui.updateTick();
            this.entityRenderer.updateRenderer();
            // While a world is loaded, every tick updates the HUD and the renderer first, then the
            // entities, then the world's own tick, then the particles.
            this.world.updateEntities();
            this.world.tick();
            this.effectRenderer.updateParticles();

            if (this.playerController != null)
            {
                this.playerController.updateController();
            }
        }
        else if (this.netHandler != null)
        {
            // With no world but a connection open, as while joining, the connection is still
            // updated every tick.
            this.netHandler.getConnection().update();
        }

        // Textures, the texture loader and sound tick every tick, with or without a world.
        this.textureManager.tick();
        TextureLoader.update();
        this.soundHandler.tick();
    }

    /** The player's keys while playing: chat, the creative inventory, dropping the held item, hotbar slots, hitting, and using (again every few ticks while the use key is held; an item in use is let go with the key). */
    private void processGameKeys()
    {
        // Opening the chat or the creative inventory returns at once, so no other game key acts in
        // that tick.
        if (this.gameSettings.keyBindChat.isPressed())
        {
            this.displayGuiScreen(new ChatScreen());
            return;
        }

        if (this.gameSettings.keyBindInventory.isPressed() && this.playerController != null && this.playerController.getCurrentGameType() == ColorType.CREATIVE)
        {
            this.displayGuiScreen(new GuiHolder(this.player));
            return;
        }

        // isPressed is drained in a loop, so each press since the last tick drops once. The Ctrl
        // state is passed to dropItem each time.
        while (this.gameSettings.keyBindDrop.isPressed())
        {
            this.player.dropItem(GuiScreen2.isCtrlKeyDown());
        }

        // There are nine hotbar bindings. In spectator mode a number key scrolls the spectator
        // menu instead of choosing a slot.
        for (int slot = 0; slot < 9; ++slot)
        {
            if (this.gameSettings.keyBindsHotbar[slot].isPressed())
            {
                if (this.playerController != null && this.playerController.isSpectator())
                {
                    this.ingameGui.getSpectatorGui().scroll(slot);
                }
                else
                {
                    this.player.inventory.currentItem = slot;
                }
            }
        }

        while (this.gameSettings.keyBindAttack.isPressed())
        {
            this.clickMouse();
        }

        // Called every tick with the held state, so digging continues while the button is held and
        // resets as soon as it is released.
        this.sendClickBlockToController(this.gameSettings.keyBindAttack.isKeyDown());

        // Releasing the use key while an item is in use tells the controller that the use has
        // stopped.
        if (this.player.isUsingItem() && !this.gameSettings.keyBindUseItem.isKeyDown())
        {
            this.playerController.onStoppedUsingItem(this.player);
        }

        while (this.gameSettings.keyBindUseItem.isPressed())
        {
            this.rightClickMouse();
        }

        // While the timer counts down, a held use key doesn't repeat. rightClickMouse sets it to
        // 4, so the countdown takes ticks 1 to 4 and holding the key uses again every fifth tick.
        if (this.rightClickDelayTimer > 0)
        {
            --this.rightClickDelayTimer;
        }
        else if (this.gameSettings.keyBindUseItem.isKeyDown() && !this.player.isUsingItem())
        {
            this.rightClickMouse();
        }
    }

    /** A hit: the entity or block under the crosshair. */
    private void clickMouse()
    {
        // Nothing happens without a target or a controller, so a swing at air does nothing here.
        if (this.objectMouseOver == null || this.playerController == null)
        {
            return;
        }

        if (this.objectMouseOver.type == HitType.ENTITY)
        {
            this.playerController.attackEntity(this.player, this.objectMouseOver.entity);
        }
        else if (this.objectMouseOver.type == HitType.BLOCK)
        {
            this.playerController.clickBlock(this.objectMouseOver.getPos(), this.objectMouseOver.direction);
        }
    }

    /** The attack button held on a block goes on digging it; let go, or aimed elsewhere, the dig stops. */
    private void sendClickBlockToController(boolean held)
    {
        if (this.playerController == null)
        {
            return;
        }

        // Only a held button aimed at a block keeps digging; aiming at an entity or at nothing
        // resets the dig as well.
        if (held && this.objectMouseOver != null && this.objectMouseOver.type == HitType.BLOCK)
        {
            this.playerController.onPlayerDamageBlock(this.objectMouseOver.getPos(), this.objectMouseOver.direction);
        }
        else
        {
            this.playerController.resetBlockRemoving();
        }
    }

    /** A use: the entity or block under the crosshair, else (or when the block and the item on it do nothing) the held item. */
    private void rightClickMouse()
    {
        if (this.playerController == null)
        {
            return;
        }

        // Set before the target is checked, so even a use that does nothing delays the next
        // repeat.
        this.rightClickDelayTimer = 4;

        ItemStack held = this.player.inventory.getCurrentItem();

        if (this.objectMouseOver != null && this.objectMouseOver.type == HitType.ENTITY)
        {
            this.playerController.interactWithEntity(this.player, this.objectMouseOver.entity);
        }
        else if (this.objectMouseOver != null && this.objectMouseOver.type == HitType.BLOCK)
        {
            Vec3 hit = this.objectMouseOver.location;
            BlockPos3 pos = this.objectMouseOver.getPos();
            // The hit point is passed relative to the block's corner: a hit at x 10.75 on the
            // block at x 10 gives 0.75. If the block use returns false and an item is held, the
            // item is used on its own.
            if (!this.playerController.onPlayerRightClick(this.player, this.world, held, pos, this.objectMouseOver.direction, (float)(hit.x - (double)pos.getX()), (float)(hit.y - (double)pos.getY()), (float)(hit.z - (double)pos.getZ())) && held != null)
            {
                this.playerController.sendUseItem(this.player, this.world, held);
            }
        }
        else if (held != null)
        {
            this.playerController.sendUseItem(this.player, this.world, held);
        }
    }

    /** Keys that work on any screen: F2 saves a screenshot and names its file in the chat (full screen is handled by the options layer). */
    public void dispatchKeypresses()
    {
        if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_F2)
        {
            // The screenshot is taken from the framebuffer at the current window size, and the
            // returned text is printed in the chat.
            this.ingameGui.getChatGui().print(ScreenCapture.capture(this.gameDirectory, this.displayWidth, this.displayHeight, this.framebuffer));
        }
    }

    /**
     * Shows the given screen, or the title screen when there is no world and no screen is given.
     * The screen in front is told that it is closed.
     */
    public void displayGuiScreen(GuiScreen2 screen)
    {
        // The old screen is closed in every case, even when null or a new screen follows.
        if (this.currentScreen != null)
        {
            this.currentScreen.onGuiClosed();
        }

        // Without a world there is always a screen, so null becomes the Background screen.
        if (screen == null && this.world == null)
        {
            screen = new Background();
        }

        this.currentScreen = screen;

        if (screen != null)
        {
            // All keys are released, so none stays pressed behind the screen, and the mouse is
            // freed.
            KeyMapping.unPressAllKeys();
            this.setIngameNotInFocus();
            new ScaledResolution(this, this.displayWidth, this.displayHeight);
            screen.setWorldAndResolution(this, ScaledResolution.getWindowWidth(), ScaledResolution.getWindowHeight());
        }
        else
        {
            // No screen: the mouse is grabbed for play again.
            this.setIngameFocus();
        }
    }

    public void displayScreen(GuiScreen2 screen)
    {
        this.displayGuiScreen(screen);
    }

    public void displayInGameMenu()
    {
        if (this.currentScreen == null)
        {
            this.displayGuiScreen(new GameMenuScreen());
        }
    }

    /** Grabs the mouse for playing, when the window is active and no screen is open. */
    public void setIngameFocus()
    {
        if (Display.isActive() && !this.inGameHasFocus)
        {
            // Set before displayGuiScreen(null) below, which calls back into this method; the flag
            // makes that second call do nothing.
            this.inGameHasFocus = true;
            Mouse.setGrabbed(true);
            this.displayGuiScreen(null);
        }
    }

    public void setIngameNotInFocus()
    {
        if (this.inGameHasFocus)
        {
            this.inGameHasFocus = false;
            Mouse.setGrabbed(false);
        }
    }

    /**
     * Starts the built-in server on the named save (creating it with the given settings when it is new)
     * and connects to it.
     */
    public void launchWorld(String folderName, String worldName, BooleanBox settings)
    {
        // Any current world, connection and server are left before the new server starts.
        this.loadWorld(null);
        this.integratedServer = new IntegratedServer(this, folderName, worldName, settings);
        this.integratedServer.startServerThread();
        this.integratedServerIsRunning = true;
        this.displayGuiScreen(new ConnectScreen(new Background(), this, this.integratedServer));
    }

    /** Sets the client world (null leaves it: the built-in server is stopped and the title screen comes back). */
    public void loadWorld(Container3 world)
    {
        if (world == null)
        {
            // Leaving a world resets and drops the connection and asks the built-in server to
            // stop; both references are cleared before the renderers are told.
            if (this.netHandler != null)
            {
                this.netHandler.reset();
            }

            this.netHandler = null;

            if (this.integratedServer != null)
            {
                this.integratedServer.initiateShutdown();
            }

            this.integratedServer = null;
            this.integratedServerIsRunning = false;
        }

        this.renderViewEntity = null;

        if (this.renderGlobal != null)
        {
            this.renderGlobal.setWorldAndLoadRenderers(world);
        }

        if (this.effectRenderer != null)
        {
            this.effectRenderer.clearEffects(world);
        }

        // controller is kept equal to playerController each time a world is set or left.
        this.controller = this.playerController;

        if (world != null)
        {
            if (this.player == null)
            {
                // A player is created only if none exists, so moving between worlds keeps the same
                // player object.
                this.player = this.playerController.createPlayer(world);
                mod.Client.player = this.player;
                this.playerController.flipPlayer(this.player);
            }

            this.player.preparePlayerToSpawn();
            world.spawnEntityInWorld(this.player);
            this.player.movementInput = new KeyboardInput(this.gameSettings);
            this.playerController.setPlayerCapabilities(this.player);
            this.renderViewEntity = this.player;
        }
        else
        {
            this.player = null;
            mod.Client.player = null;
        }

        // world is set last, after the renderers, the particles and the player have been given the
        // new world.
        this.world = world;
    }

    /** Puts a fresh player into the given dimension after death or a change of dimension. */
    public void respawnPlayer(int dimension)
    {
        this.world.setInitialSpawnLocation();
        this.world.removeAllEntities();
        // Stays 0 when there was no player.
        int entityId = 0;

        if (this.player != null)
        {
            entityId = this.player.getEntityId();
            this.world.removeEntity(this.player);
        }

        this.renderViewEntity = null;
        PlayerState oldPlayer = this.player;
        this.player = this.playerController.createPlayer(this.world);
        mod.Client.player = this.player;
        // The new player takes over the old player's watched data.
        this.player.getDataWatcher().setAll(oldPlayer.getDataWatcher().getAll());
        this.player.dimension = dimension;
        this.renderViewEntity = this.player;
        this.player.preparePlayerToSpawn();
        this.world.spawnEntityInWorld(this.player);
        this.playerController.flipPlayer(this.player);
        this.player.movementInput = new KeyboardInput(this.gameSettings);
        // The old entity id is put back after spawning, so the id the server knows keeps pointing
        // at the player.
        this.player.setEntityId(entityId);
        this.playerController.setPlayerCapabilities(this.player);

        // A death screen still open is closed once the player is back.
        if (this.currentScreen instanceof MainMenuScreen3)
        {
            this.displayGuiScreen(null);
        }
    }

    @Override
    public boolean isOnThread()
    {
        return Thread.currentThread() == this.mainThread;
    }

    @Override
    public ListenableFuture addScheduledTask(Runnable task)
    {
        return this.submit(task);
    }

    /** Shows a screen (the name the download task uses). */
    public void execute(GuiScreen2 screen)
    {
        this.displayGuiScreen(screen);
    }

    /** Queues a task for the main thread (run at once when called on it). */
    public ListenableFuture submit(Runnable task)
    {
        return this.submit(Executors.callable(task));
    }

    public <V> ListenableFuture<V> submit(Callable<V> task)
    {
        ListenableFutureTask<V> future = ListenableFutureTask.create(task);

        // On the main thread the task runs now and the returned future is already done. On any
        // other thread it waits in the queue until the next frame.
        if (Thread.currentThread() == this.mainThread)
        {
            future.run();
        }
        else
        {
            synchronized (this.scheduledTasks)
            {
                this.scheduledTasks.add(future);
            }
        }

        return future;
    }

    public ListenableFuture schedule(Runnable task)
    {
        return this.submit(task);
    }

    /** A crash on another thread (a chunk build worker): its report is logged and the loop ends at the next frame. */
    public void crash(CrashReport report)
    {
        // The report is logged and sent, then running is cleared. The loop stops at its next
        // check, and shutdownGame runs from run's finally.
        LOGGER.fatal(report.getCompleteReport());
        CrashReporter.send(report);
        this.shutdown();
    }

    /** Adds what the game was showing to a crash report. */
    public CrashReport addDetails(CrashReport report)
    {
        CrashReportCategory category = report.makeCategory("");
        if (this.currentScreen != null)
        {
            category.addDetail("", new ClassNameCallable(this));
        }

        category.addDetail("", this.world != null);
        category.addDetail("", new LwjglVersionCallable(this));
        category.addDetail("", new GlInfoCallable(this));
        category.addDetail("", new LazyDescriptor(this));
        category.addDetail("", new ClientInfoCallable(this));
        category.addDetail("", new NameCallable(this));
        category.addDetail("", new ConstantCallable(this));

        if (this.world != null)
        {
            this.world.addWorldInfoToCrashReport(report);
        }
        return report;
    }

    /** Ends the loop at the next frame. */
    public void shutdown()
    {
        this.running = false;
    }

    private void shutdownGame()
    {
        LOGGER.info("Stopping");

        // A failure while leaving the world is logged, so sound, the stream, the options and the
        // window are still shut down.
        try
        {
            this.loadWorld(null);
        }
        catch (Throwable t)
        {
            LOGGER.error("Could not leave the world", t);
        }

        if (this.soundHandler != null)
        {
            this.soundHandler.stop();
        }

        if (this.stream != null)
        {
            this.stream.shutdown();
        }

        if (this.gameSettings != null)
        {
            // The options are saved on every exit that reaches shutdownGame.
            this.gameSettings.saveOptions();
        }

        if (Display.isCreated())
        {
            Display.destroy();
        }
    }

    public boolean isIntegratedServerRunning()
    {
        // Needs both the flag and the reference; launchWorld sets both, and loadWorld(null) clears
        // both.
        return this.integratedServerIsRunning && this.integratedServer != null;
    }

    /** True while playing on the built-in server (and no other). */
    public boolean isSingleplayer()
    {
        return this.isIntegratedServerRunning() && this.integratedServer.isSinglePlayer();
    }

    public IntegratedServer getIntegratedServer()
    {
        return this.integratedServer;
    }

    public IntegratedServer getServer()
    {
        return this.integratedServer;
    }

    /** The same as getIntegratedServer() (the name the open-to-LAN screen uses). */
    public IntegratedServer getGameSettings()
    {
        return this.integratedServer;
    }

    /** The same as getIntegratedServer() (the name the client world's crash-report lines use). */
    public IntegratedServer getHolder()
    {
        return this.integratedServer;
    }

    /** The largest texture side GL takes (GL_MAX_TEXTURE_SIZE), asked once. */
    public static int getMaxTextureSize()
    {
        // GL is asked only on the first call; -1 means not asked yet. The call needs the GL
        // context, so it belongs on the render thread.
        if (maxTextureSize < 0)
        {
            maxTextureSize = org.lwjgl.opengl.GL11.glGetInteger(org.lwjgl.opengl.GL11.GL_MAX_TEXTURE_SIZE);
        }

        return maxTextureSize;
    }

    private static int maxTextureSize = -1;

    /** The usage statistics of the client (the statistics screen shows them). */
    public UsageStats getClientStats()
    {
        return this.usageStats;
    }

    public void setServerData(ServerListener serverData)
    {
        this.currentServerData = serverData;
    }

    public ServerListener getCurrentServer()
    {
        return this.currentServerData;
    }

    public void setNetHandler(PacketSender2 netHandler)
    {
        this.netHandler = netHandler;
    }

    public PacketSender2 getNetHandler()
    {
        return this.netHandler;
    }

    public PacketSender2 getConnection()
    {
        return this.netHandler;
    }

    public Entity getRenderViewEntity()
    {
        return this.renderViewEntity;
    }

    public Entity getViewEntity()
    {
        return this.renderViewEntity;
    }

    public void setCameraEntity(Entity entity)
    {
        this.setRenderViewEntity(entity);
    }

    public void setRenderViewEntity(Entity entity)
    {
        this.renderViewEntity = entity;
        this.entityRenderer.loadEntityShader(entity);
    }

    public Session getSession()
    {
        return this.session;
    }

    public Session getUser()
    {
        return this.session;
    }

    /** The player's properties from a launcher (such as a broadcast token): there are none. */
    public PropertyMap getProperties()
    {
        return this.properties;
    }

    public MinecraftSessionService getSessionService()
    {
        return this.sessionService;
    }

    public Proxy getProxy()
    {
        return this.proxy;
    }

    public String getVersion()
    {
        return "1";
    }

    /** The render distance of the settings, in chunks. */
    public static int getRenderDistance()
    {
        // Reads the singleton's settings, so it needs a started game.
        return instance.gameSettings.renderDistanceChunks;
    }

    /** The game has no full-screen mode of its own. */
    public boolean isFullscreen()
    {
        return false;
    }

    /** The font's Unicode mode keeps the GUI scale even. */
    public boolean forcesEvenScale()
    {
        // False until the font renderer exists.
        return this.fontRenderer != null && this.fontRenderer.getUnicodeFlag();
    }

    public static boolean isGuiEnabled()
    {
        Minecraft2 game = getInstance();
        // Before a game or its settings exist, the GUI counts as shown.
        return game == null || game.gameSettings == null || !game.gameSettings.hideGUI;
    }

    public boolean isJava64bit()
    {
        String model = System.getProperty("sun.arch.data.model", "");
        // Counts as 64-bit if either the JVM data model or the OS architecture contains "64";
        // missing properties count as empty strings.
        return model.contains("64") || System.getProperty("os.arch", "").contains("64");
    }

    public TextureManager getTextureManager()
    {
        return this.textureManager;
    }

    public BlockRenderState getTextureMapBlocks()
    {
        return this.textureMapBlocks;
    }

    public BlockRenderState getBlockRenderState()
    {
        return this.textureMapBlocks;
    }

    public ResourceManager getResourceManager()
    {
        return this.resourceManager;
    }

    public ResourcePackManager getPackRepository()
    {
        return this.packRepository;
    }

    public ResourcePackManager getPackManager()
    {
        return this.packRepository;
    }

    public PageCache getLanguageManager()
    {
        return this.languageManager;
    }

    public ParticleEngine getSoundHandler()
    {
        return this.soundHandler;
    }

    public ParticleEngine getSoundManager()
    {
        return this.soundHandler;
    }

    public SkinManager getSkinManager()
    {
        return this.skinManager;
    }

    public SkinManager getSkinLoader()
    {
        return this.skinManager;
    }

    public RenderManager getRenderManager()
    {
        return this.renderManager;
    }

    public ItemRenderer2 getRenderItem()
    {
        return this.renderItem;
    }

    public FirstPersonRenderer getItemRenderer()
    {
        return this.itemRenderer;
    }

    public BlockRenderDispatcher getBlockRendererDispatcher()
    {
        return this.blockRendererDispatcher;
    }

    public BlockRenderDispatcher getBlockRenderDispatcher()
    {
        return this.blockRendererDispatcher;
    }

    public BlockRenderDispatcher getBlockRenderer()
    {
        return this.blockRendererDispatcher;
    }

    public Framebuffer getFramebuffer()
    {
        return this.framebuffer;
    }

    public ResourceStore getWorldStorage()
    {
        return this.saveLoader;
    }

    public ResourceStore getOptions()
    {
        return this.saveLoader;
    }

    public Streamer getTwitchStream()
    {
        return this.stream;
    }

    public Streamer getStream()
    {
        return this.stream;
    }
}
