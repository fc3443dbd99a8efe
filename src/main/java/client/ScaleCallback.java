/*
 * Sets the font renderer's scale to the adjustable's value, truncated to an int.
 */
package client;

class ScaleCallback implements ItemCallback {

    final Game game;

    ScaleCallback(Game game) {
        this.game = game;
    }

    @Override
    public void accept(Adjustable itemAdjust) {
        FontRenderer.setScale((int) itemAdjust.getValue());
    }
}
