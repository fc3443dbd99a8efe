/*
 * Crashes in the world's tick, in a neighbour update and in a level event must surface as a
 * ReportedException whose complete report text carries the thrown message and the extra sections;
 * a last check has an entity fill a report category itself. The first test runs a real server with
 * seed 4242 over a temporary saves folder, and the others use a bare TestWorld. Each test calls
 * TestWorld.boot before it builds anything. Checks go by substrings of the report text, since its
 * section names and labels come out blank.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import client.BlockState;
import client.CompoundTag;
import client.Config;
import client.CrashReport;
import client.Entity;
import client.Renderer2;
import client.World2;

/**
 * The sections that the server's world adds to a crash report: the level's details when a world fails its tick,
 * the blocks of a failed neighbour update, and an entity's details.
 */
class CrashSectionsTest {

    /** An entity that fails every tick. */
    static class Bolt extends Entity {
        /**
         * Only hands the world to Entity; the bolt holds no state of its own.
         */
        Bolt(World world) {
            super(world);
        }

        @Override
        protected void entityInit() {
        }

        @Override
        protected void readEntityFromNBT(CompoundTag tag) {
        }

        @Override
        protected void writeEntityToNBT(CompoundTag tag) {
        }

        @Override
        public void onUpdate() {
            // Every update throws, so whatever ticks this entity fails with "bolt broke", the text
            // the reports below must contain.
            throw new IllegalStateException("bolt broke");
        }
    }

    @Test
    void aWorldFailingItsTickReportsTheLevel() throws Exception {
        TestWorld.boot();
        // The seed given here is what the report must show later as ": 4242".
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 4242L);
        server.startServer();
        World2 world = server.getWorld(0);
        // Registering the bolt as a weather effect puts it on a list the server's tick updates,
        // which is how the failure is reached.
        world.addWeatherEffect(new Bolt(world));

        // The failure must come out wrapped in a ReportedException rather than as the bare
        // IllegalStateException.
        ReportedException thrown = assertThrows(ReportedException.class, server::updateTimeLightAndEntities);
        String text = thrown.getReport().getCompleteReport();
        assertTrue(text.contains("bolt broke"), text);
        // the level's section (its name and labels are blank, as the hidden ones come out) with the seed
        assertTrue(text.contains("==  =="), text);
        assertTrue(text.contains(": 4242\n"), text);
        server.stopServer();
    }

    @Test
    void aFailedNeighbourUpdateNamesTheBlocks() {
        TestWorld.boot();
        // Any neighbour change reaching this block throws, so the test can see how the world wraps
        // that failure.
        Config broken = new Config(Material.ROCK) {
            @Override
            public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
                throw new IllegalStateException("cannot update");
            }
        };
        TestWorld world = new TestWorld();
        world.set(-17, 64, 33, broken);

        ReportedException thrown = assertThrows(ReportedException.class,
            () -> world.notifyBlockOfStateChange(new BlockPos3(-17, 64, 33), Blocks.STONE));
        String text = thrown.getReport().getCompleteReport();
        assertTrue(text.contains("cannot update"), text);
        assertTrue(text.contains("==  =="), text);
        assertTrue(text.contains("\t: 0\n"), text);
        // The position text is worked out from -17 64 33: chunk -17>>4 = -2 and 33>>4 = 2; cell
        // -17&15 = 15, 64&15 = 0, 33&15 = 1; region -17>>9 = -1 and 33>>9 = 0.
        assertTrue(text.contains("\t: block -17 64 33, chunk -2 2 (cell 15 0 1), region -1 0"), text);
    }

    @Test
    void aFailedLevelEventNamesItsPosition() {
        TestWorld.boot();
        TestWorld world = new TestWorld();
        // The proxy throws from every Renderer2 method, so whichever listener call playEvent makes
        // fails with "cannot play".
        world.addWorldAccess((Renderer2) Proxy.newProxyInstance(Renderer2.class.getClassLoader(), new Class[] { Renderer2.class },
            (proxy, method, args) -> {
                throw new IllegalStateException("cannot play");
            }));

        ReportedException thrown = assertThrows(ReportedException.class,
            () -> world.playEvent(null, 1000, new BlockPos3(-17, 64, 33), 0));
        String text = thrown.getReport().getCompleteReport();
        assertTrue(text.contains("==  =="), text);
        assertTrue(text.contains("\t: block -17 64 33, chunk -2 2 (cell 15 0 1), region -1 0"), text);
    }

    @Test
    void anEntityDescribesItself() {
        TestWorld.boot();
        Bolt bolt = new Bolt(new TestWorld());
        bolt.setCustomNameTag("Sparky");
        // The report gets a blank title and is not tied to any world failure; it only receives the
        // category below.
        CrashReport report = CrashReport.create(new RuntimeException("tracking failed"), "");

        bolt.addCrashInfo(report.makeCategory(""));

        String text = report.getCompleteReport();
        // The nested class's canonical name, followed by ")", must show up in the entity's lines.
        assertTrue(text.contains(Bolt.class.getCanonicalName() + ")"), text);
        assertTrue(text.contains("\t: Sparky"), text);
    }
}
