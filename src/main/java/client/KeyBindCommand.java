/*
 * A chat command that binds a keyboard key to a task found by name through ClientState and prints
 * a confirmation. Its usage text, name and message fragments come from a string table that a
 * static initializer builds once at class load, before any constructor call reads it.
 */
package client;

import org.lwjgl.input.Keyboard;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;

public class KeyBindCommand extends Command {
   public KeyBindCommand() {
      super(strings[4]);
   }

   @Override
   public void execute(String s, String[] args) {
      // args[0] is the task name and args[1] the key name. A missing argument or a failed lookup
      // throws, and any exception ends in printing the usage text.
      try {
         FontRenderer.getInstance();
         BaseTask task = ClientState.find(args[0]);
         // The key name is uppercased before the lookup, so it matches LWJGL's key names whatever
         // case was typed.
         int key = Keyboard.getKeyIndex(args[1].toUpperCase());
         task.setOrder(key);
         FontRenderer.print(Keyboard.getKeyName(key) + strings[3] + task.getName());
      } catch (Exception e) {
         e.printStackTrace();
         FontRenderer.print(strings[2] + getUsage());
      }
   }

   @Override
   public String getName() {
      return strings[1];
   }

   @Override
   public String getUsage() {
      return strings[0];
   }

   /**
    * Slots 0 to 4 supply, in order, getUsage, getName, the error prefix, the text printed between
    * key and task, and the super constructor argument.
    */
   private static final String[] strings;

   static {
      String[] all = new String[5];
      String[] ptr = all;
      int ptrIdx = 0;
      String currentStr = "";
      // strState starts at -1, which takes the default branch and fills slot 0. States 0, 1 and 2
      // then fill slots 1, 2 and 3, and state 3 fills slot 4 and exits the loop.
      int strState = -1;

       while (true) {
           // every char is xored with a key that repeats every five chars
           char[] chars = currentStr.toCharArray();
           int pos = 0;
           while (pos < chars.length) {
               char ch = chars[pos];
               switch (pos % 5) {
                   case 0:
                       ch ^= 71;
                       break;
                   case 1:
                       ch ^= 78;
                       break;
                   case 2:
                       ch ^= 45;
                       break;
                   case 3:
                       ch ^= 112;
                       break;
                   default:
                       ch ^= 12;
                       break;
               }
               chars[pos] = ch;
               pos++;
           }
           String deobfuscated = new String(chars).intern();
           switch (strState) {
               case 0:
                   ptr[ptrIdx] = deobfuscated;
                   ptr = all;
                   ptrIdx = 2;
                   currentStr = "";
                   strState = 1;
                   continue;
               case 1: ptr[ptrIdx]=deobfuscated;
                   ptr=all;
                   ptrIdx=3;
                   currentStr="";
                   strState=2;
                   continue;
               case 2: ptr[ptrIdx]=deobfuscated;
                   ptr=all;
                   ptrIdx=4;
                   currentStr="";
                   strState=3;
                   continue;
               case 3: ptr[ptrIdx]=deobfuscated;
                   break;
               default:
                   ptr[ptrIdx]=deobfuscated;
                   ptr=all;
                   ptrIdx=1;
                   currentStr="";
                   strState=0;
                   continue;
           }
           break;
       }
       strings = all;
   }
}
