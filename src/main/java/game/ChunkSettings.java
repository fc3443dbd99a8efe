package game;

class ChunkSettings
{
    public ByteBuffer2 buffer = new ByteBuffer2(3058);
    public int count = 5379;

    private ChunkSettings() {}

    ChunkSettings(SettingsAccess access)
    {
        this();
    }
}
