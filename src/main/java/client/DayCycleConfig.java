/*
 * Holds one timed, textured layer read from a Properties set. The constructor parses four start
 * times, a blend mode and optional rotation; update validates them and fills in a missing sunset
 * start; render draws the layer as a six-faced cube whose opacity follows the time of day. Times
 * are ticks in a 24000-tick cycle. The layer fades in from sunrise start to day start, stays full
 * until sunset start, fades out until night start and is invisible at night.
 */
package client;

import java.util.Properties;
import render.BufferBuilder;

public class DayCycleConfig
{
    public String name = null;
    /**
     * Start times in ticks as returned by parseTime, or -1 when the setting is absent or invalid.
     */
    private int sunriseStart = -1;
    private int dayStart = -1;
    private int sunsetStart = -1;
    private int nightStart = -1;
    /**
     * Blend mode produced by GlStateManager3.parseBlendFactor and handed to
     * GlStateManager3.setBlend when rendering.
     */
    private int blendMode = 1;
    private boolean rotates = false;
    private float rotationScale = 1.0f;
    /**
     * Rotation axis in the renderer's component order after parseVector; it refers to the
     * DEFAULT_AXIS array when no valid axis is given.
     */
    private float[] rotationAxis = DEFAULT_AXIS;
    public int textureId = -1;
    /**
     * Fallback rotation axis, one unit along x.
     */
    public static final float[] DEFAULT_AXIS;
    /**
     * Lookup keys and log message prefixes, indexed by the constructor and the parsers.
     */
    private static final String[] STRINGS;
    static {
    	final String[] encoded = {
    			"", "", "", "", "", "", "", "", "", "",
    			"", "", "", "", "", "", "", "", "", ""
    	};
    	final String[] strings = new String[encoded.length];
    	// Each entry is XORed with a repeating five-value key.
    	for (int index = 0; index < encoded.length; index++) {
    		final char[] chars = encoded[index].toCharArray();
    		for (int pos = 0; pos < chars.length; pos++) {
    			final int key;
    			switch (pos % 5) {
				case 0 :
					key = 23;
					break;
				case 1 :
					key = 61;
					break;
				case 2 :
					key = 34;
					break;
				case 3 :
					key = 13;
					break;
				default :
					key = 35;
					break;
    			}
    			chars[pos] = (char) (chars[pos] ^ key);
    		}
    		strings[index] = new String(chars).intern();
    	}
    	STRINGS = strings;
        DEFAULT_AXIS = new float[] { 1.0f, 0.0f, 0.0f };
    }
    
    public DayCycleConfig(Properties props, String name) {
        // Each setting is looked up by a key from STRINGS. An absent name keeps the name argument,
        // absent times become -1, and rotation defaults to on, with scale 1 and DEFAULT_AXIS.
        this.name = props.getProperty(DayCycleConfig.STRINGS[6], name);
        this.sunriseStart = this.parseTime(props.getProperty(DayCycleConfig.STRINGS[4]));
        this.dayStart = this.parseTime(props.getProperty(DayCycleConfig.STRINGS[8]));
        this.sunsetStart = this.parseTime(props.getProperty(DayCycleConfig.STRINGS[1]));
        this.nightStart = this.parseTime(props.getProperty(DayCycleConfig.STRINGS[0]));
        this.blendMode = GlStateManager3.parseBlendFactor(props.getProperty(DayCycleConfig.STRINGS[5]));
        this.rotates = this.parseBoolean(props.getProperty(DayCycleConfig.STRINGS[7]), true);
        this.rotationScale = this.parseFloat(props.getProperty(DayCycleConfig.STRINGS[3]), 1.0f);
        this.rotationAxis = this.parseVector(props.getProperty(DayCycleConfig.STRINGS[2]), DayCycleConfig.DEFAULT_AXIS);
    }
    
    // Converts hour and minute into ticks, with 06:00 as tick 0.
    private int parseTime(String parStr) {
        if (parStr == null) {
        	return -1;
        }
        // Exactly one colon is required; any other shape is logged and yields -1.
        final String[] timestrings = Log.tokenize(parStr, ":");
        if (timestrings.length != 2) {
        	Log.log(DayCycleConfig.STRINGS[16] + parStr);
            return -1;
        }
        final int hour = Log.parseIntOr(timestrings[0], -1);
        final int minute = Log.parseIntOr(timestrings[1], -1);
        if (hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59) {
            // Shifting by six hours puts 06:00 at 0. For example, 07:30 gives 1 * 1000 + 500 =
            // 1500, and 03:15 gives (3 - 6 + 24) * 1000 + 250 = 21250.
            int timestamp = hour - 6;
            if (timestamp < 0) {
            	timestamp += 24;
            }
            timestamp *= 1000;
            // Minutes scale to thousandths of an hour and are truncated, so one minute adds 16.
            timestamp += (int)(minute / 60.0 * 1000.0);
            return timestamp;
        }
        Log.log(DayCycleConfig.STRINGS[16] + parStr);
        return -1;
    }
    
