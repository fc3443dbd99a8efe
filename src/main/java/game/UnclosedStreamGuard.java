package game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import client.Log;
import client.ResourceLocation;

/**
 * A guard for {@link InputStream} objects that checks whether they are closed before they are garbage collected.
 * If the streams are still open when they are garbage collected, a warning message is logged.
 *
 */
class UnclosedStreamGuard extends InputStream {
    private final InputStream in;
    private final String message;
    private boolean closed = false;
    private static final String[] STRINGS;
    static {
        STRINGS = new String[3];
        int i = -1;
        String s = "";
        while(true) {
            char[] wd = s.toCharArray();
            int j = 0;
            while (j < wd.length) {
                int cc = 0;
                switch (j % 5) {
                    case 0:
                        cc = '4';
                        break;
                    case 1:
                        cc = 'b';
                        break;
                    case 2:
                        cc = '\u0010';
                        break;
                    case 3:
                        cc = '4';
                        break;
                    default:
                        cc = '/';
                        break;
                }
                wd[j] = (char) (wd[j] ^ cc);
                j++;
            }
            String v = new String(wd).intern();
            switch (i) {
                case 0:
                    STRINGS[2] = v;
                    break;
                case 1:
                    STRINGS[1] = v;
                    s = "";
                    i = 0;
                    continue;
                default:
                    STRINGS[0] = v;
                    s = "";
                    i = 1;
                    continue;
            }
            break;
        }
    }

    /**
     * Construct a new guard around the given {@link InputStream} that logs a warning built from the given path and
     * description if the stream is garbage collected without being closed.
     *
     * A stack trace of the instantiation of this class is included in the message.
     */
    public UnclosedStreamGuard(final InputStream in, final ResourceLocation path, String description) {
        this.in = in;

        ByteArrayOutputStream stackTraceBuffer = new ByteArrayOutputStream();
        new Exception().printStackTrace(new PrintStream(stackTraceBuffer));

        message = STRINGS[2] + path + STRINGS[1] + description + STRINGS[0] + stackTraceBuffer.toString();
    }

    /**
     * Call {@link #close()} on the wrapped stream.
     *
     * @throws IOException if {@link InputStream#close()} throws an {@link IOException}.
     */
    @Override
    public void close() throws IOException {
        in.close();
        closed = true;
    }

    @Override
    protected void finalize() {
        try {
            if (!closed) {
                Log.LOGGER.warn(message);
            }
            super.finalize();
        } catch(Throwable e){
            throw rethrow(e);
        }
    }

    /**
     * Call {@link #read()} on the wrapped stream.
     *
     * @throws IOException if {@link InputStream#read()} throws an {@link IOException}.
     */
    @Override
    public int read() throws IOException {
        return in.read();
    }
    private static <T extends Throwable>RuntimeException rethrow(Throwable t) throws T{
        throw (T)t;
    }
}
