package client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import game.CowEntity;
import game.Item2;
import game.World;

/**
 * Each entity is drawn by the renderer registered for its class, or for the nearest superclass that has one.
 * The living renderers make a texture when their class loads, so the checks run in a second JVM that opens a
 * window under Xvfb first (as StartTest starts the program); each test reads its check's result. Skipped where
 * Xvfb or the LWJGL native library is missing.
 */
class RenderManagerTest {
	/** A kind of cow with no renderer of its own. */
	static class SpottedCow extends CowEntity {
		SpottedCow(World world) {
			super(world);
		}
	}

	static void registeredClassesGetTheirRenderers(RenderManager manager) {
		assertInstanceOf(ShadowRenderer.class, manager.getEntityClassRenderObject(Lanbelia.ItemEntity3.class));
		assertInstanceOf(CachedShapeRenderer.class, manager.getEntityClassRenderObject(CowEntity.class));
		assertInstanceOf(game.WeaponRenderer.class, manager.getEntityClassRenderObject(Item2.class));
		assertInstanceOf(game.MobRenderer4.class, manager.getEntityClassRenderObject(game.FleeceGrazer.class));
		assertInstanceOf(game.ExplosiveMobRenderer.class, manager.getEntityClassRenderObject(game.ExplosiveMob.class));
		assertInstanceOf(PolarBearRenderer.class, manager.getEntityClassRenderObject(game.PolarBearLikeEntity.class));
		assertInstanceOf(game.ChickenRenderer.class, manager.getEntityClassRenderObject(game.ChickenEntity.class));
		assertInstanceOf(game.VillagerRenderer.class, manager.getEntityClassRenderObject(game.Villager.class));
		assertInstanceOf(IronGolemRenderer.class, manager.getEntityClassRenderObject(game.IronGolem.class));
		assertInstanceOf(game.MobRenderer.class, manager.getEntityClassRenderObject(game.BlockCarrierEntity.class));
		assertInstanceOf(PlayerRenderer.class, manager.getEntityClassRenderObject(game.Player.class));
		assertInstanceOf(CreatureRenderer2.class, manager.getEntityClassRenderObject(game.Critter.class));
		assertInstanceOf(TiltingMobRenderer.class, manager.getEntityClassRenderObject(game.MobEntity.class));
		assertInstanceOf(HumanoidRenderer.class, manager.getEntityClassRenderObject(game.Mob.class));
		assertInstanceOf(ItemCountRenderer.class, manager.getEntityClassRenderObject(game.FuseEntity.class));
		assertInstanceOf(FloatingEntityRenderer.class, manager.getEntityClassRenderObject(FloatingEntity.class));
		assertInstanceOf(ArmorStandRenderer.class, manager.getEntityClassRenderObject(game.EffectfulAnimal.class));
		assertInstanceOf(FlyingCreatureRenderer.class, manager.getEntityClassRenderObject(game.Stray.class));
		assertInstanceOf(ScaledRenderer.class, manager.getEntityClassRenderObject(game.LightAnimal.class));
		assertInstanceOf(game.ShadowRenderer2.class, manager.getEntityClassRenderObject(game.Grazer.class));
		assertInstanceOf(ModeRenderer.class, manager.getEntityClassRenderObject(game.CyclingButton.class));
		assertInstanceOf(OrbitingRingRenderer.class, manager.getEntityClassRenderObject(game.Actor.class));
		assertInstanceOf(game.CreatureRenderer.class, manager.getEntityClassRenderObject(FloatingAnimal.class));
		assertInstanceOf(game.ActorRenderer.class, manager.getEntityClassRenderObject(LivingEntity.class));
		assertInstanceOf(game.BlazeRenderer.class, manager.getEntityClassRenderObject(game.Mob2.class));
		assertInstanceOf(EntityRenderer3.class, manager.getEntityClassRenderObject(PlayerState.class));
		assertInstanceOf(PistonRenderer.class, manager.getEntityClassRenderObject(game.BlockEntity.class));
		assertInstanceOf(Lanbelia.DroppedItemRenderer.class, manager.getEntityClassRenderObject(Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityItem.class));
		assertInstanceOf(Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.FlatSpriteRenderer.class, manager.getEntityClassRenderObject(ExperienceOrb.class));
		assertInstanceOf(Lanbelia.TextureEntityRenderer.class, manager.getEntityClassRenderObject(game.Sentry.class));
		assertInstanceOf(SwirlingMobRenderer.class, manager.getEntityClassRenderObject(game.DragonEntity.class));
		assertInstanceOf(ItemRenderer.class, manager.getEntityClassRenderObject(game.Bat.class));
		assertInstanceOf(ItemRenderer.class, manager.getEntityClassRenderObject(game.Boat.class));
		assertInstanceOf(EntityFactory.class, manager.getEntityClassRenderObject(FishingHookEntity.class));
		assertInstanceOf(game.LightningRenderer.class, manager.getEntityClassRenderObject(game.BlockSpawnerEntity.class));
		assertInstanceOf(AnimatorTextureSelector.class, manager.getEntityClassRenderObject(game.Animator.class));
	}

