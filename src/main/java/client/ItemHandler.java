package client;

class ItemHandler extends AbstractSlot {
   final ClickHandler clickHandler;

   ItemHandler(ClickHandler clickHandler, String text, boolean enabled, int index) {
      super(text, enabled, index);
      this.clickHandler = clickHandler;
   }

   @Override
   public void c_2() {
      // The base update runs first, so the handler sees this slot already updated.
      super.c_2();
      this.clickHandler.a(this);
   }
}
