/*
 * Static numeric helpers: table-based sine and cosine, floor, ceil, clamp and angle-wrap routines,
 * seeded range sampling, lenient string parsing, power-of-two and log2 bit tricks, RGB packing,
 * coordinate hashing and random UUIDs. The static initializer fills both sine tables, so it has
 * run before any sin or cos call can read them. useTable is a public mutable flag, set false
 * there, that picks which table every sin and cos call reads. The other methods are independent
 * pure functions, and the block after the UUID code mostly forwards to them under further names.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.Random;
import java.util.UUID;
import client.BlockPos2;

public class MathHelper
{
    /**
     * 4096 samples of one full turn, each taken at the middle of its slot, except the four
     * quarter-turn slots that the initializer overwrites.
     */
    private static final float[] SIN_TABLE;
    /**
     * 65536 samples of one full turn, slot i holding the sine of i/65536 of a turn, so slot 0 is
     * exactly zero.
     */
    private static final float[] SIN_TABLE_FULL;
    private static final int[] DE_BRUIJN;
    public static final float SQRT_2;
    /**
     * Read on every sin and cos call; false picks the 65536-entry table.
     */
    public static boolean useTable;
    
    public static float sin(final float n) {
        // The multiplier is the table length divided by 2π, turning radians into a slot number,
        // and the mask wraps any int, negative ones included, back into the table, so angles
        // outside one turn need no prior reduction.
        return MathHelper.useTable ? MathHelper.SIN_TABLE[(int)(n * 651.8986f) & 0xFFF] : MathHelper.SIN_TABLE_FULL[(int)(n * 10430.378f) & 0xFFFF];
    }
    
    public static float cos(final float n) {
        // Cosine reads the sine table a quarter turn ahead: the small table adds π/2 before
        // scaling, while the full table adds 16384, a quarter of 65536, after scaling.
        return MathHelper.useTable ? MathHelper.SIN_TABLE[(int)((n + 1.5707964f) * 651.8986f) & 0xFFF] : MathHelper.SIN_TABLE_FULL[(int)(n * 10430.378f + 16384.0f) & 0xFFFF];
    }
    
    public static float sqrt(final float n) {
        return (float)Math.sqrt(n);
    }
    
    public static float sqrt(final double n) {
        return (float)Math.sqrt(n);
    }
    
    public static int floor(final float a) {
        final int n = (int)a;
        // The cast truncates toward zero, so negative non-integers need one subtracted: -1.5 casts
        // to -1, and since -1.5 < -1 the result is -2.
        return (a < n) ? (n - 1) : n;
    }
    
    public static int fastFloor(final double n) {
        // Shifting by 1024 keeps the cast's operand non-negative, where truncation equals floor,
        // so this matches floor only for n of -1024 or more: -1.5 becomes 1022.5, then 1022, then
        // -2.
        return (int)(n + 1024.0) - 1024;
    }
    
    public static int floor(final double a) {
        final int n = (int)a;
        return (a < n) ? (n - 1) : n;
    }
    
    public static long floorLong(final double n) {
        final long n2 = (long)n;
        return (n < n2) ? (n2 - 1L) : n2;
    }
    
    public static float abs(final float a) {
        return (a >= 0.0f) ? a : (-a);
    }
    
    public static int abs(final int n) {
        return (n >= 0) ? n : (-n);
    }
    
    public static int ceil(final float a) {
        final int n = (int)a;
        // Mirrors floor: 1.2 casts to 1 and is above it, giving 2, while -1.2 casts to -1 and is
        // not above it, so it stays -1.
        return (a > n) ? (n + 1) : n;
    }
    
    public static int ceil(final double a) {
        final int n = (int)a;
        return (a > n) ? (n + 1) : n;
    }
    
    public static int clamp(final int a, final int b, final int n) {
        // Argument order is value, minimum, maximum; the minimum test runs first, so it wins if
        // the bounds are given reversed.
        return (a < b) ? b : ((a > n) ? n : a);
    }
    
    public static float clamp(final float a, final float b, final float f) {
        return (a < b) ? b : ((a > f) ? f : a);
    }
    
    public static double clamp(final double a, final double b, final double d) {
        return (a < b) ? b : ((a > d) ? d : a);
    }
    
    public static double lerp(final double n, final double n2, final double d) {
        // Fractions outside 0..1 return the nearer endpoint instead of extrapolating; lerp(2, 6,
        // 0.25) = 2 + 4 * 0.25 = 3.
        return (d < 0.0) ? n : ((d > 1.0) ? n2 : (n + (n2 - n) * d));
    }
    
    public static double absMax(double n, double n2) {
        if (n < 0.0) {
            n = -n;
        }
        if (n2 < 0.0) {
            n2 = -n2;
        }
        return (n > n2) ? n : n2;
    }
    
    public static int floorDiv(final int n, final int n2) {
        // Rounds toward negative infinity for a positive divisor: n = -7, n2 = 2 gives (7 - 1) / 2
        // = 3, so -3 - 1 = -4, the floor of -3.5.
        return (n < 0) ? (-((-n - 1) / n2) - 1) : (n / n2);
    }
    
    public static int randomIntInRange(final Random random, final int n, final int n2) {
        // Both bounds are inclusive: n = 3, n2 = 5 draws nextInt(3) + 3, giving 3 to 5. When n >=
        // n2, n is returned without drawing, so the Random sequence does not advance.
        return (n >= n2) ? n : (random.nextInt(n2 - n + 1) + n);
    }
    
    public static float randomFloatInRange(final Random random, final float n, final float n2) {
        return (n >= n2) ? n : (random.nextFloat() * (n2 - n) + n);
    }
    
    public static double randomDoubleInRange(final Random random, final double n, final double n2) {
        return (n >= n2) ? n : (random.nextDouble() * (n2 - n) + n);
    }
    
    public static double average(final long[] array) {
        long n = 0L;
        for (final long n2 : array) {
            n += n2;
        }
        // An empty array gives 0 / 0.0, which is NaN.
        return n / (double)array.length;
    }
    
    public static boolean approxEquals(final float n, final float n2) {
        // The tolerance is absolute, so it does not scale with the size of the operands.
        return abs(n2 - n) < 1.0E-5f;
    }
    
    public static int mod(final int n, final int n2) {
        // Adding n2 lifts Java's negative remainder into range: mod(-1, 5) is (-1 + 5) % 5 = 4.
        return (n % n2 + n2) % n2;
    }
    
    public static float wrapDegrees(float value) {
        // Java's % keeps the dividend's sign, leaving -360..360; the two shifts then give -180
        // inclusive to 180 exclusive: 370 becomes 10, 190 becomes -170, -190 becomes 170.
        value %= 360.0f;
        if (value >= 180.0f) {
            value -= 360.0f;
        }
        if (value < -180.0f) {
            value += 360.0f;
        }
        return value;
    }
    
    public static double wrapDegrees(double value) {
        value %= 360.0;
        if (value >= 180.0) {
            value -= 360.0;
        }
        if (value < -180.0) {
            value += 360.0;
        }
        return value;
    }
    
    public static int parseInt(final String s, final int n) {
        try {
            return Integer.parseInt(s);
        }
        catch (Throwable t) {
            return n;
        }
    }
    
    public static int parseInt(final String s, final int n, final int n2) {
        // The third argument is a lower bound on the parsed or default value; parseInt("3", 0, 5)
        // gives 5.
        return Math.max(n2, parseInt(s, n));
    }
    
    public static double parseDouble(final String s, final double n) {
        try {
            return Double.parseDouble(s);
        }
        catch (Throwable t) {
            return n;
        }
    }
    
    public static double parseDouble(final String s, final double n, final double n2) {
        return Math.max(n2, parseDouble(s, n));
    }
    
    public static int roundUpToPowerOfTwo(int n) {
        // Decrementing first keeps exact powers unchanged, and the shifts copy the top set bit
        // into every lower bit: 5 becomes 4, then 7, then 8, and 8 becomes 7, then stays 7, then
        // 8; 0 becomes -1 and returns 0.
        --n;
        n |= n >> 1;
        n |= n >> 2;
        n |= n >> 4;
        n |= n >> 8;
        n |= n >> 16;
        return n + 1;
    }
    
    private static boolean isPowerOfTwo(final int n) {
        // n & (n - 1) clears the lowest set bit, leaving zero only when exactly one bit was set.
        return n != 0 && (n & n - 1) == 0x0;
    }
    
    // De Bruijn multiply-and-lookup for the log2 of a power of two.
    private static int tableLog2(int n) {
        int roundUpToPowerOfTwo;
        if (isPowerOfTwo(n)) {
            roundUpToPowerOfTwo = n;
        }
        else {
            roundUpToPowerOfTwo = roundUpToPowerOfTwo(n);
        }
        n = roundUpToPowerOfTwo;
        // Multiplying the power of two by the constant shifts it left by its exponent, and the top
        // five bits of the 32-bit product index the table that maps them back to that exponent.
        return MathHelper.DE_BRUIJN[(int)(n * 125613361L >> 27) & 0x1F];
    }
    
    public static int log2(final int n) {
        // tableLog2 rounds up first, so subtracting one for non-powers gives the floor: 5 rounds
        // up to 8, exponent 3, minus 1 gives 2.
        return tableLog2(n) - (isPowerOfTwo(n) ? 0 : 1);
    }
    
    public static int roundUpToMultiple(final int n, final int n2) {
        if (n2 == 0) {
            return 0;
        }
        if (n == 0) {
            return n2;
        }
        // The step takes n's sign, so negative values move away from zero: 7 with step 4 gives 7 %
        // 4 = 3 and 7 + 4 - 3 = 8, while -7 gives -8. A zero n returns one step, not zero.
        final int n3 = (n < 0) ? (-1 * n2) : n2;
        final int n4 = n % n3;
        return (n4 == 0) ? n : (n + n3 - n4);
    }
    
    public static int packRgb(final float n, final float n2, final float n3) {
        // Channels in 0.0..1.0 map to 0..255 by flooring, so 1.0 becomes 255.
        return packRgb(floor(n * 255.0f), floor(n2 * 255.0f), floor(n3 * 255.0f));
    }
    
    public static int packRgb(final int n, final int n2, final int n3) {
        int n4 = n;
        // Nothing masks the channels, so each has to lie in 0..255 or it spills into its
        // neighbour.
        n4 = (n4 << 8) + n2;
        n4 = (n4 << 8) + n3;
        return n4;
    }
    
    public static int multiplyColors(final int n, final int n2) {
        // Keeps n's alpha byte and scales each of its colour channels by the matching channel of
        // n2 over 255, truncating: 0x80 times 0xFF over 255 is 128.
        return (n & 0xFF000000) | (int)((float)((n & 0xFF0000) >> 16) * ((n2 & 0xFF0000) >> 16) / 255.0f) << 16 | (int)((float)((n & 0xFF00) >> 8) * ((n2 & 0xFF00) >> 8) / 255.0f) << 8 | (int)((float)((n & 0xFF) >> 0) * ((n2 & 0xFF) >> 0) / 255.0f);
    }
    
    public static long hashPos(final BlockPos2 blockPos2) {
        return hashCoords(blockPos2.getX(), blockPos2.getY(), blockPos2.getZ());
    }
    
    public static long hashCoords(final int n, final int n2, final int n3) {
        final long n4 = n * 3129871 ^ n3 * 116129781L ^ n2;
        // Squaring the mixed value and adding a multiple of it spreads nearby coordinates across
        // the 64 bits.
        return n4 * n4 * 42317861L + n4 * 11L;
    }
    
    public static UUID randomUuid(final Random random) {
        // Clears the four version bits and sets them to 4, marking a random UUID.
        final long n = (random.nextLong() & 0xFFFFFFFFFFFF0FFFL) | 0x4000L;
        // Forces the top two bits to 10, the variant of standard UUIDs.
        final long n2 = (random.nextLong() & 0x3FFFFFFFFFFFFFFFL) | Long.MIN_VALUE;
        return new UUID(n, n2);
    }
    
    // Other names its callers use for the members above.

    public static int floorFloat(final float a) {
        return floor(a);
    }

    public static int floorDouble(final double a) {
        return floor(a);
    }

    public static int toInt(final float a) {
        // Floors rather than truncates, so -1.5 gives -2.
        return floor(a);
    }

    public static float toFloat(final int n) {
        // Plain widening; ints beyond 2^24 lose precision.
        return n;
    }

    public static float wrapAngle(final float value) {
        return wrapDegrees(value);
    }

    public static double wrapAngle(final double value) {
        return wrapDegrees(value);
    }

    public static double wrapAngleDouble(final double value) {
        return wrapDegrees(value);
    }

    public static float wrapAngleTo180(final float value) {
        return wrapDegrees(value);
    }

    public static double wrapAngleTo180(final double value) {
        return wrapDegrees(value);
    }

    public static int randomBetween(final Random random, final int n, final int n2) {
        return randomIntInRange(random, n, n2);
    }

    public static int nextIntBetween(final Random random, final int n, final int n2) {
        return randomIntInRange(random, n, n2);
    }

    public static int randomInt(final Random random, final int n, final int n2) {
        return randomIntInRange(random, n, n2);
    }

    public static int nextInt(final Random random, final int n, final int n2) {
        return randomIntInRange(random, n, n2);
    }

    public static int getRandomIntegerInRange(final Random random, final int n, final int n2) {
        return randomIntInRange(random, n, n2);
    }

    public static float randomFloat(final Random random, final float n, final float n2) {
        return randomFloatInRange(random, n, n2);
    }

    public static int parseIntOrDefault(final String s, final int n) {
        return parseInt(s, n);
    }

    public static int parseIntWithDefault(final String s, final int n) {
        return parseInt(s, n);
    }

    public static int parseIntWithDefault(final String s, final int n, final int n2) {
        return parseInt(s, n, n2);
    }

    public static boolean epsilonEquals(final float n, final float n2) {
        return approxEquals(n, n2);
    }

    public static int clampInt(final int a, final int b, final int n) {
        return clamp(a, b, n);
    }

    public static double clampedLerp(final double n, final double n2, final double d) {
        return lerp(n, n2, d);
    }

    public static int nextPowerOfTwo(final int n) {
        return roundUpToPowerOfTwo(n);
    }

    public static int roundUp(final int n, final int n2) {
        return roundUpToMultiple(n, n2);
    }

    public static long getPositionRandom(final BlockPos2 blockPos2) {
        return hashPos(blockPos2);
    }

    public static UUID getRandomUuid(final Random random) {
        return randomUuid(random);
    }

    public static int rgb(final float n, final float n2, final float n3) {
        return packRgb(n, n2, n3);
    }

    static {
        SIN_TABLE_FULL = new float[65536];
        MathHelper.useTable = false;
        for (int i = 0; i < 65536; ++i) {
            MathHelper.SIN_TABLE_FULL[i] = (float)Math.sin(i * 3.141592653589793 * 2.0 / 65536.0);
        }
        SQRT_2 = sqrt(2.0f);
        DE_BRUIJN = new int[] { 0, 1, 28, 2, 29, 14, 24, 3, 30, 22, 20, 15, 25, 17, 4, 8, 31, 27, 13, 23, 21, 19, 16, 7, 26, 12, 18, 6, 11, 5, 10, 9 };
        SIN_TABLE = new float[4096];
        for (int j = 0; j < 4096; ++j) {
            // The half-slot offset centres each sample in the interval its index covers.
            MathHelper.SIN_TABLE[j] = (float)Math.sin((j + 0.5f) / 4096.0f * 6.2831855f);
        }
        int n = 0;
        while (n < 360) {
            // 11.377778 is 4096/360, mapping degrees to slots, so the slots for 0, 90, 180 and 270
            // degrees get exact sines instead of half-slot ones.
            MathHelper.SIN_TABLE[(int)(n * 11.377778f) & 0xFFF] = (float)Math.sin(n * 0.017453292f);
            n += 90;
        }
    }
}
