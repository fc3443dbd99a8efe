/*
 * Turns a stream of input deltas into damped output steps: step adds each delta to a running
 * target and returns the amount that moves the applied total toward it, capped by a running
 * average, and reset zeroes all three values.
 */
package client;

public class DampedFollower {

    private static final float BLEND_FACTOR = 0.5f;
    private float target = 0f;
    private float applied = 0f;
    private float smoothed = 0f;

    public DampedFollower() {
    }

    public float step(float delta, float factor) {
        target += delta;
        delta = (target - applied) * factor;
        smoothed += (delta - smoothed) * BLEND_FACTOR;
        // If the raw step outruns the average in the same direction, the average is used; from
        // reset with factor 0.5, step(10) gives raw 5, smoothed 2.5, and returns 2.5.
        boolean skipNonNegative = (delta > 0.0f) && (delta > smoothed);
        if (!skipNonNegative) {
            boolean skipNegative = (delta < 0.0f) && (delta < smoothed);
            if (skipNegative) {
                delta = smoothed;
            }
        } else {
            delta = smoothed;
        }
        applied += delta;
        return delta;
    }

    public void reset() {
        smoothed = 0f;
        applied = 0f;
        target = 0f;
    }

}
