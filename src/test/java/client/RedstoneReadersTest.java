/*
 * Drives the game in a second process to build small redstone setups on the integrated server and
 * read back their signals. Each test hands a driver class and a fresh temporary directory to
 * StartTest.run, then checks the map of values that driver reported. Each driver makes a world and
 * places blocks three east of where it stands. It changes the setup through server tasks, waiting
 * up to 30 seconds for each, then polls with until for the expected power before reporting what it
 * reads.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import core.ValueTileEntity;
import game.BlockPos3;
import game.Direction3;
import game.TileEntity;

/**
 * The blocks that read the world into a redstone signal, in the single-player world: a comparator behind a chest gives
 * a signal that grows with what the chest holds (none when empty), and a wire in front follows the chest up and down
 * while the comparator stays on, its output kept through a save; a daylight sensor gives 15 at noon and 0 at midnight.
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class RedstoneReadersTest
{
    @Test
    void aComparatorBehindAChestGivesASignalThatGrowsWithItsContents() throws Exception
    {
        Map<String, String> seen = StartTest.run(ChestReader.class, Files.createTempDirectory("game").toFile());
        assertEquals("0 2 15", seen.get("signal"), "the comparator's signal with the chest empty, holding 2 stacks, full");
    }

    @Test
    void aWireInFrontOfAComparatorFollowsTheChestUpAndDownAndTheOutputIsSaved() throws Exception
    {
        Map<String, String> seen = StartTest.run(WireReader.class, Files.createTempDirectory("game").toFile());
        assertEquals("1 15 5", seen.get("wire"), "the wire's power with the chest holding 1 stack, full, 9 stacks");
        assertEquals("5", seen.get("kept"), "the comparator's output saved and loaded again");
    }

    @Test
    void aDaylightSensorGivesNothingAtMidnight() throws Exception
    {
        Map<String, String> seen = StartTest.run(SkyReader.class, Files.createTempDirectory("game").toFile());
        assertEquals("15 0", seen.get("power"), "the sensor's power at noon, at midnight");
    }

    public static class ChestReader extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                // The chest sits north of the comparator, and the signal is read from the
                // comparator's NORTH side.
                BlockPos3 comparator = standInTheSky().east(3), chest = comparator.north();
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                // Stone goes under the comparator first, and the comparator is placed last, so the
                // chest beside it already exists.
                server.addScheduledTask(() -> {
                    world.setBlockState(comparator.down(), Blocks.STONE.getDefaultState());
                    world.setBlockState(chest, Config.getBlockFromName("chest").getDefaultState());
                    world.setBlockState(comparator, Blocks.unpowered_comparator.getStateFromMeta(2));
                }).get(30, TimeUnit.SECONDS);
                StringBuilder signal = new StringBuilder();
                // The fills only grow, so each round overwrites the slots already filled and the
                // chest holds exactly that many stacks of 64 of item 264.
                for (int stacks : new int[] {0, 2, 27}) {
                    server.addScheduledTask(() -> {
                        for (int i = 0; i < stacks; ++i) {
                            ((Container2)world.getTileEntity(chest)).setInventorySlotContents(i, new game.ItemStack(game.Item4.getItemById(264), 64));
                        }
                    }).get(30, TimeUnit.SECONDS);
                    // Expected power is 0 when empty, else 1 + stacks * 14 / 27 in integer
                    // division: 2 stacks give 1 + 28/27 = 2, and 27 stacks give 1 + 14 = 15.
                    until(() -> world.getRedstonePower(comparator, Direction3.NORTH) == (stacks == 0 ? 0 : 1 + stacks * 14 / 27), 30000L);
                    // The reported value is read afresh from the world rather than copied from the
                    // expected one, so the assertion message shows the real signal.
                    signal.append(signal.length() > 0 ? " " : "").append(world.getRedstonePower(comparator, Direction3.NORTH));
                }
                report("signal", signal);
            });
        }
    }

    public static class WireReader extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 comparator = standInTheSky().east(3), chest = comparator.north(), wire = comparator.south();
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                server.addScheduledTask(() -> {
                    world.setBlockState(comparator.down(), Blocks.STONE.getDefaultState());
                    world.setBlockState(wire.down(), Blocks.STONE.getDefaultState());
                    world.setBlockState(chest, Config.getBlockFromName("chest").getDefaultState());
                    world.setBlockState(comparator, Blocks.unpowered_comparator.getStateFromMeta(2));
                    world.setBlockState(wire, Blocks.block58.getDefaultState());
                }).get(30, TimeUnit.SECONDS);
                StringBuilder power = new StringBuilder();
                // The order 1, 27, 9 makes the signal rise and then fall, and it ends on 5, a
                // value not seen in the earlier rounds, for the saved output.
                for (int stacks : new int[] {1, 27, 9}) {
                    server.addScheduledTask(() -> {
                        // All 27 slots are written, with null past stacks, because the count drops
                        // from 27 to 9 and the extra stacks must be emptied.
                        for (int i = 0; i < 27; ++i) {
                            ((Container2)world.getTileEntity(chest)).setInventorySlotContents(i, i < stacks ? new game.ItemStack(game.Item4.getItemById(264), 64) : null);
                        }
                    }).get(30, TimeUnit.SECONDS);
                    // The wire's own POWER property must equal the comparator's expected output: 1
                    // stack gives 1 + 14/27 = 1, and 9 stacks give 1 + 126/27 = 5.
                    until(() -> (Integer)world.getBlockState(wire).getValue(RedstoneWireBlock.POWER) == 1 + stacks * 14 / 27, 30000L);
                    power.append(power.length() > 0 ? " " : "").append(world.getBlockState(wire).getValue(RedstoneWireBlock.POWER));
                }
                report("wire", power);
                CompoundTag saved = new CompoundTag();
                // The comparator's tile entity is written into the tag on the server thread, after
                // the last round left 9 stacks.
                server.addScheduledTask(() -> world.getTileEntity(comparator).save(saved)).get(30, TimeUnit.SECONDS);
                // TileEntity.create builds a new tile entity from the tag, so the value read here
                // comes only from what was saved.
                report("kept", ((ValueTileEntity)TileEntity.create(saved)).getValue());
            });
        }
    }

    public static class SkyReader extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 sensor = standInTheSky().east(3);
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                server.addScheduledTask(() -> world.setBlockState(sensor, Blocks.daylight_detector.getDefaultState())).get(30, TimeUnit.SECONDS);
                StringBuilder power = new StringBuilder();
                // Noon comes first, so at midnight the sensor must drop from 15 to 0 rather than
                // merely stay at 0.
                for (long time : new long[] {6000L, 18000L}) {
                    server.addScheduledTask(() -> world.setWorldTime(time)).get(30, TimeUnit.SECONDS);
                    until(() -> (Integer)world.getBlockState(sensor).getValue(PowerLevelBlock.POWER) == (time == 6000L ? 15 : 0), 30000L);
                    power.append(power.length() > 0 ? " " : "").append(world.getBlockState(sensor).getValue(PowerLevelBlock.POWER));
                }
                report("power", power);
            });
        }
    }
}
