package game;

import client.DamageSource;


/** The wither skull: a fireball the wither shoots. */
public class ChargeableEntity extends AbstractArrow {

	public ChargeableEntity(World world) {
		super(world);
		this.setSize(0.3125F, 0.3125F);
	}

	/** Hurts what it hits (more when shot by the wither), then bursts in a small explosion. */
	@Override
	protected void onHit(HitResult hit) {
		if (this.world.isRemote) {
			return;
		}
		if (hit.entityHit != null) {
			if (this.shooter != null) {
				hit.entityHit.attackEntityFrom(DamageSource.causeMobDamage(this.shooter), 8.0F);
			} else {
				hit.entityHit.attackEntityFrom(DamageSource.magic, 5.0F);
			}
		}
		this.world.newExplosion(this, this.posX, this.posY, this.posZ, 1.0F, false, true);
		this.setDead();
	}

	/** Whether it is a charged (blue) skull; the wither here shoots only plain ones. */
	public boolean isCharged() {
		return false;
	}

	/** A skull the client makes from the spawn packet: at the place, with the acceleration the packet gives. */
	public ChargeableEntity(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
		super(world, x, y, z, accelX, accelY, accelZ);
		this.setSize(0.3125F, 0.3125F);
	}
}