	/** The models and layers the living renderers draw with: each the first commit's class for its mob or part. */
	static void livingRenderersDrawWithTheirModelsAndLayers(RenderManager manager) {
		assertInstanceOf(game.FlyingCreatureModel.class, ((DimensionSettings) manager.getEntityClassRenderObject(game.Animator.class)).getModel());
		assertInstanceOf(QuadrupedModel2.class, ((DimensionSettings) manager.getEntityClassRenderObject(game.ChickenEntity.class)).getModel());
		assertInstanceOf(game.QuadrupedModel.class, ((DimensionSettings) manager.getEntityClassRenderObject(game.ExplosiveMob.class)).getModel());
		assertInstanceOf(game.LegsModel.class, ((DimensionSettings) manager.getEntityClassRenderObject(game.PlayerEntity.class)).getModel());
		List<?> playerLayers = ((DimensionSettings) manager.getEntityClassRenderObject(PlayerState.class)).layers;
		assertTrue(playerLayers.stream().anyMatch(layer -> layer instanceof Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CubeLayer), "arrows stuck in players");
		assertTrue(playerLayers.stream().anyMatch(layer -> layer instanceof DualSideLayer), "the ears layer of players");
		List<?> mooshroomLayers = ((DimensionSettings) manager.getEntityClassRenderObject(game.Lurker.class)).layers;
		assertTrue(mooshroomLayers.stream().anyMatch(layer -> layer instanceof HeldItemLayer), "the mooshroom's mushrooms");
	}

	static void subclassGetsTheRendererOfItsSuperclass(RenderManager manager) {
		assertSame(manager.getEntityClassRenderObject(CowEntity.class), manager.getEntityClassRenderObject(SpottedCow.class));
	}

	static void classWithNoRendererUpItsLineGetsTheBoxRenderer(RenderManager manager) {
		assertInstanceOf(game.ProfiledRenderer.class, manager.getEntityClassRenderObject(Entity.class));
		assertSame(manager.getEntityClassRenderObject(Entity.class), manager.getEntityClassRenderObject(LivingEntity2.class));
	}

	/** A texture's mipmaps (TextureUtil needs the GL context too): each level averages the 2x2 blocks of the one above. */
	static void mipmapsAverageTwoByTwoBlocks() {
		int[] image = new int[16];
		for (int i = 0; i < 16; i++) {
			image[i] = i < 8 ? 0xFF000040 : 0xFF000080;
		}

		int[][] levels = TextureUtil.generateMipmapData(1, 4, new int[][] { image });

		assertArrayEquals(new int[] { 0xFF000040, 0xFF000040, 0xFF000080, 0xFF000080 }, levels[1]);
	}

	/** A blend state applied again after one with other factors (blending on in both) sets its own factors again. */
	static void reappliedBlendStateSetsItsFactors() {
		BlendState alpha = new BlendState(770, 771, 32774);
		alpha.apply();
		new BlendState(1, 1, 32774).apply();
		alpha.apply();

		assertArrayEquals(new int[] { 770, 771 }, new int[] { GL11.glGetInteger(GL11.GL_BLEND_SRC), GL11.glGetInteger(GL11.GL_BLEND_DST) });
	}

	/** A texture deleted by its name (as the banner cache drops one) is forgotten, so the name loads afresh when used again. */
	static void deletedTextureIsForgotten() {
		TextureManager textures = new TextureManager(null);
		ResourceLocation name = new ResourceLocation("banner");
		textures.loadTexture(name, new PixelImage(1, 1));
		textures.deleteTexture(name);

		assertNull(textures.getTexture(name));
	}

	/** The wither's overlay layer, drawn over a model as the renderer's layers are, leaves both matrix stacks as it found them. */
	static void overlayLayerPopsWhatItPushes() {
		Log.init(new GameSettings(null, new File("none"))); // the texture manager reads the video settings (no options file: the defaults)
		GlStateManager2.detectCapabilities(); // the texture units the model's vertex arrays name, as the game's start reads them
		DimensionSettings renderer = (DimensionSettings) new RenderManager(new TextureManager(new MultiResourceManager(new game.GsonRegistry())), null).getEntityClassRenderObject(game.Drifter.class);
		game.Drifter wither = new game.Drifter(null);
		wither.setInvisible(true); // the layer draws for an invisible wither only
		GL11.glPushMatrix();
		int[] depths = { GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH), GL11.glGetInteger(GL11.GL_TEXTURE_STACK_DEPTH) };

		((EntityRenderer2) renderer.layers.get(0)).doRenderLayer(wither, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);

