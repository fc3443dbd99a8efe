package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

/** Colour arithmetic on packed 0xAARRGGBB ints. */
public class ColorHelper
{
    /** Multiplies two colours channel by channel (each channel as a fraction of 255). */
    public static int multiplyColor(int first, int second)
    {
        // Dividing by 255 floors. Example: 200 * 100 / 255 = 78 (78.4 floored); 255 * 128 / 255 =
        // 128, so a 255 channel leaves the other unchanged. The & 255 drops the sign bits that >>
        // copies down from a negative alpha.
        int alpha = ((first >> 24 & 255) * (second >> 24 & 255)) / 255;
        int red = ((first >> 16 & 255) * (second >> 16 & 255)) / 255;
        int green = ((first >> 8 & 255) * (second >> 8 & 255)) / 255;
        int blue = ((first & 255) * (second & 255)) / 255;
        return alpha << 24 | red << 16 | green << 8 | blue;
    }
}
