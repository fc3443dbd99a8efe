/*
 * Resolves a target entity and a position relative to it, then runs a further command string
 * through a sender task built from both. In mode 0 an optional detect form first requires a
 * matching block type and metadata at a second position. Errors during the nested run, and a
 * result count below 1, become command errors.
 */
package client;

import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import game.World;
import game.Server;

import game.CommandResultSink;
// Runs a command through a sender built from an entity and coordinates, optionally only if a given block is found
public class ActionHandler30 extends CommandBase {
  /**
   * Message and keyword strings filled by the static block; index 1 is the keyword compared with
   * args[4] in both execute and tabComplete.
   */
  private static final String[] strings;

  @Override
  public String getName() {
    return strings[4];
  }

  @Override
  public int getPermissionLevel() {
    return 2;
  }

  @Override
  public String getUsage(CommandSender sender) {
    return strings[0];
  }

  @Override
  public void execute(final CommandSender sender, String[] args) throws CommandException {
    int mode = Config.MODE;
    if(args.length < 5) {
      throw new CommandException3(strings[0], new Object[0]);
    } else {
      final Entity entity = getEntity(sender, args[0], Entity.class);
      // Each coordinate is parsed with the entity's own position as its base, so relative input
      // resolves around the entity.
      final double x = parseDoubleCoordinate(entity.posX, args[1], false);
      final double y = parseDoubleCoordinate(entity.posY, args[2], false);
      final double z = parseDoubleCoordinate(entity.posZ, args[3], false);
      final BlockPos3 dest = new BlockPos3(x, y, z);
      // Index in args where the command text begins; it moves to 10 only when the detect form has
      // passed its block checks.
      int modeOfs = 4;
      String modeStr = strings[1];
      if (mode == 0) {
        if(modeStr.equals(args[4])) {
          // With the keyword but ten or fewer arguments the detect check is skipped and modeOfs
          // stays 4, so the keyword itself starts the command text.
          if(args.length > 10) {
            final World world = sender.getWorld();
            // Detect coordinates use the resolved x, y, z as their base, not the entity's
            // position.
            final double detectX = parseDoubleCoordinate(x, args[5], false);
            final double detectY = parseDoubleCoordinate(y, args[6], false);
            final double detectZ = parseDoubleCoordinate(z, args[7], false);
            final Config block = getBlockByName(sender, args[8]);
            int meta = parseInt(args[9], -1, 15);
            BlockState ibs = world.getBlockState(new BlockPos3(detectX, detectY, detectZ));
            if(ibs.getBlock() != block) {
              throw new CommandException(strings[3], new Object[]{strings[1], entity.getName()});
            }

            // a negative value matches any metadata
            if(meta >= 0 && ibs.getBlock().getMetaFromState(ibs) != meta) {
              throw new CommandException(strings[3], new Object[]{strings[1], entity.getName()});
            }

            modeOfs = 10;
          }
        }

        modeStr = joinArgs(args, modeOfs);
      }

      final String ff = modeStr;
      BlockSetTask task = new BlockSetTask(this, entity, sender, dest, x, y, z);
      CommandResultSink manager = Server.getInstance().getCommandManager();

      int count;
      try {
        // Any Throwable from the nested command, runtime errors included, is rethrown as a
        // CommandException naming the command text and entity; a count below 1 raises a separate
        // error just after.
        count = manager.executeCommand(task, ff);
      } catch (Throwable e) {
        throw new CommandException(strings[3], new Object[]{ff, entity.getName()});
      }
      if(count < 1) {
        throw new CommandException(strings[2], new Object[]{ff});
      }
    }
  }

  @Override
  public List tabComplete(CommandSender sender, String[] args, BlockPos3 pos) {
    int mode = Config.MODE;
    int length = args.length;
    if(mode == 0) {
      if(length == 1) {
        return getMatchingArgs(args, Server.getInstance().getUsernames());
      }

      if(length != 1 && length <= 4) {
        return completePosition(args, 1, pos);
      }

      // Lengths 6 to 8 cover the detect coordinates at indexes 5 to 7, only when args[4] is the
      // keyword; length 5 falls through and returns null.
      if(length > 5 && length <= 8 && strings[1].equals(args[4])) {
        return completePosition(args, 5, pos);
      }

      if(length != 9) {
        return null;
      }
    } else if(length != 9) {
      return null;
    }

    boolean isDetect = strings[1].equals(args[4]);
    if(isDetect) {
      return getMatchingArgs(args, Server.getInstance().getPlayerNames());
    }

    return null;
  }

  @Override
  public boolean isUsernameIndex(String[] args, int index) {
    // In mode 0 only index 0 counts as a username: any other index is reset to 0 so the bit test
    // yields false; other modes treat every odd index as a username.
    if (Config.MODE == 0) {
      if (index == 0) return true;
      index = 0;
    }
    return (index & 1) != 0;
  }

  static {
    // Decodes the string table
    String[] table = new String[5];
    String[] encoded = {"", "", "", "", ""};
    // Each entry is XORed character by character with a key that cycles through five values by
    // position (pos % 5), then interned.
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      int pos = 0;
      boolean decodeFirst = chars.length == 1;
      while (decodeFirst || pos < chars.length) {
        int key;
        switch (pos % 5) {
          case 0:
            key = 123;
            break;
          case 1:
            key = 43;
            break;
          case 2:
            key = 109;
            break;
          case 3:
            key = 109;
            break;
          default:
            key = 38;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        pos++;
        decodeFirst = false;
      }
      table[index] = new String(chars).intern();
    }
    strings = table;
  }

}
