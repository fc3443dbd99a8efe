/*
 * Checks that settings written by saveOptions come back through a new GameSettings over the same
 * game folder, and that a value that does not parse leaves only that setting at its default while
 * later lines are still read. The other two checks run in a process of their own through
 * StartTest.run. There, a driver's main hands its work to ScreensTest.drive and records results
 * with report, and the test asserts on the map of reported keys and values.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import game.BlockPos3;
import game.LightType;

/** The graphics-options layer's settings are kept in the options file and read back at the next start. */
class VideoSettingsTest
{
    /**
     * A new empty folder for each test, so the first GameSettings built in a test finds no options
     * file there.
     */
    @TempDir
    File gameDir;

    @Test
    void changedSettingsAreKeptInTheOptionsFile()
    {
        // Fields are set directly and then written by saveOptions into the options file in
        // gameDir.
        GameSettings settings = new GameSettings(null, this.gameDir);
        settings.optionG = 2;
        settings.optionCb = 1;
        settings.optionX = false;
        settings.brightMode = true;
        settings.optionS = 0.4F;
        settings.optionU = "800 600";
        settings.renderDistanceChunks = 12;
        settings.saveOptions();

        // A second instance over the same folder reads back what the first one wrote, so a setting
        // left out of either saving or loading fails one of the asserts below.
        GameSettings read = new GameSettings(null, this.gameDir);
        assertEquals(2, read.optionG);
        assertEquals(1, read.optionCb);
        assertFalse(read.optionX);
        assertTrue(read.brightMode);
        // The float is compared exactly, so the text written for 0.4 must parse back to the same
        // float.
        assertEquals(0.4F, read.optionS);
        assertEquals("800 600", read.optionU);
        assertEquals(12, read.renderDistanceChunks);
    }

    @Test
    void aBadValueLeavesTheDefaultAndTheRestIsRead() throws Exception
    {
        // One setting per line as name:value: optionG gets a word where a number is read, and a
        // valid optionR line follows it.
        Files.write(new File(this.gameDir, "options.txt").toPath(), "optionG:fancy\noptionR:3\n".getBytes(StandardCharsets.UTF_8));

        GameSettings read = new GameSettings(null, this.gameDir);
        // The default comes from a GameSettings over a sub-folder that is never created, so it
        // read no file; the bad line must leave optionG at that value rather than stop the read.
        assertEquals(new GameSettings(null, new File(this.gameDir, "none")).optionG, read.optionG);
        // The line after the bad one is still applied, so parsing carries on past a value it
        // cannot read.
        assertEquals(3, read.optionR);
    }

    @Test
    void clearWaterRelightsThePoolUnderTheSky() throws Exception
    {
        Map<String, String> seen = StartTest.run(ClearWater.class, Files.createTempDirectory("game").toFile());
        // The first figure is read with clear water off and the second after it is turned on, so
        // "6 12" is the light before and after the switch.
        assertEquals("6 12", seen.get("light"), "the sky light at the bottom of a pool three deep, clear water off, then on: " + seen);
    }

    @Test
    void aWideTextureReadAtASmallerWidthKeepsItsShape() throws Exception
    {
        Map<String, String> seen = StartTest.run(WideTexture.class, Files.createTempDirectory("game").toFile());
        // Only the length of the returned bytes is compared; a null result is reported as "none",
        // so the failure message shows which case happened.
        assertEquals("8", seen.get("bytes"), "the bytes of a 4x2 texture read at width 2: " + seen);
    }

    /** A 4x2 texture in a pack of its own, read by the texture loader at width 2, in a process of its own. */
    public static class WideTexture extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                ResourceLocation wide = new ResourceLocation("wide.png");
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                // An empty 4x2 ARGB image encoded as PNG in memory; only its size matters to the
                // check.
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 2, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", png);
                ((MultiResourceManager) game().getResourceManager()).addPack(new ResourcePack() {
                    public java.io.InputStream getInputStream(ResourceLocation location) { return new java.io.ByteArrayInputStream(png.toByteArray()); }
                    public boolean resourceExists(ResourceLocation location) { return location.equals(wide); }
                    public java.util.Set<String> getResourceDomains() { return java.util.Collections.singleton(wide.getNamespace()); }
                    // No pack metadata and no pack image: both answers are null.
                    public game.CollectionProvider getPackMetadata(game.GsonRegistry serializer, String section) { return null; }
                    public java.awt.image.BufferedImage getPackImage() { return null; }
                    public String getName() { return "wide"; }
                });
                // The texture loader is asked for wide.png at width 2.
                byte[] bytes = on(() -> Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TextureLoader.loadImageBytes("wide.png", 2));
                report("bytes", bytes == null ? "none" : bytes.length);
            });
        }
    }

    /** Clear water off, a pool three deep dug in ground solid to the bottom of the world, then clear water on, in a process of its own. */
    public static class ClearWater extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                // A world is created, and the column tested lies three blocks east of the point
                // returned by standInTheSky.
                createWorld();
                BlockPos3 column = standInTheSky().east(3);
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                // One-element arrays, because the server task's lambda can only capture
                // effectively final locals yet must hand its results back.
                BlockPos3[] bottom = new BlockPos3[1];
                String[] light = new String[1];
                server.addScheduledTask(() -> {
                    // Clear water is turned off and the region updated before the pool is dug, so
                    // the first reading is taken with the setting off.
                    game().gameSettings.brightMode = false;
                    ChunkRegionUpdater.updateRegion(game().gameSettings, world);
                    // The surface height at the column decides where stone ends and the pool
                    // begins.
                    int top = world.getTopSolidOrLiquidBlock(column).getY();
                    // Every layer from y 0 up to 39 above that surface is rewritten across the 5x5
                    // square centred on the column.
                    for (int y = 0; y < top + 40; ++y) {
                        for (BlockPos3 pos : BlockPos3.getAllInBox(new BlockPos3(column.getX() - 2, y, column.getZ() - 2), new BlockPos3(column.getX() + 2, y, column.getZ() + 2))) {
                            boolean rim = Math.abs(pos.getX() - column.getX()) == 2 || Math.abs(pos.getZ() - column.getZ()) == 2;
                            // With top 70: y 66 and below is stone; y 67 to 69 holds block 9 in
                            // the inner 3x3, inside a stone rim; y 70 and above is air. That gives
                            // a pool three deep.
                            world.setBlockState(pos, (y < top - 3 || y < top && rim ? Lorvilix.Blocks.STONE : y < top ? Config.getBlockById(9) : Lorvilix.Blocks.AIR).getDefaultState());
                        }
                    }
                    // The lowest pool layer at the centre of the column.
                    bottom[0] = new BlockPos3(column.getX(), top - 3, column.getZ());
                    light[0] = String.valueOf(world.getLightFor(LightType.SKY, bottom[0]));
                    // Clear water on, then the same region update again, and the second reading is
                    // appended after a space.
                    game().gameSettings.brightMode = true;
                    ChunkRegionUpdater.updateRegion(game().gameSettings, world);
                    light[0] += " " + world.getLightFor(LightType.SKY, bottom[0]);
                }).get();
                report("light", light[0]);
            });
        }
    }
}
