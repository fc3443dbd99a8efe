package game;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

/**
 * A wild horse is mounted by the player who uses it and runs about; now and then it throws the rider off (a wild
 * one always does the first time), a little more used to riders each time, until a ride tames it.
 */
class HorseTamingTest {

	@BeforeAll
	static void boot() {
		TestWorld.boot();
	}

	@Test
	void aWildHorseRiddenAgainAndAgainIsTamed() {
		TestWorld world = new TestWorld() {
			// Full light at every position, because no chunk is loaded to answer from.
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
		// A 25 by 25 grass floor at y 63, walled two blocks high in stone at its rim, keeps the
		// running horse close.
		for (int x = -12; x <= 12; x++) {
			for (int z = -12; z <= 12; z++) {
				world.set(x, 63, z, Lorvilix.Blocks.grass);
				if (Math.abs(x) == 12 || Math.abs(z) == 12) {
					world.set(x, 64, z, Lorvilix.Blocks.stone);
					world.set(x, 65, z, Lorvilix.Blocks.stone);
				}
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
		// The 20000-tick cap ends the loop if taming never comes; the assertions below then fail.
		for (int tick = 0; tick < 20000 && !horse.isTame(); tick++) {
			horse.onUpdate();
			if (horse.riddenByEntity == null && !horse.isTame()) {
				throwsOff++;
				// Remounts after each throw, so a later ride can tame it.
				horse.interact(player);
			}
		}

		assertTrue(horse.isTame());
		assertTrue(throwsOff >= 1);
	}
}
