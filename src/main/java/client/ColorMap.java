/*
 * Turns two doubles into an index into a shared 256-by-256 colour table.
 */
package client;

public class ColorMap {
    private static int[] colors = new int[256 * 256];

    public static void setColors(int[] colors) {
        ColorMap.colors = colors;
    }

    public static int getColor(double x, double y) {
        int i = (int) ((1.0D - y * x) * 255.0D);
        int j = (int) ((1.0D - x) * 255.0D);
        // With x = 0.5 and y = 0.5, i is 191 and j is 127, so k is 191 * 256 + 127 = 49023;
        // outside mode 0 that index itself is returned.
        int k = i << 8 | j;

        if (Config.mode == 0)
            return k > colors.length ? -65281 : colors[k];
        return k;
    }
}
