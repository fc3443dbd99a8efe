/*
 * Describes where damage came from: a type name that also keys the death message, and flags such
 * as whether armour is bypassed, whether creative players can be hurt and how much hunger it
 * costs. Shared constant sources cover environmental harm, while static factories build a new
 * source per hit, using subclasses that carry the entity involved. Setters return the source
 * itself so flags chain at creation; the aliases at the end return the same objects or call the
 * same factories.
 */
package client;

import game.Arrow2;
import game.Player2;
import game.Explosion;

/**
 * What hurt an entity: a kind (its type name) with flags for armour, creative mode, fire, projectiles,
 * explosions and magic; subclasses carry the entity that did it.
 */
public class DamageSource {
	/**
	 * Single shared instances: the setters change the object in place, so flags are to be set only
	 * here, or every holder of the source would see the change.
	 */
	public static DamageSource inFire = new DamageSource("inFire").setFireDamage();
	public static DamageSource lightningBolt = new DamageSource("lightningBolt");
	public static DamageSource onFire = new DamageSource("onFire").setDamageBypassesArmor().setFireDamage();
	public static DamageSource lava = new DamageSource("lava").setFireDamage();
	public static DamageSource inWall = new DamageSource("inWall").setDamageBypassesArmor();
	public static DamageSource drown = new DamageSource("drown").setDamageBypassesArmor();
	public static DamageSource starve = new DamageSource("starve").setDamageBypassesArmor().setDamageIsAbsolute();
	public static DamageSource cactus = new DamageSource("cactus");
	public static DamageSource fall = new DamageSource("fall").setDamageBypassesArmor();
	public static DamageSource outOfWorld = new DamageSource("outOfWorld").setDamageBypassesArmor().setDamageAllowedInCreativeMode();
	public static DamageSource generic = new DamageSource("generic").setDamageBypassesArmor();
	public static DamageSource magic = new DamageSource("magic").setDamageBypassesArmor().setMagicDamage();
	public static DamageSource wither = new DamageSource("wither").setDamageBypassesArmor();
	public static DamageSource anvil = new DamageSource("anvil");
	public static DamageSource fallingBlock = new DamageSource("fallingBlock");
	private boolean isUnblockable;
	private boolean isDamageAllowedInCreativeMode;
	private boolean damageIsAbsolute;
	/**
	 * Hunger cost of taking this damage; both setDamageBypassesArmor and setDamageIsAbsolute reset
	 * it to zero, so for instance starve, drown and magic cost none.
	 */
	private float hungerDamage = 0.3F;
	private boolean fireDamage;
	private boolean projectile;
	private boolean difficultyScaled;
	private boolean magicDamage;
	private boolean explosion;
	public String damageType;

	public static DamageSource causeMobDamage(LivingEntity2 mob) {
		// Unlike the shared constants, each factory call makes a new source bound to the given
		// entity.
		return new ProjectileDamage("mob", mob);
	}

	public static DamageSource causePlayerDamage(Player2 player) {
		return new ProjectileDamage("player", player);
	}

	public static DamageSource causeArrowDamage(Entity arrow, Entity shooter) {
		return new Arrow2("arrow", arrow, shooter).setProjectile();
	}

	public static DamageSource causeFireballDamage(Entity fireball, Entity shooter) {
		// Without a shooter the fireball stands as both direct and responsible entity and the type
		// becomes onFire, which changes the death message key.
		return shooter == null ? new Arrow2("onFire", fireball, fireball).setFireDamage().setProjectile()
				: new Arrow2("fireball", fireball, shooter).setFireDamage().setProjectile();
	}

	public static DamageSource causeThrownDamage(Entity thrown, Entity thrower) {
		return new Arrow2("thrown", thrown, thrower).setProjectile();
	}

	public static DamageSource causeIndirectMagicDamage(Entity source, Entity indirect) {
		// Bypasses armour, so its hunger cost is zero.
		return new Arrow2("indirectMagic", source, indirect).setDamageBypassesArmor().setMagicDamage();
	}

	public static DamageSource causeThornsDamage(Entity source) {
		return new ProjectileDamage("thorns", source).setIsThornsDamage().setMagicDamage();
	}

	public static DamageSource explosion(Explosion explosion) {
		return setExplosionSource(explosion);
	}

	public static DamageSource setExplosionSource(Explosion explosion) {
		// A null explosion or one with nobody who placed it gives a plain explosion source with no
		// entity; otherwise the placer is carried under the type explosion.player. Both are scaled
		// by difficulty and flagged as explosions.
		return explosion != null && explosion.getExplosivePlacedBy() != null
				? new ProjectileDamage("explosion.player", explosion.getExplosivePlacedBy()).setDifficultyScaled().setExplosion()
				: new DamageSource("explosion").setDifficultyScaled().setExplosion();
	}

	public boolean isProjectile() {
		return this.projectile;
	}

	public DamageSource setProjectile() {
		this.projectile = true;
		return this;
	}

	public boolean isExplosion() {
		return this.explosion;
	}

	public DamageSource setExplosion() {
		this.explosion = true;
		return this;
	}

