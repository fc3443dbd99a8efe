package client;

/**
 * The small padlock button beside the difficulty button: locked, the world's difficulty can no longer be
 * changed.
 */
public class LockButton extends Button2
{
    private boolean locked;

    public LockButton(int id, int x, int y)
    {
        super(id, x, y, 20, 20, "");
    }

    public boolean isLocked()
    {
        return this.locked;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    /** The padlock from the widgets texture: open or closed, greyed out when disabled, lit when hovered. */
    @Override
    public void drawButton(Minecraft2 minecraft, int mouseX, int mouseY)
    {
        if (this.visible)
        {
            minecraft.getTextureManager().bindTexture(texture);
            GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
            boolean hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            int u = !this.enabled ? 40 : (hovered ? 20 : 0);
            int v = this.locked ? 146 : 166;
            this.drawTexturedModalRect(this.x, this.y, u, v, this.width, this.height);
        }
    }
}
