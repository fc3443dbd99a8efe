package client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import core.DownloadTask;
import java.util.concurrent.Executors;
import org.apache.commons.io.IOUtils;

/** Holds the pool that downloads server resource packs. */
public class ExecutorHolder
{
    /** The log of the downloads (the download task warns through it). */
    public static final org.apache.logging.log4j.Logger logger = org.apache.logging.log4j.LogManager.getLogger();
    /**
     * Daemon threads, so a running download never keeps the JVM from exiting. The cached pool adds
     * a thread for each concurrent download and reuses idle ones.
     */
    private static final ListeningExecutorService DOWNLOADS = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).build()));

    /** The body of a GET request to url, as text. */
    public static String readUrl(URL url) throws IOException
    {
        // Works only for http or https URLs; any other scheme fails this cast with a
        // ClassCastException.
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setRequestMethod("GET");

        try (InputStream in = connection.getInputStream())
        {
            // The body is read as UTF-8 whatever charset the response declares. An error status
            // makes getInputStream throw IOException.
            return IOUtils.toString(in, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Downloads url into file on the pool (at most maxSize bytes), showing the progress. */
    public static ListenableFuture download(final File file, final String url, final Map headers, final int maxSize, final ProgressScreen progress, final Proxy proxy)
    {
        // Returns at once. The future completes with the task's result or with its failure.
        return DOWNLOADS.submit(new DownloadTask(progress, url, proxy, headers, file, maxSize));
    }
}
