/*
 * Tracks a running total against a fixed limit: each amount passed in is divided by 8 and added,
 * and going over the limit throws. The four methods after the static initializer all forward to
 * addBytes unchanged. The static initializer decodes the two message fragments used in that
 * exception.
 */
package game;

public class LongCounter
{
    private final long limit;
    private long total;
    public static final LongCounter ZERO;
    private static final String[] STRINGS;
    
    public LongCounter(final long limit) {
        this.limit = limit;
    }
    
    public void addBytes(final long amount) {
        // Integer division drops the remainder, so 800 adds 100 but 7 adds nothing; the total is
        // raised before the check and stays raised after a throw.
        this.total += amount / 8L;
        // The check is strictly greater: with limit 100, reaching exactly 100 passes, and adding 8
        // more makes it 101 and throws.
        if (this.total > this.limit) {
            throw new RuntimeException(String.valueOf(LongCounter.STRINGS[1]) + this.total + LongCounter.STRINGS[0] + this.limit);
        }
    }
    
    static {
        // the message parts are stored XOR-encoded
        final String[] strings = new String[2];
        final String[] encoded = { "", "" };
        for (int n = 0; n < encoded.length; ++n) {
            final char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 48;
                        break;
                    case 1:
                        key = 35;
                        break;
                    case 2:
                        key = 60;
                        break;
                    case 3:
                        key = 1;
                        break;
                    default:
                        key = 122;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            strings[n] = new String(chars).intern();
        }
        STRINGS = strings;
        ZERO = new client.LongCounter(0L);
    }

    // Other names its callers use for addBytes.

    public void account(final long amount) {
        this.addBytes(amount);
    }

    public void accountBits(final long amount) {
        this.addBytes(amount);
    }

    public void accountBytes(final long amount) {
        this.addBytes(amount);
    }

    public void read(final long amount) {
        this.addBytes(amount);
    }
}
