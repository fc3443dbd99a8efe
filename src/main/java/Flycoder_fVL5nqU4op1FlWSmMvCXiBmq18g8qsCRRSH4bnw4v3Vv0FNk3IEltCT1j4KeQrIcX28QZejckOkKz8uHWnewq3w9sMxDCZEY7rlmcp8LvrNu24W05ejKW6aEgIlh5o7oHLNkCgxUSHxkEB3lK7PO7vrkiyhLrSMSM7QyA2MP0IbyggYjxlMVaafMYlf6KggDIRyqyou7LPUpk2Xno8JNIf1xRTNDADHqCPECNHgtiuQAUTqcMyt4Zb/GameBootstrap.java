/*
 * Performs one-time startup. init checks a static flag, replaces the standard streams only when
 * debug logging is on, loads the config, runs the FireBlock, Item4 and CategoryTables
 * initializers, and last fills the dispenser registry with one behavior per item. The original
 * System.out is captured at class load, so print and the redirected stdout still reach the console
 * that existed before any System.setOut. The flag is set before any work, so a nested call during
 * init returns at once, and an exception part-way leaves the class marked initialized.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import Lorvilix.Blocks;
import client.DefaultActionHandler;
import client.EntityPhysicsHandler;
import client.FireBlock;
import game.FluidDisplacerBlock;
import game.Item4;
import game.ItemUseAction2;
import game.ItemValidatingHandler;
import mod.Items;
import client.LoggingPrintStream;
import game.PlayerAction;
import client.PaneBlockEntityFactory;
import game.FeatureFactory;
import game.BiomeLayerFactory;
import client.AnimalDispenseBehavior;
import game.HeightBlockDispenseBehavior;
import game.FlintAndSteelBehavior;
import client.AltarDispenseBehavior;
import game.PotionDispenser;
import game.ItemUseAction;
import game.FireDispenser;
import client.Config;
import game.CategoryTables;
import game.DispenserUtil;

public class GameBootstrap
{
    /**
     * Captured when the class initializes, so it stays the pre-redirect stdout for the life of the
     * class.
     */
    private static final PrintStream out = System.out;

    private static boolean initialized;

    private static final Logger logger = LogManager.getLogger();

    /**
     * Registers dispenser behaviors.
     */
    static void registerDispensers()
    {
        DispenserUtil.registry.register(Items.arrow, new PaneBlockEntityFactory());
        DispenserUtil.registry.register(Items.egg, new FeatureFactory());
        DispenserUtil.registry.register(Items.snowball, new BiomeLayerFactory());
        DispenserUtil.registry.register(Items.experienceBottle, new PotionDispenser());
        DispenserUtil.registry.register(Items.potion, new DefaultActionHandler());
        DispenserUtil.registry.register(Items.spawnEgg, new EntityPhysicsHandler());
        DispenserUtil.registry.register(Items.fireworks, new PlayerAction());
        DispenserUtil.registry.register(Items.fireCharge, new AnimalDispenseBehavior());
        DispenserUtil.registry.register(Items.boat, new ItemUseAction2());
        // A single handler instance is shared by the lava and water bucket registrations below.
        ItemValidatingHandler h = new ItemValidatingHandler();
        DispenserUtil.registry.register(Items.lavaBucket, h);
        DispenserUtil.registry.register(Items.waterBucket, h);
        DispenserUtil.registry.register(Items.bucket, new HeightBlockDispenseBehavior());
        DispenserUtil.registry.register(Items.flintAndSteel, new FlintAndSteelBehavior());
        DispenserUtil.registry.register(Items.dye, new ItemUseAction());
        // Blocks are registered through their item form from Item4.fromBlock, because the registry
        // is keyed by item.
        DispenserUtil.registry.register(Item4.fromBlock(Blocks.tnt), new FireDispenser());
        DispenserUtil.registry.register(Items.skull, new PlayerHeadHandler());

        DispenserUtil.registry.register(Item4.fromBlock(Blocks.pumpkin), new AltarDispenseBehavior());
        DispenserUtil.registry.register(Item4.fromBlock(Blocks.commandBlock), new FluidDisplacerBlock());
    }

    public static boolean isInitialized()
    {
        return initialized;
    }

    /**
     * Runs the one-time initialization: optionally redirects the standard streams, initializes the game registries
     * and registers dispenser behaviors. Does nothing if already {@link #initialized}.
     */
    public static void init()
    {
        if (!GameBootstrap.initialized)
        {
            // Set first so that re-entry from any of the calls below skips the whole block.
            GameBootstrap.initialized = true;

            // With debug logging off, System.out and System.err are left as they are.
            if (logger.isDebugEnabled())
            {
                redirectStreams();
            }

            Config.load();

            // The registry initializers run in this order, and registerDispensers runs only after
            // all of them in the same call.
            FireBlock.init();
            Item4.init();
            CategoryTables.init();
            registerDispensers();
        }
    }

    /**
     * Replaces System.out and System.err with wrapping print streams.
     */
    private static void redirectStreams()
    {
        // stderr wraps whatever System.err is at that moment, while stdout wraps the saved field
        // instead of the live System.out.
        System.setErr(new LoggingPrintStream(_s[1], System.err));
        System.setOut(new LoggingPrintStream(_s[0], out));
    }

    /**
     * Writes through the saved stream, bypassing any LoggingPrintStream installed by
     * redirectStreams.
     */
    public static void print(String s)
    {
        out.println(s);
    }

    private final static String[] _s =
            new String[2];

    static
    {
        _s[0] = decrypt("");
        _s[1] = decrypt("");
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decrypt(String string)
    {
        // This uses the same XOR pass as the other classes but with its own five keys. Indexes 1
        // and 4 both use 24, so a char at index 6 (6 % 5 = 1) gets key 24.
        char[] chars = string.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 24;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
