package client;

/**
 * Contains functionality for working with colours when blending.
 *
 */
public class ColorBlender {
    /**
     * Blends four colour values by blending first pairs of colours, then blending the results.
     * @param colorTL Top-left colour.
     * @param colorTR Top-right colour.
     * @param colorBL Bottom-left colour.
     * @param colorBR Bottom-right colour.
     * @return Returns the final blended colour.
     */
    public static int blend(int colorTL, int colorTR, int colorBL, int colorBR) {
        int colorTBlend = blendPair(colorTL, colorTR);
        int colorBBlend = blendPair(colorBL, colorBR);

        return blendPair(colorTBlend, colorBBlend);
    }

    /**
     * Blends two colour values.
     * @param color1 First colour.
     * @param color2 Second colour.
     * @return Returns the blended colour.
     */
    private static int blendPair(int color1, int color2) {
        //Weight each colour channel by its alpha component.
        int alpha1 = (color1 & ~0x00FFFFFF) >> 24 & 0xFF;
        int alpha2 = (color2 & ~0x00FFFFFF) >> 24 & 0xFF;

        int finalAlpha = (alpha1 + alpha2)/2;

        if (alpha1 == 0 && alpha2 == 0) {
            alpha1 = 1;
            alpha2 = 1;
        } else {
            //A fully transparent colour takes the other one's channels and halves the alpha.
            if (alpha1 == 0) {
                color1 = color2;
                finalAlpha /= 2;
            }

            if (alpha2 == 0) {
                color2 = color1;
                finalAlpha /= 2;
            }
        }

        int finalRed = ((color1 >> 16 & 0xFF) * alpha1 + (color2 >> 16 & 0xFF) * alpha2)/(alpha1 + alpha2);
        int finalGrn = ((color1 >> 8 & 0xFF) * alpha1 + (color2 >> 8 & 0xFF) * alpha2)/(alpha1 + alpha2);
        int finalBlu = ((color1 & 0xFF) * alpha1 + (color2 & 0xFF) * alpha2)/(alpha1 + alpha2);

        //Return merged colour.
        return (finalAlpha << 24 | finalRed << 16 | finalGrn << 8 | finalBlu);
    }
}
