package client;

class RangeSettingCallback implements ItemCallback {
   final Game game;
   private final RangeSetting setting;

   RangeSettingCallback(Game game, RangeSetting setting) {
      this.game = game;
      this.setting = setting;
   }

   @Override
   public void accept(Adjustable adjustable) {
      this.setting.setValue(adjustable.getValue());
   }
}
