/*
 * Handler with a single callback that receives a Packet2.
 */
package game;

import client.Handler;
import client.Packet2;

public interface PacketListener extends Handler {
    void handle(Packet2 packet);
}
