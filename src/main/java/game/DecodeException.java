/*
 * A command error whose no-argument form uses a message constant, decoded once in the static
 * initialiser, with an empty format-argument array. The two-argument form passes any message and
 * arguments straight to CommandException.
 */
package game;

import client.CommandException;

public class DecodeException extends CommandException
{
    private static final String MESSAGE;
    
    public DecodeException() {
        this(DecodeException.MESSAGE, new Object[0]);
    }
    
    public DecodeException(final String message, final Object[] args) {
        super(message, args);
    }
    
    static {
        MESSAGE = decode("");
    }
    
    // Reverses the XOR encoding of the string constant, one key byte per position modulo 5.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0: {
                    key = 94;
                    break;
                }
                case 1: {
                    key = 62;
                    break;
                }
                case 2: {
                    key = 104;
                    break;
                }
                case 3: {
                    key = 30;
                    break;
                }
                default: {
                    key = 8;
                    break;
                }
            }
            // XOR with the same key undoes itself, so this routine both encodes and decodes.
            chars[i] = (char) (chars[i] ^ key);
            ++i;
        }
        return new String(chars).intern();
    }
}
