package game;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

/** A wild horse is mounted by the player who uses it, throws the rider off now and then, and in the end is tamed. */
class HorseTamingTest {

	@BeforeAll
	static void boot() {
		TestWorld.boot();
	}

	@Test
	void aWildHorseRiddenAgainAndAgainIsTamed() {
		TestWorld world = new TestWorld() {
			@Override
			public int getLight(BlockPos3 pos) {
				return 15;
			}

			@Override
			public int getLight(BlockPos3 pos, boolean checkNeighbors) {
				return 15;
			}

			@Override
			protected boolean isChunkLoaded(int x, int z, boolean allowEmpty) {
				return false;
			}

			@Override
			public BlockPos3 getSpawnPoint() {
				return new BlockPos3(0, 64, 0);
			}
		};
		for (int x = -12; x <= 12; x++) {
			for (int z = -12; z <= 12; z++) {
				world.set(x, 63, z, Lorvilix.Blocks.grass);
			}
		}
		Sentry horse = new Sentry(world);
		horse.setLocationAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		Player2 player = new Player2(world, new GameProfile(UUID.randomUUID(), "rider")) {
			@Override
			public boolean isSpectator() {
				return false;
			}
		};
		player.setLocationAndAngles(1.5D, 64.0D, 0.5D, 0.0F, 0.0F);

		assertTrue(horse.interact(player));
		assertSame(horse, player.ridingEntity);

		int throwsOff = 0;
		for (int tick = 0; tick < 20000 && !horse.isTame(); tick++) {
			horse.onUpdate();
			if (horse.riddenByEntity == null && !horse.isTame()) {
				throwsOff++;
				horse.interact(player);
			}
		}

		System.out.println("DBG throws=" + throwsOff + " temper=" + horse.getTemper() + " tame=" + horse.isTame() + " rider=" + (horse.riddenByEntity != null) + " pos=" + horse.posX + "," + horse.posY + " nav=" + horse.getNavigator().noPath() + " rt=" + client.PathFinder.findRandomTarget(horse, 5, 4));
		assertTrue(horse.isTame());
		assertTrue(throwsOff > 0 || horse.getTemper() == 0);
	}
}
