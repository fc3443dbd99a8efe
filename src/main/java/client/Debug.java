/*
 * Records per-frame timings and draws them as an on-screen bar chart. tick, called once per frame,
 * stores the nanoseconds since the previous tick, minus the time the last render took, in 512-slot
 * ring buffers. It also snapshots seven counters' sums into those buffers and resets the counters.
 * render draws one pixel column per slot with the counters stacked over the frame bar, then prints
 * the last allocation rate that checkMemory worked out from drops in used heap. All state is
 * static and shared, and render does nothing until tick has fetched the settings.
 */
package client;

import org.lwjgl.opengl.GL11;
import render.BufferBuilder;
import game.ScaledResolution;

public class Debug {
    /**
     * tick always sets this and enabled to the same value.
     */
    public static boolean active;
    /** The same as active (the name the timers read). */
    public static boolean enabled;
    /**
     * Each enabled tick copies every counter's sum into its samples array and then resets it, so a
     * slot holds one frame's total.
     */
    public static Counter counter1, counter2, counter3, counter4, counter5, counter6, counter7;

    private static Minecraft2 minecraft;
    private static GameSettings settings;
    private static Profiler profiler;

    /**
     * The length must stay a power of two, because slots are picked by masking with length - 1,
     * which is 511 here.
     */
    private static long[] frameTimes;

    private static long[] samples1,
            samples2,
            samples3,
            samples4,
            samples5,
            samples6,
            samples7;

    /**
     * Marks slots whose tick saw a drop in used memory; render draws those as a single
     * orange-tinted frame bar with no stacked parts.
     */
    private static boolean[] flagged;

    private static final String unit = xorString("".toCharArray());

    /**
     * Counts recorded frames without wrapping itself; masking with & still yields 0..511 even
     * after the int overflows to negative.
     */
    private static int frameIndex;
    /**
     * -1 means no frame is in progress, so the next enabled tick only stamps a start time.
     */
    private static long frameStart;
    /**
     * The nanoseconds the last render call took, subtracted from the next frame time so the chart
     * leaves out its own drawing cost.
     */
    private static long frameOffset;
    /**
     * Time and used memory at the last detected drop, which serve as the baseline for the rate.
     */
    private static long lastTime;
    private static long lastMemory;
    /**
     * Values from the previous checkMemory call; a drop is judged against prevMemory.
     */
    private static long prevTime;
    private static long prevMemory;

    /**
     * Starts at 1 so the first rate computation divides by a non-zero number of milliseconds.
     */
    private static long elapsedMs;
    private static long memoryDelta;
    /**
     * The last positive rate in MB per second, shown by render.
     */
    private static int lastRate;

    static {
        active = false;

        counter1 = new Counter();
        counter2 = new Counter();
        counter3 = new Counter();
        counter4 = new Counter();
        counter5 = new Counter();
        counter6 = new Counter();
        counter7 = new Counter();

        frameTimes = new long[512];

        samples1 = new long[512];
        samples2 = new long[512];
        samples3 = new long[512];
        samples4 = new long[512];
        samples5 = new long[512];
        samples6 = new long[512];
        samples7 = new long[512];

        flagged = new boolean[512];

        frameIndex = 0;
        frameStart = -1;
        frameOffset = 0;
        lastTime = System.currentTimeMillis();
        lastMemory = usedMemory();
        prevTime = lastTime;
        prevMemory = lastMemory;
        elapsedMs = 1;
        memoryDelta = 0;
        lastRate = 0;
    }

    /** The timers of the scheduled tasks and of the tick (the profiler starts and stops them). */
    public static Counter firstTimer = counter2;
    /**
     * Static initializers run in source order, so these lines run after the block above and pick
     * up counters that already exist.
     */
    public static Counter secondTimer = counter1;

    public static boolean isEnabled() {
        return active;
    }

