/*
 * Maps entity classes to the renderers that draw them, and keeps the camera state those renderers
 * read. The constructor registers one renderer per class. A lookup walks up the superclass chain
 * until it reaches Entity, whose renderer the constructor registers, and caches each answer under
 * the class it was asked for. Each frame, cacheActiveRenderInfo and setRenderPosition are meant to
 * run before entities are drawn. renderEntityStatic interpolates an entity between ticks,
 * subtracts the static render position to get camera-relative coordinates, and hands them to
 * renderEntity, which picks the renderer and calls its doRender.
 */
package client;

import java.util.Map;

import com.google.common.collect.Maps;

import game.BoxPredicate;
import game.ProfiledRenderer;
import Lanbelia.ItemEntity3;
import game.ChickenEntity2;
import game.CowEntity;
import game.FleeceGrazer;
import game.GrazerModel;
import game.MobRenderer3;
import game.MobRenderer4;
import game.SlimeRenderer;
import game.Item2;
import game.WeaponRenderer;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.FlatSpriteRenderer;
import game.World;
import game.ExplosiveMob;
import game.ExplosiveMobRenderer;
import game.PolarBearLikeEntity;
import game.PartModel;
import game.PigModel;
import game.ChickenEntity;
import game.ChickenRenderer;
import game.Villager;
import game.VillagerRenderer;
import game.IronGolem;
import game.BlockCarrierEntity;
import game.MobRenderer;
import game.Critter;
import game.MobEntity;
import game.Mob;
import game.FuseEntity;
import game.EffectfulAnimal;
import game.Stray;
import game.LightAnimal;
import game.Grazer;
import game.ShadowRenderer2;
import game.CyclingButton;
import game.Actor;
import game.ActorRenderer;
import game.Mob2;
import game.BlazeRenderer;
import game.ItemFrameRenderer;
import game.Ambient;
import game.CrystalRenderer;
import game.BlockEntity;
import game.PlayerEntity;
import game.Fish;
import game.Drifter;
import game.BlockEntity3;
import game.CreatureRenderer;
import game.Sentry;
import game.DragonEntity;
import Lanbelia.TextureEntityRenderer;
import model.QuadrupedModel3;
import Lanbelia.DroppedItemRenderer;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityItem;
import mod.ItemEntityRenderer;
import Lanbelia.EffectEntityRenderer;
import game.Bat;
import game.Slime;
import game.TargetSeekingParticle;
import game.Boat;
import game.BlockSpawnerEntity;
import game.LightningRenderer;
import game.Animator;
import game.FlyingCreatureModel;
import game.Lurker;
import mod.Items;

/**
 * Holds the entity renderers by entity class and the camera values they draw against, and draws an
 * entity with the renderer of its class (or of the nearest superclass that has one).
 */
public class RenderManager {
	/**
	 * Keys are the registered classes plus every class looked up since. A looked-up class's entry
	 * holds the renderer found for its nearest registered superclass.
	 */
	private final Map<Class<? extends Entity>, EntityRenderer<? extends Entity>> entityRenderMap = Maps.newHashMap();
	private FontRenderer3 fontRenderer;
	/**
	 * Static, so it is shared by every RenderManager. It is the camera position that
	 * renderEntityStatic subtracts from world coordinates, and setRenderPosition writes it
	 * together with viewX/Y/Z.
	 */
	public static double renderPosX;
	public static double renderPosY;
	public static double renderPosZ;
	public TextureManager textureManager;
	// Other names callers use: the texture manager, and the camera position.
	public TextureManager renderEngine;
	public static double viewX;
	public static double viewY;
	public static double viewZ;
	public World world;
	/**
	 * cacheActiveRenderInfo sets this to the same entity as viewEntity.
	 */
	public Entity livingPlayer;
	public Entity viewEntity;
	public Entity pointedEntity;
	/**
	 * The viewer's interpolated yaw, a half turn further in view mode 2. setPlayerViewY can
	 * override it after cacheActiveRenderInfo has run.
	 */
	public float playerViewY;
	public float playerViewX;
	public GameSettings options;
	/**
	 * The viewer position interpolated to the frame's partial tick. It is separate from the static
	 * render position, which setRenderPosition sets.
	 */
	public double viewerPosX;
	public double viewerPosY;
	public double viewerPosZ;
	/**
	 * On unless setRenderShadow turns it off; read back through isRenderShadow.
	 */
	private boolean renderShadow = true;

