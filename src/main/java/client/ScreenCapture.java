/*
 * Reads the current frame back from OpenGL, either from the framebuffer's texture or straight from
 * the screen, and writes it as an image into a subdirectory of the given folder. The result is a
 * chat message linking to the written file. On any exception, a warning is logged and the message
 * carries the exception's text instead. One pixel buffer and one int array live in static fields
 * and are shared by all calls, growing only when a capture needs more pixels.
 */
package client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import render.Framebuffer;

public class ScreenCapture
{
    private static final Logger LOGGER;
    private static final DateFormat DATE_FORMAT;
    private static IntBuffer pixelBuffer;
    private static int[] pixels;
    private static final String[] strings;

    public static Component capture(File dir, int width, int height, Framebuffer buffer)
    {
        return capture(dir, (String)null, width, height, buffer);
    }

    public static Component capture(File dir, String name, int width, int height, Framebuffer buffer)
    {
        try
        {
            File file1 = new File(dir, strings[2]);
            file1.mkdir();
            int i2;

            // With a framebuffer, the whole texture is read back, so its dimensions replace the
            // width and height passed in.
            if (GlStateManager2.isFramebufferEnabled())
            {
                width = buffer.textureWidth;
                height = buffer.textureHeight;
            }

            int i = width * height;

            // Example: a 1920 by 1080 capture needs 2,073,600 ints. A later, smaller capture
            // reuses that buffer, and only a bigger one reallocates both arrays.
            if (pixelBuffer == null || pixelBuffer.capacity() < i)
            {
                pixelBuffer = BufferUtils.createIntBuffer(i);
                pixels = new int[i];
            }

            GL11.glPixelStorei(3333, 1);
            GL11.glPixelStorei(3317, 1);
            // Clearing resets the position, so the read fills the buffer from its start.
            pixelBuffer.clear();

            if (GlStateManager2.isFramebufferEnabled())
            {
                GlStateManager3.bindTexture(buffer.framebufferTexture);
                GL11.glGetTexImage(3553, 0, 32993, 33639, pixelBuffer);
            }
            else
            {
                GL11.glReadPixels(0, 0, width, height, 32993, 33639, pixelBuffer);
            }

            pixelBuffer.get(pixels);
            TextureUtil.fixColors(pixels, width, height);
            BufferedImage bufferedimage;

            if (GlStateManager2.isFramebufferEnabled())
            {
                bufferedimage = new BufferedImage(buffer.framebufferWidth, buffer.framebufferHeight, 1);
                // The texture can be taller than the visible framebuffer, and i2 is the first row
                // kept. Example: with texture height 1024 and framebuffer height 720, rows 304 to
                // 1023 become image rows 0 to 719. Columns past framebufferWidth are skipped, but
                // texture rows still use textureWidth as their stride.
                i2 = buffer.textureHeight - buffer.framebufferHeight;

                for (int j = i2; j < buffer.textureHeight; ++j)
                {
                    for (int k = 0; k < buffer.framebufferWidth; ++k)
                    {
                        bufferedimage.setRGB(k, j - i2, pixels[j * buffer.textureWidth + k]);
                    }
                }
            }
            else
            {
                bufferedimage = new BufferedImage(width, height, 1);
                // Copies all rows in one call, with a scanline stride of width and one int per
                // pixel.
                bufferedimage.setRGB(0, 0, width, height, pixels, 0, width);
            }

            File file2;

            // Without a name, a timestamped file that does not yet exist is chosen.
            if (name == null)
            {
                file2 = nextFile(file1);
            }
            else
            {
                file2 = new File(file1, name);
            }

            ImageIO.write(bufferedimage, strings[5], file2);
            ChatComponentText chatcomponenttext = new ChatComponentText(file2.getName());
            // The file name is underlined, and clicking it opens the file by its absolute path.
            chatcomponenttext.getStyle().setClickEvent(new KeyedAttribute(AttributeKeys.OPEN_FILE, file2.getAbsolutePath()));
            chatcomponenttext.getStyle().setUnderlined(Boolean.valueOf(true));
            return new ChatMessage2(strings[3], new Object[] {chatcomponenttext});
        }
        catch (Exception exception)
        {
            LOGGER.warn(strings[1], exception);
            return new ChatMessage2(strings[4], new Object[] {exception.getMessage()});
        }
    }

    /**
     * Appends a counter to the timestamp from the second try on and stops at the first name not on
     * disk. Example: if the plain name and the one with 2 both exist, the one with 3 is returned.
     */
    private static File nextFile(File dir)
    {
        String s = DATE_FORMAT.format(new Date()).toString();
        int i = 1;

        while (true)
        {
            File file1 = new File(dir, s + (i == 1 ? "" : "" + i) + strings[0]);

            if (!file1.exists())
            {
                return file1;
            }

            ++i;
        }
    }

    static
    {
        String[] strs = new String[7];
        String[] encoded = new String[] {"", "", "", "", "", "", ""};

        // Each entry is unmasked with a repeating five-value XOR key.
        for (int i = 0; i < encoded.length; ++i)
        {
            char[] ac = encoded[i].toCharArray();
            int k = 0;

            while (++k < ac.length) {
                int j;

                switch (k % 5)
                {
                    case 0:
                        j = 39;
                        break;

                    case 1:
                        j = 31;
                        break;

                    case 2:
                        j = 93;
                        break;

                    case 3:
                        j = 93;
                        break;

                    default:
                        j = 77;
                }

                ac[k] ^= j;
            }

            strs[i] = (new String(ac)).intern();
        }

        strings = strs;
        LOGGER = LogManager.getLogger();
        // strings must be assigned before this line because the date pattern is read from
        // strings[6].
        DATE_FORMAT = new SimpleDateFormat(strings[6]);
    }
}
