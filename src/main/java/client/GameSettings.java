/*
 * Holds the client's settings in plain fields, a GameOption map, a sound-level map and the key
 * mappings, with VideoSettings handling its own keys. The constructor fills every map with
 * defaults and then calls loadOptions, so values from the file override them. readOption tries
 * video keys, then plain fields, then option, sound and key names, and the first match wins.
 * saveOptions writes the same groups back as one key:value line each, in a form loadOptions reads
 * again. Skin part changes are pushed to the server at once through sendToServer.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import game.Difficulty;

/**
 * The player's settings, read from and written to the options file in the game directory (one
 * {@code key:value} line each).
 */
public class GameSettings extends VideoSettings
{
    private static final Logger LOGGER = LogManager.getLogger();
    private final File optionsFile;
    /**
     * Every GameOption gets a value in the constructor before the file is read, so lookups here
     * never find a missing entry.
     */
    private final Map<GameOption, Float> optionValues = new EnumMap<GameOption, Float>(GameOption.class);
    /**
     * Each sound group starts at full volume, 1.0.
     */
    private final Map<ItemType3, Float> soundLevels = new EnumMap<ItemType3, Float>(ItemType3.class);

    public KeyMapping keyBindForward = new KeyMapping("key.forward", Keyboard.KEY_W, "");
    public KeyMapping keyBindLeft = new KeyMapping("key.left", Keyboard.KEY_A, "");
    public KeyMapping keyBindBack = new KeyMapping("key.back", Keyboard.KEY_S, "");
    public KeyMapping keyBindRight = new KeyMapping("key.right", Keyboard.KEY_D, "");
    public KeyMapping keyBindJump = new KeyMapping("key.jump", Keyboard.KEY_SPACE, "");
    public KeyMapping keyBindSneak = new KeyMapping("key.sneak", Keyboard.KEY_LSHIFT, "");
    public KeyMapping keyBindSprint = new KeyMapping("key.sprint", Keyboard.KEY_LCONTROL, "");
    public KeyMapping keyBindInventory = new KeyMapping("key.inventory", Keyboard.KEY_E, "");
    public KeyMapping keyBindDrop = new KeyMapping("key.drop", Keyboard.KEY_Q, "");
    public KeyMapping keyBindChat = new KeyMapping("key.chat", Keyboard.KEY_T, "");
    public KeyMapping keyBindPlayerList = new KeyMapping("key.playerlist", Keyboard.KEY_TAB, "");
    /**
     * Mouse buttons use negative codes; getKeyName turns -100 into BUTTON 1 and -99 into BUTTON 2.
     */
    public KeyMapping keyBindAttack = new KeyMapping("key.attack", -100, "");
    public KeyMapping keyBindUseItem = new KeyMapping("key.use", -99, "");
    /**
     * Filled in the constructor with the number keys 1 to 9.
     */
    public KeyMapping[] keyBindsHotbar = new KeyMapping[9];
    /** The same keys under the names some callers use. */
    public KeyMapping forwardKey = this.keyBindForward;
    /**
     * These aliases copy the references when the object is built, so rebinding a key through
     * either name changes both, but assigning a new KeyMapping to one field later does not update
     * the other.
     */
    public KeyMapping leftKey = this.keyBindLeft;
    public KeyMapping backKey = this.keyBindBack;
    public KeyMapping rightKey = this.keyBindRight;
    public KeyMapping keyForward = this.keyBindForward;
    public KeyMapping keyBack = this.keyBindBack;
    public KeyMapping keyLeft = this.keyBindLeft;
    public KeyMapping keyRight = this.keyBindRight;
    public KeyMapping jumpKey = this.keyBindJump;
    public KeyMapping sneakKey = this.keyBindSneak;
    public KeyMapping keySprint = this.keyBindSprint;
    public KeyMapping inventoryKey = this.keyBindInventory;
    /** Every key the player can bind, in the order of the controls screen. */
    public KeyMapping[] keyMappings;

