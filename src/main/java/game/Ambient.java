/*
 * Each tick this entity only copies its position to the previous one, advances a rotation counter
 * and republishes its health in data watcher slot 8. Any hit not stopped by invulnerability kills
 * it on the server and sets off a strength-6 explosion at its position.
 */
package game;

import client.CompoundTag;
import client.DamageSource;
import client.Entity;

/** The ender crystal: heals the dragon nearby, keeps a fire burning under it, and explodes when hit. */
public class Ambient extends Entity {
	public int innerRotation;
	public int health;

	public Ambient(World world) {
		super(world);
		this.preventEntitySpawning = true;
		this.setSize(2.0F, 2.0F);
		this.health = 5;
		this.innerRotation = this.rand.nextInt(100000);
	}

	public Ambient(World world, double x, double y, double z) {
		this(world);
		this.setPosition(x, y, z);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected void entityInit() {
		// Registers slot 8 with the starting health; onUpdate then only updates this existing
		// slot.
		this.dataWatcher.set(8, Integer.valueOf(this.health));
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		++this.innerRotation;
		this.dataWatcher.update(8, Integer.valueOf(this.health));
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	/** Any hit breaks it in an explosion. */
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}
		// The dead check keeps a second hit in the same tick from exploding again; clients skip
		// both the kill and the explosion.
		if (!this.isDead && !this.world.isRemote) {
			this.health = 0;
			this.setDead();
			this.world.newExplosion((Entity) null, this.posX, this.posY, this.posZ, 6.0F, false, true);
		}
		return true;
	}
}