    private boolean parseBoolean(String parStr, final boolean defVal) {
        if (parStr == null) {
            return defVal;
        }
        // The comparison ignores case; any other text is logged and the default is returned.
        if (parStr.toLowerCase().equals(DayCycleConfig.STRINGS[18])) {
            return true;
        }
        if (parStr.toLowerCase().equals(DayCycleConfig.STRINGS[19])) {
            return false;
        }
        Log.log(DayCycleConfig.STRINGS[17] + parStr);
        return defVal;
    }
    
    private float parseFloat(final String parStr, final float defVal) {
        if (parStr == null) {
            return defVal;
        }
        // A result equal to the Float.MIN_VALUE fallback is treated as unparsable and logged.
        final float val = Log.parseFloatOr(parStr, Float.MIN_VALUE);
        if (val == Float.MIN_VALUE) {
            Log.log(DayCycleConfig.STRINGS[13] + parStr);
            return defVal;
        }
        return val;
    }
    
    private float[] parseVector(final String parStr, final float[] defVal) {
        if (parStr == null) {
            return defVal;
        }
        // Three space-separated components are required, each within [-1, 1], and the vector may
        // not be near zero length (squared length under 1e-5).
        final String[] parts = Log.tokenize(parStr, " ");
        if (parts.length != 3) {
            Log.log(DayCycleConfig.STRINGS[15] + parStr);
            return defVal;
        }
        final float[] matrix = new float[parts.length];
        for (int i = 0; i < parts.length; ++i) {
            matrix[i] = Log.parseFloatOr(parts[i], Float.MIN_VALUE);
            if (matrix[i] == Float.MIN_VALUE) {
                Log.log(DayCycleConfig.STRINGS[15] + parStr);
                return defVal;
            }
            if (matrix[i] < -1.0f || (matrix[i] > 1.0f)) {
                Log.log(DayCycleConfig.STRINGS[14] + parStr);
                return defVal;
            }
        }
        if (matrix[0] * matrix[0] + matrix[1] * matrix[1] + matrix[2] * matrix[2] < 1.0E-5f) {
            Log.log(DayCycleConfig.STRINGS[14] + parStr);
            return defVal;
        }
        // Reorders the axis into the renderer's coordinate system.
        final float[] vec = new float[3];
        vec[0] = matrix[2];
        vec[1] = matrix[1];
        vec[2] = -matrix[0];
        return vec;
    }
    
    /**
     * Validates the parsed layer and returns false after logging the first problem found. The name
     * is resolved through PathUtil against the normalized default path before the time checks, so
     * it changes even when validation later fails.
     */
    public boolean update(final String defaultTexturePath) {
        if (this.name == null) {
        	Log.log(DayCycleConfig.STRINGS[11] + defaultTexturePath);
            return false;
        }
        this.name = PathUtil.resolve(this.name, PathUtil.normalize(defaultTexturePath));
        if (this.sunriseStart < 0 || this.dayStart < 0 || this.nightStart < 0) {
        	Log.log(DayCycleConfig.STRINGS[9]);
            return false;
        }
        // This is the length of the sunrise fade, not a start time.
        final int sunrise = this.wrapTime(this.dayStart - this.sunriseStart);
        // A missing sunset start is placed so the sunset fade is as long as the sunrise fade. For
        // example, sunrise at 23000, day at 1000 and night at 13000 give a sunrise length of 2000,
        // so sunsetStart becomes 11000.
        if (this.sunsetStart < 0) {
        	this.sunsetStart = this.wrapTime(this.nightStart - sunrise);
        }
        final int day = this.wrapTime(this.sunsetStart - this.dayStart);
        final int sunset = this.wrapTime(this.nightStart - this.sunsetStart);
        final int night = this.wrapTime(this.sunriseStart - this.nightStart);
        final int total = sunrise + day + sunset + night;
        // The four wrapped durations always sum to a multiple of 24000. They sum to exactly 24000
        // only when the starts run in the order sunrise, day, sunset, night around the cycle.
        if (total != 24000) {
        	Log.log(DayCycleConfig.STRINGS[12] + total);
            return false;
        }
        // A negative scale is rejected; zero is allowed.
        if (this.rotationScale < 0.0f) {
        	Log.log(DayCycleConfig.STRINGS[10] + this.rotationScale);
            return false;
        }
        return true;
    }
    
    /**
     * Brings any tick count into [0, 24000) by adding or removing whole cycles.
     */
    private int wrapTime(int timeIn) {
        while (timeIn >= 24000) {
        	timeIn -= 24000;
        }
        while (timeIn < 0) {
        	timeIn += 24000;
        }
        return timeIn;
    }
    
