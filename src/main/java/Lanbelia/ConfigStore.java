/*
 * Keeps a per-player cache of LibraryList objects keyed by a cleaned player name, and starts a
 * background download the first time each name is asked for. render goes through getLibraryList,
 * which on a miss stores an empty LibraryList at once, then starts a DownloadThread with a
 * DownloadReceiver for that key and a URL built from the key. All access to the shared static map
 * goes through the two synchronized methods, getLibraryList and put. The map itself is only
 * created on first use.
 */
package Lanbelia;

import java.util.HashMap;
import java.util.Map;
import client.DownloadThread;
import client.LibraryList;
import client.StringUtils2;
import client.AbstractPlayer;
import client.BipedModel;

public class ConfigStore {
   /**
    * Raw HashMap from player key to LibraryList; it stays null until getCache first runs.
    */
   private static Map cache;
   /**
    * Two decoded strings; getLibraryList puts the player key between them to build the download
    * URL.
    */
   private static final String[] strings;

   // Decodes the class's string table
   static {
      String[] decoded = new String[2];
      String[] target = decoded;
      int index = 0;
      String encoded = "";
      int nextStep = -1;
      outer: while (true) {
         int step = nextStep;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int end = length;
         char[] buffer = chars;
         int state;
         if (length == 1) {
            state = 0;
         } else {
            state = 1;
         }
         while (true) {
            if (state == 0) {
               char[] work = buffer;
               int at = pos;
               while (true) {
                  char c = work[at];
                  int key;
                  // Each character is XORed with one of five keys, picked by its position modulo
                  // 5.
                  switch (pos % 5) {
                     case 0:
                        key = 121;
                        break;
                     case 1:
                        key = 26;
                        break;
                     case 2:
                        key = 21;
                        break;
                     case 3:
                        key = 56;
                        break;
                     default:
                        key = 15;
                        break;
                  }
                  work[at] = (char) (c ^ key);
                  pos++;
                  if (end != 0) {
                     break;
                  }
                  work = buffer;
                  at = end;
               }
               state = 1;
               continue;
            }
            if (end <= pos) {
               String value = new String(buffer).intern();
               // The block runs twice: the first pass (step -1) fills slot 0 and sets up slot 1,
               // and the second (step 0) fills slot 1, then publishes the array and clears the
               // cache.
               switch (step) {
                  case 0:
                     target[index] = value;
                     strings = decoded;
                     cache = null;
                     break outer;
                  default:
                     target[index] = value;
                     target = decoded;
                     index = 1;
                     encoded = "";
                     nextStep = 0;
                     continue outer;
               }
            }
            state = 0;
         }
      }
   }

   public static void render(BipedModel model, AbstractPlayer player, float f, float f1) {
      LibraryList robe = getLibraryList(player);
      if(robe != null) {
         robe.render(model, player, f, f1);
      }

   }

   /**
    * Synchronized so that checking for a key and inserting its placeholder happen as one step; a
    * second caller for the same key finds the placeholder and starts no second download.
    */
   public static synchronized LibraryList getLibraryList(AbstractPlayer entity) {
      String key = getName(entity);
      LibraryList prev = (LibraryList)getCache().get(key);
      // On a miss an empty LibraryList is stored before the thread starts, so the caller gets a
      // non-null object at once.
      if(prev == null) {
         prev = new LibraryList();
         getCache().put(key, prev);
         DownloadReceiver store = new DownloadReceiver(key);
         // URL is strings[1] + key + strings[0].
         String urlString = (new StringBuilder(strings[1])).append(key).append(strings[0]).toString();
         (new DownloadThread(urlString, store)).start();
      }

      return prev;
   }

   /**
    * Shares the class lock with getLibraryList, so writes from other threads don't interleave with
    * a lookup.
    */
   public static synchronized void put(String key, LibraryList robe) {
      getCache().put(key, robe);
   }

   /**
    * Not synchronized itself; it is only called from the two synchronized methods.
    */
   private static Map getCache() {
      if(cache == null) {
         cache = new HashMap();
      }

      return cache;
   }

   public static String getName(AbstractPlayer entity) {
      String s = entity.getName();
      // A null or empty name is returned unchanged, so a null name becomes a null key, which
      // HashMap accepts.
      if(s != null && !s.isEmpty()) {
         s = StringUtils2.removeMatches(s);
      }

      return s;
   }
}