	public boolean isUnblockable() {
		return this.isUnblockable;
	}

	public float getHungerDamage() {
		return this.hungerDamage;
	}

	public boolean canHarmInCreative() {
		return this.isDamageAllowedInCreativeMode;
	}

	public boolean isDamageAbsolute() {
		return this.damageIsAbsolute;
	}

	/**
	 * Protected: outside code gets sources from the constants and factories, or from subclasses.
	 */
	protected DamageSource(String damageType) {
		this.damageType = damageType;
	}

	/** The entity that hit directly (the arrow rather than the archer). */
	public Entity getSourceOfDamage() {
		// In this class it just forwards to getEntity, so both give the same entity unless a
		// subclass overrides one of them.
		return this.getEntity();
	}

	/** The entity responsible for the damage (the archer rather than the arrow). */
	public Entity getEntity() {
		// Environmental sources have no entity, so callers must allow for null.
		return null;
	}

	protected DamageSource setDamageBypassesArmor() {
		this.isUnblockable = true;
		this.hungerDamage = 0.0F;
		return this;
	}

	protected DamageSource setDamageAllowedInCreativeMode() {
		this.isDamageAllowedInCreativeMode = true;
		return this;
	}

	protected DamageSource setDamageIsAbsolute() {
		this.damageIsAbsolute = true;
		this.hungerDamage = 0.0F;
		return this;
	}

	protected DamageSource setFireDamage() {
		this.fireDamage = true;
		return this;
	}

	/** The chat line telling of the entity's death by this source. */
	public Component getDeathMessage(LivingEntity2 entity) {
		// The damage type is the message key; with an attacker it gets the victim's and attacker's
		// names as arguments, otherwise only the victim's. A fall with a recorded attacker thus
		// yields key fall with two names.
		LivingEntity2 attacker = entity.getAttackingEntity();
		return attacker != null
				? new ChatMessage2(this.damageType, new Object[] {entity.getDisplayName(), attacker.getDisplayName()})
				: new ChatMessage2(this.damageType, new Object[] {entity.getDisplayName()});
	}

	public boolean isFireDamage() {
		return this.fireDamage;
	}

	public String getDamageType() {
		return this.damageType;
	}

	public DamageSource setDifficultyScaled() {
		this.difficultyScaled = true;
		return this;
	}

	/** Whether the damage grows with the difficulty (true for mobs that are not players). */
	public boolean isDifficultyScaled() {
		return this.difficultyScaled;
	}

	public boolean isMagicDamage() {
		return this.magicDamage;
	}

	public DamageSource setMagicDamage() {
		this.magicDamage = true;
		return this;
	}

	public boolean isCreativePlayer() {
		Entity entity = this.getEntity();
		// False when there is no entity, since instanceof is false for null.
		return entity instanceof Player2 && ((Player2) entity).capabilities.isCreativeMode;
	}

	// Other names callers use for the sources and members above.
	public static DamageSource MAGIC = magic;
	/**
	 * These and the neighbouring aliases are the same objects as the constants above, not copies,
	 * so they share every flag.
	 */
	public static DamageSource FALL = fall;
	public static DamageSource WITHER = wither;
	public static DamageSource STARVE = starve;
	public static DamageSource OUT_OF_WORLD = outOfWorld;
	public static DamageSource GENERIC = generic;
	public static DamageSource FALLING_BLOCK = fallingBlock;
	public static DamageSource DROWN = drown;
	public static DamageSource CACTUS = cactus;
	public static DamageSource ANVIL = anvil;

	/**
	 * Each of these calls the named factory, so each call returns a new source.
	 */
	public static DamageSource mobAttack(LivingEntity2 mob) {
		return causeMobDamage(mob);
	}

	public static DamageSource mob(LivingEntity2 mob) {
		return causeMobDamage(mob);
	}

	public static DamageSource projectile(Entity arrow, Entity shooter) {
		return causeArrowDamage(arrow, shooter);
	}

	public static DamageSource arrow(Entity arrow, Entity shooter) {
		return causeArrowDamage(arrow, shooter);
	}

	public static DamageSource playerAttack(Player2 player) {
		return causePlayerDamage(player);
	}

	public static DamageSource thorns(Entity source) {
		return causeThornsDamage(source);
	}

	public static DamageSource indirectAttack(Entity source, Entity indirect) {
		return causeIndirectMagicDamage(source, indirect);
	}

	public static DamageSource indirectMagic(Entity source, Entity indirect) {
		return causeIndirectMagicDamage(source, indirect);
	}

	public Entity getSource() {
		return this.getEntity();
	}

	public Entity getSourceEntity() {
		return this.getEntity();
	}

	public Entity getAttacker() {
		return this.getEntity();
	}

	/**
	 * Plain forwards; isMagic and bypassesProtection read magicDamage and isUnblockable.
	 */
	public boolean isMagic() {
		return this.isMagicDamage();
	}

	public boolean bypassesProtection() {
		return this.isUnblockable();
	}

	public static DamageSource thrown(Entity thrown, Entity thrower) {
		return causeThrownDamage(thrown, thrower);
	}
}
