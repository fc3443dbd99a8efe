/*
 * Console command that parses its first argument as a float into the shared settings object and
 * prints the outcome. All its text comes from the decoded table: index 0 goes to the superclass
 * constructor, 1 is the description, 2 and 3 prefix the success and error messages, and 4 is the
 * syntax.
 */
package client;

public class FloatSettingCommand extends Command {

    private static final String[] strings;

    static {
        // Each string is stored XOR-encoded with a five-value repeating key.
        String[] encoded = {"", "", "", "", ""};
        String[] decoded = new String[5];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int i = 0;
            while (i < chars.length) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 124;
                        break;
                    case 1:
                        key = 12;
                        break;
                    case 2:
                        key = 121;
                        break;
                    case 3:
                        key = 54;
                        break;
                    default:
                        key = 67;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    public FloatSettingCommand() {
        super(strings[0]);
    }

    @Override
    public void execute(String label, String[] args) {
        try {
            // Extra arguments are ignored; parseFloat trims surrounding whitespace and also
            // accepts forms such as NaN or Infinity.
            Minecraft2.getInstance().settings.floatSetting = Float.parseFloat(args[0]);
            FontRenderer.print(strings[2] + args[0]);
        } catch (Exception e) {
            e.printStackTrace();
            FontRenderer.print(strings[3] + getSyntax());
        }
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public String getSyntax() {
        return strings[4];
    }
}
