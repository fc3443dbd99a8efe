package game;
import client.SoundManager;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.Source;
import client.Config;

/**
 * A SoundSystem that reports whether a named source is playing, paused or preloaded, reading the
 * library while holding SoundSystemConfig.THREAD_SYNC.
 */
public class SoundSourceChecker extends SoundSystem {
   final SoundManager manager;

   private SoundSourceChecker(SoundManager manager) {
      super();
      this.manager = manager;
   }

   public boolean playing(String sourceName) {
      boolean normalFlow = Config.controlFlag == 0;
      Object lock = SoundSystemConfig.THREAD_SYNC;
      // Holding the shared sync object keeps the lookup from interleaving with other code that
      // locks the same object.
      synchronized(SoundSystemConfig.THREAD_SYNC) {
         Object found = this.soundLibrary;
         // With flag 0, the method returns false when there is no library or no such source, and
         // otherwise true if the source is playing, paused or preloaded, in that order. With a
         // nonzero flag, the lookup and later checks are skipped and the library object itself is
         // cast to Source.
         if(normalFlow) {
            if(found == null) {
               return false;
            }

            found = this.soundLibrary.getSources().get(sourceName);
         }

         Source source = (Source)found;
         if(normalFlow) {
            if(source == null) {
               return false;
            }
         }

         boolean active = source.playing();
         if(normalFlow) {
            if(active) {
               return true;
            }

            active = source.paused();
         }

         if(normalFlow) {
            if(active) {
               return true;
            }

            active = source.preLoad;
         }

         return active;
      }
   }

   // Extra constructor with an unused marker argument, delegating to the private one.
   public SoundSourceChecker(SoundManager manager, Object marker) {
      this(manager);
   }
}
