/*
 * Turns real time into whole ticks plus a fraction on each update() call. Each call takes the
 * seconds since the last call from System.nanoTime, scales them by averageRate and clamps them to
 * 0..1. It then multiplies by timeScale and scale and adds the result to elapsed; the whole part
 * becomes ticks and the remainder partialTicks. averageRate tracks the system clock against
 * nanoTime over spans of about a second.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.Minecraft2;

import client.Config;

public class FrameTimer {
    public float partialTicks;
    public int ticks;
    public float elapsed;
    public float timeScale;
    float scale;
    private long lastMs;
    private long lastRealMs;
    private long accumulated;
    private double averageRate;
    private double lastSeconds;
    
    public FrameTimer(final float scale) {
        super();
        this.timeScale = 1.0f;
        this.averageRate = 1.0;
        this.scale = scale;
        this.lastMs = Minecraft2.getSystemTime();
        this.lastRealMs = System.nanoTime() / 1000000L;
    }
    
    public void update() {
        final int flag = Config.flag;
        final long now = Minecraft2.getSystemTime();
        final long n = now - this.lastMs;
        final long n2 = System.nanoTime() / 1000000L;
        final double lastSeconds = n2 / 1000.0;
        if (flag != 0) {
            // With the control flag set, only the short-delta branch runs.
            if (n < 1000L) {
                this.lastRealMs = n2;
                this.lastSeconds = lastSeconds;
            }
        }
        else if (n > 1000L) {
            // A system-clock jump of more than a second, or a backwards one, moves the baseline to
            // now, so this frame adds no time.
            this.lastSeconds = lastSeconds;
        }
        else if (n < 0L) {
            this.lastSeconds = lastSeconds;
        }
        else {
            this.accumulated += n;
            if (this.accumulated > 1000L) {
                final long realElapsed = n2 - this.lastRealMs;
                // For example, 1010 system ms over 1000 real ms gives 1.01, and averageRate moves
                // a fifth of the way, from 1.0 to 1.002.
                final double rate = (double)this.accumulated / realElapsed;
                this.averageRate += (rate - this.averageRate) * 0.20000000298023224;
                this.lastRealMs = n2;
                this.accumulated = 0L;
            }
            if (this.accumulated < 0L) {
                this.lastRealMs = n2;
            }
        }
        this.lastMs = now;
        final double n3 = (lastSeconds - this.lastSeconds) * this.averageRate;
        this.lastSeconds = lastSeconds;
        // At most one second counts per call. With scale 20 and timeScale 1, that is 20 ticks
        // before the cap below.
        final double va = MathHelper.clamp(n3, 0.0, 1.0);
        this.elapsed = (float)(this.elapsed + va * this.timeScale * this.scale);
        this.ticks = (int)this.elapsed;
        this.elapsed -= this.ticks;
        // Ticks above 10 are dropped, not carried, because elapsed already holds only the
        // fraction.
        if (flag == 0 && this.ticks > 10) {
            this.ticks = 10;
        }
        this.partialTicks = this.elapsed;
    }
}