    /**
     * GameRenderer turns this into a mouse factor: 0.5 gives 0.5 × 0.6 + 0.2 = 0.5, and cubed and
     * times 8 that is 1.0, so the default passes the raw mouse delta to setAngles.
     */
    public float mouseSensitivity = 0.5F;
    /** The value the mod's float-setting chat command sets. */
    public float floatSetting;
    public boolean invertMouse;
    /**
     * GameRenderer multiplies this by 16 for the far distance, so the default 8 gives 128, and the
     * projection's far plane is twice that; it is also sent to the server.
     */
    public int renderDistanceChunks = 8;
    public int limitFramerate = 120;
    public boolean enableVsync = true;
    public boolean fancyGraphics = true;
    public boolean useVbo;
    public boolean useFramebuffer = true;
    /** Whether blocks with several models pick one by their position. */
    public boolean alternativeBlocks = true;
    public int guiScale;
    public boolean anaglyph;
    public boolean hideGUI;
    /** The same as hideGUI (the name the mod's HUD task reads). */
    public boolean hidden;
    public int thirdPersonView;
    public boolean showDebugInfo;
    public boolean showDebugChart;
    public boolean reducedDebugInfo;
    public boolean advancedItemTooltips;
    public boolean touchscreen;
    public boolean chatLinks = true;
    public boolean chatLinksPrompt = true;
    public boolean chatColours = true;
    public String lastServer = "";
    public String language = "en_US";
    public String preferredServerUrl = "";
    public List<String> resourcePacks = Lists.newArrayList();
    /** The skin parts shown, one bit each (all by default). */
    public int modelParts = 127;
    /** What chat the player sees (sent to the server with the other client settings). */
    public MessageKind chatVisibility = MessageKind.FULL;
    /** The world's difficulty as the server last told it. */
    public Difficulty difficulty = Difficulty.NORMAL;
    /** Whether the open-your-inventory hint is still to be shown. */
    public boolean tutorialHint = true;
    private final Minecraft2 game;

    public GameSettings(Minecraft2 mc, File gameDirectory)
    {
        this.game = mc;

        // Hotbar key i+1 is bound to KEY_1 + i, with descriptions key.hotbar.1 to key.hotbar.9.
        for (int i = 0; i < 9; ++i)
        {
            this.keyBindsHotbar[i] = new KeyMapping("key.hotbar." + (i + 1), Keyboard.KEY_1 + i, "");
        }

        // This order is also the order in which keys are written and searched when a key_ line is
        // read.
        List<KeyMapping> all = Lists.newArrayList(this.keyBindAttack, this.keyBindUseItem, this.keyBindForward, this.keyBindLeft, this.keyBindBack, this.keyBindRight, this.keyBindJump, this.keyBindSneak, this.keyBindSprint, this.keyBindDrop, this.keyBindInventory, this.keyBindChat, this.keyBindPlayerList);
        all.addAll(java.util.Arrays.asList(this.keyBindsHotbar));
        this.keyMappings = all.toArray(new KeyMapping[all.size()]);

        for (GameOption option : GameOption.values())
        {
            this.optionValues.put(option, option.getDefaultValue());
        }

        for (ItemType3 category : ItemType3.values())
        {
            this.soundLevels.put(category, 1.0F);
        }

        // The maps are filled before loadOptions runs, because reading an option stores into them
        // and snaps it to the option's range.
        this.optionsFile = new File(gameDirectory, "options.txt");
        this.loadOptions();
    }

    /** The name of a key (or "BUTTON n" for a mouse button) for the controls screen. */
    public static String getKeyName(int keyCode)
    {
        if (keyCode < 0)
        {
            // Adds 101, so -100 becomes BUTTON 1.
            return "BUTTON " + (keyCode + 101);
        }

        String name = Keyboard.getKeyName(keyCode);
        // A code that Keyboard has no name for is shown as KEY followed by the number.
        return name != null ? name : "KEY " + keyCode;
    }

    /** The button text of an option: its translated name and its current value. */
    public String getOptionText(GameOption option)
    {
        String name = Translator.translate(option.getTranslationKey(), new Object[0]) + ": ";
        float value = this.getOptionFloatValue(option);

        // Slider values are truncated to whole numbers for display, so a field of view of 70.0
        // shows 70 and a 0.5 slider shows 0.
        if (option.isSlider())
        {
            return name + (int)value;
        }

        if (option.isToggle())
        {
            return name + Translator.translate(value != 0.0F ? "" : "", new Object[0]);
        }

        return name + (int)value;
    }

    public String getOptionLabel(GameOption option)
    {
        return this.getOptionText(option);
    }

    public float getOptionFloatValue(GameOption option)
    {
        return this.optionValues.get(option);
    }

    /** Sets a slider option (clamped into its range). */
    public void setOptionFloatValue(GameOption option, float value)
    {
        // snap rounds to the option's step when it has one and then clamps, so a field of view of
        // 72.4 becomes 72 and 200 becomes 110; the 0-to-1 sliders have step 0 and are only
        // clamped.
        this.optionValues.put(option, option.snap(value));
    }

    /** Steps a toggle or cycling option on by the given amount (a toggle flips). */
    public void setOptionValue(GameOption option, int step)
    {
        float value = this.getOptionFloatValue(option);

        if (option.isToggle())
        {
            // A toggle ignores step and flips between 0 and 1.
            value = value != 0.0F ? 0.0F : 1.0F;
        }
        else
        {
            // A cycle has max + 1 values and wraps: with max 2 there are three, and value 2
            // stepped by 1 becomes 3 % 3 = 0.
            int count = (int)option.getMax() + 1;
            value = (float)(((int)value + step) % count);
        }

        this.optionValues.put(option, value);
    }

