/*
 * Pairs a packet with an array of Netty future listeners; both references are fixed at
 * construction.
 */
package client;

import io.netty.util.concurrent.GenericFutureListener;

class PendingWrite {
    final Packet packet;
    final GenericFutureListener[] listeners;

    public PendingWrite(Packet packet, GenericFutureListener[] listeners) {
        this.packet = packet;
        this.listeners = listeners;
    }
}
