package client;

public class SetIntCommand extends Command {
    private static final String[] strings;

    public SetIntCommand() {
        super(strings[1]);
    }

    @Override
    public void processCommand(String string, String[] stringArray) {
        try {
            DelayConfig.delay = Integer.parseInt(stringArray[0]);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            FontRenderer.addChatMessage(String.valueOf(new StringBuilder().append(strings[0]).append(this.getUsage())));
        }
    }

    @Override
    public String getName() {
        return strings[2];
    }

    @Override
    public String getUsage() {
        return strings[3];
    }

    static {
        String[] encoded = {
            "",
            "gVK\u0006$XdQ16Xw]\"\u00016 TcWE\rdQl\t\u0012\u0012\u0002DPEXc",
            "u\u001b| \u001fp|- \u001fa.g",
            "D"
        };
        String[] decoded = new String[4];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            // each character is XORed with a key that cycles through five values
            while (position < chars.length) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 30;
                        break;
                    case 1:
                        key = 40;
                        break;
                    case 2:
                        key = 43;
                        break;
                    case 3:
                        key = 103;
                        break;
                    default:
                        key = 54;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
}
