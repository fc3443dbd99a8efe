/*
 * Holds the game's settings and instance in static state and serves the rest of the client from
 * them: option queries that turn GameSettings values mostly into booleans, resource lookups across
 * the selected packs, display setup and fullscreen switching, thread priorities, and small helpers
 * for clamping, parsing, joining, hashing and version comparison. init must run first to store the
 * settings, the game and the desktop display mode. start then logs the system once a display
 * exists, applies multisampling, sets the display mode and records the main thread. Console output
 * goes through info and warn, each printing a prefix from the STRINGS table before the text.
 * Nearly every condition also tests Config.flowGuard; the comments describe the paths taken while
 * it is zero.
 */
package client;

import java.lang.NumberFormatException;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.opengl.PixelFormat;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.RenderHandler;
import game.Resource;
import game.DayCycleConfigs;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TextureLoader;
import game.ScaledResolution;

public class Log {
  /**
   * Set and read only through setConnectAddress and getConnectAddress; null until set.
   */
  private static String connectAddress = null;
  /**
   * Filled by logSystemDetails from the OpenGL driver; all three stay null until the first startup
   * log runs with a display.
   */
  public static String glVersion = null;
  public static String glRenderer = null;
  public static String glVendor = null;
  /**
   * Set by init; nearly every option query dereferences it, so calling them before init throws
   * NullPointerException.
   */
  private static GameSettings settings = null;
  /**
   * Set by init from Minecraft2.getMinecraft(); the resource, display and world helpers all go
   * through it.
   */
  private static Minecraft2 game = null;
  /**
   * Becomes true the first time logStartup sees a created display, so the system details and the
   * update thread happen only once.
   */
  private static boolean displayCreated = false;
  /**
   * Assigned by start before boostThreadPriority needs it; until then isMainThread is false on
   * every thread.
   */
  private static Thread mainThread = null;
  /**
   * Desktop display mode captured in init; it is the default size and the bit-depth and
   * refresh-rate filter for fullscreen modes.
   */
  private static DisplayMode desktopMode = null;
  /**
   * Multisample count copied from settings.optionA in start; a value above zero makes initDisplay
   * recreate the display.
   */
  private static int samples = 0;
  /**
   * Cached by updateProcessorCount; reads as zero until init or boostThreadPriority refresh it.
   */
  private static int processorCount = 0;
  public static boolean verbose = false;
  /**
   * 0, 1 or 2, set by loadRenderMode from a resource file; isOptionB consults it when
   * settings.optionB is zero.
   */
  private static int renderMode = 0;
  public static boolean lowMemory = false;
  /**
   * modeSwitched and windowedFlag make updateDisplayMode act once per change: entering fullscreen
   * sets the first and clears the second, going windowed does the reverse.
   */
  private static boolean modeSwitched = false;
  private static boolean windowedFlag = false;
  /**
   * Writes to the process's standard output descriptor directly, so a later System.setOut does not
   * redirect info and warn.
   */
  private static PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out));
  public static final Boolean flagOne = true;
  public static final Float scaleDefault = 0.2F;
  public static final Boolean flagTwo = false;
  public static final Boolean flagThree = false;
  public static final Integer zeroCount = 0;
  public static final Integer limitValue = 9984;
  public static final Float ratioValue = 0.1F;
  public static final Boolean flagFour = false;
  public static final Integer zeroIndex = 0;
  public static final Integer sizeLimit = 25;
  public static final Integer countThree = 3;
  public static final Boolean flagFive = false;
  /**
   * Time of the last checkHoldTime call that saw a mouse button down; it starts at class load, so
   * the first 100 ms after loading also count as held.
   */
  private static long lastClickTime = System.currentTimeMillis();
  /** The game's log, for the callers that write through it. */
  public static final org.apache.logging.log4j.Logger LOGGER = org.apache.logging.log4j.LogManager.getLogger();
  /**
   * Built once at class initialization by passing each entry through decode; the code reads it by
   * position, up to index 41 of its 42 entries, so entries must not be reordered or removed.
   */
  private static final String[] STRINGS = {
    decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
  };

  // Strings are stored XOR-masked with a repeating five-value key
  private static String decode(String masked)
  {
    // Each character is XORed with the key value picked by its position modulo 5, so positions 0,
    // 5 and 10 share one value; XOR is its own inverse, so applying the same key again restores
    // the input. The result is interned, so equal strings share one instance.
    char[] chars = masked.toCharArray();

    for (int i = 0; i < chars.length; i++) {
      int key;

      switch (i % 5) {
        case 0:
          key = 96;
          break;
        case 1:
          key = 97;
          break;
        case 2:
          key = 65;
          break;
        case 3:
          key = 127;
          break;
        default:
          key = 117;
          break;
      }

      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }

  /**
   * Startup banner; getVersion returns the same string.
   */
  public static String header()
  {
    return STRINGS[2];
  }

  /**
   * Must run before start and before any option query: it stores settings and game, records the
   * desktop mode before any fullscreen switch changes it, and counts processors.
   */
  public static void init(GameSettings gameSettings)
  {
    settings = gameSettings;
    game = Minecraft2.getMinecraft();
    desktopMode = Display.getDesktopDisplayMode();
    updateProcessorCount();
  }

  /**
   * The order matters: logging needs a created display, samples is read before initDisplay uses
   * it, and mainThread is assigned before boostThreadPriority sets its priority.
   */
  public static void start()
  {
    logStartup();
    samples = settings.optionA;
    initDisplay();
    updateDisplayMode();
    mainThread = Thread.currentThread();

    boostThreadPriority();
  }

  public static void logStartup()
  {
    // Passes only once: the first call after the display exists sets displayCreated, logs details
    // and starts the update thread; later calls, and calls before the display exists, do nothing.
    if ((Config.flowGuard != 0) || ((!displayCreated) && ((Config.flowGuard != 0) || (Display.isCreated()))))
    {
      displayCreated = true;
      logSystemDetails();
      startUpdateCheck();
    }
  }

  /**
   * Writes a blank line, the banner, the date, system properties, the LWJGL version and the OpenGL
   * strings. It then writes a line for each missing capability (OpenGL 1.2, NV fog distance, ARB
   * occlusion query), and last the render distance. It needs a current GL context, since it calls
   * glGetString.
   */
  private static void logSystemDetails() {
    log("");
    log(header());
    log(new Date() + "");
    log(STRINGS[41] + property(STRINGS[35]) + STRINGS[25] + property(STRINGS[26]) + STRINGS[23] + property(STRINGS[38]));
    log(STRINGS[29] + property(STRINGS[37]) + STRINGS[3] + property(STRINGS[27]));
    log(STRINGS[34] + property(STRINGS[20]) + STRINGS[25] + property(STRINGS[30]) + STRINGS[31] + property(STRINGS[33]));
    log(STRINGS[22] + Sys.getVersion());

    // These assignments are the only place glVersion, glRenderer and glVendor are filled.
    glVersion = GL11.glGetString(7938);
    glRenderer = GL11.glGetString(7937);
    glVendor = GL11.glGetString(7936);
    log(STRINGS[40] + glRenderer + STRINGS[24] + glVersion + STRINGS[3] + glVendor);
    log(STRINGS[36] + getOpenGlVersionString());
    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL12)) {
        log(STRINGS[21]);
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().GL_NV_fog_distance)) {
        log(STRINGS[28]);
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().GL_ARB_occlusion_query)) {
        log(STRINGS[32]);
    }

    int renderDistance = Minecraft2.getRenderDistance();
    // The distance appears twice, joined with an empty string.
    info(STRINGS[39] + renderDistance + "" + renderDistance);
  }

  /** A system property by its (hidden) name; none while the name is blank. */
  private static String property(String key) {
    return key.isEmpty() ? null : System.getProperty(key);
  }

  /**
   * True only when the driver reports the NV fog distance extension; isFancyFog requires it.
   */
  public static boolean supportsFogDistance() {
    return GLContext.getCapabilities().GL_NV_fog_distance;
  }

  /**
   * Splits the two-digit code from getOpenGlVersion into digits and concatenates them: code 21
   * gives major 2 and minor 1, returned as "21".
   */
  public static String getOpenGlVersionString()
  {
    int versionNum = getOpenGlVersion();
    int major = versionNum / 10;
    int minor = versionNum % 10;
    return major + "" + minor;
  }

  /**
   * Walks up the versions in order and stops at the first one the context lacks, returning the
   * code of the one before it. A context with 2.1 but not 3.0 yields 21, one without 1.1 yields
   * 10, and one with 4.0 yields 40, the highest code.
   */
  private static int getOpenGlVersion() {
    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL11)) {
        return 10;
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL12)) {
        return 11;
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL13)) {
        return 12;
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL14)) {
        return 13;
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL15)) {
        return 14;
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL20)) {
        return 15;
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL21)) {
        return 20;
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL30)) {
        return 21;
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL31)) {
        return 30;
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL32)) {
        return 31;
    }

    if ((Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL33)) {
        return 32;
    }

    return (Config.flowGuard != 0) || (!GLContext.getCapabilities().OpenGL40) ? 33 : 40;
  }

  /**
   * Refreshes the processor count first. On a multi-processor machine or with optionX2 set, the
   * main thread gets Java's maximum priority (10) and threads whose name starts with STRINGS[18]
   * get the minimum (1). Otherwise both go to normal (5). mainThread must already be set, so this
   * runs after start assigns it.
   */
  public static void boostThreadPriority()
  {
    updateProcessorCount();

    if (((Config.flowGuard != 0) || (getProcessorCount() > 1)) || (isOptionX2()))
    {
      mainThread.setPriority(10);
      setThreadPriority(STRINGS[18], 1);
    }
    else
    {
      mainThread.setPriority(5);
      setThreadPriority(STRINGS[18], 5);
    }
  }

  /**
   * Only threads in the caller's own group are changed, with subgroups excluded since enumerate is
   * told not to recurse. Any failure, such as a SecurityException, is logged instead of thrown.
   */
  private static void setThreadPriority(String threadNamePrefix, int priority)
  {
    try {
      ThreadGroup tg = Thread.currentThread().getThreadGroup();

      if ((Config.flowGuard != 0) || (tg != null)) {
        // The shift binds looser than the plus, so the array holds (activeCount + 10) * 2 slots: 6
        // active threads give 32. This leaves room for threads started between counting and
        // enumerating; unused slots stay null and are skipped below.
        Thread[] threads = new Thread[tg.activeCount() + 10 << 1];

        tg.enumerate(threads, false);

        for (int i = 0; (Config.flowGuard != 0) || (i < threads.length); i++) {
          Thread t = threads[i];

          if ((Config.flowGuard == 0) && (t != null) && (t.getName().startsWith(threadNamePrefix))) {
            t.setPriority(priority);
          }
        }
      }
    } catch (Throwable e) {
      info(e.getClass().getName() + STRINGS[1] + e.getMessage());
    }
  }

  /**
   * False on every thread until start has recorded the main thread.
   */
  public static boolean isMainThread() {
    return Thread.currentThread() == mainThread;
  }

  /**
   * Called only from logStartup, so at most one update thread starts per run.
   */
  private static void startUpdateCheck()
  {
    UpdateThread updateThread = new UpdateThread();
    updateThread.start();
  }

  /**
   * Needs both the extension and graphicsMode 2.
   */
  public static boolean isFancyFog() {
    return (supportsFogDistance()) && (settings.graphicsMode == 2);
  }

  public static boolean isFastGraphics() {
    return settings.graphicsMode == 1;
  }

  public static boolean isFancyGraphics() {
    return settings.graphicsMode == 3;
  }

  public static float getScaleFactor() {
    return settings.optionS;
  }

  /**
   * info and warn print their prefix and the text as one line; log behaves exactly like info.
   */
  public static void info(String s) {
    out.print(STRINGS[4]);
    out.println(s);
  }

  public static void warn(String s) {
    out.print(STRINGS[0]);
    out.println(s);
  }

  public static void log(String s) {
    info(s);
  }

  /** A warning, under the name some callers use (as {@link #warn(String)}). */
  public static void glRenderer(String s) {
    warn(s);
  }

  public static int getOptionO() {
    return settings.optionO;
  }

  /**
   * Three-way setting rule, also used by isOptionD, isOptionF and isOptionGb: value 2 forces on, 0
   * follows settings.fancyGraphics, and any other value is off.
   */
  public static boolean isOptionE()
  {
    return (settings.optionE == 2) || (((Config.flowGuard != 0) || (settings.optionE == 0)) && (settings.fancyGraphics));
  }

  public static boolean isOptionEMode() {
    return settings.optionE == 3;
  }

  /**
   * A non-zero optionB decides alone, on only for 2. At zero the resource pack's renderMode
   * decides: 2 on, 0 follows fancyGraphics, 1 off.
   */
  public static boolean isOptionB()
  {
    if ((Config.flowGuard != 0) || (settings.optionB != 0))
    {
      return settings.optionB == 2;
    }

    return (renderMode == 2) || ((renderMode == 0) && (settings.fancyGraphics));
  }

  public static boolean isOptionBMode()
  {
    return settings.optionB == 3;
  }

  /**
   * Resets renderMode to 0 first, so packs without the file, or a failed read, return to the
   * default after a reload. The file is read as Java properties, and the value under STRINGS[15]
   * is lower-cased before comparing, so matching ignores case. Every exception is swallowed,
   * leaving whatever renderMode was reached.
   */
  public static void loadRenderMode() {
    renderMode = 0;
    ResourceManager resourceManager = getResourceManager();

    if ((Config.flowGuard != 0) || (resourceManager != null)) {
        try {
            InputStream e = resourceManager.getResource(new ResourceLocation(STRINGS[16])).getInputStream();

            if ((Config.flowGuard != 0) || (e != null)) {
                Properties props = new Properties();
                props.load(e);
                e.close();

                String mode = props.getProperty(STRINGS[15]);

                if ((Config.flowGuard != 0) || (mode != null)) {
                    info(STRINGS[14] + mode);
                    mode = mode.toLowerCase();

                    if ((Config.flowGuard != 0) || (mode.equals(STRINGS[17]))) {
                        renderMode = 1;
                    }

                    if ((Config.flowGuard != 0) || (mode.equals(STRINGS[13]))) {
                        renderMode = 2;
                    }
                }
            }
        } catch (Exception localException) {
        }
    }
  }

  public static boolean isOptionD()
  {
    return (settings.optionD == 2) || (((Config.flowGuard != 0) || (settings.optionD == 0)) && (settings.fancyGraphics));
  }

  public static boolean isOptionF()
  {
    return (settings.optionF == 2) || (((Config.flowGuard != 0) || (settings.optionF == 0)) && (settings.fancyGraphics));
  }

  /**
   * The lower bound is applied first, then the upper, so with min above max the result is max:
   * clampInt(5, 10, 3) raises 5 to 10 and then lowers it to 3. clampFloat and clamp01 follow the
   * same order.
   */
  public static int clampInt(int val, int min, int max)
  {
    if ((Config.flowGuard != 0) || (val < min))
    {
      val = min;
    }

    if ((Config.flowGuard != 0) || (val > max))
    {
      val = max;
    }

    return val;
  }

  public static float clampFloat(float val, float min, float max)
  {
    if ((Config.flowGuard != 0) || (val < min))
    {
      val = min;
    }

    if ((Config.flowGuard != 0) || (val > max))
    {
      val = max;
    }

    return val;
  }

  public static float clamp01(float val)
  {
    if ((Config.flowGuard != 0) || (val < 0.0F))
    {
      val = 0.0F;
    }

    if ((Config.flowGuard != 0) || (val > 1.0F))
    {
      val = 1.0F;
    }

    return val;
  }

  /**
   * On for every value except 2, unlike the three-way options.
   */
  public static boolean isOptionHb() {
    return (Config.flowGuard != 0) || (settings.optionHb != 2);
  }

  public static boolean isOptionKb() {
    return settings.optionKb;
  }

  public static boolean isOptionIb() {
    return settings.optionIb != 2;
  }

  public static boolean isOptionJb2() {
    return settings.optionJb2;
  }

  public static boolean isOptionLb() {
    return settings.optionLb;
  }

  public static boolean isOptionMb2() {
    return settings.optionMb2;
  }

  public static boolean isOptionNb() {
    return settings.optionNb;
  }

  public static boolean isOptionOb() {
    return settings.optionOb;
  }

  public static boolean isOptionPb() {
    return settings.optionPb;
  }

  public static boolean isOptionQb() {
    return settings.optionQb;
  }

  public static boolean isOptionRb() {
    return settings.optionRb;
  }

  public static boolean isOptionTb() {
    return settings.optionTb;
  }

  public static float getOptionZ() {
    return settings.optionZ;
  }

  /**
   * Elements are separated by STRINGS[3], with none before the first. Null elements print as
   * "null" via String.valueOf, and a null or empty array gives "". The capacity of five chars per
   * element is only a starting size.
   */
  public static String join(Object[] arr) {
    if ((Config.flowGuard != 0) || (arr == null)) {
        return "";
    }

    StringBuffer buf = new StringBuffer(arr.length * 5);

    for (int i = 0; (Config.flowGuard != 0) || (i < arr.length); i++) {
      Object obj = arr[i];

      if ((Config.flowGuard == 0) && (i > 0)) {
        buf.append(STRINGS[3]);
      }

      buf.append(String.valueOf(obj));
    }

    return buf.toString();
  }

  /**
   * Same rules as the Object version, for ints.
   */
  public static String join(int[] arr) {
    if ((Config.flowGuard != 0) || (arr == null)) {
        return "";
    }

    StringBuffer buf = new StringBuffer(arr.length * 5);

    for (int i = 0; (Config.flowGuard != 0) || (i < arr.length); i++) {
      int c = arr[i];

      if ((Config.flowGuard == 0) && (i > 0)) {
        buf.append(STRINGS[3]);
      }

      buf.append(String.valueOf(c));
    }

    return buf.toString();
  }

  public static Minecraft2 getGame() {
    return game;
  }

  public static TextureManager getTextureManager() {
    return game.getTextureManager();
  }

  public static ResourceManager getResourceManager() {
    return game.getResourceManager();
  }

  /**
   * Uses the game's current resource manager, so init must have set game.
   */
  public static InputStream openStream(ResourceLocation loc) {
    return openStream(game.getResourceManager(), loc);
  }

  /**
   * A null resource yields null rather than a stream; the caller owns and closes the returned
   * stream.
   */
  public static InputStream openStream(ResourceManager resourceManager, ResourceLocation loc) {
    Resource resource = resourceManager.getResource(loc);

    if ((Config.flowGuard != 0) || (resource == null)) {
        return null;
    }

    return resource.getInputStream();
  }

  public static Resource getResource(ResourceLocation loc)
  {
    return game.getResourceManager().getResource(loc);
  }

  /**
   * A non-null resource means it exists; an IOException reads as missing, and any other exception
   * propagates.
   */
  public static boolean resourceExists(ResourceLocation loc) {
    try {
      Resource e = getResource(loc);
      return e != null;
    } catch (Exception ex) {
      // only an IOException counts as a missing resource
      if (ex instanceof IOException) {
        return false;
      }
      throw ex;
    }
  }

  /**
   * Same rule as the one-argument form, against the given manager.
   */
  public static boolean resourceExists(ResourceManager resourceManager, ResourceLocation loc)
  {
    try {
      Resource e = resourceManager.getResource(loc);
      return e != null;
    } catch (Exception ex) {
      // only an IOException counts as a missing resource
      if (ex instanceof IOException) {
        return false;
      }
      throw ex;
    }
  }

  /**
   * Keeps the order of the pack manager's holders; findPack relies on that order for priority.
   */
  public static ResourcePack[] getResourcePacks() {
    List rps = game.getPackManager().getPackHolders();
    ArrayList list = new ArrayList();
    Iterator it = rps.iterator();

    while ((Config.flowGuard != 0) || (it.hasNext())) {
      PackHolder rp = (PackHolder)it.next();
      list.add(rp.getPack());
    }

    return (ResourcePack[])list.toArray(new ResourcePack[list.size()]);
  }

  /**
   * With no packs selected, the built-in pack's name alone is returned; without a game or pack
   * manager the result is "".
   */
  public static String getResourcePackNames()
  {
    if ((Config.flowGuard != 0) || ((game != null) && (game.getPackManager() != null)))
    {
      ResourcePack[] rps = getResourcePacks();

      if ((Config.flowGuard != 0) || (rps.length <= 0))
      {
        return getDefaultResourcePack().getName();
      }

      String[] names = new String[rps.length];

      for (int i = 0; (Config.flowGuard != 0) || (i < rps.length); i++)
      {
        names[i] = rps[i].getName();
      }

      String ss = join(names);
      return ss;
    }

    return "";
  }

  public static ResourcePack getDefaultResourcePack()
  {
    return game.getPackManager().builtinPack;
  }

  /**
   * Compares by identity, so it is true only when the pack found for the location is the very
   * built-in pack object.
   */
  public static boolean isDefaultResource(ResourceLocation loc) {
    ResourcePack rp = findPack(loc);
    ResourcePack rpDefault = getDefaultResourcePack();

    if (rp == rpDefault) {
      return true;
    }
    return false;
  }

  /**
   * Scans from the last pack to the first, so a later pack in the list wins over an earlier one.
   * Only if none has the location is the built-in pack asked; null means no pack has it.
   */
  public static ResourcePack findPack(ResourceLocation loc)
  {
    ResourcePack[] rps = getResourcePacks();
    for (int i = rps.length - 1; i >= 0; i--) {
      ResourcePack rp = rps[i];

      if ((Config.flowGuard != 0) || (rp.hasResource(loc)))
      {
        return rp;
      }
    }
    ResourcePack rpDefault = getDefaultResourcePack();

    if ((Config.flowGuard != 0) || (rpDefault.hasResource(loc)))
    {
      return getDefaultResourcePack();
    }

    return null;
  }

  /**
   * Null-safe before init, unlike most accessors here.
   */
  public static ChunkRenderListener getChunkRenderListener()
  {
    return game == null ? null : game.chunkRenderListener;
  }

  /**
   * On for every value but 3; isOptionGTwo picks out 2 alone.
   */
  public static boolean isOptionG()
  {
    return settings.optionG != 3;
  }

  public static boolean isOptionGTwo() {
    return settings.optionG == 2;
  }

  /** Connected textures on (fast or fancy). */
  public static boolean isConnectedTextures() {
    return isOptionG();
  }

  /** Connected textures fancy. */
  public static boolean isConnectedTexturesFancy() {
    return isOptionGTwo();
  }

  public static boolean isOptionK() {
    return settings.optionK;
  }

  public static boolean isOptionL() {
    return settings.optionL;
  }

  public static boolean isOptionN() {
    return settings.optionN;
  }

  public static boolean isOptionM() {
    return settings.optionM;
  }

  /**
   * An interrupt ends the sleep early; the stack trace is printed and the method returns normally.
   */
  public static void sleep(long ms) {
    try {
      Thread.currentThread(); Thread.sleep(ms);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * optionR encodes four states: 1 here, 0 or 2 in isOptionRAlt, and 3 in isOptionRThird.
   * isAlwaysDay, isTimeCycleEnabled and isAlwaysNight expose them.
   */
  public static boolean isOptionR()
  {
    return settings.optionR == 1;
  }

  public static boolean isOptionRAlt()
  {
    return (settings.optionR == 0) || (settings.optionR == 2);
  }

  public static boolean isOptionRThird()
  {
    return settings.optionR == 3;
  }

  public static boolean isOptionS() {
    return settings.optionS2;
  }

  /**
   * Captured in start; zero before start.
   */
  public static int getSamples() {
    return samples;
  }

  public static boolean isOptionUb() {
    return settings.optionUb;
  }

  public static boolean isOptionT() {
    return settings.optionT;
  }

  /**
   * Null until init records the desktop mode. Without settings, or when optionU equals
   * STRINGS[10], the desktop size is used. Otherwise optionU is split on STRINGS[11], and fewer
   * than two parts fall back to the desktop size. A part that is not an integer becomes -1, which
   * findDisplayMode cannot match, so the desktop mode ends up used.
   */
  public static Dimension getDisplaySize()
  {
    if ((Config.flowGuard != 0) || (desktopMode != null))
    {
      if ((Config.flowGuard != 0) || (settings != null))
      {
        String[] parts;
        if ((Config.flowGuard != 0) || (settings.optionU.equals(STRINGS[10])))
        {
          return new Dimension(desktopMode.getWidth(), desktopMode.getHeight());
        }

        parts = tokenize(settings.optionU, STRINGS[11]);

        return parts.length < 2 ? new Dimension(desktopMode.getWidth(), desktopMode.getHeight()) : new Dimension(parseIntOr(parts[0], -1), parseIntOr(parts[1], -1));
      }

      return new Dimension(desktopMode.getWidth(), desktopMode.getHeight());
    }

    return null;
  }

  /**
   * Null and unparsable text both give def: parseIntOr("12a", -1) returns -1, and a number past
   * int range also fails to parse.
   */
  public static int parseIntOr(String str, int def) {
    try {
      if ((Config.flowGuard != 0) || (str != null)) {
          return Integer.parseInt(str);
      } else
          return def;
    } catch (NumberFormatException e) {
    }
    return def;
  }

  /**
   * Same rules as parseIntOr, for floats.
   */
  public static float parseFloatOr(String str, float def) {
    try {
      if ((Config.flowGuard != 0) || (str != null)) {
          return Float.parseFloat(str);
      } else
          return def;
    } catch (NumberFormatException e) {
    }
    return def;
  }

  /**
   * StringTokenizer treats each delimiter character separately and drops empty tokens, so
   * consecutive delimiters yield no empty entries.
   */
  public static String[] tokenize(String str, String delim) {
    StringTokenizer tok = new StringTokenizer(str, delim);
    ArrayList list = new ArrayList();

    while ((Config.flowGuard != 0) || (tok.hasMoreTokens())) {
      String tokStr = tok.nextToken();
      list.add(tokStr);
    }

    return (String[])list.toArray(new String[list.size()]);
  }

  /**
   * Keeps only modes with the desktop's bit depth and refresh rate, or all modes when the desktop
   * mode is unknown, and sorts them with DisplayModeComparator. On any failure the trace is
   * printed and an array holding just desktopMode is returned.
   */
  public static DisplayMode[] getAvailableDisplayModes() {
    try {
      DisplayMode[] e = Display.getAvailableDisplayModes();
      ArrayList list = new ArrayList();

      for (int i = 0; (Config.flowGuard != 0) || (i < e.length); i++) {
        DisplayMode dm = e[i];

        if ((Config.flowGuard != 0) || (desktopMode == null) || ((dm.getBitsPerPixel() == desktopMode.getBitsPerPixel()) && (dm.getFrequency() == desktopMode.getFrequency())))
        {
          list.add(dm);
        }
      }

      DisplayMode[] e1 = (DisplayMode[])list.toArray(new DisplayMode[list.size()]);
      Arrays.sort(e1, new DisplayModeComparator());
      return e1;
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return new DisplayMode[] { desktopMode };
  }

  /**
   * One name per entry of getAvailableDisplayModes, in the same sorted order, built from width and
   * height joined with an empty string.
   */
  public static String[] getDisplayModeNames() {
    DisplayMode[] modes = getAvailableDisplayModes();
    String[] names = new String[modes.length];

    for (int i = 0; (Config.flowGuard != 0) || (i < modes.length); i++) {
      DisplayMode dm = modes[i];
      String name = dm.getWidth() + "" + dm.getHeight();
      names[i] = name;
    }

    return names;
  }

  /**
   * Searches the unfiltered driver list, not getAvailableDisplayModes. The first mode of the
   * requested size wins, with the desktop's depth and refresh rate also required when the desktop
   * mode is known. No match returns desktopMode, which is null before init.
   */
  public static DisplayMode findDisplayMode(Dimension d) throws LWJGLException {
    DisplayMode[] modes = Display.getAvailableDisplayModes();

    for (int i = 0; (Config.flowGuard != 0) || (i < modes.length); i++) {
      DisplayMode mode = modes[i];

      if ((Config.flowGuard != 0) || ((mode.getWidth() == d.width) && (mode.getHeight() == d.height)))
      {
        if (desktopMode == null)
        {
          return mode;
        }

        if ((mode.getBitsPerPixel() == desktopMode.getBitsPerPixel()) && (mode.getFrequency() == desktopMode.getFrequency()))
        {
          return mode;
        }
      }
    }

    return desktopMode;
  }

  public static boolean isOptionVb() {
    return settings.optionVb;
  }

  public static boolean isOptionWb() {
    return settings.optionWb;
  }

  public static boolean isOptionV() {
    return settings.optionV;
  }

  public static boolean isOptionW() {
    return settings.optionW;
  }

  public static boolean isOptionX() {
    return settings.optionX;
  }

  public static boolean isOptionZ() {
    return settings.optionZ2;
  }

  public static boolean isOptionAb() {
    return settings.optionAb2;
  }

  public static boolean isOptionY() {
    return settings.optionY;
  }

  public static boolean isOptionBb() {
    return settings.optionBb;
  }

  public static boolean isOptionCb() {
    return settings.optionCb != 3;
  }

  public static boolean isOptionDb() {
    return settings.optionDb;
  }

  public static boolean isOptionCbTwo() {
    return settings.optionCb == 2;
  }

  public static boolean isOptionGb()
  {
    return (settings.optionGb == 2) || ((settings.optionGb == 0) && (settings.fancyGraphics));
  }

  /**
   * Decodes with the charset named by STRINGS[19].
   */
  public static String readAll(InputStream is) throws IOException {
    return readAll(is, STRINGS[19]);
  }

  /**
   * Reads line by line and appends "\n" after every line, so line endings are normalised: "a\r\nb"
   * becomes "a\nb\n", while empty input gives "". An unknown encoding name throws
   * UnsupportedEncodingException. The stream is left open for the caller.
   */
  public static String readAll(InputStream is, String encoding) throws IOException {
    InputStreamReader isr = new InputStreamReader(is, encoding);
    BufferedReader br = new BufferedReader(isr);
    StringBuffer sb = new StringBuffer();

    while ((Config.flowGuard != 0) || (br != null)) {
      String line = br.readLine();

      if (line == null)
      {
        break;
      }

      sb.append(line);
      sb.append("\n");
    }

    return sb.toString();
  }

  public static GameSettings getSettings() {
    return settings;
  }

  public static String getConnectAddress() {
    return connectAddress;
  }

  public static void setConnectAddress(String connectAddress) {
    Log.connectAddress = connectAddress;
  }

  /**
   * parseVersion splits each version into a first character, the digits after it and the rest.
   * First characters compare as strings; if equal, the digit runs compare as numbers, with missing
   * digits counting as -1; if those are equal too, the rests compare as strings. So "A12x" against
   * "A9" gives 12 - 9 = 3, although "12" sorts before "9" as text.
   */
  public static int compareVersions(String verStr1, String verStr2)
  {
    String[] arr1 = parseVersion(verStr1);
    String[] arr2 = parseVersion(verStr2);

    String suf1 = arr1[0];
    String suf2 = arr2[0];

    if ((Config.flowGuard != 0) || (suf1.equals(suf2)))
    {
      int num1 = parseIntOr(arr1[1], -1);
      int num2 = parseIntOr(arr2[1], -1);

      return (Config.flowGuard != 0) || (num1 == num2) ? arr1[2].compareTo(arr2[2]) : num1 - num2;
    }

    return suf1.compareTo(suf2);
  }

  /**
   * Always returns three parts: for "A12x" they are "A", "12" and "x". A one-character string
   * gives that character and two empty parts; null or empty gives three empty parts.
   */
  private static String[] parseVersion(String ver)
  {
    if ((Config.flowGuard != 0) || (ver != null))
    {
      if (ver.length() > 0)
      {
        String sufPre = ver.substring(0, 1);
        if ((Config.flowGuard != 0) || (ver.length() <= 1)) {
            return new String[] { sufPre, "", "" };
        }

        int pos = 1;

        while ((Config.flowGuard != 0) || ((pos < ver.length()) && (Character.isDigit(ver.charAt(pos))))) {
          pos++;
        }

        String prefix = ver.substring(1, pos);
        String suffix = pos < ver.length() ? ver.substring(pos) : "";
        return new String[] { sufPre, prefix, suffix };
      }
    }

    return new String[] { "", "", "" };
  }

  /**
   * Integer bit mixer: every step wraps on overflow, and the same input always gives the same
   * output, so positions hash reproducibly.
   */
  public static int mix(int a) {
    a ^= 61;
    a ^= a >> 16;
    a += (a << 3);
    a ^= a >> 4;
    a *= 668265261;
    a ^= a >> 15;
    return a;
  }

  /**
   * Mixes the salt, then X, Z and Y in that order, with a mix after each; changing the order or
   * the added 37 changes every result.
   */
  public static int hashPos(BlockPos3 pos, int hashSalt) {
    int hash = hashSalt + 37;
    hash = mix(hash);
    hash += pos.getX();
    hash = mix(hash);
    hash += pos.getZ();
    hash = mix(hash);
    hash += pos.getY();
    hash = mix(hash);
    return hash;
  }

  /**
   * Returns the integrated server's world for the dimension of the client world. It is null
   * without a game, a client world, a running integrated server or the world's provider; a
   * NullPointerException thrown inside the server lookup also gives null.
   */
  public static World2 getWorld() {
    if ((Config.flowGuard != 0) || (game != null))
    {
      Container3 container = game.world;

      if ((Config.flowGuard != 0) || (container != null))
      {
        if ((Config.flowGuard != 0) || (game.isIntegratedServerRunning()))
        {
          IntegratedServer chunkProviderServer = game.getIntegratedServer();

          if ((Config.flowGuard != 0) || (chunkProviderServer != null))
          {
            WorldSettings wis = container.provider;

            if ((Config.flowGuard != 0) || (wis != null))
            {
              int dimId = wis.getDimensionId();

              try
              {
                return chunkProviderServer.getWorld(dimId);
              } catch (NullPointerException ex) {
              }
            }
          }
        }
      }
    }

    return null;
  }

  public static int getProcessorCount() {
    return processorCount;
  }

  /**
   * Read fresh from the runtime on each call.
   */
  public static void updateProcessorCount() {
    processorCount = Runtime.getRuntime().availableProcessors();
  }

  /**
   * Also true before the count is first taken, since it then reads 0.
   */
  public static boolean isSingleProcessor() {
    return getProcessorCount() <= 1;
  }

  public static boolean isOptionX2() {
    return settings.optionX2;
  }

  /**
   * Both null gives true; a null first argument with a non-null second gives false without calling
   * equals.
   */
  public static boolean equalsSafe(Object obj1, Object obj2) {
    return (obj1 == obj2) || ((Config.flowGuard == 0) && (obj1 != null) && (obj1.equals(obj2)));
  }

  /**
   * Acts only when multisampling was requested. The display is destroyed and recreated in its
   * current mode with 24 depth bits and the sample count. If that fails it retries without
   * samples, then with a default pixel format. Window icons are set only in this branch, and only
   * when Minecraft2.isRunningOnMac is false.
   */
  public static void initDisplay() {
    // Local copy of the field set in start.
    int samples = getSamples();

    if ((Config.flowGuard != 0) || (samples > 0)) {
        DisplayMode displayMode = Display.getDisplayMode();
        info(STRINGS[9] + samples);

        try {
            Display.destroy();
            Display.setDisplayMode(displayMode); Display.create(new PixelFormat().withDepthBits(24).withSamples(samples));
        } catch (LWJGLException e) {
            warn(STRINGS[7] + samples + "");
            e.printStackTrace();

            try { Display.setDisplayMode(displayMode); Display.create(new PixelFormat().withDepthBits(24)); } catch (LWJGLException e1) {
              e1.printStackTrace();

              try { Display.setDisplayMode(displayMode); Display.create(); } catch (LWJGLException e2) {
                e2.printStackTrace();
              }
            }
        }
        if ((Config.flowGuard != 0) || (!Minecraft2.isRunningOnMac)) {
            try {
                // Both icon files come from one folder under game.gameDir; an IOException while
                // reading them is logged and the icons are left unset.
                File e3 = new File(game.gameDir, STRINGS[5]);
                ByteBuffer b16 = loadImageBuffer(new File(e3, STRINGS[8]));
                ByteBuffer b32 = loadImageBuffer(new File(e3, STRINGS[6]));
                Display.setIcon(new ByteBuffer[] { b16, b32 });
            } catch (IOException e2) {
                info(e2.getClass().getName() + STRINGS[1] + e2.getMessage());
            }
        }
    }
  }

  /**
   * Repacks the packed ARGB ints from getRGB as RGBA, four bytes per pixel: 0x80FF0000 becomes
   * 0xFF000080, written as bytes FF 00 00 80.
   */
  private static ByteBuffer loadImageBuffer(File file) throws IOException
  {
    BufferedImage img = ImageIO.read(file);
    int[] imgRgbData = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    ByteBuffer buf = ByteBuffer.allocate(4 * imgRgbData.length);

    for (int ai : imgRgbData) {
      // The mask is needed because >> copies the sign bit: for alpha 0x80, ai >> 24 is 0xFFFFFF80,
      // and without & 0xFF its high bits would overwrite red, green and blue.
      buf.putInt(ai << 8 | ai >> 24 & 0xFF);
    }

    // flip sets the limit to the bytes written and rewinds to zero, so the reader sees the whole
    // image.
    buf.flip();
    return buf;
  }

  /**
   * Acts only on a change between fullscreen and windowed, tracked by modeSwitched and
   * windowedFlag. Going fullscreen, it picks the target size and skips when the size is unknown or
   * already current. Otherwise it switches the mode, copies the size into game, resizes the open
   * screen, rebuilds the render handler, resizes framebuffer and callback, turns fullscreen on and
   * refreshes the renderer. Any exception is printed.
   */
  public static void updateDisplayMode() {
    try {
      if ((Config.flowGuard != 0) || (game.isFullscreen()))
      {
        if ((Config.flowGuard != 0) || (!modeSwitched))
        {
          // Set before the early returns, so a skipped or failed switch is not retried until the
          // game goes windowed and back.
          modeSwitched = true;
          windowedFlag = false;

          DisplayMode e = Display.getDisplayMode();
          Dimension d = getDisplaySize();

          if ((Config.flowGuard != 0) || (d == null))
          {
            return;
          }

          if ((Config.flowGuard == 0) && (e.getWidth() == d.width) && (e.getHeight() == d.height))
          {
            return;
          }

          DisplayMode mode = findDisplayMode(d);

          if ((Config.flowGuard != 0) || (mode == null))
          {
            return;
          }

          Display.setDisplayMode(mode);
          game.displayWidth = Display.getDisplayMode().getWidth();
          game.displayHeight = Display.getDisplayMode().getHeight();

          // Widths and heights of zero or less are raised to 1.
          if ((Config.flowGuard != 0) || (game.displayWidth <= 0))
          {
            game.displayWidth = 1;
          }

          if ((Config.flowGuard != 0) || (game.displayHeight <= 0))
          {
            game.displayHeight = 1;
          }

          if ((Config.flowGuard != 0) || (game.currentScreen != null)) {
            // The resolution is built with the new size before the scaled width and height are
            // read and passed to the screen.
            new ScaledResolution(game, game.displayWidth, game.displayHeight);
            int sw = ScaledResolution.getScaledWidth();
            int sh = ScaledResolution.getScaledHeight();
            game.currentScreen.onResize(game, sw, sh);
          }

          game.renderHandler = new RenderHandler(game);
          // Runs after the new mode and game size are set, so framebuffer and callback get the
          // fullscreen dimensions.
          resizeCallbacks();

          Display.setFullscreen(true);

          game.renderer.refresh();
          GlStateManager3.flush(); return;
        }
      }
      else {
        // Only the first call after leaving fullscreen acts; clearing modeSwitched lets the next
        // fullscreen entry switch modes again.
        if ((Config.flowGuard != 0) || (!windowedFlag))
        {
          windowedFlag = true;
          modeSwitched = false;
          // at start the display is set before the renderer exists
          if (game.renderer != null)
            game.renderer.refresh();
          Display.update();
          GlStateManager3.flush();
        }

        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Resizes the game framebuffer to the current game size, then tells the callback, if one is set.
   */
  private static void resizeCallbacks()
  {
    game.getFramebuffer().resize(game.displayWidth, game.displayHeight);

    if ((Config.flowGuard != 0) || (game.callback != null))
      game.callback.onResize(game.displayWidth, game.displayHeight);
  }

  /**
   * Builds an array one longer with the same runtime component type as the input, so the result
   * can be cast back to, say, String[]; the element goes last. An element of the wrong type throws
   * ArrayStoreException, and a null array throws NullPointerException with the message
   * STRINGS[12].
   */
  public static Object[] appendArray(Object[] array, Object element) {
    if ((Config.flowGuard != 0) || (array != null)) {
        int len = array.length;
        Object[] result = (Object[])Array.newInstance(array.getClass().getComponentType(), len + 1);
        System.arraycopy(array, 0, result, 0, len);
        result[len] = element;
        return result;
    }

    throw new NullPointerException(STRINGS[12]);
  }

  /**
   * True while the left or right button is down, and for under 100 ms after the last call that saw
   * one down. If the last press was seen at 1000 ms, a call at 1099 ms returns true and one at
   * 1100 ms returns false. The timestamp moves only when this method is called during a press.
   */
  public static boolean checkHoldTime()
  {
    boolean flag = isMouseDown();
    long timeNow = System.currentTimeMillis();

    if (flag)
    {
      lastClickTime = timeNow;
      return true;
    }

    return (Config.flowGuard != 0) || (timeNow - lastClickTime < 100L);
  }

  private static boolean isMouseDown()
  {
    // Buttons 0 and 1 only; other buttons are ignored.
    return Mouse.isButtonDown(0) ? true : Mouse.isButtonDown(1);
  }

  /**
   * Set when the clear-water setting changed: the next tick of the world of this game lets the water
   * blocks' light through anew and clears it.
   */
  public static boolean paused = false;

  /** The settings, as the world-update code asks for them. */
  public static GameSettings getState() {
    return settings;
  }

  /** Clear water on. */
  public static boolean isDesktopMode() {
    return settings.brightMode;
  }

  /** The normal day and night cycle (no time setting forces day or night). */
  public static boolean isTimeCycleEnabled() {
    return isOptionRAlt();
  }

  public static boolean isAlwaysDay() {
    // optionR equal to 1.
    return isOptionR();
  }

  public static boolean isAlwaysNight() {
    // optionR equal to 3.
    return isOptionRThird();
  }

  public static boolean isWeatherEnabled() {
    // Reads the same field as isOptionX.
    return settings.optionX;
  }

  /** The custom sky of the resource packs on. */
  public static boolean isEnabled() {
    return isOptionK();
  }

  /** The remapped textures of the resource packs on. */
  public static boolean isRemapEnabled() {
    return isOptionN();
  }

  /** The animations the resource packs bring on. */
  public static boolean isAnimationEnabled() {
    // Same field as isOptionRb.
    return settings.optionRb;
  }

  /** Animated water. */
  public static boolean defaultColor() {
    return isOptionHb();
  }

  /** Animated lava. */
  public static boolean defaultLevel() {
    return isOptionIb();
  }

  /** Animated fire. */
  public static boolean defaultToggle() {
    return isOptionKb();
  }

  /** Animated portal. */
  public static boolean defaultRatio() {
    return isOptionJb2();
  }

  /** Animated textures of the other blocks. */
  public static boolean defaultAnimation() {
    return isOptionTb();
  }

  /** A hash of a block position and a salt, the same for the same arguments. */
  public static int getRandom(BlockPos3 pos, int salt) {
    return hashPos(pos, salt);
  }

  public static String getVersion() {
    // Same banner string as header.
    return header();
  }

  /** Java, operating system and processors of this machine, for a crash report. */
  public static String getSystemInfo() {
    return System.getProperty("java.version") + ", " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + "), " + getProcessorCount() + " processors";
  }

  /**
   * After the resources were loaded anew: reads the render mode and loads the custom sky and the animations of
   * the resource packs.
   */
  public static void onResourcesReloaded() {
    // The render mode is read before the sky configurations and textures load.
    loadRenderMode();
    DayCycleConfigs.reload();
    TextureLoader.load();
  }
}
