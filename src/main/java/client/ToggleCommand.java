/*
 * Command that adds or removes the block id in its first argument in the shared BlockSelection.ids
 * list, prints a message built from the block's localized name, and then refreshes rendering. All
 * of its texts come from a static table built when the class loads. Each character in that table
 * is XOR-ed with a key that repeats every five positions.
 */
package client;

public class ToggleCommand extends Command {
   private static final String[] strings;

   // decodes the command's texts
   static {
      String[] encoded = new String[]{"", "", "", "", "", "", ""};
      String[] decoded = new String[encoded.length];

      for(int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();

         for(int position = 0; position < chars.length; ++position) {
            int key;
            // The key is chosen by position modulo 5, and each string starts again at position 0.
            // For example, position 7 gives 7 % 5 = 2, which selects key 46.
            switch(position % 5) {
            case 0:
               key = 82;
               break;
            case 1:
               key = 94;
               break;
            case 2:
               key = 46;
               break;
            case 3:
               key = 89;
               break;
            default:
               key = 7;
            }

            chars[position] = (char)(chars[position] ^ key);
         }

         // intern returns the pooled canonical instance of each decoded string.
         decoded[index] = (new String(chars)).intern();
      }

      strings = decoded;
   }

   public ToggleCommand() {
      super(strings[2]);
   }

   @Override
   public void execute(String input, String[] args) {
      try {
         // contains compares the boxed argument by equals against the stored Integers. So the
         // removal branch runs when the id is already selected, and the add branch runs otherwise.
         if(BlockSelection.ids.contains(Integer.parseInt(args[0]))) {
            for(int index = 0; index < BlockSelection.ids.size(); ++index) {
               Integer id = BlockSelection.ids.get(index);
               if(id.intValue() == Integer.parseInt(args[0])) {
                  BlockSelection.ids.remove(index);
               }
            }

            // The list is already changed before this line runs. If the block lookup or the name
            // call throws here, the change stays, and the catch below still shows the usage text.
            FontRenderer.print((new StringBuilder(strings[5])).append(Config.getBlockById(Integer.parseInt(args[0])).getLocalizedName()).append(strings[3]).toString());
         } else {
            BlockSelection.ids.add(Integer.valueOf(Integer.parseInt(args[0])));
            FontRenderer.print((new StringBuilder(strings[5])).append(Config.getBlockById(Integer.parseInt(args[0])).getLocalizedName()).append(strings[4]).toString());
         }

         RenderHelper.refresh();
      } catch (Exception e) {
         e.printStackTrace();
         FontRenderer.addMessage((new StringBuilder(strings[6])).append(getUsage()).toString());
      }
   }

   @Override
   public String getDescription() {
      return strings[0];
   }

   @Override
   public String getUsage() {
      return strings[1];
   }
}
