package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import game.BlockPos3;
import game.EntityUtil;
import game.Player2;

/**
 * A minecart beside the player in a new world made from the title screen, used with an empty hand through the player
 * controller: the player rides it on the server and on its own client, and the sneak key gets it off on both. Skipped where Xvfb or the LWJGL native library
 * is missing.
 */
class RideTest
{
    @Test
    void aPlayerUsingAMinecartRidesItOnItsOwnClient() throws Exception
    {
        Map<String, String> seen = StartTest.run(Rider.class, Files.createTempDirectory("game").toFile());
        assertEquals("true true", seen.get("riding"), "riding the minecart on the server and the client: " + seen);
        assertEquals("true true", seen.get("off"), "off the minecart on the server and the client after sneaking: " + seen);
    }

    public static class Rider extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                // The server's own player object, found by the name passed in args[1].
                Player2 player = world.getPlayerEntityByName(args[1]);
                // a minecart on a rail beside the player
                BlockPos3 rail = spot.east();
                // A one-element array, so the task run on the server thread can hand the cart back
                // to this thread.
                Entity[] cart = new Entity[1];
                server.addScheduledTask(() -> {
                    // The rail needs a block under it, because the player's spot is in the sky.
                    world.setBlockState(rail.down(), Blocks.STONE.getDefaultState());
                    world.setBlockState(rail, Config.getBlockById(66).getDefaultState());
                    cart[0] = EntityUtil.create(42, world);
                    // This places the cart at the centre of the rail block.
                    cart[0].setLocationAndAngles(rail.getX() + 0.5D, rail.getY(), rail.getZ() + 0.5D, 0.0F, 0.0F);
                    world.spawnEntityInWorld(cart[0]);
                }).get();
                // The client's cart is a different object, so it is found by the server cart's
                // entity id.
                until(() -> mc.world.getEntityByID(cart[0].getEntityId()) != null, 10000L);
                on(() -> mc.playerController.interactWithEntity(mc.player, mc.world.getEntityByID(cart[0].getEntityId())));
                until(() -> player.ridingEntity != null && mc.player.ridingEntity != null, 5000L);
                // On the server the cart is compared by reference, on the client by entity id.
                report("riding", (player.ridingEntity == cart[0]) + " " + (mc.player.ridingEntity != null && mc.player.ridingEntity.getEntityId() == cart[0].getEntityId()));
                // the sneak key held gets the player off on both sides
                hold(mc.gameSettings.keyBindSneak.getKeyCode(), true);
                until(() -> player.ridingEntity == null && mc.player.ridingEntity == null, 5000L);
                // The key is released again, so it is not left held for the rest of the run.
                hold(mc.gameSettings.keyBindSneak.getKeyCode(), false);
                report("off", (player.ridingEntity == null) + " " + (mc.player.ridingEntity == null));
            });
        }
    }
}
