/*
 * A slot button bound to a BlockSelectionScreen. Hovering formats KEY with no arguments and hands
 * the result to that screen to draw as a tooltip.
 */
package client;

class MenuButton extends Slot {
    final BlockSelectionScreen screen;
    private final static String KEY = "";

    public MenuButton(BlockSelectionScreen blockSelScreen, int id, int x, int y) {
        super(id, x, y, BlockSelectionScreen.TEXTURE, 90, 220);
        screen = blockSelScreen;
    }

    @Override
    public void renderTooltip(int mouseX, int mouseY) {
        String text = Translator.format(KEY, new Object[0]);

        screen.drawTooltip(text, mouseX, mouseY);
    }
}
