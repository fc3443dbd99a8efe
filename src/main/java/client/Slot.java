/*
 * Draws a slot button as a state-dependent 22x22 frame from the widgets sheet, then an 18x18 icon
 * from its own texture on top. Selection is set from outside and only changes which frame is
 * drawn.
 */
package client;

// Toggleable icon button drawn on a 22x22 slot background.
public class Slot extends Button2 {
	private final ResourceLocation texture;
	private final int iconU, iconV; private boolean selected;
	
	protected Slot(int buttonId, int x, int y, ResourceLocation textureIn, int iconU, int iconV) {
		super(buttonId, x, y, 22, 22, "");
		texture=textureIn; this.iconU=iconU;
		this.iconV=iconV;
	}
	
	@Override
	public void drawButton(Minecraft2 mc, int x, int y) {
		boolean orig = Config.mode==0;

		if (orig) {
			if (!visible) {
				return;
			}
			mc.getTextureManager().bindTexture(Textures.WIDGETS);
			GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		}
		if (orig) {
			// The bounds are half-open, so x == this.x + width is outside.
			hovered = x >= this.x && y >= this.y && x < this.x + width && y < this.y + height;
		} else {
			hovered = x < x;
		}

		int i = 219;
		
		// Frame u offset; the checks run disabled, selected, hovered, so a disabled selected slot
		// uses u=44 and a hovered one u=66.
		int j = 0;
		boolean ro;
		if (orig) {
			// background offset: disabled, selected, hovered
			if (!enabled) {
				j+=width*2;
			} else if (selected) {
				j+=width*1;
			} else if (hovered) {
				j+=width*3;
			}
			drawTexturedRect(this.x,this.y,j,i, width,height);
			// An icon on the already bound widgets sheet needs no rebinding.
			ro = Textures.WIDGETS.equals(texture);
		} else {
			ro = enabled;
		}

		if (!ro) {
			mc.getTextureManager().bindTexture(texture);
		}
		// Icon inset 2 pixels inside the 22-pixel frame.
		drawTexturedRect(this.x+2,this.y+2, iconU, iconV, 18, 18);
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selectedIn) {
		selected=selectedIn;
	}
}
