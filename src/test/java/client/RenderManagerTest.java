package client;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import game.CowEntity;
import game.Item2;
import game.World;

/** Each entity is drawn by the renderer registered for its class, or for the nearest superclass that has one. */
class RenderManagerTest {
	/** A kind of cow with no renderer of its own. */
	static class SpottedCow extends CowEntity {
		SpottedCow(World world) {
			super(world);
		}
	}

	@Test
	void registeredClassesGetTheirRenderers() {
		RenderManager manager = new RenderManager(null, null);

		assertInstanceOf(ShadowRenderer.class, manager.getEntityClassRenderObject(Lanbelia.ItemEntity3.class));
		assertInstanceOf(CachedShapeRenderer.class, manager.getEntityClassRenderObject(CowEntity.class));
		assertInstanceOf(game.WeaponRenderer.class, manager.getEntityClassRenderObject(Item2.class));
		assertInstanceOf(game.MobRenderer4.class, manager.getEntityClassRenderObject(game.FleeceGrazer.class));
		assertInstanceOf(game.ExplosiveMobRenderer.class, manager.getEntityClassRenderObject(game.ExplosiveMob.class));
		assertInstanceOf(PolarBearRenderer.class, manager.getEntityClassRenderObject(game.PolarBearLikeEntity.class));
		assertInstanceOf(game.ChickenRenderer.class, manager.getEntityClassRenderObject(game.ChickenEntity.class));
		assertInstanceOf(game.VillagerRenderer.class, manager.getEntityClassRenderObject(game.Villager.class));
		assertInstanceOf(IronGolemRenderer.class, manager.getEntityClassRenderObject(game.IronGolem.class));
		assertInstanceOf(game.MobRenderer.class, manager.getEntityClassRenderObject(game.EntityLiving.class));
		assertInstanceOf(PlayerRenderer.class, manager.getEntityClassRenderObject(game.Player.class));
		assertInstanceOf(CreatureRenderer2.class, manager.getEntityClassRenderObject(game.Critter.class));
		assertInstanceOf(TiltingMobRenderer.class, manager.getEntityClassRenderObject(game.MobEntity.class));
		assertInstanceOf(HumanoidRenderer.class, manager.getEntityClassRenderObject(game.Mob.class));
		assertInstanceOf(Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.FlatSpriteRenderer.class, manager.getEntityClassRenderObject(ExperienceOrb.class));
	}

	@Test
	void subclassGetsTheRendererOfItsSuperclass() {
		RenderManager manager = new RenderManager(null, null);

		assertSame(manager.getEntityClassRenderObject(CowEntity.class), manager.getEntityClassRenderObject(SpottedCow.class));
	}

	@Test
	void classWithNoRendererUpItsLineGetsNone() {
		RenderManager manager = new RenderManager(null, null);

		assertNull(manager.getEntityClassRenderObject(Entity.class));
		assertNull(manager.getEntityClassRenderObject(LivingEntity2.class));
	}
}
