package client;

public final class Constants {
   public static final int VALUE_A = ValueSource.FIRST.getIndex();
   public static final int VALUE_B = ValueSource.SECOND.getIndex();
   public static final int VALUE_C = ValueSource.THIRD.getIndex();
   public static final int VALUE_D = ValueSource.FOURTH.getIndex();
   public static final int VALUE_E = ValueSource.FIFTH.getIndex();
   public static final int VALUE_F = ValueSource.SIXTH.getIndex();
}
