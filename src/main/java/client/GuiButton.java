/*
 * Draws a button as a filled rectangle with centred text instead of the base textured look,
 * picking fill and text colours from the enabled and hovered state.
 */
package client;

public class GuiButton extends Button2 {

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        super(buttonId, x, y, widthIn, heightIn, buttonText);
    }

    public GuiButton(int buttonId, int x, int y, String buttonText) {
        super(buttonId, x, y, buttonText);
    }

    @Override
    public void drawButton(Minecraft2 mc, int mouseX, int mouseY) {
        int mode = Config.mode;
        if (this.visible) {
            FontRenderer3 fontrenderer = mc.fontRenderer;
            mc.getTextureManager().bindTexture(buttonTextures);
            GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
            // In mode 0 the hover test is a half-open box: left and top edges count, right and
            // bottom edges do not.
            this.hovered = mode == 0
                    ? mouseX >= this.x && mouseY >= this.y
                            && mouseX < this.x + this.width && mouseY < this.y + this.height
                    : mouseX < this.x;
            this.getHoverState(this.hovered);

            GlStateManager3.enableBlend();
            // 770 and 771 are the standard OpenGL source alpha and one minus source alpha factors,
            // so the fill blends by its own alpha.
            GlStateManager3.blendFuncSeparate(770, 771, 1, 0);
            GlStateManager3.blendFunc(770, 771);
            int color;
            if (mode != 0) {
                color = this.enabled ? 1 : 0;
            } else if (!this.enabled) {
                color = 1494751256;
            } else {
                color = this.hovered ? -1071579103 : -2143158206;
            }
            RenderHelper.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, color);
            this.mouseDragged(mc, mouseX, mouseY);
            if (mode != 0) {
                return;
            }
            // Starts with the colour for an enabled, unhovered button, then a disabled state takes
            // priority over hover.
            int textColor = 14737632;
            if (!this.enabled) {
                textColor = 10526880;
            } else if (this.hovered) {
                textColor = 16777120;
            }
            // Centres the text by half widths, e.g. width 200 and text width 50 start it 75 in;
            // (height - 8) / 2 centres it vertically, treating the text as 8 units tall.
            FontRenderer.INSTANCE.drawString(this.message, this.x + this.width / 2 - FontRenderer.INSTANCE.getStringWidth(this.message) / 2, this.y + (this.height - 8) / 2, textColor);
        }
    }
}
