/*
 * Calls setLightOpacity on a Config, first directly and, after the direct call throws
 * IllegalAccessError, through a reflective handle built when the class loads. The static usable
 * flag is shared by every call, so one failure switches all later calls to the reflective path.
 */
package client;

import Brarolix.HookState;

public class MethodInvoker
{
   private static ClassHolder holder;
   private static HookState state;
   /**
    * Starts true and is cleared on the first IllegalAccessError; nothing sets it back.
    */
   private static boolean usable;
   private static final String name;

   static
   {
      name = decode("");
      holder = new ClassHolder(Config.class);
      // The handle pairs the Config class holder with the decoded member name for the reflective
      // call.
      state = new HookState(holder, name);
      usable = true;
   }

   public static void invoke(Config config, int i)
   {
      if(usable)
      {
         try
         {
            config.setLightOpacity(i);
            return;
         }
         catch(IllegalAccessError illegalaccesserror)
         {
            // Direct access failed; later calls go through reflection
            usable = false;
            if(Config.flag != 0)
               return;
            // When the reflective target is absent, the original error is rethrown instead of
            // attempting the reflective call.
            if(!state.exists())
               throw illegalaccesserror;
         }
      }
      // The int is boxed into the argument array the reflective call expects.
      ReflectionUtil.invoke(config, state, new Object[] {
         Integer.valueOf(i)
      });
   }

   // Strings are stored XOR-encoded with a key that repeats every five characters
   private static String decode(String s)
   {
      char chars[] = s.toCharArray();
      int i = 0;
      while (i < chars.length) {
         int k;
         switch(i % 5)
         {
         case 0:
            k = 115;
            break;

         case 1:
            k = 73;
            break;

         case 2:
            k = 5;
            break;

         case 3:
            k = 52;
            break;

         default:
            k = 70;
            break;
         }
         chars[i] = (char)(chars[i] ^ k);
         i++;
      }
      return new String(chars).intern();
   }
}
