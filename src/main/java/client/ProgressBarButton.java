/*
 * A label-less 20 by 20 button that draws a slice of the shared button texture, picking a lower
 * slice while the mouse is over it.
 */
package client;

public class ProgressBarButton extends Button2 {

    public ProgressBarButton(int id, int x, int y) {
        super(id, x, y, 20, 20, "");
    }

    @Override
    public void drawButton(Minecraft2 mc, int mouseX, int mouseY) {
        if (this.visible) {
            mc.getTextureManager().bindTexture(Button2.BUTTON_TEXTURES);
            GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
            // The hover test includes the left and top edges but excludes the right and bottom
            // ones.
            boolean flag = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width
                    && mouseY < this.y + this.height;
            int i = 106;

            // Hover shifts the texture row down by the button height: 106 becomes 126.
            if (flag) {
                i += this.height;
            }

            this.drawTexturedRect(this.x, this.y, 0, i, this.width, this.height);
        }
    }

}
