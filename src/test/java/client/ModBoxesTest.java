package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;
import game.BlockPos3;
import game.EntityUtil;

/**
 * The mod's drawing and its panel, in a new world made from the title screen (in a program of its own, started as
 * StartTest starts it): the entity boxes task switched on by its key (M) draws a box around a cow standing in front
 * of the player; the panel shown by Right Shift holds a switch for each stage the game asks the mod about (the
 * first-person overlays, the movement packets, the slowdown while using an item), and a click on it switches it on.
 * Also the pillar task, which gives back the player's own view after locking it on more than one tick.
 */
class ModBoxesTest
{
    private static Map<String, String> seen;

    @BeforeAll
    static void play() throws Exception
    {
        seen = StartTest.run(BoxesDriver.class, Files.createTempDirectory("game").toFile());
    }

    @Test
    void theBoxesTaskDrawsABoxAroundAMobInFrontOfThePlayer()
    {
        int off = Integer.parseInt(seen.get("off")), on = Integer.parseInt(seen.get("on"));
        assertTrue(on > off + 100, "the box's colour covers " + on + " pixels with the task on, " + off + " with it off");
    }

    @Test
    void thePanelSwitchesTheStagesTheGameAsksAbout()
    {
        assertEquals("true true true", seen.get("switched"), "the panel's switches of the three stages: " + seen);
    }

    @Test
    void thePillarTaskGivesBackTheViewItTookAfterLockingItTwice() throws Exception
    {
        Map<String, String> pillar = StartTest.run(PillarDriver.class, Files.createTempDirectory("game").toFile());
        assertEquals("30.0 10.0", pillar.get("view"), "the view given back after two locks while falling");
    }

    public static class PillarDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                ScreensTest.enterWorld();
                report("view", on(() -> {
                    mod.AutoPillarTask task = new mod.AutoPillarTask();
                    game().player.rotationYaw = 30.0F;
                    game().player.rotationPitch = 10.0F;
                    task.lockRotation();
                    task.lockRotation();
                    // landed and left the ground again: the task gives the view back
                    java.lang.reflect.Field active = mod.AutoPillarTask.class.getDeclaredField("active");
                    active.setAccessible(true);
                    active.setBoolean(task, true);
                    game().player.onGround = false;
                    game().player.fallDistance = 0.0F;
                    task.setEnabled(true);
                    task.tick();
                    return game().player.rotationYaw + " " + game().player.rotationPitch;
                }));
            });
        }
    }

    public static class BoxesDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                Entity cow = EntityUtil.create(92, world);
                cow.setLocationAndAngles(spot.getX() + 0.5D, spot.getY() + 3.0D, spot.getZ() + 4.5D, 180.0F, 0.0F);
                server.addScheduledTask(() -> {
                    for (BlockPos3 ground : BlockPos3.getAllInBox(spot.add(-1, 2, 3), spot.add(1, 2, 5))) {
                        world.setBlockState(ground, Lorvilix.Blocks.STONE.getDefaultState());
                    }
                    world.spawnEntityInWorld(cow);
                }).get(30, TimeUnit.SECONDS);
                Thread.sleep(2000L);
                report("off", boxPixels());
                press(Keyboard.KEY_M);
                report("on", boxPixels());
                press(Keyboard.KEY_M);

                press(Keyboard.KEY_RSHIFT);
                await("ElementMouseHandler", 5000L);
                Draggable misc = null;
                for (Draggable each : mod.Client.panel.getDraggables()) {
                    if (each instanceof GameDraggable && each.getTitle().equals("Misc")) { misc = each; }
                }
                // the group's nodes stand in the order of its category's tasks
                List<BaseTask> tasks = new ArrayList<>();
                for (BaseTask each : ClientState.getTasks()) {
                    if (each.getCategory() == Category.MISC) { tasks.add(each); }
                }
                String switched = "";
                for (BaseTask task : new BaseTask[] {ClientState.overlaySetting, ClientState.movementPacketBlocker, ClientState.itemSlowdownBypass}) {
                    int index = tasks.indexOf(task);
                    if (index >= 0) {
                        Component2 node = misc.getComponents()[index];
                        int x = misc.getX() + node.getX() + 1, y = misc.getY() + node.getY() + 1;
                        on(() -> { game().currentScreen.mouseClicked(x, y, 0); game().currentScreen.mouseReleased(x, y, 0); });
                    }
                    switched += " " + (index >= 0 && task.isEnabled());
                }
                report("switched", switched.trim());
            });
        }

        /** The pixels of the frame in the colour of the outline the task draws around a cow. */
        static int boxPixels() throws Exception
        {
            int count = 0;
            for (int rgb : frame()) {
                if (Math.abs((rgb >> 16) - 51) + Math.abs((rgb >> 8 & 255) - 153) + Math.abs((rgb & 255) - 204) < 8) { ++count; }
            }
            return count;
        }
    }
}
