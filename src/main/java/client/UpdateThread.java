package client;

import java.io.InputStream;
import java.net.URL;

/**
 * The update check of the graphics-options layer, started once the display is up: reads the latest version from
 * the address the system property {@code client.updateUrl} names (no check without it) and logs it when it is
 * newer than {@link Log#getVersion()}.
 */
public class UpdateThread extends Thread
{
    public UpdateThread()
    {
        super("Update check");
        // Daemon, so a slow download never keeps the game from exiting.
        this.setDaemon(true);
    }

    @Override
    public void run()
    {
        String address = System.getProperty("client.updateUrl");

        if (address == null)
        {
            return;
        }

        try (InputStream in = new URL(address).openStream())
        {
            String latest = Log.readAll(in).trim();

            // An empty reply is ignored, and an equal or older version logs nothing.
            if (latest.length() > 0 && Log.compareVersions(latest, Log.getVersion()) > 0)
            {
                Log.log("A newer version is available: " + latest);
            }
        }
        catch (Exception e)
        {
            // Any failure, a bad address included, ends in a warning only; the game goes on.
            Log.warn(e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
