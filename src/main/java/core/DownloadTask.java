/*
 * Downloads a URL through the given proxy into a local file, setting header-map entries on the
 * request and reporting status, messages and progress to a listener. Config.mode is read once at
 * the start and picks between two branches. In mode 0 the listener may be null. An existing file
 * whose length equals the server's content length ends the task early, and a mismatched one is
 * logged and deleted. Missing parent directories are created. With a positive limit, mode 0
 * rejects content whose advertised length or running count is above it. Throwables are printed and
 * swallowed, and both streams are closed in finally.
 */
package core;
import game.ProgressListener;
import client.ExecutorHolder;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import client.Config;

/**
 * 下载文件到本地，并通过可选的监听器报告进度
 */
public class DownloadTask implements Runnable {

	/**
	 * May be null in mode 0; the mode 0 branches test for null before each listener call.
	 */
	private final ProgressListener listener;
	private final String url;
	private final Proxy proxy;
	/**
	 * Raw map whose keys and values are cast to String, so other types raise a ClassCastException
	 * that run catches and prints.
	 */
	private final Map headers;
	private final File file;
	/**
	 * Byte cap; zero or a negative value turns off both size checks in mode 0.
	 */
	private final int limit;

    public DownloadTask(ProgressListener listener, String url, Proxy proxy, Map headers, File file, int limit) {
        this.listener = listener;
        this.url = url;
        this.proxy = proxy;
        this.headers = headers;
        this.file = file;
        this.limit = limit;
    }

    @Override
    public void run() {
        // Read into a local once, so every branch in this run sees the same mode even if the
        // static field changes meanwhile.
        int mode = Config.mode;
        if (mode == 0) {
            if (listener != null) {
                listener.setStatus(STRINGS[1]);
                listener.setMessage(STRINGS[6]);
            }
        } else {
            listener.setMessage(STRINGS[6]);
        }

        InputStream in = null;
        DataOutputStream out = null;
        try {
            byte[] buf = new byte[4096];
            int count;
            // openConnection(Proxy) rejects a null proxy; Proxy.NO_PROXY gives a direct
            // connection.
            URLConnection ucon = new URL(url).openConnection(proxy);
            float total = 0;
            // Float header count so the percentage divides in floating point: with 4 headers, the
            // second one gives 2 / 4 * 100 = 50.
            float sum = headers.entrySet().size();
            Iterator iterator = headers.entrySet().iterator();
            if (mode == 0) {
                while (iterator.hasNext()) {
                    Map.Entry h = (Map.Entry) iterator.next();
                    ucon.setRequestProperty((String) h.getKey(), (String) h.getValue());
                    if (listener != null) {
                        listener.setProgress((int) (++total / sum * 100));
                    }
                }
            } else {
                do {
                    Map.Entry h = (Map.Entry) iterator.next();
                    ucon.setRequestProperty((String) h.getKey(), (String) h.getValue());
                    // 有监听器时在此空转
                    while (listener != null) {
                    }
                } while (iterator.hasNext());
            }
            in = ucon.getInputStream();
            // getContentLength returns -1 when the server sends no length; the float copy feeds
            // percentage and size arithmetic, the int copy the exact length comparison.
            float fileSize = ucon.getContentLength();
            int contentLength = ucon.getContentLength();
            if (mode == 0) {
                if (listener != null) {
                    // The size argument is in millions of bytes, so 2,500,000 bytes is passed as
                    // 2.5.
                    listener.setMessage(String.format(STRINGS[5], fileSize / 1000 / 1000));
                }
            }

            if (mode == 0) {
                if (file.exists()) {
                    long size = file.length();
                    // An unknown length of -1 never equals a file length, so in that case an
                    // existing file is deleted and downloaded again.
                    if (size == contentLength) {
                        if (listener != null) {
                            listener.done();
                        }
                        return;
                    }
                    ExecutorHolder.logger.warn(new StringBuilder(STRINGS[8]).append(file).append(STRINGS[0]).append(contentLength).append(STRINGS[2]).append(size).append(STRINGS[7]).toString());
                    FileUtils.deleteQuietly(file);
                } else {
                    // 路径不存在，则递归创建路径
                    File parentFile = this.file.getParentFile();
                    // getParentFile is null for a bare name with no directory part, where there is
                    // nothing to create.
                    if (parentFile != null) {
                        this.file.getParentFile().mkdirs();
                    }
                }
            } else {
                this.file.mkdirs();
            }
            out = new DataOutputStream(new FileOutputStream(file));

            if (mode == 0) {
                // Checked before any byte is read, against the advertised length only; an unknown
                // length of -1 passes.
                if (limit > 0 && fileSize > limit) {
                    if (listener != null) {
                        listener.done();
                    }
                    throw new IOException(new StringBuilder(STRINGS[10])      .append(total).append(STRINGS[9]).append(limit).toString());
                }
            }
            while (true) {
                count = in.read(buf);
                // read returns -1 at end of stream, which in mode 0 calls done and returns.
                if (count < 0) {
                    if (mode == 0) {
                        if (listener != null) {
                            listener.done();
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.setProgress((int) (total / fileSize * 100));
                    }
                } else {
                    total += count;
                    if (mode == 0) {
                        if (listener != null) {
                            listener.setProgress((int) (total / fileSize * 100));
                        }
                    }
                }
                // Tested after a chunk is counted but before it is written, so the chunk that
                // pushes total past the limit never reaches the file.
                boolean overLimit = mode == 0 ? limit > 0 && total > limit : limit > 0;
                if (overLimit) {
                    if (mode == 0) {
                        if (listener != null) {
                            listener.done();
                        }
                    } else {
                        listener.done();
                    }
                    throw new IOException(new StringBuilder(STRINGS[3])      .append(total).append(STRINGS[4]).append(limit).toString());
                }
                out.write(buf, 0, count);
            }
        } catch (Throwable e) {
            // This also catches the limit IOExceptions thrown above; nothing propagates to the
            // thread running the task.
            e.printStackTrace();
        } finally {
            // closeQuietly ignores null, covering failures before either stream was opened.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Message fragments for status, progress and log text, filled once by the static block below
     * and read by index.
     */
    private static final String[] STRINGS;

    static {
        String[] strs = new String[11];
        strs[0] = decode("");
        strs[1] = decode("");
        strs[2] = decode("");
        strs[3] = decode("");
        strs[4] = decode("");
        strs[5] = decode("");
        strs[6] = decode("");
        strs[7] = decode("");
        strs[8] = decode("");
        strs[9] = decode("");
        strs[10] = decode("");
        STRINGS = strs;
    }

    // 按位置循环异或还原字符串，至少处理第一个字符
    private static String decode(String s) {
        // XOR is its own inverse, so running decode on its own output gives back the input.
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            char c = chars[i];
            int k;
            // The key repeats every five positions, so index 7 uses the same key as index 2.
            switch (i % 5) {
                case 0:
                    k = 77;
                    break;
                case 1:
                    k = 14;
                    break;
                case 2:
                    k = 82;
                    break;
                case 3:
                    k = 76;
                    break;
                default:
                    k = 72;
                    break;
            }
            chars[i] = (char) (c ^ k);
            i++;
        }
        // Interning makes equal decoded strings share one instance.
        return (new String(chars)).intern();
    }
}
