package client;

import game.BlockPos3;

/**
 * The client mod's static helper (its name is the one the mod's files use; it draws no text): the game,
 * the mod's chat commands, the block at a place of the loaded world, the chat output of the commands, and
 * the colours and scale of the mod's panel.
 */
public final class FontRenderer
{
    private static final FontRenderer HELPER = new FontRenderer();
    /** The game's font, under the names the screens that draw through this class use (set when the mod starts). */
    public static FontRenderer3 font;
    public static FontRenderer3 instance;
    public static FontRenderer3 INSTANCE;
    /** Colour of the highlighted parts of the mod's panel. */
    public static int highlightColor = 0x90000000;
    /** Colour of the boxes of the mod's panel. */
    public static final int UNIT = 0x60000000;
    private static CommandRegistry commandHandler;
    private static int scale = 1;
    private static int value;

    private FontRenderer()
    {
    }

    public static FontRenderer getInstance()
    {
        return HELPER;
    }

    public static Minecraft2 getMinecraft()
    {
        return Minecraft2.getInstance();
    }

    /** Takes the game's font once the game has made it. */
    public static void setFont(FontRenderer3 gameFont)
    {
        font = gameFont;
        instance = gameFont;
        INSTANCE = gameFont;
    }

    /** The mod's chat commands (created with the first use). */
    public static CommandRegistry getCommandHandler()
    {
        if (commandHandler == null)
        {
            commandHandler = new CommandRegistry();
        }

        return commandHandler;
    }

    /** The block at the place in the loaded world. */
    public static Config getBlock(int x, int y, int z)
    {
        return getMinecraft().world.getBlockState(new BlockPos3(x, y, z)).getBlock();
    }

    /** Shows a line in the chat. */
    public static void print(String text)
    {
        getMinecraft().ingameGui.getChatGui().print(new ChatComponentText(text));
    }

    /** The same as {@link #getInstance()}, under the names the mod's files call it before they read the mod's state. */
    public static FontRenderer refresh()
    {
        return getInstance();
    }

    public static FontRenderer prepare()
    {
        return getInstance();
    }

    public static FontRenderer update()
    {
        return getInstance();
    }

    public static FontRenderer sync()
    {
        return getInstance();
    }

    public static FontRenderer beginOutput()
    {
        return getInstance();
    }

    /** The block at the place in the loaded world (as {@link #getBlock(int, int, int)}). */
    public static Config getBlockState(int x, int y, int z)
    {
        return getBlock(x, y, z);
    }

    /** Empties the chat. */
    public static void clear()
    {
        getMinecraft().ingameGui.getChatGui().clearScreen();
    }

    /** Shows a line in the chat (as {@link #print(String)}). */
    public static void sendMessage(String text)
    {
        print(text);
    }

    public static void printMessage(String text)
    {
        print(text);
    }

    public static void addMessage(String text)
    {
        print(text);
    }

    public static void printLine(String text)
    {
        print(text);
    }

    public static void printChat(String text)
    {
        print(text);
    }

    public static void displayMessage(String text)
    {
        print(text);
    }

    public static void addChatMessage(String text)
    {
        print(text);
    }

    /** The panel's scale, set by its slider. */
    public static void setScale(int newScale)
    {
        scale = newScale;
    }

    /** The value of the panel's other slider. */
    public static void setValue(int newValue)
    {
        value = newValue;
    }
}
