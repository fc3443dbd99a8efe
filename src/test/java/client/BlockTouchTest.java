package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import Lorvilix.Blocks;
import game.BlockPlacer;
import game.BlockPos3;
import game.Direction3;
import game.DoorBlock;
import game.PressurePlate;

/**
 * Blocks touched by walking, in a survival world made from the title screen: the player, holding the forward key,
 * walks into a ladder on a wall, climbs it, and walks on onto a wooden pressure plate on the wall's top, which the
 * server powers; and through an open wooden door in a stone wall.
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class BlockTouchTest
{
    @Test
    void aWalkingPlayerClimbsALadderAndPowersAPressurePlate() throws Exception
    {
        Map<String, String> seen = StartTest.run(WalkDriver.class, Files.createTempDirectory("game").toFile());
        // The wall is 3 tall, so reaching the plate's height means at least 3 climbed; a missing
        // report reads as 0 and fails.
        assertTrue(Double.parseDouble(seen.getOrDefault("climbed", "0")) >= 3.0D, "the player walking into the ladder did not climb it to the wall's top: " + seen);
        assertEquals("true", seen.get("plate"), "the plate walked onto was not powered on the server: " + seen);
    }

    @Test
    void aWalkingPlayerPassesThroughAnOpenDoor() throws Exception
    {
        Map<String, String> seen = StartTest.run(DoorDriver.class, Files.createTempDirectory("game").toFile());
        // The door lies at 2 to 3 south, so 3.5 puts the player half a block past it; a missing
        // report reads as 0.
        assertTrue(Double.parseDouble(seen.getOrDefault("walked", "0")) >= 3.5D, "the player walking into the open door did not pass through it: " + seen);
    }

    public static class WalkDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                // high in the sky, facing south along a stone floor to a wall three blocks tall two steps on, with a ladder
                // on its near side and a wooden pressure plate on its top
                BlockPos3 spot = standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                BlockPos3 ladder = spot.south(2);
                BlockPos3 plate = ladder.south().up(3);
                server.addScheduledTask(() -> {
                    // Peaceful, so no hostile mob spawns to stop or push the walking player.
                    server.setDifficultyForAllWorlds(game.Difficulty.PEACEFUL);
                    // Floor under steps 1 to 3; step 3 also carries the wall.
                    for (int dz = 1; dz <= 3; ++dz) { world.setBlockState(spot.south(dz).down(), Blocks.STONE.getDefaultState()); }
                    for (int dy = 0; dy <= 2; ++dy) {
                        world.setBlockState(ladder.south().up(dy), Blocks.STONE.getDefaultState());
                        // Facing north, so the ladder hangs on the wall's near side, toward the
                        // player.
                        world.setBlockState(ladder.up(dy), Blocks.LADDER.getDefaultState().withProperty(WallMountedBlock.FACING, Direction3.NORTH));
                    }
                    world.setBlockState(plate, Blocks.WOODEN_PRESSURE_PLATE.getDefaultState());
                }).get(30, TimeUnit.SECONDS);
                // Walking starts only once the client sees the plate.
                until(() -> game().world.getBlockState(plate).getBlock() == Blocks.WOODEN_PRESSURE_PLATE, 10000L);
                // Yaw 0 looks toward +z, south, so the forward key walks toward the wall.
                on(() -> { game().player.rotationYaw = 0.0F; });
                // the forward key held: up the ladder and on onto the plate
                hold(Keyboard.KEY_W, true);
                until(() -> game().player.posY >= plate.getY(), 5000L);
                report("climbed", game().player.posY - spot.getY());
                // The server's world is read, not the client's, since the server powers the plate.
                until(() -> world.getBlockState(plate).getValue(PressurePlate.POWERED) == Boolean.TRUE, 5000L);
                report("plate", world.getBlockState(plate).getValue(PressurePlate.POWERED));
                hold(Keyboard.KEY_W, false);
            });
        }
    }

    public static class DoorDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                // high in the sky, facing south along a stone floor to a stone wall two steps on, with an open wooden
                // door in it
                BlockPos3 spot = standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                BlockPos3 door = spot.south(2);
                server.addScheduledTask(() -> {
                    server.setDifficultyForAllWorlds(game.Difficulty.PEACEFUL);
                    // Floor runs to step 4, past the door, so the player has ground to reach posZ
                    // + 4.
                    for (int dz = 1; dz <= 4; ++dz) { world.setBlockState(spot.south(dz).down(), Blocks.STONE.getDefaultState()); }
                    for (int dy = 0; dy <= 2; ++dy) {
                        // Stone on both sides, three high, so the doorway is the only way on.
                        world.setBlockState(door.west().up(dy), Blocks.STONE.getDefaultState());
                        world.setBlockState(door.east().up(dy), Blocks.STONE.getDefaultState());
                    }
                    BlockPlacer.placeDoor(world, door, Direction3.SOUTH, Blocks.OAK_DOOR);
                    // Opened after placing, on the state placeDoor left at the door's position.
                    world.setBlockState(door, world.getBlockState(door).withProperty(DoorBlock.OPEN, true));
                }).get(30, TimeUnit.SECONDS);
                until(() -> game().world.getBlockState(door).getBlock() == Blocks.OAK_DOOR && game().world.getBlockState(door).getValue(DoorBlock.OPEN) == Boolean.TRUE, 10000L);
                on(() -> { game().player.rotationYaw = 0.0F; });
                // the forward key held: through the doorway and on to the floor's end
                hold(Keyboard.KEY_W, true);
                // Stops at the floor's end, four blocks on, or after 8 seconds; the assertion then
                // checks the distance.
                until(() -> game().player.posZ >= spot.getZ() + 4.0D, 8000L);
                hold(Keyboard.KEY_W, false);
                report("walked", game().player.posZ - spot.getZ());
            });
        }
    }
}
