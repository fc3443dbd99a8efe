/*
 * Copies an image onto a square ARGB canvas and returns the canvas. The canvas is at least 64
 * pixels wide and is doubled until the input fits. When the input is exactly half as tall as the
 * canvas, the lower half is filled with mirrored copies of upper-half regions. Alpha is then fixed
 * per region, and the width and pixels fields hold per-call state that transform sets before the
 * helpers read it.
 */
package game;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ImageFilter;

public class ImageTransformer implements ImageFilter
{
    private int width, height, pixels[];

    @Override
    public BufferedImage transform(BufferedImage img)
    {
        if (img == null)
            return null;

        width = 64;
        height = 64;

        int w = img.getWidth(), h = img.getHeight(), mul = 1;
        // Example: a 128x64 input makes width and height 128 with mul 2, and a 64x32 input keeps
        // 64 with mul 1.
        while (width < w || height < h)
        {
            width *= 2;
            height *= 2;
            mul *= 2;
        }

        BufferedImage nimg = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = nimg.getGraphics();
        g.drawImage(img, 0, 0, null);

        // Only adapt old skins
        if (img.getHeight() == 32 * mul)
        {
            // With mul 1 this copies x 4..8, y 16..20 to x 20..24, y 48..52; destination x1
            // exceeds x2, so each copy is mirrored horizontally. The source is nimg itself, which
            // already holds the input.
            g.drawImage(nimg, 24 * mul, 48 * mul, 20 * mul, 52 * mul, 4 * mul, 16 * mul, 8 * mul, 20 * mul, null);
            g.drawImage(nimg, 28 * mul, 48 * mul, 24 * mul, 52 * mul, 8 * mul, 16 * mul, 12 * mul, 20 * mul, null);
            g.drawImage(nimg, 20 * mul, 52 * mul, 16 * mul, 64 * mul, 8 * mul, 20 * mul, 12 * mul, 32 * mul, null);
            g.drawImage(nimg, 24 * mul, 52 * mul, 20 * mul, 64 * mul, 4 * mul, 20 * mul, 8 * mul, 32 * mul, null);
            g.drawImage(nimg, 28 * mul, 52 * mul, 24 * mul, 64 * mul, 0 * mul, 20 * mul, 4 * mul, 32 * mul, null);
            g.drawImage(nimg, 32 * mul, 52 * mul, 28 * mul, 64 * mul, 12 * mul, 20 * mul, 16 * mul, 32 * mul, null);
            g.drawImage(nimg, 40 * mul, 48 * mul, 36 * mul, 52 * mul, 44 * mul, 16 * mul, 48 * mul, 20 * mul, null);
            g.drawImage(nimg, 44 * mul, 48 * mul, 40 * mul, 52 * mul, 48 * mul, 16 * mul, 52 * mul, 20 * mul, null);
            g.drawImage(nimg, 36 * mul, 52 * mul, 32 * mul, 64 * mul, 48 * mul, 20 * mul, 52 * mul, 32 * mul, null);
            g.drawImage(nimg, 40 * mul, 52 * mul, 36 * mul, 64 * mul, 44 * mul, 20 * mul, 48 * mul, 32 * mul, null);
            g.drawImage(nimg, 44 * mul, 52 * mul, 40 * mul, 64 * mul, 40 * mul, 20 * mul, 44 * mul, 32 * mul, null);
            g.drawImage(nimg, 48 * mul, 52 * mul, 44 * mul, 64 * mul, 52 * mul, 20 * mul, 56 * mul, 32 * mul, null);
        }

        g.dispose();

        // The cast holds because TYPE_INT_ARGB is backed by an int buffer; pixels aliases the
        // image, so the helpers edit nimg in place.
        pixels = ((DataBufferInt) nimg.getRaster().getDataBuffer()).getData();

        setOpaque(0, 0, 32 * mul, 16 * mul);
        clearAlpha(32 * mul, 0, 64 * mul, 32 * mul);
        setOpaque(0, 16 * mul, 64 * mul, 32 * mul);
        clearAlpha(0, 32 * mul, 16 * mul, 48 * mul);
        clearAlpha(16 * mul, 32 * mul, 40 * mul, 48 * mul);
        clearAlpha(40 * mul, 32 * mul, 56 * mul, 48 * mul);
        clearAlpha(0, 48 * mul, 16 * mul, 64 * mul);
        setOpaque(16 * mul, 48 * mul, 48 * mul, 64 * mul);
        clearAlpha(48 * mul, 48 * mul, 64 * mul, 64 * mul);

        return nimg;
    }

    @Override
    public void close()
    {
    }

    // Makes the area fully transparent unless it already contains a transparent pixel
    private void clearAlpha(int x1, int y1, int x2, int y2)
    {
        if (!hasTransparentPixel(x1, y1, x2, y2))
            for (int x = x1; x < x2; ++x)
                for (int y = y1; y < y2; ++y)
                    pixels[x + y * width] &= 0xFFFFFF;
    }

    /**
     * Forces the alpha byte to 255. Pixels are indexed x + y * width, and rectangles are
     * half-open: x1..x2-1 by y1..y2-1.
     */
    private void setOpaque(int x1, int y1, int x2, int y2)
    {
        for (int x = x1; x < x2; ++x)
            for (int y = y1; y < y2; ++y)
                pixels[x + y * width] |= 0xFF000000;
    }

    private boolean hasTransparentPixel(int x1, int y1, int x2, int y2)
    {
        for (int x = x1; x < x2; ++x)
            for (int y = y1; y < y2; ++y)
                if (((pixels[x + y * width] >> 24) & 255) < 128)
                    return true;

        return false;
    }
}