    public void render(final int celestialAngle, final float phi, final float brightness) {
        // Opacity is the caller's brightness scaled by this layer's time factor and clamped to [0,
        // 1]. A near-zero result skips binding and drawing entirely.
        final float alpha = Log.clampFloat(brightness * this.brightness(celestialAngle), 0.0f, 1.0f);
        if (alpha < 1.0E-4f) {
        	return;
        }
        GlStateManager3.bindTexture(this.textureId);
        GlStateManager3.setBlend(this.blendMode, alpha);
        // Popped at the end of the method, so no rotation here leaks into later drawing.
        GlStateManager3.pushMatrix();
        if (this.rotates) {
        	// phi is a fraction of a full turn, scaled by rotationScale; phi 0.25 with scale 2
        	// turns the layer 180 degrees about the axis.
        	GlStateManager3.rotate(phi * 360.0f * this.rotationScale, this.rotationAxis[0], this.rotationAxis[1], this.rotationAxis[2]);
        }
        final Tessellator tessellator = Tessellator.getInstance();
        // Every drawFace call draws the same quad on the y = -100 plane. The rotations carry it
        // onto the six sides of a 200-unit cube: face 4 first, faces 1 and 0 inside their own
        // push/pop pairs, then 5, 2 and 3 by successive quarter turns about z.
        GlStateManager3.rotate(90.0f, 1.0f, 0.0f, 0.0f);
        GlStateManager3.rotate(-90.0f, 0.0f, 0.0f, 1.0f);
        this.drawFace(tessellator, 4);
        GlStateManager3.pushMatrix();
        GlStateManager3.rotate(90.0f, 1.0f, 0.0f, 0.0f);
        this.drawFace(tessellator, 1);
        GlStateManager3.popMatrix();
        GlStateManager3.pushMatrix();
        GlStateManager3.rotate(-90.0f, 1.0f, 0.0f, 0.0f);
        this.drawFace(tessellator, 0);
        GlStateManager3.popMatrix();
        GlStateManager3.rotate(90.0f, 0.0f, 0.0f, 1.0f);
        this.drawFace(tessellator, 5);
        GlStateManager3.rotate(90.0f, 0.0f, 0.0f, 1.0f);
        this.drawFace(tessellator, 2);
        GlStateManager3.rotate(90.0f, 0.0f, 0.0f, 1.0f);
        this.drawFace(tessellator, 3);
        GlStateManager3.popMatrix();
    }
    
    /**
     * Rises linearly across the sunrise span, is 1 through the day span, falls across the sunset
     * span, and is 0 otherwise. With sunrise at 23000 and day at 1000, angle 0 is 1000 ticks into
     * a 2000-tick fade and gives 0.5.
     */
    private float brightness(final int celestialAngle) {
        if (this.inRange(celestialAngle, this.sunriseStart, this.dayStart)) {
            final int sunrise = this.wrapTime(this.dayStart - this.sunriseStart);
            final int time = this.wrapTime(celestialAngle - this.sunriseStart);
            return time / (float)sunrise;
        }
        if (this.inRange(celestialAngle, this.dayStart, this.sunsetStart)) {
        	return 1.0f;
        }
        if (this.inRange(celestialAngle, this.sunsetStart, this.nightStart)) {
            final int sunset = this.wrapTime(this.nightStart - this.sunsetStart);
            final int time = this.wrapTime(celestialAngle - this.sunsetStart);
            return 1.0f - time / (float)sunset;
        }
        return 0.0f;
    }
    
    /**
     * The face number picks a cell of a 3-by-2 texture grid: column face % 3, row face / 3. Face 4
     * maps u from 1/3 to 2/3 and v from 0.5 to 1.
     */
    private void drawFace(final Tessellator tess, final int face) {
        final BufferBuilder wr = tess.getBuilder();
        final double u1 = (face % 3) / 3.0;
        final double u2 = u1 + 0.3333333333333333;
        final double v1 = face / 3 / 2.0;
        final double v2 = v1 + 0.5;
        wr.begin();
        wr.addVertexWithUV(-100.0, -100.0, -100.0, u1, v1);
        wr.addVertexWithUV(-100.0, -100.0, 100.0, u1, v2);
        wr.addVertexWithUV(100.0, -100.0, 100.0, u2, v2);
        wr.addVertexWithUV(100.0, -100.0, -100.0, u2, v1);
        tess.draw();
    }
    
    /** Checks the layer and resolves its texture path (as {@link #update(String)}). */
    public boolean isValid(final String defaultTexturePath) {
        return this.update(defaultTexturePath);
    }

    /** Whether the layer shows at the time (as {@link #isDay(int)}). */
    public boolean matches(final int celestialAngle) {
        return this.isDay(celestialAngle);
    }

    public boolean isDay(final int celestialAngle) {
        // Returns false only within the inclusive span from nightStart to sunriseStart, so both
        // boundary ticks count as night.
        return !this.inRange(celestialAngle, this.nightStart, this.sunriseStart);
    }
    
    // Ranges may wrap past the end of the day.
    private boolean inRange(final int celestialAngle, final int start, final int end) {
        // Both ends are inclusive. When start exceeds end, the span wraps; start 23000 and end
        // 1000 covers 23000 to 23999 and 0 to 1000.
        if (start <= end) {
            return celestialAngle >= start && celestialAngle <= end;
        }
        return celestialAngle >= start || celestialAngle <= end;
    }
}
