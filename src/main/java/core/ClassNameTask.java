package core;

import java.util.concurrent.Callable;

class ClassNameTask implements Callable {

    final PacketSender sender;
    private final Packet packet;

    ClassNameTask(PacketSender sender, Packet packet) {
        this.sender = sender;
        this.packet = packet;
    }

    public String className(){
        return packet.getClass().getCanonicalName();
    }

    @Override
    public Object call() {
        return className();
    }
}
