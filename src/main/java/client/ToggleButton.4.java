/*
 * Draws a fixed 23 by 13 button from a sprite region of PageScreen.TEXTURE. Its checked state is
 * set once at construction and only picks which sprite is drawn.
 */
package client;

class ToggleButton extends Button2
{
    private final boolean checked;
    
    public ToggleButton(final int id, final int x, final int y, final boolean checked) {
        super(id, x, y, 23, 13, "");
        this.checked = checked;
    }
    
    @Override
    public void drawButton(final Minecraft2 minecraft2, final int mouseX, final int mouseY) {
        // Read once so that both checks below use the same mode within one draw.
        final int mode = RuntimeFlags.mode;
        boolean hovered;
        if (mode == 0) {
            if (!this.visible) {
                return;
            }
            // The hover test is half-open: mouseX from x up to x + width - 1 counts, so mouseX
            // equal to x + width lies outside.
            hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
        }
        else {
            hovered = (this.visible ? 1 : 0) < this.x;
        }
        // Resets the GL tint to opaque white so the sprite is drawn in its own colors.
        GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
        minecraft2.getTextureManager().bindTexture(PageScreen.TEXTURE);
        int textureX = 0;
        int textureY = 192;
        // In mode 0 the sprite starts at (0, 192); hovering moves it 23 right and being unchecked
        // moves it 13 down, so an unchecked, hovered button draws from (23, 205).
        if (mode == 0) {
            if (hovered) {
                textureX += 23;
            }
            if (!this.checked) {
                textureY += 13;
            }
        }
        else if (!hovered) {
            textureY += 13;
        }
        this.drawTexturedRect(this.x, this.y, textureX, textureY, 23, 13);
    }
}
