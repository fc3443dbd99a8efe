package game;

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
