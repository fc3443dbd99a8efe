/*
 * Looks up a packed colour in a shared 256-by-256 table, using a temperature and a humidity as
 * coordinates. setColors replaces the table that getColor reads, and every caller sees the change.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

public class ColorMap2 {
    private static int[] colors = new int[65536];

    public static void setColors(int[] col) {
        colors = col;
    }

    public static int getColor(double temperature, double humidity) {
        // Humidity is scaled by temperature, so for inputs in 0..1 the row j is never less than
        // the column i. For example, temperature 0.5 and humidity 0.5 give humidity 0.25, i = 127
        // and j = 191.
        humidity *= temperature;
        int i = (int)((1.0 - temperature) * 255.0);
        int j = (int)((1.0 - humidity) * 255.0);
        // The row is j and the column is i in a 256-wide table, so the example gives index 191 *
        // 256 + 127 = 49023. Inputs outside 0..1 can give an index outside the table.
        return colors[j << 8 | i];
    }

    public static int getFallbackColor1() {
        return 6396257;
    }

    public static int getFallbackColor2() {
        return 8431445;
    }

    /** = {@link #getFallbackColor3()}: the foliage colour of leaves where no biome colour applies. */
    public static int getDefaultFoliageColor() {
        return getFallbackColor3();
    }

    public static int getFallbackColor3() {
        return 4764952;
    }
}
