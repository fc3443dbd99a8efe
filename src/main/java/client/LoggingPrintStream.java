/*
 * Turns println(String) and println(Object) into info-level log4j entries instead of writing them
 * to the wrapped stream. Each entry is tagged with the stream's name and the file and line that
 * called println. Other print and write calls are not overridden and go to the wrapped stream.
 */
package client;

import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoggingPrintStream extends PrintStream
{
    /**
     * A pattern with four placeholders, filled in order with the name, the file name, the line
     * number and the message.
     */
    private static final String MESSAGE_FORMAT = decode("");
    private static final Logger logger = LogManager.getLogger();
    private final String name;

    // Each character is XORed with a repeating five-value key
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    public LoggingPrintStream(final String name, final OutputStream out) {
        super(out);
        this.name = name;
    }
    
    @Override
    public void println(final String x) {
        this.log(x);
    }
    
    @Override
    public void println(final Object x) {
        // String.valueOf turns a null object into the text "null".
        this.log(String.valueOf(x));
    }
    
    private void log(final String x) {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 0 is getStackTrace itself, 1 is log and 2 is println, so index 3 is the caller of
        // println.
        final StackTraceElement stackTraceElement = stackTrace[Math.min(3, stackTrace.length)];
        LoggingPrintStream.logger.info(MESSAGE_FORMAT, new Object[] { this.name, stackTraceElement.getFileName(), stackTraceElement.getLineNumber(), x });
    }
}
