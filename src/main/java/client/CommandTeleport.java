/*
 * Implements a teleport command that moves an entity either to coordinates or onto another entity,
 * and offers player-name completion. execute picks the entity to move from the argument count,
 * parses x, y, z and optional yaw and pitch against that entity's current position and rotation,
 * then moves players through their connection with a set of relative-axis flags and moves other
 * entities by setting position and rotation directly. A pitch beyond straight up or down is folded
 * back by mirroring it and turning yaw half a turn. Each move is reported to command listeners,
 * using messages from a string table filled once at class load.
 */
package client;

import java.util.EnumSet;
import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Entity6;
import game.BlockPos3;
import game.Server;

import game.CommandException3;
public class CommandTeleport extends CommandBase
{
   /**
    * Message table: index 1 is the command name, 0 the usage text, 2 and 3 the success reports and
    * 4 the error for different worlds, going by how execute uses them.
    */
   private static final String strings[];

   static
   {
      // Every entry is decoded during class initialisation, so the table is complete before any
      // command method runs.
      strings = new String[] {decode(""), decode(""), decode(""), decode(""), decode("")};
   }

   @Override
   public String getName()
   {
      return strings[1];
   }

   @Override
   public int getPermissionLevel()
   {
      return 2;
   }

   @Override
   public String getUsage(CommandSender sender)
   {
      return strings[0];
   }

   @Override
   public void execute(CommandSender sender, String args[]) throws CommandException
   {
      int flag = Config.flag;
      // argIndex starts as the argument count and, once at least one argument is known to exist,
      // becomes the index of the first coordinate.
      int argIndex = args.length;
      if(flag == 0)
      {
         // With no arguments there is neither a target nor a destination, so the usage text is
         // thrown.
         if(argIndex < 1)
         {
            throw new CommandException3(strings[0], new Object[0]);
         }
         argIndex = 0;
      }
      Entity entity;
      // An even argument count names the entity to move as the first argument
      if(flag == 0 ? args.length == 2 || args.length == 4 || args.length == 6 : args.length == 2)
      {
         // For "A 10 64 10" args[0] names the entity to move and the coordinates start at index 1.
         entity = getEntity(sender, args[0]);
         argIndex = 1;
      } else
      {
         // Otherwise the sender itself is moved, which needs the sender to be a player.
         entity = getSenderAsPlayer(sender);
         if(flag != 0)
         {
            entity = getEntity(sender, args[0]);
            argIndex = 1;
         }
      }
      // One or two arguments mean moving onto an entity, handled after this block; longer forms
      // are coordinates.
      if(flag != 0 || args.length != 1 && args.length != 2)
      {
         // Three values must follow argIndex: for "A 10 64 10", argIndex 1 gives required 4, which
         // the four arguments meet.
         int required = flag == 0 ? argIndex + 3 : 1;
         if(args.length < required)
         {
            throw new CommandException3(strings[0], new Object[0]);
         }
         // An entity with no world is left where it is and nothing is reported.
         if(entity.world == null)
         {
            return;
         }
         // x is read at argIndex, so i starts one past it and steps over y and z to reach the
         // optional yaw and pitch.
         int i = argIndex + 1;
         Coordinate xCoordinate = parseCoordinate(entity.posX, args[argIndex], true);
         Coordinate yCoordinate = parseBoundedCoordinate(entity.posY, args[i++], 0, 0, false);
         Coordinate zCoordinate = parseCoordinate(entity.posZ, args[i++], true);
         // Yaw and pitch are optional; a missing one is parsed from an empty argument against the
         // entity's current rotation.
         Coordinate yawCoordinate = parseCoordinate(entity.rotationYaw, flag != 0 || args.length > i ? args[i++] : "", false);
         Coordinate pitchCoordinate = parseCoordinate(entity.rotationPitch, flag != 0 || args.length > i ? args[i] : "", false);
         apply:
         {
            if(entity instanceof Entity6)
            {
               // The flag set tells the player connection which axes are offsets from the player's
               // current values rather than absolute positions.
               EnumSet enumset = EnumSet.noneOf(RelativeFlag.class);
               if(flag == 0)
               {
                  if(xCoordinate.isRelative())
                  {
                     enumset.add(RelativeFlag.X);
                  }
                  if(yCoordinate.isRelative())
                  {
                     enumset.add(RelativeFlag.Y);
                  }
                  if(zCoordinate.isRelative())
                  {
                     enumset.add(RelativeFlag.Z);
                  }
                  // Pitch maps to X_ROT and yaw to Y_ROT.
                  if(pitchCoordinate.isRelative())
                  {
                     enumset.add(RelativeFlag.X_ROT);
                  }
                  if(yawCoordinate.isRelative())
                  {
                     enumset.add(RelativeFlag.Y_ROT);
                  }
               } else
               if(xCoordinate.isRelative())
               {
                  enumset.add(RelativeFlag.Y_ROT);
               }
               // An absolute yaw is wrapped into range here, while a relative one is left as the
               // offset the connection adds.
               float yaw = (float)yawCoordinate.getAbsolute();
               float pitch;
               if(flag == 0)
               {
                  if(!yawCoordinate.isRelative())
                  {
                     yaw = MathHelper.wrapAngle(yaw);
                  }
                  pitch = (float)pitchCoordinate.getAbsolute();
               } else
               {
                  pitch = (float)yawCoordinate.getAbsolute();
               }
               boolean pitchRelative = pitchCoordinate.isRelative();
               if(flag == 0)
               {
                  if(!pitchRelative)
                  {
                     pitch = MathHelper.wrapAngle(pitch);
                  }
                  // A pitch past straight up or down is turned over
                  if(pitch > 90F)
                  {
                     // Example: pitch 100 becomes 180 - 100 = 80 and yaw 30 becomes 210 before
                     // wrapping, which keeps the view direction.
                     pitch = MathHelper.wrapAngle(180F - pitch);
                     yaw = MathHelper.wrapAngle(yaw + 180F);
                  } else
                  if(pitch < -90F)
                  {
                     // Example: pitch -100 gives 180 + 100 = 280 before wrapping, again with yaw
                     // turned half a turn.
                     pitch = MathHelper.wrapAngle(180F - pitch);
                     yaw = MathHelper.wrapAngle(yaw + 180F);
                  }
               } else
               if(pitchRelative)
               {
                  pitch = MathHelper.wrapAngle(180F - pitch);
                  yaw = MathHelper.wrapAngle(yaw + 180F);
               } else
               {
                  yaw = MathHelper.wrapAngle(pitch - 90F);
               }
               // The entity is taken off anything it rides before it is moved.
               entity.setRiding(null);
               ((Entity6)entity).connection.teleport(xCoordinate.getAbsolute(), yCoordinate.getAbsolute(), zCoordinate.getAbsolute(), yaw, pitch, enumset);
               // Head yaw is set on its own so the head faces the same way as the body after the
               // move.
               entity.setHeadYaw(yaw);
               if(flag == 0)
               {
                  // Players are finished here; the direct set below is for entities without a
                  // connection.
                  break apply;
               }
            }
            // getValue already combines any relative offset with the current value, so both angles
            // are only wrapped and then folded like the player case.
            float yaw = (float)MathHelper.wrapAngleDouble(yawCoordinate.getValue());
            float pitch = (float)MathHelper.wrapAngleDouble(pitchCoordinate.getValue());
            if(flag != 0)
            {
               yaw = MathHelper.wrapAngle(pitch + 90F);
            } else
            if(pitch > 90F)
            {
               pitch = MathHelper.wrapAngle(180F - pitch);
               yaw = MathHelper.wrapAngle(yaw + 180F);
            } else
            if(pitch < -90F)
            {
               pitch = MathHelper.wrapAngle(180F - pitch);
               yaw = MathHelper.wrapAngle(yaw + 180F);
            }
            // Without a connection, position and rotation are written straight to the entity.
            entity.setPositionAndRotation(xCoordinate.getValue(), yCoordinate.getValue(), zCoordinate.getValue(), yaw, pitch);
            entity.setHeadYaw(yaw);
         }
         // The report carries the resolved coordinates rather than the typed arguments.
         notifyCommandListener(sender, this, strings[2], new Object[] {
             entity.getDisplayName(), Double.valueOf(xCoordinate.getValue()), Double.valueOf(yCoordinate.getValue()), Double.valueOf(zCoordinate.getValue())
         });
         if(flag == 0)
         {
            return;
         }
      }
      // In the one- or two-argument form, the last argument names the entity to move onto.
      Entity destination = getEntity(sender, args[args.length - 1]);
      if(flag == 0)
      {
         // Moving between worlds is refused with an error.
         if(destination.world != entity.world)
         {
            throw new CommandException(strings[4], new Object[0]);
         }
         entity.setRiding(null);
         // Players again move through their connection, taking both the destination's position and
         // its rotation.
         if(entity instanceof Entity6)
         {
            ((Entity6)entity).connection.teleport(destination.posX, destination.posY, destination.posZ, destination.rotationYaw, destination.rotationPitch);
         } else
         {
            entity.setPositionAndRotation(destination.posX, destination.posY, destination.posZ, destination.rotationYaw, destination.rotationPitch);
         }
      } else
      {
         destination.setPositionAndRotation(destination.posX, destination.posY, destination.posZ, destination.rotationYaw, destination.rotationPitch);
      }
      // The report names the moved entity and the destination.
      notifyCommandListener(sender, this, strings[3], new Object[] {
          entity.getDisplayName(), destination.getDisplayName()
      });
   }

