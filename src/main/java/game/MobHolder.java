/*
 * Pairs a mob with two boolean flags that callers may change later; only the mob reference is
 * final. The package constructor takes an extra Object, ignores it and passes the rest to the
 * private one.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Holder2;

class MobHolder implements Holder2 {
   final Mob mob;
   public boolean first;
   public boolean second;

   private MobHolder(Mob mob, boolean first, boolean second) {
      this.first = false;
      this.second = false;
      this.mob = mob;
      this.first = first;
      this.second = second;
   }

   MobHolder(Mob mob, boolean first, boolean second, Object unused) {
      this(mob, first, second);
   }
}
