package client;

public class AlphaState
{
    public ByteBuffer2 alphaTest = new ByteBuffer2(3008);
    public int func = 519;
    public float ref = -1.0F;

    private AlphaState()
    {
    }

    AlphaState(ConfigBuilder builder)
    {
        this();
    }
}
