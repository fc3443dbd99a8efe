package client;

public final class LoadingProgress {
   public static float progress;
   public static int maxProgress;
   public static String label;
   public static boolean flag;

   public static void begin(Healable healable, boolean flag) {
      // This is the raw ratio of getHealth() to getMaxHealth(), not scaled by maxProgress. A maximum of zero divides
      // by zero.
      progress = healable.getHealth() / healable.getMaxHealth();
      maxProgress = 100;
      label = healable.getDisplayName().getFormattedText();
      LoadingProgress.flag = flag;
   }

   // The name the boss renderers call each frame they draw a boss.
   public static void update(Healable healable, boolean flag) {
      begin(healable, flag);
   }
}
