package game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Lorvilix.Blocks;
import client.Entity3;
import org.junit.jupiter.api.Test;

/**
 * A mob's sight (what its goals ask before chasing or shooting): a wall between it and the target hides the target;
 * the answer is kept until the mob's next AI tick, which asks the world again.
 */
class MobSightTest {
    static {
        TestWorld.boot();
    }

    /** A mob with no goals of its own. */
    static class Watcher extends Entity3 {
        Watcher(World world) {
            super(world);
        }

        void aiTick() {
            // One AI tick, which refreshes the remembered sight answers.
            this.updateEntityActionState();
        }
    }

    @Test
    void aWallHidesTheTargetUntilTheNextTickAsksAgain() {
        TestWorld world = new TestWorld();
        for (int x = -2; x <= 8; ++x) {
            // A floor row along z 0 from x -2 to 8 under both mobs.
            world.set(x, 63, 0, Blocks.STONE);
        }
        // A two-block wall at x 3 stands between the mob at x 0.5 and the target at x 6.5.
        world.set(3, 64, 0, Blocks.STONE);
        world.set(3, 65, 0, Blocks.STONE);
        Watcher mob = new Watcher(world);
        mob.setLocationAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        LivingEntityDamageTest.Target target = new LivingEntityDamageTest.Target(world);
        target.setLocationAndAngles(6.5D, 64.0D, 0.5D, 0.0F, 0.0F);

        assertFalse(mob.getEntitySenses().canSee(target));
        world.setBlockState(new BlockPos3(3, 64, 0), Blocks.AIR.getDefaultState(), 3);
        world.setBlockState(new BlockPos3(3, 65, 0), Blocks.AIR.getDefaultState(), 3);
        // The wall is gone, but the answer from before is still given.
        assertFalse(mob.getEntitySenses().canSee(target), "kept for the rest of the tick");

        mob.aiTick();
        // After an AI tick the world is asked again and the target is in sight.
        assertTrue(mob.getEntitySenses().canSee(target));
    }
}
