package game;

public interface PacketListener extends Handler {
    void handle(Packet2 packet);
}