		assertArrayEquals(depths, new int[] { GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH), GL11.glGetInteger(GL11.GL_TEXTURE_STACK_DEPTH) });
	}

	/** Runs in the second JVM: opens a small window for its GL context, then prints one result line per check. */
	public static void main(String[] args) throws Exception {
		Display.setDisplayMode(new DisplayMode(16, 16));
		Display.create();

		try {
			// the item renderers take their items from the item table, which the bootstrap fills (as the game does before)
			Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GameBootstrap.init();
			RenderManager manager = new RenderManager(null, null);
			check("registeredClassesGetTheirRenderers", () -> registeredClassesGetTheirRenderers(manager));
			check("livingRenderersDrawWithTheirModelsAndLayers", () -> livingRenderersDrawWithTheirModelsAndLayers(manager));
			check("subclassGetsTheRendererOfItsSuperclass", () -> subclassGetsTheRendererOfItsSuperclass(manager));
			check("classWithNoRendererUpItsLineGetsTheBoxRenderer", () -> classWithNoRendererUpItsLineGetsTheBoxRenderer(manager));
			check("eachMipmapLevelAveragesTwoByTwoBlocks", RenderManagerTest::mipmapsAverageTwoByTwoBlocks);
			check("blendStateAppliedAgainSetsItsFactors", RenderManagerTest::reappliedBlendStateSetsItsFactors);
			check("textureDeletedByNameIsForgotten", RenderManagerTest::deletedTextureIsForgotten);
			check("overlayLayerLeavesTheMatrixStacks", RenderManagerTest::overlayLayerPopsWhatItPushes);
		} finally {
			Display.destroy();
		}
	}

	private static void check(String name, Runnable check) {
		try {
			check.run();
			System.out.println("PASS " + name);
		} catch (Throwable t) {
			System.out.println("FAIL " + name + ": " + t);
		}
	}

	private static String output = "";

	@BeforeAll
	static void runTheChecksWithAWindow() throws Exception {
		assumeTrue(new File("/usr/bin/xvfb-run").canExecute() && new File("/usr/lib/jni/liblwjgl.so").exists());
		ProcessBuilder builder = new ProcessBuilder("xvfb-run", "-a", "java", "-Djava.library.path=/usr/lib/jni",
			"-cp", classPath(), RenderManagerTest.class.getName());
		builder.redirectErrorStream(true);
		Process process = builder.start();
		StringBuilder lines = new StringBuilder();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				for (String line; (line = in.readLine()) != null; ) {
					synchronized (lines) { lines.append(line).append('\n'); }
				}
			} catch (Exception e) { }
		});
		reader.start();

		if (!process.waitFor(120, TimeUnit.SECONDS)) {
			process.descendants().forEach(ProcessHandle::destroy);
			process.destroy();
		}

		reader.join(10000L);
		synchronized (lines) { output = lines.toString(); }
	}

	/** The classpath of this JVM: Surefire's, else the class path and the entries of the loader of the tests. */
	private static String classPath() throws Exception {
		String path = System.getProperty("surefire.test.class.path");

		if (path != null) {
			return path;
		}

		StringBuilder builder = new StringBuilder(System.getProperty("java.class.path"));

		if (RenderManagerTest.class.getClassLoader() instanceof URLClassLoader) {
			for (URL url : ((URLClassLoader) RenderManagerTest.class.getClassLoader()).getURLs()) {
				builder.append(File.pathSeparator).append(new File(url.toURI()).getPath());
			}
		}

		return builder.toString();
	}

	private static void assertPassed(String check) {
		assertTrue(output.contains("PASS " + check + "\n"), output);
	}

	@Test
	void registeredClassesGetTheirRenderers() {
		assertPassed("registeredClassesGetTheirRenderers");
	}

	@Test
	void livingRenderersDrawWithTheirModelsAndLayers() {
		assertPassed("livingRenderersDrawWithTheirModelsAndLayers");
	}

	@Test
	void subclassGetsTheRendererOfItsSuperclass() {
		assertPassed("subclassGetsTheRendererOfItsSuperclass");
	}

	@Test
	void classWithNoRendererUpItsLineGetsTheBoxRenderer() {
		assertPassed("classWithNoRendererUpItsLineGetsTheBoxRenderer");
	}

	@Test
	void eachMipmapLevelAveragesTwoByTwoBlocks() {
		assertPassed("eachMipmapLevelAveragesTwoByTwoBlocks");
	}

	@Test
	void blendStateAppliedAgainSetsItsFactors() {
		assertPassed("blendStateAppliedAgainSetsItsFactors");
	}

	@Test
	void textureDeletedByNameIsForgotten() {
		assertPassed("textureDeletedByNameIsForgotten");
	}

	@Test
	void overlayLayerLeavesTheMatrixStacks() {
		assertPassed("overlayLayerLeavesTheMatrixStacks");
	}
}
