/*
 * Packet carrying several chunks' encoded section data, each with its x and z coordinates and a
 * section bitmask. It is built from a chunk list for sending or filled by read on receipt, and
 * read and write share one layout: a skylight flag, a count, a header of coordinates and mask per
 * chunk, then all payloads back to back. Handlers reach it through the visitor passed to handle.
 */
package client;

import java.util.List;

public class SectionData implements Packet {
  private int[] chunkX;
  private int[] chunkZ;
  private ByteSlice[] sections;
  private boolean hasSkyLight;

  public SectionData() {
  }

  /**
   * The list must be non-empty and hold Chunk4 objects; an empty list fails on get(0), and the
   * first chunk's skylight setting is used to encode every chunk.
   */
  public SectionData(List chunks) {
    int count = chunks.size();
    this.chunkX = new int[count];
    this.chunkZ = new int[count];
    this.sections = new ByteSlice[count];
    // Check if first chunk has skylight
    this.hasSkyLight = !((Chunk4) chunks.get(0)).getWorld().provider.hasNoSky();

    for (int index = 0; index < count; index++) {
      Chunk4 chunk = (Chunk4) chunks.get(index);
      // 65535 has all sixteen low bits set and is passed as the section mask.
      ByteSlice section = Sections.encode(chunk, true, this.hasSkyLight, 65535);

      this.chunkX[index] = chunk.x;
      this.chunkZ[index] = chunk.z;
      this.sections[index] = section;
    }
  }

  @Override
  public void read(PacketBuffer buffer) {
    this.hasSkyLight = buffer.readBoolean();
    int linkDataCount = buffer.readVarInt();
    this.chunkX = new int[linkDataCount];
    this.chunkZ = new int[linkDataCount];
    this.sections = new ByteSlice[linkDataCount];

    for (int index = 0; index < linkDataCount; index++) {
      this.chunkX[index] = buffer.readInt();
      this.chunkZ[index] = buffer.readInt();
      this.sections[index] = new ByteSlice();
      // The mask travels as a short; masking with 0xFFFF keeps it unsigned, so a read of -1
      // becomes 65535.
      this.sections[index].size = buffer.readShort() & '\uffff';
      // The payload length is not sent, so it is computed from how many bits the mask sets, e.g. a
      // mask of 0b101 means two sections.
      this.sections[index].data = new byte[Sections.sizeFor(Integer.bitCount(this.sections[index].size), this.hasSkyLight, true)];
    }

    // Payloads follow all headers, so a second pass reads them into the buffers sized above.
    for (int index = 0; index < linkDataCount; index++) {
      buffer.readBytes(this.sections[index].data);
    }
  }

  @Override
  public void write(PacketBuffer buffer) {
    buffer.writeBoolean(this.hasSkyLight);
    // The count comes from sections while the loops use chunkX, so the three arrays must stay the
    // same length.
    buffer.writeVarInt(this.sections.length);

    for(int index = 0; index < this.chunkX.length; ++index) {
      buffer.writeInt(this.chunkX[index]);
      buffer.writeInt(this.chunkZ[index]);
      buffer.writeShort((short) (this.sections[index].size & '\uffff'));
    }

    for(int index = 0; index < this.chunkX.length; ++index) {
      buffer.writeBytes(this.sections[index].data);
    }
  }

  public void accept(PacketVisitor visitor) {
    visitor.visit(this);
  }

  public int getChunkX(int index) {
    return this.chunkX[index];
  }

  public int getChunkZ(int index) {
    return this.chunkZ[index];
  }

  public int size() {
    return this.chunkX.length;
  }

  public byte[] getSectionData(int index) {
    return this.sections[index].data;
  }

  public int getBitmask(int index) {
    return this.sections[index].size;
  }

  @Override
  public void handle(Visitable handler) {
    accept((PacketVisitor) handler);
  }

    public int getChunkCount() {
        return this.size();
    }

    public byte[] getChunkData(int index) {
        return this.getSectionData(index);
    }

    public int getChunkMask(int index) {
        return this.getBitmask(index);
    }
}