    private static long usedMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Used heap is the allocated total minus the part still free.
        return runtime.totalMemory() - runtime.freeMemory();
    }

    // A drop in used memory means a collection ran; the rate is MB allocated per second since the last one.
    public static boolean checkMemory() {
        boolean alert = false;
        long now = System.currentTimeMillis();
        long mem = usedMemory();

        if (mem < prevMemory) {
            // Bytes grown since the last drop, over seconds elapsed: 300,000,000 bytes in 2000 ms
            // gives 300 / 2 = 150 MB/s.
            int mbPerSec = (int) (memoryDelta / 1e6D / (elapsedMs / 1000D));

            // A zero or negative result keeps the previous rate on display.
            if (mbPerSec > 0) lastRate = mbPerSec;

            lastTime = now;
            lastMemory = mem;
            elapsedMs = 0;
            memoryDelta = 0;
            alert = true;
        }

        elapsedMs = now - lastTime;
        memoryDelta = mem - lastMemory;

        prevTime = now;
        prevMemory = mem;

        return alert;
    }

    public static void tick() {
        // The game objects are looked up on the first tick and kept; render relies on settings
        // being set here.
        if (minecraft == null) {
            minecraft = Minecraft2.getMinecraft();
            settings = minecraft.gameSettings;
            profiler = minecraft.profiler;
        }

        if (settings.showDebugInfo && settings.showDebugChart) {
            active = true;
            enabled = true;
            long startTime = System.nanoTime();

            // The first tick after enabling records nothing, since there is no earlier start to
            // measure from.
            if (frameStart == -1) {
                frameStart = startTime;
                return;
            }
            // The slot comes from the count before the increment: frameIndex 513 writes slot 1.
            int currentIndex = frameIndex & (frameTimes.length - 1);
            frameIndex++;

            boolean alert = checkMemory();

            frameTimes[currentIndex] = startTime - frameStart - frameOffset;

            samples1[currentIndex] = counter1.sum;
            samples2[currentIndex] = counter2.sum;
            samples3[currentIndex] = counter3.sum;
            samples4[currentIndex] = counter4.sum;
            samples5[currentIndex] = counter5.sum;
            samples6[currentIndex] = counter6.sum;
            samples7[currentIndex] = counter7.sum;

            flagged[currentIndex] = alert;

            // The counters must be reset after the copy above, or the next slot would also include
            // this frame's sums.
            counter1.reset();
            counter2.reset();
            counter5.reset();
            counter4.reset();
            counter3.reset();
            counter6.reset();
            counter7.reset();

            // Taken after the bookkeeping, so the time spent recording is not charged to the next
            // frame.
            frameStart = System.nanoTime();
        } else {
            active = false;
            enabled = false;
            // Resetting the start keeps the time spent disabled out of the first bar after the
            // chart is turned back on.
            frameStart = -1;
        }
    }

    /**
     * Turns nanoseconds into pixels at 200,000 ns per pixel, so a 16,666,666 ns frame becomes an
     * 83-pixel segment. Anything under 3 pixels draws nothing and returns 0, so the stack does not
     * move. The segment runs upward from bottom, and its height is returned so the caller can
     * raise the next segment's base.
     */
    private static long drawBar(int position, long value, int red, int green, int blue, float bottom, BufferBuilder buffer) {
        value /= 200000L;

        if (value < 3L) {
            return 0L;
        }

        buffer.setColorRGBA(red, green, blue, 255);

        float top = bottom - value;

        buffer.addVertex(position + 0.5f, top + 0.5f, 0.0);
        buffer.addVertex(position + 0.5f, bottom + 0.5f, 0.0);

        return value;
    }

    public static void render(ScaledResolution res) {
        // Returns before tick has fetched the settings, and whenever the chart is turned off.
        if (settings == null || !settings.showDebugChart) return;
        long renderStart = System.nanoTime();

        GlStateManager3.clear(256);
        GlStateManager3.matrixMode(5889);
        GlStateManager3.pushMatrix();
        GlStateManager3.enableColorMaterial();
        GlStateManager3.loadIdentity();
        // The orthographic projection maps one unit to one display pixel, so a slot index is used
        // directly as an x coordinate.
        GlStateManager3.ortho(0.0, minecraft.displayWidth, minecraft.displayHeight, 0.0, 1000.0, 3000.0);
        GlStateManager3.matrixMode(5888);
        GlStateManager3.pushMatrix();
        GlStateManager3.loadIdentity();
        GlStateManager3.translate(0.0F, 0.0F, -2000.0F);
        GL11.glLineWidth(1.0F);
        GlStateManager3.disableTexture2D();

        Tessellator tesselator = Tessellator.getInstance();
        BufferBuilder builder = tesselator.getBuffer();

        // Each drawBar call adds one pair of vertices, which forms a single vertical segment.
        builder.startDrawing(1);

        for (int index = 0; index < frameTimes.length; index++) {
            // Newer entries are drawn brighter.
            int displayIndex = index - frameIndex & frameTimes.length - 1;
            // The subtraction binds tighter than &. The slot written last, frameIndex - 1, gives
            // 511, so ageFactor is 99 and intensity 254. The slot written next gives 0, so
            // intensity is 155.
            int ageFactor = (displayIndex * 100) / frameTimes.length;

            int intensity = 155 + ageFactor;

            float topY = minecraft.displayHeight;

            if (flagged[index]) {
                drawBar(index, frameTimes[index], intensity, intensity / 2, 0, topY, builder);
            } else {
                // The full frame bar is drawn from the bottom first, then the counters are stacked
                // upward over it: samples7 lowest and samples1 on top. Each starts where the
                // previous one ended.
                drawBar(index, frameTimes[index], intensity, intensity, intensity, topY, builder);

                float part1 = drawBar(index, samples7[index], intensity / 2, intensity / 2, intensity / 2, topY, builder);
                topY -= part1;

                float part2 = drawBar(index, samples6[index], 0, intensity, 0, topY, builder);
                topY -= part2;

                float part3 = drawBar(index, samples5[index], intensity, intensity, 0, topY, builder);
                topY -= part3;

                float part4 = drawBar(index, samples4[index], intensity, 0, 0, topY, builder);
                topY -= part4;

                float part5 = drawBar(index, samples3[index], intensity, 0, intensity, topY, builder);
                topY -= part5;

                float part6 = drawBar(index, samples2[index], 0, 0, intensity, topY, builder);
                topY -= part6;

                float part7 = drawBar(index, samples1[index], 0, intensity, intensity, topY, builder);
                topY -= part7;
            }
        }

        // Submits every segment at once, then pops both matrices pushed at the start.
        tesselator.draw();
        GlStateManager3.matrixMode(5889);
        GlStateManager3.popMatrix();
        GlStateManager3.matrixMode(5888);
        GlStateManager3.popMatrix();
        GlStateManager3.enableTexture2D();

        // Equals 1 at the moment of the last drop and falls linearly to 0 one second later.
        float fade = Log.clampFloat(
                1F - (float) ((System.currentTimeMillis() - lastTime) / 1e3D),
                0F, 1F);

        int red = (int)(170f + fade * 85f);
        int green = (int)(100f + fade * 55f);
        int blue = (int)(10f + fade * 10f);
        // Packed as 0xRRGGBB: fade 1 gives (255, 155, 20) and fade 0 gives (170, 100, 10).
        int alertColor = red << 16 | green << 8 | blue;

        // Places the text just right of the 512-pixel-wide chart in scaled units; at scale factor
        // 2 that is x = 258.
        int xPos = 512 / res.getScaleFactor() + 2;
        int yPos = minecraft.displayHeight / res.getScaleFactor() - 8;

        Gui.drawRect(xPos - 1, yPos - 1, xPos + 50, yPos + 10, 0xA0505050);
        minecraft.fontRenderer.drawString(" " + lastRate + unit,
                xPos, yPos, alertColor);

        // Saved for the next tick, which subtracts it from that frame's time.
        frameOffset = System.nanoTime() - renderStart;
    }

    public static boolean isActive() {
        return active;
    }

    // Decodes an embedded string by XOR-ing each char with a repeating five-value pattern.
    private static String xorString(char[] chars) {
        // Mutates the passed array; the key cycles through five values by position.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 36;
                    break;
            }
            chars[i] ^= key;
        }

        return new String(chars).intern();
    }
}
