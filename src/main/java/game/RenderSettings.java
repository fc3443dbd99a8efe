package game;

import client.ByteBuffer2;
import client.ConfigBuilder;

public class RenderSettings
{
    public ByteBuffer2 buffer;
    public int mode;

    private RenderSettings()
    {
        buffer = new ByteBuffer2(2884);
        mode = 1029;
    }

    // Access constructor; the argument is not used
    public RenderSettings(ConfigBuilder outer)
    {
        this();
    }
}
