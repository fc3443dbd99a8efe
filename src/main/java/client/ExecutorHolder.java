package client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.apache.commons.io.IOUtils;

/** Holds the pool that downloads server resource packs. */
public class ExecutorHolder
{
    /** The log of the downloads (the download task warns through it). */
    public static final org.apache.logging.log4j.Logger logger = org.apache.logging.log4j.LogManager.getLogger();
    private static final ListeningExecutorService DOWNLOADS = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).build()));

    /** The body of a GET request to url, as text. */
    public static String readUrl(URL url) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setRequestMethod("GET");

        try (InputStream in = connection.getInputStream())
        {
            return IOUtils.toString(in, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Downloads url into file on the pool (at most maxSize bytes), showing the progress; the future fails on an error. */
    public static ListenableFuture download(final File file, final String url, final Map headers, final int maxSize, final ProgressScreen progress, final Proxy proxy)
    {
        return DOWNLOADS.submit(new Callable()
        {
            @Override
            public Object call() throws Exception
            {
                HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection(proxy);
                InputStream in = null;
                OutputStream out = null;

                try
                {
                    Iterator entries = headers.entrySet().iterator();

                    while (entries.hasNext())
                    {
                        Map.Entry entry = (Map.Entry)entries.next();
                        connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
                    }

                    long length = connection.getContentLengthLong();

                    if (length > (long)maxSize)
                    {
                        throw new IOException("Resource pack too large: " + length + " > " + maxSize);
                    }

                    in = connection.getInputStream();
                    file.getParentFile().mkdirs();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    long total = 0L;
                    int read;

                    while ((read = in.read(buffer)) >= 0)
                    {
                        total += (long)read;

                        if (total > (long)maxSize)
                        {
                            throw new IOException("Resource pack too large: more than " + maxSize);
                        }

                        out.write(buffer, 0, read);

                        if (progress != null && length > 0L)
                        {
                            progress.setProgress((int)(total * 100L / length));
                        }
                    }

                    return null;
                }
                catch (IOException e)
                {
                    IOUtils.closeQuietly(out);
                    out = null;
                    file.delete();
                    throw e;
                }
                finally
                {
                    IOUtils.closeQuietly(in);
                    IOUtils.closeQuietly(out);

                    if (progress != null)
                    {
                        progress.setDone();
                    }
                }
            }
        });
    }
}
