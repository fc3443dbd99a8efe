/*
 * Provides a client command that prints the remote address of the current network connection and
 * adds an extra string when the game is singleplayer. Its name, description, usage text and
 * messages all come from one decoded table. If anything fails, it prints the stack trace and sends
 * an error line that includes the usage text.
 */
package client;

public class ServerInfoCommand extends Command {

    /**
     * Index 0 is the command name, 1 the singleplayer suffix, 2 the error prefix, 3 the
     * description and 4 the usage.
     */
    private static final String[] STRINGS = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Uses the same five-step key cycle as RangedAttribute, with different key values.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ServerInfoCommand() {
        super(STRINGS[0]);
    }

    @Override
    public void execute(String s, String[] as) {
        try {
            // Any exception thrown along this call chain is caught below instead of escaping the
            // command.
            FontRenderer.print(Minecraft2.getInstance().getNetHandler().getConnection().getRemoteAddress().toString() + (Minecraft2.getInstance().isSingleplayer() ? STRINGS[1] : ""));
        } catch (Exception exception) {
            exception.printStackTrace();
            FontRenderer.sendMessage(STRINGS[2] + getUsage());
        }
    }

    @Override
    public String getDescription() {
        return STRINGS[3];
    }

    @Override
    public String getUsage() {
        return STRINGS[4];
    }
}
