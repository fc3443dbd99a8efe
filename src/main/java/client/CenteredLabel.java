/*
 * A non-interactive list row that shows one translated caption, centred across the whole screen
 * and aligned to the bottom of its slot.
 */
package client;


public class CenteredLabel
        implements GuiListEntry {
    private final String text;
    private final int textWidth;
    final KeyBindsList owner;

    public CenteredLabel(KeyBindsList owner, String translationKey) {
        this.owner = owner;
        this.text = Translator.format(translationKey, new Object[0]);
        // The text and its pixel width are computed once here, so drawing never re-translates or
        // re-measures them.
        this.textWidth = owner.mc.fontRenderer.getStringWidth(this.text);
    }

    @Override
    public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected) {
        // Centring uses the screen width, not listWidth or x: with a 320-wide screen and 60-pixel
        // text, the caption starts at 130.
        this.owner.mc.fontRenderer.drawString(this.text, this.owner.mc.currentScreen.width / 2 - this.textWidth / 2, y + slotHeight - this.owner.mc.fontRenderer.lineHeight - 1, 0xFFFFFF);
    }

    @Override
    public boolean mousePressed(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
        return false;
    }

    @Override
    public void mouseReleased(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
    }

    @Override
    public void setSelected(int slotIndex, int x, int y) {
    }

}
