/*
 * Carries an update of one map whose colours sit in a 128-wide array: its scale, its markers, and
 * a rectangle of colour bytes cut out of that array. The sending constructor copies the rectangle
 * out; write and read send it with each marker packed into three bytes. applyTo writes the
 * rectangle back at the same offset into the client's copy. A column count of zero means no
 * colours are sent, so only the scale and markers change.
 */
package client;

import java.util.Collection;

import game.ByteQuad;

/**
 * A map's contents: its scale, its markers, and the colours of a rectangle of it that changed.
 */
public class MapDataPacket implements Packet<PacketVisitor> {
    private int mapId;
    private byte scale;
    private ByteQuad[] markers;
    private int minX;
    private int minY;
    private int columns;
    private int rows;
    private byte[] colors;

    public MapDataPacket() {
    }

    public MapDataPacket(int mapId, byte scale, Collection<ByteQuad> markers, byte[] mapColors, int minX, int minY, int columns, int rows) {
        this.mapId = mapId;
        this.scale = scale;
        this.markers = markers.toArray(new ByteQuad[markers.size()]);
        this.minX = minX;
        this.minY = minY;
        this.columns = columns;
        this.rows = rows;
        // The rectangle is stored row by row: entry (x, y) goes at x + y*columns and is read from
        // the full map at (minX+x) + (minY+y)*128. For example, with minX 10, minY 2 and 4
        // columns, entry (1, 1) is colors[5], taken from mapColors[11 + 3*128] = mapColors[395].
        this.colors = new byte[columns * rows];
        for (int x = 0; x < columns; ++x) {
            for (int y = 0; y < rows; ++y) {
                this.colors[x + y * columns] = mapColors[minX + x + (minY + y) * 128];
            }
        }
    }

    @Override
    public void read(PacketBuffer buf) {
        this.mapId = buf.readVarInt();
        this.scale = buf.readByte();
        this.markers = new ByteQuad[buf.readVarInt()];
        for (int i = 0; i < this.markers.length; ++i) {
            // The first byte holds the marker's first value in its high four bits and its fourth
            // value in the low four. The next two bytes are the second and third values, in that
            // order.
            short typeAndRotation = (short)buf.readByte();
            this.markers[i] = new ByteQuad((byte)(typeAndRotation >> 4 & 15), buf.readByte(), buf.readByte(), (byte)(typeAndRotation & 15));
        }
        // Columns, rows and offsets travel as unsigned bytes, so each is 0 to 255. With zero
        // columns nothing more is read, and colors keeps its previous value.
        this.columns = buf.readUnsignedByte();
        if (this.columns > 0) {
            this.rows = buf.readUnsignedByte();
            this.minX = buf.readUnsignedByte();
            this.minY = buf.readUnsignedByte();
            this.colors = buf.readByteArray();
        }
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.mapId);
        buf.writeByte(this.scale);
        buf.writeVarInt(this.markers.length);
        for (ByteQuad marker : this.markers) {
            // Only the low four bits of the first and fourth values survive packing: first 3 and
            // fourth 8 give the byte 0x38, while first 19 would come back as 3.
            buf.writeByte((marker.first() & 15) << 4 | marker.fourth() & 15);
            buf.writeByte(marker.second());
            buf.writeByte(marker.third());
        }
        buf.writeByte(this.columns);
        if (this.columns > 0) {
            buf.writeByte(this.rows);
            buf.writeByte(this.minX);
            buf.writeByte(this.minY);
            buf.writeByteArray(this.colors);
        }
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int getMapId() {
        return this.mapId;
    }

    /** Puts the scale, the markers and the changed colours into the client's copy of the map. */
    public void applyTo(ChunkLightData data) {
        data.scale = this.scale;
        // The old markers are dropped first, so a marker missing from this packet disappears. The
        // new ones are keyed icon-0, icon-1 and so on, in packet order.
        data.markers.clear();
        for (int i = 0; i < this.markers.length; ++i) {
            data.markers.put("icon-" + i, this.markers[i]);
        }
        // With zero columns both loops are empty and the client keeps its colours. Otherwise the
        // rectangle lands at the same index formula the sending constructor read it from.
        for (int x = 0; x < this.columns; ++x) {
            for (int y = 0; y < this.rows; ++y) {
                data.colors[this.minX + x + (this.minY + y) * 128] = this.colors[x + y * this.columns];
            }
        }
    }
}