	/**
	 * Registration order has no effect on lookup, because entries are keyed by exact class.
	 * Registering the same class twice keeps the later renderer. Every item-based renderer shares
	 * the one itemRenderer.
	 */
	public RenderManager(TextureManager textureManager, ItemRenderer2 itemRenderer) {
		this.textureManager = textureManager;
		this.renderEngine = textureManager;
		// an entity with no renderer of its own (the lookup walks up to Entity): drawn as its box
		this.register(Entity.class, new ProfiledRenderer(this));
		this.register(ItemEntity3.class, new ShadowRenderer(this, itemRenderer));
		this.register(ExperienceOrb.class, new FlatSpriteRenderer(this));
		this.register(CowEntity.class, new CachedShapeRenderer(this, new PigModel(), 0.7F));
		this.register(Item2.class, new WeaponRenderer(this));
		this.register(FleeceGrazer.class, new MobRenderer4(this, new GrazerModel(), 0.7F));
		this.register(ChickenEntity2.class, new MobRenderer3(this));
		this.register(JumpingMob.class, new SlimeRenderer(this));
		this.register(ExplosiveMob.class, new ExplosiveMobRenderer(this));
		this.register(PolarBearLikeEntity.class, new PolarBearRenderer(this, new PartModel(), 0.7F));
		this.register(ChickenEntity.class, new ChickenRenderer(this, new QuadrupedModel2(), 0.3F));
		this.register(Villager.class, new VillagerRenderer(this));
		this.register(IronGolem.class, new IronGolemRenderer(this));
		this.register(BlockCarrierEntity.class, new MobRenderer(this));
		this.register(game.Player.class, new PlayerRenderer(this));
		this.register(LeashKnot.class, new ModelEntityRenderer(this));
		this.register(Critter.class, new CreatureRenderer2(this));
		this.register(MobEntity.class, new TiltingMobRenderer(this, new ModelOctopus(), 0.7F));
		this.register(Mob.class, new HumanoidRenderer(this));
		this.register(SpawnTypeB.class, new FishingBobberRenderer(this));
		this.register(ItemEntity.class, new ItemEntityRenderer(this));
		this.register(FuseEntity.class, new ItemCountRenderer(this));
		this.register(ControlledEntity.class, new EffectEntityRenderer(this));
		this.register(FloatingEntity.class, new FloatingEntityRenderer(this));
		this.register(EffectfulAnimal.class, new ArmorStandRenderer(this));
		this.register(Stray.class, new FlyingCreatureRenderer(this));
		this.register(LightAnimal.class, new ScaledRenderer(this, new BoxSize(), 0.5F, 6.0F));
		this.register(Grazer.class, new ShadowRenderer2(this));
		this.register(CyclingButton.class, new ModeRenderer(this));
		this.register(Actor.class, new OrbitingRingRenderer(this));
		this.register(FloatingAnimal.class, new CreatureRenderer(this));
		this.register(EntityItem.class, new DroppedItemRenderer(this, itemRenderer));
		this.register(LivingEntity.class, new ActorRenderer(this));
		this.register(Mob2.class, new BlazeRenderer(this, new HeadModel(16), 0.25F));
		this.register(PrimedTnt.class, new ItemFrameRenderer(this));
		this.register(Ambient.class, new CrystalRenderer(this));
		this.register(BlockEntity.class, new PistonRenderer(this));
		this.register(EffectArrow.class, new ChargeableEntityRenderer(this));
		this.register(PlayerEntity.class, new PlayerEntityRenderer(this));
		this.register(Fish.class, new FishHookRenderer(this));
		this.register(Drifter.class, new ScaledLivingRenderer(this));
		this.register(BlockEntity3.class, new CrossedQuadRenderer(this));
		this.register(AbstractPlayer.class, new EntityRenderer3(this));
		// the fireballs: the sprite as wide as each one's box (the scale is the registrant's; nothing in the code gives it)
		this.register(ThrownBolt.class, new ScaledSpriteRenderer(this, 1.0F));
		this.register(Animal.class, new ScaledSpriteRenderer(this, 0.3125F));
		// the horse: its shadow about half its 1.4 width (the size is the registrant's; nothing in the code gives it)
		this.register(Sentry.class, new TextureEntityRenderer(this, new QuadrupedModel3(), 0.75F));
		this.register(DragonEntity.class, new SwirlingMobRenderer(this));
		// the thrown things: each drawn as the sprite of its item, turned to the viewer; the potion by its damage value
		this.register(Bat.class, new ItemRenderer(this, Items.SNOWBALL, itemRenderer));
		this.register(Painting.class, new ItemRenderer(this, Items.EGG, itemRenderer));
		this.register(Slime.class, new ItemRenderer(this, Items.ender_pearl, itemRenderer));
		this.register(TargetSeekingParticle.class, new ItemRenderer(this, Items.SEEKER, itemRenderer));
		this.register(ThrownExperienceBottle.class, new ItemRenderer(this, Items.experienceBottle, itemRenderer));
		this.register(Boat.class, new ItemRenderer(this, Items.fireworks, itemRenderer));
		this.register(FishingHookEntity.class, new EntityFactory(this, itemRenderer));
		this.register(BlockSpawnerEntity.class, new LightningRenderer(this));
		// the rabbit: its shadow about half its 0.6 width (the size is the registrant's; nothing in the code gives it)
		this.register(Animator.class, new AnimatorTextureSelector(this, new FlyingCreatureModel(), 0.3F));
		// the mooshroom: the cow as the cow's renderer draws it, with the mushrooms on its back and head
		CachedShapeRenderer mooshroomRenderer = new CachedShapeRenderer(this, new PigModel(), 0.7F);
		mooshroomRenderer.addLayer(new HeldItemLayer(mooshroomRenderer));
		this.register(Lurker.class, mooshroomRenderer);
	}

