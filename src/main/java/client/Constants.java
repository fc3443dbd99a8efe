package client;

public final class Constants {
   public static final int VALUE_A = PlayerModelPart.FIRST.getIndex();
   public static final int VALUE_B = PlayerModelPart.SECOND.getIndex();
   public static final int VALUE_C = PlayerModelPart.THIRD.getIndex();
   public static final int VALUE_D = PlayerModelPart.FOURTH.getIndex();
   public static final int VALUE_E = PlayerModelPart.FIFTH.getIndex();
   public static final int VALUE_F = PlayerModelPart.SIXTH.getIndex();
   /** The cape's bit of the shown skin parts (the cape layer tests it). */
   public static final int RENDER_FLAG = PlayerModelPart.CAPE.getIndex();
}
