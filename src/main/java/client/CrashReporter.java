/*
 * Uploads a crash report in the background, but only when the game settings allow it. send reads
 * the settings from Log and builds the body with buildReport. It also builds a short cause line
 * with describeCause, then hands the bytes and form fields to an AsyncUploadTask thread. Every
 * label, the upload address and the charset name are read by fixed index from the static strings
 * table, which is filled by decode when the class loads. Any Exception raised while sending is
 * caught and logged.
 */
package client;

import java.util.HashMap;
import game.AsyncUploadTask;
import game.NoOpUploadCallback;

public class CrashReporter {
    /**
     * Fifteen entries, always read by fixed index. Entry 0 joins an exception class name to its
     * message in both send and describeCause, and entry 3 is the charset name passed to getBytes.
     */
    private static final String[] strings = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")};

    // XOR-decodes an embedded string with a rotating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats every five characters, so character 7 is XORed with the same value
            // as character 2.
            switch (index % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the pooled instance, so equal decoded texts share one object.
        return new String(chars).intern();
    }

    public static void send(CrashReport crashReport) {
        try {
            GameSettings options = Log.getSettings();
            // With null settings, or with crash reports turned off, nothing is uploaded and the
            // method simply returns.
            if (options != null && options.crashReportsEnabled) {
                String url = strings[2];
                // getBytes with a charset name can throw UnsupportedEncodingException, which the
                // outer catch logs instead of sending.
                byte[] crashReportBytes = buildReport(crashReport).getBytes(strings[3]);
                UploadCallback callback = new NoOpUploadCallback();
                HashMap<String, String> formData = new HashMap<String, String>();
                formData.put(strings[4], Log.getVersion());
                // The same cause line also sits inside the body from buildReport, so the form
                // field and the uploaded text agree.
                formData.put(strings[1], describeCause(crashReport));
                AsyncUploadTask task = new AsyncUploadTask(url, formData, crashReportBytes, callback);
                task.setPriority(Thread.MAX_PRIORITY);
                task.start();
                // The caller is held for one second after the upload thread starts, giving that
                // thread time to run before control returns.
                Thread.sleep(1000L);
            }
        } catch (Exception e) {
            // Failures are only logged, so no Exception escapes to the code reporting the crash.
            Log.log(e.getClass().getName() + strings[0] + e.getMessage());
        }
    }

    /**
     * Body order: version line, cause line, a blank line, the full crash report text, then one
     * line each for GL version, renderer, vendor and system info.
     */
    private static String buildReport(CrashReport crashReport) {
        StringBuffer sb = new StringBuffer();
        sb.append(strings[9] + Log.getVersion() + "\n");
        sb.append(strings[10] + describeCause(crashReport) + "\n");
        sb.append("\n");
        sb.append(crashReport.getCompleteReport());
        sb.append("\n");
        sb.append(strings[12] + Log.glVersion + "\n");
        sb.append(strings[11] + Log.glRenderer + "\n");
        sb.append(strings[14] + Log.glVendor + "\n");
        sb.append(strings[13] + Log.getSystemInfo() + "\n");
        return sb.toString();
    }

    private static String describeCause(CrashReport crashReport) {
        Throwable cause = crashReport.getCause();
        // A report without a throwable yields the fixed entry 7 instead of a stack-based summary.
        if (cause == null) {
            return strings[7];
        }
        StackTraceElement[] elements = cause.getStackTrace();
        String culprit = strings[6];
        // An empty stack trace keeps the entry 6 fallback as culprit; otherwise the top frame,
        // where the throw happened, is used.
        if (elements.length > 0) {
            culprit = elements[0].toString().trim();
        }
        return cause.getClass().getName() + strings[0] + cause.getMessage() + strings[5] + crashReport.getDescription() + "" + strings[8] + culprit + "";
    }
}
