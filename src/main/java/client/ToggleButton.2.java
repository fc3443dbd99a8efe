package client;

public class ToggleButton extends Button2 {

	private boolean checked = false;

	public ToggleButton(int id, int x, int y) {
		super(id, x, y, 20, 20, "");
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}


	@Override
	public void render(Minecraft2 minecraft, int mouseX, int mouseY) {
		if (Config.mode == 0) {
			if (!hovered) {
				return;
			}
			minecraft.getTextureManager().bindTexture(WIDGETS);
			GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		}
		boolean inside = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		// outside mode 0 the plain unchecked sprite is always drawn
		if (checked && Config.mode == 0) {
			CheckboxSprite sprite;
			if (enabled) {
				if (inside) {
					sprite = CheckboxSprite.CHECKED_HOVERED;
				} else {
					sprite = CheckboxSprite.CHECKED;
				}
			} else {
				sprite = CheckboxSprite.DISABLED;
			}
			drawSprite(x, y, sprite.u(), sprite.v(), width, height);
		} else if (enabled || Config.mode != 0) {
			if (inside && Config.mode == 0) {
				drawSprite(x, y, CheckboxSprite.HOVERED.u(), CheckboxSprite.HOVERED.v(), width, height);
			} else {
				drawSprite(x, y, CheckboxSprite.UNCHECKED.u(), CheckboxSprite.UNCHECKED.v(), width, height);
			}
		} else {
			drawSprite(x, y, CheckboxSprite.NORMAL.u(), CheckboxSprite.NORMAL.v(), width, height);
		}


	}

}
