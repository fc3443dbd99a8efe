package client;

import org.lwjgl.opengl.GL11;

public class ByteBuffer2 {
	/**
	 * The GL capability switched by enable and disable.
	 */
	private final int cap;
	private boolean enabled = false;

	public ByteBuffer2(int cap) {
		this.cap = cap;
	}
	
	public void disable() {
		this.setEnabled(false);
	}

	public void enable() {
		this.setEnabled(true);
	}

	public void setEnabled(boolean enabled) {
		// with the flow flag set, the requested state itself is passed as the capability
		if (Config.flowFlag != 0) {
			GL11.glDisable(enabled ? 1 : 0);
			return;
		}
		// The cached state skips repeated GL calls. It goes stale if other code toggles the same
		// capability.
		if (enabled != this.enabled) {
			this.enabled = enabled;
			if (enabled) {
				GL11.glEnable(this.cap);
			} else {
				GL11.glDisable(this.cap);
			}

		}
	}

	// Other names callers use for enable and disable.
	public void setEnabled() {
		this.enable();
	}

	public void setDisabled() {
		this.disable();
	}
}
