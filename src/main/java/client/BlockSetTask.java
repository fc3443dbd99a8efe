/*
 * Wraps an entity and a second command sender as one command sender whose position is fixed when
 * it is built. Name, display name, world, entity and command stats come from the entity. Chat
 * messages and permission checks go to the wrapped sender, so a command runs as the entity but
 * reports to the other sender. Whether command feedback is shown is read on each call from a
 * boolean game rule of the server's first world, named by key.
 */
package client;

import game.BlockPos3;
import game.World;
import game.Server;

class BlockSetTask implements CommandSender {
   final ActionHandler30 handler;
   private final Entity entity;
   private final CommandSender sender;
   private final BlockPos3 pos;
   private final double x;
   private final double y;
   private final double z;
   /**
    * Game rule name read by sendCommandFeedback; it is assigned once, in the static block below.
    */
   private static final String key;

   // Decodes the game rule key.
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int remaining = length;
      char[] buffer = chars;
      int state;
      // A one-character input starts in the transform step. Any other length first checks whether
      // every character has been handled, so an empty input ends at once with nothing to
      // transform.
      if (length == 1) {
         state = 0;
      } else {
         state = 1;
      }

      while (true) {
         if (state == 0) {
            char[] target = buffer;
            int position = index;

            while (true) {
               char current = target[position];
               int mask;
               // Each character is XORed with one of five masks chosen by its index modulo 5, so
               // index 5 reuses the mask of index 0 and index 7 reuses that of index 2.
               switch (index % 5) {
                  case 0:
                     mask = 48;
                     break;
                  case 1:
                     mask = 37;
                     break;
                  case 2:
                     mask = 27;
                     break;
                  case 3:
                     mask = 14;
                     break;
                  default:
                     mask = 104;
                     break;
               }

               target[position] = (char)(current ^ mask);
               index++;
               if (remaining != 0) {
                  break;
               }

               target = buffer;
               position = remaining;
            }

            state = 1;
            continue;
         }

         if (remaining <= index) {
            // Interning makes key the canonical String instance for its content.
            key = new String(buffer).intern();
            break;
         }

         state = 0;
      }
   }

   /**
    * Stores the references as given. getPosition and getPositionVector later return these values
    * even if the entity has moved since.
    */
   BlockSetTask(ActionHandler30 handler, Entity entity, CommandSender sender, BlockPos3 pos, double x, double y, double z) {
      this.handler = handler;
      this.entity = entity;
      this.sender = sender;
      this.pos = pos;
      this.x = x;
      this.y = y;
      this.z = z;
   }

   @Override
   public String getName() {
      return this.entity.getName();
   }

   @Override
   public Component getDisplayName() {
      return this.entity.getDisplayName();
   }

   @Override
   public void sendMessage(Component message) {
      this.sender.sendMessage(message);
   }

   @Override
   public boolean canUseCommand(int level, String command) {
      return this.sender.canUseCommand(level, command);
   }

   @Override
   public BlockPos3 getPosition() {
      return this.pos;
   }

   @Override
   public Vec3 getPositionVector() {
      // A new vector is built on each call from the stored coordinates, not from the entity or
      // from pos.
      return new Vec3(this.x, this.y, this.z);
   }

   @Override
   public World getWorld() {
      return this.entity.world;
   }

   @Override
   public Entity getEntity() {
      return this.entity;
   }

   @Override
   public boolean sendCommandFeedback() {
      int flag = Config.controlFlag;
      Server server = Server.getServer();
      Server current = server;
      // With controlFlag 0 and no running server there are no game rules to consult, so the method
      // returns true.
      if (flag == 0) {
         if (server == null) {
            return true;
         }

         current = server;
      }

      // Only the rules of worlds[0] are consulted, whichever world the entity is in.
      return current.worlds[0].getGameRules().getBoolean(key);
   }

   @Override
   public void setCommandStat(Messages2 stat, int value) {
      this.entity.setCommandStat(stat, value);
   }
}
