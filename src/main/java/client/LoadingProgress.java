package client;

public final class LoadingProgress {
   public static float progress;
   public static int maxProgress;
   public static String label;
   public static boolean flag;

   public static void begin(Healable healable, boolean flag) {
      // This is the raw ratio of b_3() to a(), not scaled by maxProgress. An a() of zero divides
      // by zero.
      progress = healable.b_3() / healable.a();
      maxProgress = 100;
      label = healable.c_5().d();
      LoadingProgress.flag = flag;
   }
}
