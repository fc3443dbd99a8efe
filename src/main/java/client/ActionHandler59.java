/*
 * Implements a command that calls shareToLAN on the server instance with ColorType.SURVIVAL and
 * false, then reports the outcome to the sender. Its name, usage text and both feedback messages
 * are read from a string table that the static initializer fills once.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;

import game.Server;
import game.ColorType;
public class ActionHandler59 extends CommandBase
{
    @Override
    public String getName()
    {
        return strings[3];
    }

    @Override
    public String getUsage(final CommandSender sender)
    {
        return strings[2];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args)
    {
        // A null result is taken as failure. Any other value is passed as the only format argument
        // of the success message.
        final String url = Server.getInstance().shareToLAN(ColorType.SURVIVAL, false);

        if (url == null)
        {
            // The failure message takes no format arguments, hence the empty array.
            sendFeedback(sender, this, strings[1], new Object[0]);
        } else
        {
            sendFeedback(sender, this, strings[0], new Object[]{url});
        }
    }

    private static final String[] strings;

    static
    {
        final String[] array = new String[4];
        array[0] = decode("");
        array[1] = decode("");
        array[2] = decode("");
        array[3] = decode("");
        strings = array;
    }

    // XOR-decodes an obfuscated string constant with a five-value repeating key
    private static String decode(final String string)
    {
        final char[] charArray = string.toCharArray();
        int i = 0;
        // Each character is XORed with a key picked by its index modulo 5, so applying decode
        // twice returns the input. For example, index 7 gives 7 % 5 = 2 and key 122.
        while (i < charArray.length) {
            final int key;
            switch (i % 5)
            {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 70;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        // intern() makes equal decoded strings share one instance.
        return new String(charArray).intern();
    }
}
