package client;

/** Makes a mob jump on its next living tick when asked. */
public class JumpHelper {
	private final Entity3 entity;
	protected boolean isJumping;

	public JumpHelper(Entity3 entity) {
		this.entity = entity;
	}

	public void jump() {
		this.isJumping = true;
	}

	/**
	 * Hands a pending jump to the entity once, then clears it; a jump is asked for per tick.
	 */
	public void doJump() {
		this.entity.setJumping(this.isJumping);
		this.isJumping = false;
	}

	public void setJumping() {
		this.jump();
	}
}
