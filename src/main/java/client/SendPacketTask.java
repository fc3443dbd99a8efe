/*
 * Wraps a packet and its handler target so the handling can run later on whatever thread executes
 * this Runnable.
 */
package client;

class SendPacketTask implements Runnable {
   private final Packet packet;
   private final Visitable visitable;

   SendPacketTask(Packet packet, Visitable visitable) {
      this.packet = packet;
      this.visitable = visitable;
   }

   @Override
   public void run() {
      this.packet.handle(this.visitable);
   }
}
