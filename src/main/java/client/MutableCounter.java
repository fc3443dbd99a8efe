/*
 * Tracks which rectangle of a 0..127 map area changed for one player and turns it into
 * MapDataPacket updates that carry the ChunkLightData's scale, markers and colors.
 */
package client;

import game.Player2;
import game.ItemStack;

public class MutableCounter {
   public int ticks;
   private boolean first;
   private int minX;
   private int minY;
   private int maxX;
   private int maxY;
   final ChunkLightData lightData;
   public final Player2 player;
   public int total;

   public MutableCounter(final ChunkLightData data, final Player2 player) {
      super();
      this.lightData = data;
      this.first = true;
      this.minX = 0;
      this.minY = 0;
      this.maxX = 127;
      this.maxY = 127;
      this.player = player;
   }

   /**
    * With Config.flag at 0: while first is set, sends the pending rectangle as offset plus size
    * and clears first, so the initial 0..127 bounds give size 128 by 128. Otherwise calls 0, 5, 10
    * and so on send a zero-size packet and the rest return null.
    */
   public Packet createPacket(final ItemStack stack) {
      int state = this.first ? 1 : 0;
      if (Config.flag == 0) {
         if (state != 0) {
            this.first = false;
            return new MapDataPacket(stack.getMetadata(), this.lightData.scale, this.lightData.markers.values(), this.lightData.colors, this.minX, this.minY, this.maxX + 1 - this.minX, this.maxY + 1 - this.minY);
         }
         // send an empty update every fifth call
         state = this.ticks++ % 5;
      }
      return state == 0 ? new MapDataPacket(stack.getMetadata(), this.lightData.scale, this.lightData.markers.values(), this.lightData.colors, 0, 0, 0, 0) : null;
   }

   /**
    * While a rectangle is pending, grows it to include (x, y); otherwise starts a new one-point
    * rectangle at (x, y) and marks it pending.
    */
   public void update(final int x, final int y) {
      int flag = Config.flag;
      MutableCounter counter = this;
      if (flag == 0) {
         if (counter.first) {
            this.minX = Math.min(this.minX, x);
            this.minY = Math.min(this.minY, y);
            this.maxX = Math.max(this.maxX, x);
            this.maxY = Math.max(this.maxY, y);
            if (flag == 0) {
               return;
            }
         }
         this.first = true;
         this.minX = x;
         this.minY = y;
         this.maxX = x;
         counter = this;
      }
      counter.maxY = y;
   }
}
