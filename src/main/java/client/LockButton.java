package client;

public class LockButton extends Button2 {

	private boolean checked = false;

	public LockButton(int id, int x, int y) {
		// The 20 by 20 size matches the sprite cells, which sit 20 apart in the widgets texture.
		super(id, x, y, 20, 20, "");
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/** = {@link #isChecked()}: checked is locked (the world's difficulty can no longer be changed). */
	public boolean isLocked() {
		return checked;
	}

	/** = {@link #setChecked(boolean)}. */
	public void setLocked(boolean locked) {
		this.checked = locked;
	}


	@Override
	public void drawButton(Minecraft2 minecraft, int mouseX, int mouseY) {
		if (Config.mode == 0) {
			if (!visible) {
				return;
			}
			minecraft.getTextureManager().bindTexture(texture);
			GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		}
		// The right and bottom edges are exclusive. With x 10 and width 20, mouseX 29 is inside
		// and 30 is not.
		boolean inside = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		// outside mode 0 the plain unchecked sprite is always drawn
		if (checked && Config.mode == 0) {
			CheckboxSprite sprite;
			// A checked button that is disabled shows the disabled sprite whether or not the mouse
			// is over it.
			if (enabled) {
				if (inside) {
					sprite = CheckboxSprite.CHECKED_HOVERED;
				} else {
					sprite = CheckboxSprite.CHECKED;
				}
			} else {
				sprite = CheckboxSprite.DISABLED;
			}
			drawTexturedModalRect(x, y, sprite.u(), sprite.v(), width, height);
		} else if (enabled || Config.mode != 0) {
			if (inside && Config.mode == 0) {
				drawTexturedModalRect(x, y, CheckboxSprite.HOVERED.u(), CheckboxSprite.HOVERED.v(), width, height);
			} else {
				drawTexturedModalRect(x, y, CheckboxSprite.UNCHECKED.u(), CheckboxSprite.UNCHECKED.v(), width, height);
			}
		} else {
			// An unchecked, disabled button in mode 0 uses the third column of the unchecked row.
			drawTexturedModalRect(x, y, CheckboxSprite.NORMAL.u(), CheckboxSprite.NORMAL.v(), width, height);
		}


	}

	/**
	 * The places in the widgets texture of this button's looks: the checked (locked) row at v 146, the unchecked
	 * row at v 166; plain, hovered and disabled side by side, 20 apart.
	 */
	enum CheckboxSprite {
		CHECKED(0, 146),
		CHECKED_HOVERED(20, 146),
		DISABLED(40, 146),
		UNCHECKED(0, 166),
		HOVERED(20, 166),
		NORMAL(40, 166);

		private final int u;
		private final int v;

		CheckboxSprite(int u, int v) {
			this.u = u;
			this.v = v;
		}

		int u() {
			return this.u;
		}

		int v() {
			return this.v;
		}
	}
}
