package client;

/** The panel's fourth colour slider (0 to 255): its value is the opacity of the panel's highlight colour. */
class ColorListener implements ItemCallback {
    final Game game;

    ColorListener(Game game) {
        this.game = game;
    }

    @Override
    public void accept(Adjustable adjustable) {
        // Only the top byte changes: a value of 128 turns 0x00RRGGBB into 0x80RRGGBB.
        FontRenderer.highlightColor = ((int) adjustable.getValue() & 0xFF) << 24 | FontRenderer.highlightColor & 0xFFFFFF;
    }
}
