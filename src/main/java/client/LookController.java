package client;

import game.Mob2;
import game.MoveControlHelper;

/** Moves a slime: it turns towards a heading and moves only in hops, more often while it chases something. */
public class LookController extends MoveControlHelper {
	private final Mob2 slime;
	private float yaw;
	private int jumpDelay;
	private boolean aggressive;

	public LookController(Mob2 slime) {
		super(slime);
		this.slime = slime;
	}

	/** The heading to turn to, and whether the slime is chasing (hops three times as often). */
	public void setLookDirection(float yaw, boolean aggressive) {
		this.yaw = yaw;
		this.aggressive = aggressive;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
		this.hasTarget = true;
	}

	/** Turns towards the heading; on the ground moves only when a hop starts. */
	@Override
	public void tick() {
		// 30.0F is the turn limit passed to rotlerp. Head and body take the same yaw as the
		// entity.
		this.entity.rotationYaw = this.rotlerp(this.entity.rotationYaw, this.yaw, 30.0F);
		this.entity.headYaw = this.entity.rotationYaw;
		this.entity.bodyYaw = this.entity.rotationYaw;
		if (!this.hasTarget) {
			this.entity.setMoveForward(0.0F);
			return;
		}
		// The target is used up each tick, so setSpeed has to be called every tick or the slime
		// stops on the next one.
		this.hasTarget = false;
		float speed = (float) (this.speed * this.entity.getEntityAttribute(Attributes.MOVEMENT_SPEED).getValue());
		if (this.entity.onGround) {
			this.entity.setAIMoveSpeed(speed);
			// This is a post-decrement: the old value is compared, so a delay of 0 hops now and
			// then reloads.
			if (this.jumpDelay-- <= 0) {
				this.jumpDelay = this.slime.getJumpDelay();
				if (this.aggressive) {
					// Integer division applies here: a delay of 10 becomes 3.
					this.jumpDelay /= 3;
				}
				this.slime.getJumpHelper().jump();
			} else {
				// On the ground between hops all movement is zeroed.
				this.entity.moveStrafing = 0.0F;
				this.entity.moveForward = 0.0F;
				this.entity.setAIMoveSpeed(0.0F);
			}
		} else {
			// In the air the slime keeps its speed, and the delay does not count down.
			this.entity.setAIMoveSpeed(speed);
		}
	}

	// Other name callers use for setLookDirection.

	public void setHeading(float yaw, boolean aggressive) {
		this.setLookDirection(yaw, aggressive);
	}
}