    /** A sound group's volume (the sound sliders call it so). */
    public float getOptionFloatValue(ItemType3 category)
    {
        return this.getSoundLevel(category);
    }

    public float getOptionValue(ItemType3 category)
    {
        return this.getSoundLevel(category);
    }

    public void setOptionFloatValue(ItemType3 category, float level)
    {
        this.setSoundLevel(category, level);
    }

    public boolean isModelPartEnabled(int part)
    {
        // Part n is bit n, so part 0 tests 1 and part 6 tests 64.
        return (this.modelParts & 1 << part) != 0;
    }

    public void switchModelPartEnabled(int part)
    {
        // Flips the part's bit and sends the new set to the server at once, so the change does not
        // wait for a save.
        this.modelParts ^= 1 << part;
        this.sendToServer();
    }

    public float getSoundLevel(ItemType3 category)
    {
        return this.soundLevels.get(category);
    }

    public void setSoundLevel(ItemType3 category, float level)
    {
        // Clamps to 0 to 1, so loading 1.5 from the file stores 1.0.
        this.soundLevels.put(category, Math.max(0.0F, Math.min(1.0F, level)));
    }

    /** Reads the options file; a missing file leaves the defaults, a bad line is skipped. */
    public void loadOptions()
    {
        if (!this.optionsFile.exists())
        {
            return;
        }

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(this.optionsFile), StandardCharsets.UTF_8)))
        {
            String line;

            while ((line = reader.readLine()) != null)
            {
                // Splits at the first colon, so a value may itself contain colons; a line with no
                // colon or with an empty key is skipped.
                int colon = line.indexOf(':');

                if (colon <= 0)
                {
                    continue;
                }

                try
                {
                    // A value that fails to parse is logged and skipped, and later lines are still
                    // read.
                    this.readOption(line.substring(0, colon), line.substring(colon + 1));
                }
                catch (Exception e)
                {
                    LOGGER.warn("Skipping bad option: " + line);
                }
            }
        }
        catch (Exception e)
        {
            // An error while reading the file ends loading; options read before it keep their new
            // values and the rest keep their defaults.
            LOGGER.error("Failed to load options", e);
        }
    }

    private void readOption(String key, String value)
    {
        // Video keys are tried first, so a video key shadows any plain, option, sound or key name
        // spelled the same way.
        if (this.readVideoOption(key, value))
        {
            return;
        }

        // The map is built here only for its key set; its values are not used when reading.
        Map<String, Object> fields = this.plainOptions();

        if (fields.containsKey(key))
        {
            this.setPlainOption(key, value);
            return;
        }

        for (GameOption option : GameOption.values())
        {
            if (option.getTranslationKey().equals(key))
            {
                // File values are snapped the same way as in setOptionFloatValue, so an
                // out-of-range number in the file is pulled into range.
                this.optionValues.put(option, option.snap(Float.parseFloat(value)));
                return;
            }
        }

        for (ItemType3 category : ItemType3.values())
        {
            // Sound keys are sound_ followed by the group's name, as saveOptions writes them.
            if (("sound_" + category.getName()).equals(key))
            {
                this.setSoundLevel(category, Float.parseFloat(value));
                return;
            }
        }

        for (KeyMapping mapping : this.keyMappings)
        {
            // Key lines use key_ followed by the mapping's description, such as key_key.forward,
            // and store the integer key code.
            if (("key_" + mapping.getDescription()).equals(key))
            {
                mapping.setKeyCode(Integer.parseInt(value));
                return;
            }
        }
    }

    /** Tells the server the settings it uses for this player (language, view distance, chat, skin parts). */
    public void sendToServer()
    {
        // Does nothing until there is a player and a net handler, so changes made before joining
        // are not sent by this call.
        if (this.game != null && this.game.player != null && this.game.getNetHandler() != null)
        {
            this.game.getNetHandler().sendPacket(new StatusMessage(this.language, this.renderDistanceChunks, this.chatVisibility, this.chatColours, this.modelParts));
        }
    }

    /** The options kept in fields, by their key in the file. */
    private Map<String, Object> plainOptions()
    {
        // A LinkedHashMap keeps insertion order, which is the order in which these lines appear in
        // the saved file.
        Map<String, Object> map = Maps.newLinkedHashMap();
        map.put("mouseSensitivity", this.mouseSensitivity);
        map.put("invertYMouse", this.invertMouse);
        map.put("renderDistance", this.renderDistanceChunks);
        map.put("maxFps", this.limitFramerate);
        map.put("enableVsync", this.enableVsync);
        map.put("fancyGraphics", this.fancyGraphics);
        map.put("useVbo", this.useVbo);
        map.put("useFramebuffer", this.useFramebuffer);
        map.put("guiScale", this.guiScale);
        map.put("anaglyph3d", this.anaglyph);
        map.put("advancedItemTooltips", this.advancedItemTooltips);
        map.put("touchscreen", this.touchscreen);
        map.put("chatLinks", this.chatLinks);
        map.put("chatLinksPrompt", this.chatLinksPrompt);
        map.put("chatColors", this.chatColours);
        map.put("reducedDebugInfo", this.reducedDebugInfo);
        map.put("lastServer", this.lastServer);
        map.put("lang", this.language);
        map.put("streamPreferredServer", this.preferredServerUrl);
        // Packs are joined with commas; reading splits on commas and drops empty names, so an
        // empty list saves as an empty value and reads back empty.
        map.put("resourcePacks", String.join(",", this.resourcePacks));
        map.put("modelParts", this.modelParts);
        // Enums are stored by id and read back through MessageKind.fromId and Difficulty.byId.
        map.put("chatVisibility", this.chatVisibility.getId());
        map.put("difficulty", this.difficulty.getId());
        map.put("showInventoryAchievementHint", this.tutorialHint);
        return map;
    }

    private void setPlainOption(String key, String value)
    {
        // Only the exact text true counts as true; any other value, including TRUE, reads as
        // false.
        boolean flag = "true".equals(value);

        switch (key)
        {
            case "mouseSensitivity": this.mouseSensitivity = Float.parseFloat(value); break;
            case "invertYMouse": this.invertMouse = flag; break;
            case "renderDistance": this.renderDistanceChunks = Integer.parseInt(value); break;
            case "maxFps": this.limitFramerate = Integer.parseInt(value); break;
            case "enableVsync": this.enableVsync = flag; break;
            case "fancyGraphics": this.fancyGraphics = flag; break;
            case "useVbo": this.useVbo = flag; break;
            case "useFramebuffer": this.useFramebuffer = flag; break;
            case "guiScale": this.guiScale = Integer.parseInt(value); break;
            case "anaglyph3d": this.anaglyph = flag; break;
            case "advancedItemTooltips": this.advancedItemTooltips = flag; break;
            case "touchscreen": this.touchscreen = flag; break;
            case "chatLinks": this.chatLinks = flag; break;
            case "chatLinksPrompt": this.chatLinksPrompt = flag; break;
            case "chatColors": this.chatColours = flag; break;
            case "reducedDebugInfo": this.reducedDebugInfo = flag; break;
            case "lastServer": this.lastServer = value; break;
            case "modelParts": this.modelParts = Integer.parseInt(value); break;
            case "chatVisibility": this.chatVisibility = MessageKind.fromId(Integer.parseInt(value)); break;
            case "difficulty": this.difficulty = Difficulty.byId(Integer.parseInt(value)); break;
            case "showInventoryAchievementHint": this.tutorialHint = flag; break;
            case "lang": this.language = value; break;
            case "streamPreferredServer": this.preferredServerUrl = value; break;
            case "resourcePacks":
                this.resourcePacks = Lists.newArrayList();

                for (String name : value.split(","))
                {
                    if (!name.isEmpty())
                    {
                        this.resourcePacks.add(name);
                    }
                }

                break;
            // Unknown keys never reach here, because readOption calls this only for keys that
            // plainOptions lists.
            default: break;
        }
    }

    public void save()
    {
        this.saveOptions();
    }

    /** Writes every option to the options file. */
    public void saveOptions()
    {
        // Replaces the whole file; a failure is logged and the settings in memory stay as they
        // are.
        try (PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(this.optionsFile), StandardCharsets.UTF_8)))
        {
            for (Map.Entry<String, Object> entry : this.plainOptions().entrySet())
            {
                writer.println(entry.getKey() + ":" + entry.getValue());
            }

            // Video options are written between the plain fields and the GameOption values.
            this.writeVideoOptions(writer);

            for (GameOption option : GameOption.values())
            {
                // Values are written in Float's text form, such as 70.0, which loadOptions reads
                // back with Float.parseFloat.
                writer.println(option.getTranslationKey() + ":" + this.optionValues.get(option));
            }

            for (ItemType3 category : ItemType3.values())
            {
                writer.println("sound_" + category.getName() + ":" + this.soundLevels.get(category));
            }

            for (KeyMapping mapping : this.keyMappings)
            {
                writer.println("key_" + mapping.getDescription() + ":" + mapping.getKeyCode());
            }
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to save options", e);
        }
    }
}
