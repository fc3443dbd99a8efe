package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.Packet;
import game.PacketListener;
import client.PacketVisitor;
import client.Visitable;
import client.PacketBuffer;

public class IntPairPacket implements Packet
{
  private int first;
  private int second;

  public IntPairPacket() {}

  public IntPairPacket(int first, int second)
  {
    this.first = first;
    this.second = second;
  }

  @Override
  public void read(PacketBuffer buffer)
  {
    this.first = buffer.readVarInt();
    this.second = buffer.readVarInt();
  }

  @Override
  public void write(PacketBuffer buffer)
  {
    buffer.writeVarInt(this.first);
    buffer.writeVarInt(this.second);
  }

  public void accept(PacketVisitor visitor)
  {
    visitor.visit(this);
  }

  public int getFirst()
  {
    return this.first;
  }

  public int getSecond()
  {
    return this.second;
  }

  @Override
  public void handle(Visitable listener)
  {
    accept((PacketVisitor) listener);
  }

    public int getCollectedId() {
        return this.getFirst();
    }

    public int getCollectorId() {
        return this.getSecond();
    }
}
