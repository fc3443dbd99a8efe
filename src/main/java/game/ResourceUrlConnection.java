package game;
import client.Minecraft2;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import client.ResourceLocation;

class ResourceUrlConnection extends URLConnection
{
    private final ResourceLocation location;

    final ResourceUrlStreamHandler handler;

    ResourceUrlConnection(ResourceUrlStreamHandler handler, URL url, ResourceLocation location)
    {
        super(url);
        this.handler = handler;
        this.location = location;
    }

    /**
     * Nothing to open; the resource is read in getInputStream.
     */
    @Override
    public void connect() {}

    /**
     * Returns an input stream that reads the wrapped resource.
     */
    @Override
    public InputStream getInputStream()
    {
        return Minecraft2.getInstance().getResourceManager().getResource(this.location).getInputStream();
    }
}
