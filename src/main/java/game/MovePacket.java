/*
 * A packet that carries position and rotation together. Both constructors set the moving and
 * rotating flags, and read and write handle the coordinates and angles before passing the stream
 * to UseItemPacket for the rest.
 */
package game;

import client.UseItemPacket;
import client.PacketBuffer;

public class MovePacket extends UseItemPacket
{

    public MovePacket()
    {
        moving = true;
        rotating = true;
    }

    public MovePacket(double d, double d1, double d2, float f, float f1, boolean flag)
    {
        x = d;
        y = d1;
        z = d2;
        yaw = f;
        pitch = f1;
        onGround = flag;
        rotating = true;
        moving = true;
    }

    @Override
	public void read(PacketBuffer packetdatasferializer)
    {
        // The order must match write exactly: three doubles x, y, z, then floats yaw and pitch,
        // then the superclass fields. Swapping any pair would misread the stream.
        x = packetdatasferializer.readDouble();
        y = packetdatasferializer.readDouble();
        z = packetdatasferializer.readDouble();
        yaw = packetdatasferializer.readFloat();
        pitch = packetdatasferializer.readFloat();
        super.read(packetdatasferializer);
    }

    @Override
	public void write(PacketBuffer packetdataserializer)
    {
        packetdataserializer.writeDouble(x);
        packetdataserializer.writeDouble(y);
        packetdataserializer.writeDouble(z);
        packetdataserializer.writeFloat(yaw);
        packetdataserializer.writeFloat(pitch);
        super.write(packetdataserializer);
    }
}
