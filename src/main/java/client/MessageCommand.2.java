/*
 * Command that prints a description of its first argument: by numeric id when the argument passes
 * the contains checks and parses as an integer, otherwise by name. It first makes sure
 * ClientState.state18 is prepared. Any exception, including a missing argument or a failed parse,
 * prints a prefix from texts followed by the usage. The static block builds texts once, XOR-ing
 * each character with a key that cycles every five positions.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;

public class MessageCommand extends Command
{
    private static final String[] texts;
    
    public MessageCommand() {
        // The static block runs before any constructor, so texts is already filled here.
        super(MessageCommand.texts[3]);
    }
    
    @Override
    public void execute(final String name, final String[] args) {
        final int mode = Config.mode;
        try {
            FontRenderer.getInstance();
            final ChatComponent component = ClientState.state18;
            if (mode == 0) {
                // In mode 0 the component is prepared only when not ready; in other modes it is
                // prepared every time.
                if (!component.isReady()) {
                    FontRenderer.getInstance();
                    ClientState.state18.prepare();
                }
            }
            else {
                component.prepare();
            }
            // With no arguments this throws ArrayIndexOutOfBoundsException, which the catch turns
            // into the usage message.
            final String arg = args[0];
            // value starts as a 0 or 1 flag and is replaced by the parsed integer when the checks
            // pass.
            int value = arg.contains("") ? 1 : 0;
            boolean numeric = true;
            if (mode == 0) {
                numeric = value != 0
                        || arg.contains("")
                        || arg.contains("")
                        || arg.contains("")
                        || arg.contains("")
                        || arg.contains("")
                        || arg.contains("")
                        || arg.contains("")
                        || arg.contains("");
                if (numeric) {
                    // A non-integer argument throws NumberFormatException here and ends in the
                    // catch block.
                    value = Integer.parseInt(arg);
                }
            }
            if (numeric) {
                FontRenderer.getInstance();
                FontRenderer.print(ChatComponent.describeId(value));
                // Mode 0 stops after the id description; other modes fall through and print the
                // name description too.
                if (mode == 0) {
                    return;
                }
            }
            FontRenderer.getInstance();
            FontRenderer.print(ChatComponent.describeName(arg));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            FontRenderer.print(new StringBuilder(MessageCommand.texts[2]).append(this.getUsage()).toString());
        }
    }
    
    @Override
    public String getName() {
        return MessageCommand.texts[0];
    }
    
    @Override
    public String getUsage() {
        return MessageCommand.texts[1];
    }
    
    static {
        final String[] encoded = { "", "", "", "" };
        final String[] texts2 = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            final char[] chars = encoded[index].toCharArray();
            int position = 0;
            // The first character is always decoded, even for an empty string.
            while (position < chars.length) {
                char key;
                // The key repeats every five characters: position 7 gives 7 % 5 = 2, so key 'K'.
                switch (position % 5) {
                    case 0: {
                        key = '!';
                        break;
                    }
                    case 1: {
                        key = 'S';
                        break;
                    }
                    case 2: {
                        key = 'K';
                        break;
                    }
                    case 3: {
                        key = '\'';
                        break;
                    }
                    default: {
                        key = '\t';
                        break;
                    }
                }
                chars[position] = (char)(chars[position] ^ key);
                ++position;
            }
            // Interning makes equal decoded strings share one instance.
            texts2[index] = new String(chars).intern();
        }
        texts = texts2;
    }
}
