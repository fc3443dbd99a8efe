/*
 * Carries out a text command that reads and changes a world boundary held by a Viewport: its size,
 * gradual size changes, centre, damage settings and warning settings, plus a query of its current
 * diameter. execute reads Config.flag once, takes the first argument as a sub-command, checks the
 * argument count for that branch, parses numbers within fixed ranges, updates the Viewport and
 * then reports new and old values through notifyOperators. Every fixed text comes from the strings
 * table built once in the static block. addTabCompletionOptions offers the same sub-command words
 * from that table.
 */
package Lanbelia;

import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import game.CommandException3;
import client.CommandSender;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Viewport;
import client.Config;
import client.ChatMessage2;

import game.Server;
import client.Messages2;
public class ActionHandler41 extends CommandBase
{
  /**
   * Filled once in the static initializer and only read afterwards; each use in this class picks
   * an entry by a fixed index from 0 to 32.
   */
  private static final String[] strings;

  static
  {
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", ""
    };
    // The decoded table has exactly as many slots as the encoded one, 33, so indexes 0 to 32 are
    // valid.
    strings = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++)
    {
      char[] arrayOfChar = encoded[i].toCharArray();
      for (int k = 0; k < arrayOfChar.length; k++)
      {
        int mask;
        // The mask cycles through five values by character position, so characters 0 and 5 share
        // one mask, 1 and 6 the next, and so on; XOR with the same mask undoes itself.
        switch (k % 5)
        {
          case 0:
            mask = 12;
            break;
          case 1:
            mask = 74;
            break;
          case 2:
            mask = 123;
            break;
          case 3:
            mask = 57;
            break;
          default:
            mask = 124;
            break;
        }
        arrayOfChar[k] = (char) (arrayOfChar[k] ^ mask);
      }
      // Interning makes each decoded text the pooled instance, so equal texts share one object.
      strings[i] = new String(arrayOfChar).intern();
    }
  }

  @Override
  public String getName()
  {
      return strings[32];
  }
  
  @Override
  public int getRequiredPermissionLevel()
  {
    return 2;
  }
  
  @Override
  public String getUsage(CommandSender paramICommandSender)
  {
    return strings[10];
  }
  
  @Override
  public void execute(CommandSender paramICommandSender, String[] paramArrayOfString) throws CommandException3, CommandException
  {
    // Read once here, so the branch taken cannot change while the command runs.
    int n = Config.flag;
    if (paramArrayOfString.length < 1) {
      throw new CommandException3(strings[10], new Object[0]);
    }
    // Every branch works on this one instance, so a reading and the write that follows it use the
    // same boundary.
    Viewport localViewport = getViewport();
    double d1;
    double d2;
    double d3;
    boolean bool = paramArrayOfString[0].equals(strings[9]);
    // with a non-zero flag only the last sub-command can run
    if (n == 0)
    {
      if (bool)
      {
        // Two arguments set the size at once; a third argument gives a duration in seconds.
        if ((paramArrayOfString.length != 2) && (paramArrayOfString.length != 3)) {
          throw new CommandException3(strings[14], new Object[0]);
        }
        d2 = localViewport.getTargetSize();
        // The new size must lie between 1 and 60,000,000, or the parser rejects it.
        d3 = parseDouble(paramArrayOfString[1], 1.0D, 6.0E7D);
        // Seconds become milliseconds, for example "30" gives 30000; the upper bound times 1000
        // stays just under Long.MAX_VALUE, so the multiplication cannot overflow.
        long l2 = paramArrayOfString.length <= 2 ? 0L : parseLong(paramArrayOfString[2], 0L, 9223372036854775L) * 1000L;
        // A duration of zero, given or omitted, skips the transition and applies the size directly
        // below.
        if (l2 > 0L)
        {
          localViewport.setTransition(d2, d3, l2);
          // The comparison picks one of two messages, one for shrinking and one for growing; both
          // get the new size first, then the old size, then whole seconds.
          if (d2 > d3) {
            notifyOperators(paramICommandSender, this, strings[15], new Object[] { String.format(strings[17], new Object[] { Double.valueOf(d3) }), String.format(strings[17], new Object[] { Double.valueOf(d2) }), Long.toString(l2 / 1000L) });
          } else {
            notifyOperators(paramICommandSender, this, strings[26], new Object[] { String.format(strings[17], new Object[] { Double.valueOf(d3) }), String.format(strings[17], new Object[] { Double.valueOf(d2) }), Long.toString(l2 / 1000L) });
          }
          return;
        }
        localViewport.setSize(d3);
        notifyOperators(paramICommandSender, this, strings[21], new Object[] { String.format(strings[17], new Object[] { Double.valueOf(d3) }), String.format(strings[17], new Object[] { Double.valueOf(d2) }) });
        return;
      }
      if (paramArrayOfString[0].equals(strings[2]))
      {
        if ((paramArrayOfString.length != 2) && (paramArrayOfString.length != 3)) {
          throw new CommandException3(strings[12], new Object[0]);
        }
        d2 = localViewport.getDiameter();
        // The bounds make the sum land between 0 and 60,000,000, for example a diameter of 100
        // plus "50" gives 150, while "-200" is rejected because it is below -100.
        d3 = d2 + parseDouble(paramArrayOfString[1], -d2, 6.0E7D - d2);
        // Time left in any running transition is carried over, so 20000 ms remaining plus "10"
        // gives a 30000 ms transition from the current diameter.
        long l3 = localViewport.getTimeUntilTarget();
        long l1 = paramArrayOfString.length <= 2 ? 0L : parseLong(paramArrayOfString[2], 0L, 9223372036854775L) * 1000L;
        l3 += l1;
        if (l3 > 0L)
        {
          localViewport.setTransition(d2, d3, l3);
          if (d2 > d3) {
            notifyOperators(paramICommandSender, this, strings[15], new Object[] { String.format(strings[17], new Object[] { Double.valueOf(d3) }), String.format(strings[17], new Object[] { Double.valueOf(d2) }), Long.toString(l3 / 1000L) });
          } else {
            notifyOperators(paramICommandSender, this, strings[26], new Object[] { String.format(strings[17], new Object[] { Double.valueOf(d3) }), String.format(strings[17], new Object[] { Double.valueOf(d2) }), Long.toString(l3 / 1000L) });
          }
          return;
        }
        localViewport.setSize(d3);
        notifyOperators(paramICommandSender, this, strings[21], new Object[] { String.format(strings[17], new Object[] { Double.valueOf(d3) }), String.format(strings[17], new Object[] { Double.valueOf(d2) }) });
        return;
      }
      if (paramArrayOfString[0].equals(strings[3]))
      {
        if (paramArrayOfString.length != 3) {
          throw new CommandException3(strings[28], new Object[0]);
        }
        BlockPos3 localBlockPos3 = paramICommandSender.getPosition();
        // The sender's block X and Z plus 0.5, the middle of that block, is the base against which
        // each coordinate argument is parsed.
        d1 = parseDoubleCoordinate(localBlockPos3.getX() + 0.5D, paramArrayOfString[1], true);
        d2 = parseDoubleCoordinate(localBlockPos3.getZ() + 0.5D, paramArrayOfString[2], true);
        localViewport.setCenter(d1, d2);
        notifyOperators(paramICommandSender, this, strings[23], new Object[] { Double.valueOf(d1), Double.valueOf(d2) });
        return;
      }
      if (paramArrayOfString[0].equals(strings[6]))
      {
        if (paramArrayOfString.length < 2) {
          throw new CommandException3(strings[31], new Object[0]);
        }
        // This group needs a second word; the two recognised words each need exactly one
        // non-negative number.
        if (paramArrayOfString[1].equals(strings[4]))
        {
          if (paramArrayOfString.length != 3) {
            throw new CommandException3(strings[22], new Object[0]);
          }
          double d5 = parseDoubleAtLeast(paramArrayOfString[2], 0.0D);
          d3 = localViewport.getDamageBuffer();
          localViewport.setDamageBuffer(d5);
          // Buffer values use the format at index 17, while the damage amount below uses the
          // format at index 16.
          notifyOperators(paramICommandSender, this, strings[27], new Object[] { String.format(strings[17], new Object[] { Double.valueOf(d5) }), String.format(strings[17], new Object[] { Double.valueOf(d3) }) });
          return;
        }
        if (paramArrayOfString[1].equals(strings[0]))
        {
          if (paramArrayOfString.length != 3) {
            throw new CommandException3(strings[30], new Object[0]);
          }
          double d6 = parseDoubleAtLeast(paramArrayOfString[2], 0.0D);
          double d7 = localViewport.getDamageAmount();
          localViewport.setDamageAmount(d6);
          notifyOperators(paramICommandSender, this, strings[24], new Object[] { String.format(strings[16], new Object[] { Double.valueOf(d6) }), String.format(strings[16], new Object[] { Double.valueOf(d7) }) });
        }
        // An unrecognised second word in this group falls through to here and returns with no
        // change and no message.
        return;
      }
      if (paramArrayOfString[0].equals(strings[7]))
      {
        if (paramArrayOfString.length < 2) {
          throw new CommandException3(strings[20], new Object[0]);
        }
        // Parsed before the second word is checked, with a minimum of 0; with only two arguments
        // it stays 0, but both branches below then throw on the count.
        int k = paramArrayOfString.length > 2 ? parseInt(paramArrayOfString[2], 0) : 0;
        if (paramArrayOfString[1].equals(strings[1]))
        {
          if (paramArrayOfString.length != 3) {
            throw new CommandException3(strings[19], new Object[0]);
          }
          // The old value is read before the write so that the report can show both.
          int i = localViewport.getWarningTime();
          localViewport.setWarningTime(k);
          notifyOperators(paramICommandSender, this, strings[13], new Object[] { Integer.valueOf(k), Integer.valueOf(i) });
          return;
        }
        if (paramArrayOfString[1].equals(strings[5]))
        {
          if (paramArrayOfString.length != 3) {
            throw new CommandException3(strings[18], new Object[0]);
          }
          int i = localViewport.getWarningDistance();
          localViewport.setWarningDistance(k);
          notifyOperators(paramICommandSender, this, strings[11], new Object[] { Integer.valueOf(k), Integer.valueOf(i) });
        }
        return;
      }
      // Only reached when no earlier sub-command matched, so the query at the end runs for its own
      // word and is skipped for any other.
      bool = paramArrayOfString[0].equals(strings[8]);
    }
    if (bool)
    {
      d2 = localViewport.getDiameter();
      // Adding 0.5 before flooring rounds to the nearest whole number, for example 99.5 gives 100,
      // and that number is recorded as the query result.
      paramICommandSender.setCommandStat(Messages2.QUERY_RESULT, MathHelper.floor(d2 + 0.5D));
      paramICommandSender.addChatMessage(new ChatMessage2(strings[25], new Object[] { String.format(strings[29], new Object[] { Double.valueOf(d2) }) }));
    }
  }
  
  /**
   * Always uses the first entry in the server's world array, whatever the sender's position.
   */
  protected Viewport getViewport()
  {
    return Server.getServer().worlds[0].getBorderViewport();
  }
  
  @Override
  public List addTabCompletionOptions(CommandSender paramICommandSender, String[] paramArrayOfString, BlockPos3 paramBlockPos)
  {
    int n = Config.flag;
    if (n == 0)
    {
      // With one argument, the six top-level sub-command words are filtered against the word being
      // typed.
      if (paramArrayOfString.length == 1) {
        return getListOfStringsMatchingLastWord(paramArrayOfString, new String[] { strings[9], strings[3], strings[6], strings[7], strings[2], strings[8] });
      }
      // With two arguments, only the damage and warning groups have second words to offer.
      if (paramArrayOfString.length == 2)
      {
        if (paramArrayOfString[0].equals(strings[6])) {
          return getListOfStringsMatchingLastWord(paramArrayOfString, new String[] { strings[4], strings[0] });
        }
        if (paramArrayOfString[0].equals(strings[7])) {
          return getListOfStringsMatchingLastWord(paramArrayOfString, new String[] { strings[1], strings[5] });
        }
      }
      // Any other argument count or first word gives no suggestions.
      return null;
    }
    if (paramArrayOfString.length != 1) {
      return null;
    }
    // with a non-zero flag the array is empty, so filling it throws
    String[] arrayOfString2 = new String[0];
    arrayOfString2[0] = strings[1];
    arrayOfString2[1] = strings[5];
    return getListOfStringsMatchingLastWord(paramArrayOfString, arrayOfString2);
  }
}
