package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import registry.Registry;
import game.Entity6;
import registry.HandleRegistry;
import registry.ComponentSource;
import game.Server;

public class ScoreboardCommand extends CommandBase {

  /**
   * The texts of the command
   */
  private static final String[] strings;

  static {
    String[] encoded = {"", "", "", "", "", "", "", "", ""};
    strings = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      strings[index] = decode(encoded[index]);
    }
  }

  /**
   * Decode a text, each character is XORed with a key repeating every five characters
   *
   * @param aEncoded The encoded text
   * @return The decoded text
   */
  private static String decode(String aEncoded) {
    char[] chars = aEncoded.toCharArray();
    int index = 0;
    while (index < chars.length) {
      int key;
      switch (index % 5) {
        case 0:
          key = 11;
          break;
        case 1:
          key = 60;
          break;
        case 2:
          key = 18;
          break;
        case 3:
          key = 51;
          break;
        default:
          key = 105;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
      index++;
    }
    return new String(chars).intern();
  }

  @Override
  public String getName() {
    return strings[2];
  }

  @Override
  public int getRequiredPermissionLevel() {
    return 0;
  }

  @Override
  public String getUsage(CommandSender aSender) {
    return strings[8];
  }

  @Override
  public void execute(CommandSender aSender, String[] aArgs) throws CommandException {
    // Create player var
    Entity6 playerVar = null;

    // If length less than 3
    if (aArgs.length < 3) {
      throw new CommandException3(strings[8], new Object[0]);
    }
    // If the sender is the player
    else if (aSender instanceof Entity6) {
      playerVar = (Entity6) aSender;
    }
    // Else use the sender's entity
    else {
      // Get entity
      Entity entity = aSender.getEntity();

      // If it is a player
      if (entity instanceof Entity6) {
        playerVar = (Entity6) entity;
      } else {
        throw new CommandException(strings[7], new Object[0]);
      }
    }

    // Get scoreboard
    Registry scoreboard = Server.getInstance().getWorld(0).getScoreboard();

    // Get objective
    ComponentSource objective = scoreboard.get(aArgs[0]);

    // If no objective or criteria
    if (objective == null || objective.getCriteria() != HandleRegistry.TRIGGER) {
      throw new CommandException(strings[3], new Object[] {
        aArgs[0]
      });
    } else {
      int value = parseInt(aArgs[2]);

      // If player doesn't have score
      if (scoreboard.hasLink(playerVar.getName(), objective) == false) {
        throw new CommandException(strings[3], new Object[] {
          aArgs[0]
        });
      } else {
        // Get score
        Link2 link = scoreboard.link(playerVar.getName(), objective);

        // If score locked
        if (link.isFlagged()) {
          throw new CommandException(strings[4], new Object[] {
            aArgs[0]
          });
        }

        // Apply the value
        if (strings[1].equals(aArgs[1])) {
          link.setValue(value);
        } else if (strings[0].equals(aArgs[1])) {
          link.increase(value);
        } else {
          // Throw exception
          throw new CommandException(strings[5], new Object[] {
            aArgs[1]
          });
        }

        // Set the score
        link.setFlagged(true);

        // If the player allows it
        if (playerVar.interactionManager.isCreative()) {
          // Notify ops
          notifyOperators(aSender, this, strings[6], new Object[] {
              aArgs[0],
              aArgs[1],
              aArgs[2]
          });
        }
      }
    }
  }

  @Override
  public List getTabCompletions(CommandSender aSender,
                String[] aArgs,
                BlockPos3 aPos) {
    // If length is 1
    if (aArgs.length == 1) {
      // Get scoreboard
      Registry scoreboard = Server.getInstance().getWorld(0).getScoreboard();

      // Create list
      List<String> names = Lists.newArrayList();

      // For each objective
      for (Iterator iterator = scoreboard.getAll()
                                         .iterator(); iterator.hasNext(); ) {
        // Get objective
        ComponentSource objective = (ComponentSource) iterator.next();

        // If score
        if (objective.getCriteria() == HandleRegistry.TRIGGER) {
          // Add objective
          names.add(objective.getName());
        }
      }

      // Return list
      return getMatchingOptions(aArgs, names.toArray(new String[names.size()]));
    }
    // Else if length is 2
    else if (aArgs.length == 2) {
      // Return the options
      return getMatchingOptions(aArgs, new String[] {strings[0], strings[1]});
    }

    // Return null
    return null;
  }

}