	/**
	 * The bound EntityRenderer<? super T> lets a renderer written for a superclass be registered
	 * for a subclass. The put replaces any earlier entry. Classes already cached by a lookup keep
	 * their cached renderer, so registering a superclass after its subclasses were looked up does
	 * not reach them.
	 */
	public <T extends Entity> void register(Class<T> entityClass, EntityRenderer<? super T> renderer) {
		this.entityRenderMap.put(entityClass, renderer);
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<T> getEntityClassRenderObject(Class<? extends Entity> entityClass) {
		// The exact class is tried first. A registered class, or one cached by an earlier call,
		// returns here without walking the chain.
		EntityRenderer<? extends Entity> renderer = this.entityRenderMap.get(entityClass);

		// The walk stops at Entity. For example, with C extends B extends Mob and only Mob
		// registered, looking up C recurses to B and then to Mob, finds the HumanoidRenderer, and
		// puts it under B and then under C on the way back.
		if (renderer == null && entityClass != Entity.class) {
			renderer = this.getEntityClassRenderObject((Class<? extends Entity>)entityClass.getSuperclass());
			this.entityRenderMap.put(entityClass, renderer);
		}

		// Unchecked: the caller chooses T, while the map only guarantees that the renderer accepts
		// some superclass of the looked-up class.
		return (EntityRenderer<T>)renderer;
	}

	public <T extends Entity> EntityRenderer<T> getEntityRenderObject(Entity entity) {
		// Uses the runtime class, so a subclass with no entry of its own gets the renderer of its
		// nearest registered ancestor.
		return this.getEntityClassRenderObject(entity.getClass());
	}

	/** Takes the camera of this frame: the viewer's interpolated position and the angles labels and sprites turn to. */
	public void cacheActiveRenderInfo(World world, FontRenderer3 fontRenderer, Entity viewEntity, Entity pointedEntity, GameSettings options, float partialTicks) {
		this.world = world;
		this.options = options;
		this.viewEntity = viewEntity;
		this.livingPlayer = viewEntity;
		this.pointedEntity = pointedEntity;
		this.fontRenderer = fontRenderer;
		// Linear interpolation between the last and the current tick. For example, prevRotationYaw
		// 10, rotationYaw 20 and partialTicks 0.25 give 10 + 10 * 0.25 = 12.5.
		this.playerViewY = viewEntity.prevRotationYaw + (viewEntity.rotationYaw - viewEntity.prevRotationYaw) * partialTicks;
		this.playerViewX = viewEntity.prevRotationPitch + (viewEntity.rotationPitch - viewEntity.prevRotationPitch) * partialTicks;

		// View mode 2 adds a half turn to the yaw that sprites and labels turn to; the pitch is
		// left as it is.
		if (options.thirdPersonView == 2) {
			this.playerViewY += 180.0F;
		}

		// The position uses the same interpolation, done in double precision.
		this.viewerPosX = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * (double)partialTicks;
		this.viewerPosY = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * (double)partialTicks;
		this.viewerPosZ = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * (double)partialTicks;
	}

	public void setRenderPosition(double x, double y, double z) {
		// The chained assignment gives renderPos and view the same values. Both are static, so
		// this moves the camera for every RenderManager.
		renderPosX = viewX = x;
		renderPosY = viewY = y;
		renderPosZ = viewZ = z;
	}

	public void setPlayerViewY(float playerViewY) {
		this.playerViewY = playerViewY;
	}

	public void setRenderShadow(boolean renderShadow) {
		this.renderShadow = renderShadow;
	}

	public boolean isRenderShadow() {
		return this.renderShadow;
	}

	public boolean shouldRender(Entity entity, BoxPredicate camera, double camX, double camY, double camZ) {
		EntityRenderer<Entity> renderer = this.getEntityRenderObject(entity);
		// Returns false when no renderer is found; otherwise the renderer's own shouldRender
		// decides against the camera box.
		return renderer != null && renderer.shouldRender(entity, camera, camX, camY, camZ);
	}

	/** Draws the entity where it stands in this frame, lit by the light at its position. */
	public boolean renderEntityStatic(Entity entity, float partialTicks) {
		// On an entity's first tick, the last-tick position is set to the current one. The
		// interpolation below then yields the current position instead of starting from whatever
		// the last-tick fields held.
		if (entity.ticksExisted == 0) {
			entity.lastTickPosX = entity.posX;
			entity.lastTickPosY = entity.posY;
			entity.lastTickPosZ = entity.posZ;
		}

		double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double)partialTicks;
		double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double)partialTicks;
		double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double)partialTicks;
		// Only the yaw is interpolated and passed on, not the pitch.
		float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
		int brightness = entity.getBrightnessForRender(partialTicks);
		// The packed brightness is split into its low and high 16 bits as the two texture
		// coordinates on texture unit 1. For example, 15728880 = 240 * 65536 + 240 gives (240,
		// 240).
		GlStateManager2.multiTexCoord2f(GlStateManager2.textureUnit1, (float)(brightness % 65536), (float)(brightness / 65536));
		// Resets the colour to opaque white, so a tint left by earlier drawing does not carry into
		// this entity.
		GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
		// The coordinates are made relative to the static render position set by
		// setRenderPosition.
		return this.renderEntity(entity, x - renderPosX, y - renderPosY, z - renderPosZ, yaw, partialTicks);
	}

	public boolean renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		// The renderer is chosen by runtime class, through the cached superclass walk.
		EntityRenderer<Entity> renderer = this.getEntityRenderObject(entity);

		if (renderer == null || this.textureManager == null) {
			return renderer == null;
		}

		// The renderer draws at the camera-relative position it is given, with the interpolated
		// yaw.
		renderer.doRender(entity, x, y, z, yaw, partialTicks);
		return true;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public FontRenderer3 getFontRenderer() {
		return this.fontRenderer;
	}
}
