/*
 * Tests the mod's panel screen and its slider, mouse and colour helpers, most by running a driver
 * class in its own game program through StartTest.run and comparing the values it reports under
 * string keys. Each driver hands a lambda to ScreensTest.drive; those needing a world call
 * createWorld and enterWorld first, then press keys, wait with await or until, and run the steps
 * that touch the game on its loop through on. The colour test alone calls RenderUtil directly,
 * with no game running.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;

/**
 * The mod's panel, opened as a player opens it (in a program of its own, started as StartTest starts it): Right
 * Shift in a running world shows it, a click on a task's node switches that task on and a second one off, and
 * Escape closes it; the windows of its second row start on the screen; a slider's bar is filled from its minimum.
 */
class ModPanelTest
{
    @Test
    void rightShiftInAWorldShowsThePanelWhereAClickOnATasksNodeSwitchesIt() throws Exception
    {
        Map<String, String> seen = StartTest.run(PanelDriver.class, Files.createTempDirectory("game").toFile());
        // The value is what await returned when asked for the ElementMouseHandler screen, the
        // panel's screen class.
        assertEquals("ElementMouseHandler", seen.get("opened"), "Right Shift did not show the mod's panel");
        assertEquals("true", seen.get("on"), "a click on the task's node did not switch the task on");
        assertEquals("false", seen.get("off"), "a second click did not switch it off");
        assertEquals("none", seen.get("closed"), "Escape did not close the panel");
        // More than ten ticks of the overlay's update counter after Escape show that the game loop
        // is running again.
        assertEquals("true", seen.get("goesOn"), "the game did not go on after the panel closed");
    }

    @Test
    void thePanelsSecondRowStartsOnTheScreen() throws Exception
    {
        Map<String, String> seen = StartTest.run(RowsDriver.class, Files.createTempDirectory("game").toFile());
        int second = Integer.parseInt(seen.get("second")), height = Integer.parseInt(seen.get("height"));
        // The second row must start at least 10 pixels above the bottom edge of the screen's
        // height.
        assertTrue(second + 10 <= height, "the panel's second row starts at y " + second + ", the screen is " + height + " high");
    }

    @Test
    void aSlidersBarIsFilledFromItsMinimum() throws Exception
    {
        Map<String, String> seen = StartTest.run(SliderDriver.class, Files.createTempDirectory("game").toFile());
        // The value 15 lies half way from 10 to 20: (15 - 10) / (20 - 10) = 0.5 fills 50 of the
        // 100 pixels, so the point at 25 is inside the fill and the one at 60 is not.
        assertEquals("true false", seen.get("filled"), "the bar of a slider from 10 to 20 at 15, a quarter and three fifths along");
    }

    @Test
    void aComponentsColourIsPackedForTheFontAsArgb()
    {
        // Alpha goes in the top byte, then red, green and blue: 0x80, 0x11, 0x22 and 0x33 pack to
        // 0x80112233.
        assertEquals(0x80112233, RenderUtil.toArgb(new java.awt.Color(0x11, 0x22, 0x33, 0x80)));
    }

    @Test
    void theMouseIsPlacedInAWindowSmallerThanThreeHundredTwentyByTwoHundredForty() throws Exception
    {
        Map<String, String> seen = StartTest.run(SmallWindowDriver.class, Files.createTempDirectory("game").toFile());
        assertEquals("true", seen.get("mouse"), "the mouse in a window of 300x200, at scale 1");
    }

