/*
 * Holds a buffer and a count set by field initializers; the public constructor runs the private
 * one.
 */
package game;

import client.ByteBuffer2;
import client.ConfigBuilder;

public class ChunkSettings
{
    public ByteBuffer2 buffer = new ByteBuffer2(3058);
    public int count = 5379;

    private ChunkSettings() {}

    public ChunkSettings(ConfigBuilder access)
    {
        this();
    }
}
