/*
 * Passes each adjusted value to FontRenderer.setValue, cast to int so any fraction is dropped.
 */
package client;

class GameCallback implements ItemCallback {
   final Game game;

   GameCallback(Game game) {
      this.game = game;
   }

   @Override
   public void accept(Adjustable adjustable) {
      FontRenderer.setValue((int)adjustable.getValue());
   }
}