   @Override
   public List complete(CommandSender sender, String args[], BlockPos3 blockpos)
   {
      int flag = Config.flag;
      // Names are completed only at the first two positions, the entity to move and the
      // destination; later positions get null.
      if(flag == 0 && args.length != 1 && args.length != 2)
      {
         return null;
      }
      return getListOfStringsMatchingLastWord(args, Server.getInstance().getOnlineUsernames());
   }

   @Override
   public boolean isUsernameIndex(String args[], int i)
   {
      // When flag is 0, only index 0 returns true: any other index is reset to 0, and 0 & 1 is 0.
      int index = i;
      if(Config.flag == 0)
      {
         if(index == 0)
         {
            return true;
         }
         index = 0;
      }
      return (index & 1) != 0;
   }

   // Strings are stored XOR-encoded with a key that repeats every five characters
   private static String decode(String s)
   {
      // The char array is XORed in place and built back into an interned string, so equal decoded
      // strings share one instance; applying the key twice gives back the input.
      char chars[] = s.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int k;
         switch(i % 5)
         {
         case 0:
            k = 46;
            break;

         case 1:
            k = 43;
            break;

         case 2:
            k = 81;
            break;

         case 3:
            k = 105;
            break;

         default:
            k = 87;
            break;
         }
         chars[i] = (char)(chars[i] ^ k);
         i++;
      }
      return new String(chars).intern();
   }
}
