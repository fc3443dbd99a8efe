/*
 * A Slot on a BlockSelectionScreen whose tooltip draws a translated string at the mouse position
 * through the owning screen; the key it translates is built once when the class loads.
 */
package client;

class ScreenSlot extends Slot {
    final BlockSelectionScreen screen;

    /**
     * Shared by all instances and interned, so every slot translates the same key.
     */
    private static final String text;

    static {
        // XOR-decodes the translation key
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles with period five, so characters 0, 5 and 10 are combined with the
            // same value.
            switch (i % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        text = new String(chars).intern();
    }

    public ScreenSlot(BlockSelectionScreen blockSelectionScreen, int slotId, int x, int y) {
        super(slotId, x, y, BlockSelectionScreen.TEXTURE, 112, 220);
        this.screen = blockSelectionScreen;
    }

    @Override
    public void drawTooltip(int mouseX, int mouseY) {
        this.screen.drawString(Translator.translate(text), mouseX, mouseY);
    }
}