    public static class SmallWindowDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> report("mouse", on(() -> {
                int width = game().displayWidth, height = game().displayHeight;
                // The display size is changed for this call only; finally puts the real size back
                // so the game goes on drawing at it.
                game().displayWidth = 300;
                game().displayHeight = 200;
                try {
                    java.awt.Point mouse = RenderUtil.getMousePosition();
                    // LWJGL counts the mouse's y from the bottom, so in a window 200 high the
                    // expected y from the top is 199 minus it; x is expected unchanged.
                    return mouse.x == org.lwjgl.input.Mouse.getX() && mouse.y == 199 - org.lwjgl.input.Mouse.getY();
                } finally {
                    game().displayWidth = width;
                    game().displayHeight = height;
                }
            })));
        }
    }

    @Test
    void aSettingsSliderMovesInTheSettingsOwnSteps() throws Exception
    {
        Map<String, String> seen = StartTest.run(StepDriver.class, Files.createTempDirectory("game").toFile());
        // 0.1234 of the way from 0 to 1000 is 123.4, which whole steps turn into 123.
        assertEquals("123.0", seen.get("value"), "the delay's slider (whole steps from 0 to 1000) dragged to 123.4");
    }

    public static class StepDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                ScreensTest.enterWorld();
                press(Keyboard.KEY_RSHIFT);
                await("ElementMouseHandler", 5000L);
                // the panel's slider (ItemSwitchTask's delay) set as a drag sets it, at the fraction 0.1234 of its width
                report("value", on(() -> {
                    for (Draggable each : mod.Client.panel.getDraggables()) {
                        for (Component2 part : each.getComponents()) {
                            if (part instanceof SliderSetting) {
                                SliderSetting slider = (SliderSetting)part;
                                // Sets the value a drag at that fraction of the width would set:
                                // min + 0.1234 * (max - min), so 123.4 for a range of 0 to 1000.
                                slider.setValue(slider.getMin() + 0.1234D * (slider.getMax() - slider.getMin()));
                                return slider.getValue();
                            }
                        }
                    }
                    // With no slider in any panel window null is reported, and the expected 123.0
                    // is not met.
                    return null;
                }));
            });
        }
    }

    public static class SliderDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> report("filled", on(() -> {
                // the bar drawn on white, in pixels from the top left corner, and read back where it is drawn
                SliderSetting slider = new SliderSetting("", 15.0D, 10.0D, 20.0D, 1.0D, ValueType.DECIMAL);
                slider.setWidth(100);
                slider.setHeight(10);
                slider.setHandlerLookup(new Client2());
                // An orthographic projection 200 units on each side with y growing downward, over
                // a 200 by 200 viewport, makes one unit one pixel counted from the top left
                // corner.
                GL11.glMatrixMode(GL11.GL_PROJECTION);
                GL11.glPushMatrix();
                GL11.glLoadIdentity();
                GL11.glOrtho(0.0D, 200.0D, 200.0D, 0.0D, -1.0D, 1.0D);
                GL11.glMatrixMode(GL11.GL_MODELVIEW);
                GL11.glPushMatrix();
                GL11.glLoadIdentity();
                GL11.glViewport(0, 0, 200, 200);
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                GL11.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
                // A white background, so any pixel the bar covers reads back with a red component
                // below 200.
                GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
                new BarChartWidget(null).drawBar(slider);
                java.nio.ByteBuffer pixel = org.lwjgl.BufferUtils.createByteBuffer(4);
                // glReadPixels counts rows from the bottom, so row 192 is about 8 pixels down from
                // the top, inside the 10-pixel-high slider; x 25 is a quarter of its width along.
                GL11.glReadPixels(25, 200 - 8, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
                boolean quarter = (pixel.get(0) & 255) < 200;
                GL11.glReadPixels(60, 200 - 8, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
                boolean threeFifths = (pixel.get(0) & 255) < 200;
                // The modelview matrix is current, so it is popped first, then the projection, and
                // modelview is made current again.
                GL11.glPopMatrix();
                GL11.glMatrixMode(GL11.GL_PROJECTION);
                GL11.glPopMatrix();
                GL11.glMatrixMode(GL11.GL_MODELVIEW);
                return quarter + " " + threeFifths;
            })));
        }
    }

    public static class RowsDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                ScreensTest.enterWorld();
                press(Keyboard.KEY_RSHIFT);
                await("ElementMouseHandler", 5000L);
                // the first row stands at the panel's top (y 5), the second at the least y below it
                int second = Integer.MAX_VALUE;
                for (Draggable each : mod.Client.panel.getDraggables()) {
                    // Any window below y 5 belongs to a later row; the smallest such y is where
                    // the second row starts.
                    if (each.getY() > 5) { second = Math.min(second, each.getY()); }
                }
                report("second", second);
                report("height", game().currentScreen.height);
            });
        }
    }

    public static class PanelDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                ScreensTest.enterWorld();
                press(Keyboard.KEY_RSHIFT);
                report("opened", await("ElementMouseHandler", 5000L));

                // the group drawn at the panel's top left corner (named after its category) and its first node, the
                // switch of the first task of that category
                Draggable group = null;
                for (Draggable each : mod.Client.panel.getDraggables()) {
                    // Only a GameDraggable at x 5 and y 5, the panel's first window, is taken;
                    // with none, group stays null and the next line fails.
                    if (each instanceof GameDraggable && each.getX() == 5 && each.getY() == 5) { group = each; }
                }
                // The window's title upper-cased must name a Category constant, as valueOf accepts
                // no other name.
                Category category = Category.valueOf(group.getTitle().toUpperCase());
                BaseTask task = null;
                for (BaseTask each : ClientState.getTasks()) {
                    // The task == null guard keeps the first task of the category in getTasks
                    // order, the task behind the window's first node.
                    if (task == null && each.getCategory() == category) { task = each; }
                }
                Component2 node = group.getComponents()[0];
                // Node positions are relative to their window, so the window's corner is added;
                // one pixel in puts the click inside the node.
                int x = group.getX() + node.getX() + 1, y = group.getY() + node.getY() + 1;
                BaseTask switched = task;
                // Press and release both run on the game loop through on, as a real click would
                // deliver them.
                on(() -> { game().currentScreen.mouseClicked(x, y, 0); game().currentScreen.mouseReleased(x, y, 0); });
                report("on", switched.isEnabled());
                on(() -> { game().currentScreen.mouseClicked(x, y, 0); game().currentScreen.mouseReleased(x, y, 0); });
                report("off", switched.isEnabled());
                press(Keyboard.KEY_ESCAPE);
                report("closed", await("none", 5000L));
                // The counter is read once the panel has closed; the game has up to ten seconds to
                // advance it by more than ten.
                int ticks = game().ingameGui.getUpdateCounter();
                until(() -> game().ingameGui.getUpdateCounter() > ticks + 10, 10000L);
                report("goesOn", game().ingameGui.getUpdateCounter() > ticks + 10);
            });
        }
    }
}
