/*
 * Forwards the payload of each handled packet to the sink, unchanged.
 */
package client;

import game.PacketListener;

class ChannelListener implements PacketListener
{
    final Game game;
    private final Sink sink;

    ChannelListener(final Game game, final Sink sink) {
        this.game = game;
        this.sink = sink;
    }

    @Override
    public void handle(final Packet2 packet) {
        this.sink.accept(packet.getPayload());
    }
}
