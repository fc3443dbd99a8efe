/*
 * A command registered under strings[4] that takes one argument. In mode 0, an argument containing
 * strings[3] clears FontRenderer and resets sixteen ClientState members; any other argument is
 * printed with the strings[2] prefix. Outside mode 0 the argument is printed unchanged. Failures
 * print a stack trace and then the usage text after the strings[1] prefix.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;

public class ResetCommand extends Command {
    /**
     * Six texts indexed by position: usage, error prefix, print prefix, reset keyword, command
     * name and description.
     */
    private static final String[] strings;

    static {
        String[] encoded = {"", "", "", "", "", ""};
        String[] decoded = new String[6];

        for (int slot = 0; slot < encoded.length; slot++) {
            char[] chars = encoded[slot].toCharArray();
            int length = chars.length;
            int index = 0;
            // strings of at most one character are decoded once before the length is checked
            boolean decodeFirst = length == 1;

            while (decodeFirst || index < length) {
                decodeFirst = false;
                int key;
                // The same position-modulo-5 XOR scheme as elsewhere, with its own five keys,
                // applied to each entry in turn.
                switch (index % 5) {
                    case 0:
                        key = 69;
                        break;
                    case 1:
                        key = 14;
                        break;
                    case 2:
                        key = 63;
                        break;
                    case 3:
                        key = 26;
                        break;
                    default:
                        key = 24;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            }

            decoded[slot] = new String(chars).intern();
        }

        strings = decoded;
    }

    public ResetCommand() {
        super(strings[4]);
    }

    @Override
    public void execute(String alias, String[] args) {
        try {
            // With no arguments this throws ArrayIndexOutOfBoundsException, which the catch below
            // turns into the usage message.
            String text = args[0];

            if (Config.mode == 0) {
                // The keyword match uses contains, so it may appear anywhere in the argument; the
                // method returns without printing anything after the resets.
                if (text.contains(strings[3])) {
                    FontRenderer.clear();
                    new ClientState();
                    ClientState.alpha.reset();
                    ClientState.beta.reset();
                    ClientState.gamma.reset();
                    ClientState.delta.reset();
                    ClientState.epsilon.reset();
                    ClientState.zeta.reset();
                    ClientState.eta.reset();
                    ClientState.theta.reset();
                    ClientState.iota.reset();
                    ClientState.kappa.reset();
                    ClientState.lambda.reset();
                    ClientState.mu.reset();
                    ClientState.nu.reset();
                    ClientState.xi.reset();
                    ClientState.omicron.reset();
                    ClientState.pi.reset();
                    return;
                }

                text = strings[2] + args[0];
            }

            FontRenderer.print(text);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a missing argument, ends up here, so the user always sees
            // the usage line.
            FontRenderer.print(strings[1] + this.getUsage());
        }

    }

    @Override
    public String getDescription() {
        return strings[5];
    }

    @Override
    public String getUsage() {
        return strings[0];
    }
}
