/*
 * Serves a known byte pattern from a local HTTP server and checks that ExecutorHolder.download
 * writes exactly those bytes into the target file.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A server's resource pack is downloaded into the given file. */
class ResourcePackDownloadTest
{
    @TempDir
    File dir;

    @Test
    void thePackIsDownloadedIntoItsFile() throws Exception
    {
        byte[] pack = new byte[10000];
        // Each byte is i cast to byte, repeating every 256, so a truncated or reordered download
        // changes the file: pack[200] is -56.
        for (int i = 0; i < pack.length; ++i) { pack[i] = (byte)i; }
        // Port 0 on loopback lets the system choose a free port, which is read back when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pack.zip", exchange -> {
            exchange.sendResponseHeaders(200, pack.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(pack); }
        });
        server.start();

        try
        {
            File file = new File(this.dir, "packs/pack.zip");
            String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/pack.zip";
            // The returned future is waited on for up to 30 seconds before the file is read.
            ExecutorHolder.download(file, url, new HashMap(), 52428800, null, Proxy.NO_PROXY).get(30, TimeUnit.SECONDS);
            assertArrayEquals(pack, Files.readAllBytes(file.toPath()));
        }
        finally
        {
            // Stopping in finally frees the port even when the download or the comparison fails.
            server.stop(0);
        }
    }
}
