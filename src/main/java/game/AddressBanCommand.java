/*
 * Implements an operator command that adds a network address to the server's banned-address list
 * and disconnects each player currently connected from it. processCommand takes either a literal
 * address matching PATTERN or a player's name, whose address is looked up, and passes it with an
 * optional reason to updateSetting. Fixed texts come from STRINGS, built once at class load by
 * unmask and decrypt.
 */
package game;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandSender;
import fendenex.EntityNotFoundException;
import client.Component;

import client.SettingUpdate;
public class AddressBanCommand extends CommandBase {

   /**
    * Indexes used below: 0 usage, 1 player-not-found error, 2 and 3 result messages without and
    * with kicked names, 4 disconnect text, 5 command name.
    */
   private static final String[] STRINGS = {
      decrypt(unmask("")),
      decrypt(unmask("")),
      decrypt(unmask("")),
      decrypt(unmask("")),
      decrypt(unmask("")),
      decrypt(unmask(""))
   };

   /**
    * Format that an address argument must match to be used as is.
    */
   public static final Pattern PATTERN = Pattern.compile(decrypt(unmask("")));


   @Override
   public String getName() {
      return STRINGS[5];
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 3;
   }

   @Override
   public boolean canCommandSenderUseCommand(CommandSender sender) {
      // The && short-circuits, so the base permission check is skipped while the ban list is
      // disabled.
      return Server.getServer().getPlayerManager().getBanList().isEnabled() && super.canCommandSenderUseCommand(sender);
   }

   @Override
   public String getUsage(CommandSender sender) {
      return STRINGS[0];
   }

   @Override
   public void processCommand(CommandSender sender, String[] args) throws CommandException3, EntityNotFoundException {
      /* first argument is either an address or a player name,
       * the remaining arguments form an optional reason
       */
      if ( args.length >= 1 && args[ 0 ].length() > 1 ) {
         // Everything from args[1] on becomes the reason; with a single argument type stays null
         // and the entry gets no reason.
         Component type = (args.length >= 2) ? getComponentFromArgs(sender, args, 1) : null;
         // A match is used directly as the address; anything else is treated as a player name.
         if ( PATTERN.matcher(args[ 0 ]).matches() ) {
            this.updateSetting (
               sender, 
               args[0], 
               (type == null) ? null : type.getText()
            );
            return;
         }
         Entity6 entity = Server.getServer().getPlayerManager().getPlayerByName( args[ 0 ] );
         // An unknown name aborts here, before any entry is recorded.
         if ( entity == null ) {
            throw new EntityNotFoundException ( STRINGS[ 1 ], new Object[ 0 ] );
         }
         this.updateSetting (
            sender, 
            entity.getAddress(), 
            (type == null) ? null : type.getText()
         );
         return;
      }
      // Reached with no arguments or a one-character first argument, since the check above needs
      // length greater than one.
      throw new CommandException3 ( STRINGS[ 0 ], new Object[ 0 ] );
   }

   @Override
   public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
      // Only the first argument is completed, from online player names.
      return ( args.length == 1 ) ? getMatchingCompletions ( args, Server.getServer().getOnlinePlayerNames() ) : null;
   }

   /**
    * Records an entry for the given address and disconnects every player connected from it.
    *
    * @param sender Command sender.
    * @param setting Address to record.
    * @param value Reason of the entry; may be null.
    */
   protected void updateSetting(CommandSender sender, String setting, String value) {
      SettingUpdate entry = new SettingUpdate(setting, null, sender.getName(), null, value);
      Server.getServer().getPlayerManager().getBannedIps().addEntry(entry);
      // Players are looked up after the entry is added; each match is disconnected and its name
      // collected.
      List entities = Server.getServer().getPlayerManager().getPlayersByAddress(setting);
      String[] uuidList = new String[entities.size()];
      int index = 0;
      for ( Iterator itr = entities.iterator(); itr.hasNext(); ) {
         Entity6 entity = (Entity6) itr.next();
         entity.connection.disconnect(STRINGS[ 4 ]);
         uuidList[index++] = entity.getName();
      }
      // With nobody connected, the result names only the address; otherwise the joined names are a
      // second argument.
      if ( entities.isEmpty() ) {
         notifyCommandResult ( sender, this, STRINGS[ 2 ], new Object[]{ setting } );
         return;
      }
      notifyCommandResult ( sender, this, STRINGS[ 3 ], new Object[]{ setting, joinNames ( uuidList ) } );
   }

   /**
    * A one-character input is XORed with 0x42 before decrypt applies its own key; other lengths
    * pass unchanged.
    */
   private static char[] unmask(String s) {
      char[] chars = s.toCharArray();
      // a single character carries an extra mask
      if ( chars.length == 1 ) {
         chars[ 0 ] ^= 0x42;
      }
      return chars;
   }

   /**
    * Each character is XORed in place with a key picked by its position modulo 5, so positions 0
    * and 5 both use 18.
    */
   private static String decrypt(char[] chars) {
      for ( int i = 0; i < chars.length; i++ ) {
         int key;
         switch ( i % 5 ) {
            case 0:
               key = 18;
               break;
            case 1:
               key = 74;
               break;
            case 2:
               key = 89;
               break;
            case 3:
               key = 28;
               break;
            default:
               key = 66;
               break;
         }
         chars[ i ] = (char) (chars[ i ] ^ key);
      }
      return new String(chars).intern();
   }

}
