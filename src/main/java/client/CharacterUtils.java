/*
 * Decides per character whether it is allowed, and builds a copy of a string keeping only the
 * allowed characters in their original order. The two longer-named methods simply delegate to
 * these.
 */
package client;

 public class CharacterUtils
 {
	 public static final char[] INVALID_FILENAME_CHARS = { 47, 10, 13, 9, 0, 12, 96, 63, 42, 92, 60, 62, 124, 34, 58 };
	 
	 public static boolean isAllowedChar(char c)
   {
        int flag = Config.mode;
        // In mode 0 a character passes unless it is '§', a control character below space, or 127.
        return flag == 0 ? (c != '§') && (c >= ' ') && (c != 127) : (c & 1) != 0;
   }

   public static String filterAllowedChars(String s)
   {
     StringBuilder stringbuilder = new StringBuilder();
     
     for (char c0 : s.toCharArray())
     { if (!isAllowedChar(c0))
         { continue;
    	   }
       stringbuilder.append(c0);
     }

     return stringbuilder.toString();
   }
   
   /** The same as isAllowedChar(c). */
   public static boolean isAllowedCharacter(char c)
   {
     return isAllowedChar(c);
   }

   /** The same as filterAllowedChars(s). */
   public static String filterAllowedCharacters(String s)
   {
     return filterAllowedChars(s);
   }
}
