/*
 * Command exception for an entity that cannot be found. The no-argument constructor passes a
 * message built once in the static block, with no format arguments. The two-argument form hands
 * its message and arguments straight to CommandException.
 */
package fendenex;

import client.CommandException;

public class EntityNotFoundException extends CommandException {
    private static final String msg;

    static {
        char[] sKeyArray = "".toCharArray();
        int sKeyArraySize = sKeyArray.length;

        // Each character is XORed with one of five keys picked by its index modulo 5, so indexes
        // 0, 5 and 10 use 49 and indexes 4 and 9 use 122.
        for (int blockIndex = 0; blockIndex < sKeyArraySize; blockIndex++) {
            char xorBlock = sKeyArray[blockIndex];

            switch (blockIndex % 5)
            {
                case 0:
                    sKeyArray[blockIndex] = (char) (xorBlock ^ 49);
                    continue;
                case 1:
                    sKeyArray[blockIndex] = (char) (xorBlock ^ 85);
                    continue;
                case 2:
                    sKeyArray[blockIndex] = (char) (xorBlock ^ 6);
                    continue;
                case 3:
                    sKeyArray[blockIndex] = (char) (xorBlock ^ 21);
                    continue;
                default:
                    sKeyArray[blockIndex] = (char) (xorBlock ^ 122);
            }
        }

        // Interning makes the decoded text share the pooled string instance.
        msg = new String(sKeyArray).intern();
    }

    public EntityNotFoundException() {
        this(msg, new Object[0]);
    }

    public EntityNotFoundException(String msg, Object[] args) {
        super(msg, args);
    }
}
