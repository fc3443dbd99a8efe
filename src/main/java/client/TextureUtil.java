/*
 * Static OpenGL texture helpers that work on whatever texture is bound to GL_TEXTURE_2D.
 * allocateTexture and the upload methods bind the id first, but uploadTextureMipmap relies on the
 * caller having bound it. Pixels travel as ARGB int arrays: they are read from images with getRGB,
 * turned into mipmap levels by generateMipmapData, and sent through one shared direct buffer as
 * BGRA with the reversed 8_8_8_8 type. saveTexture reads levels back the same way into PNG files.
 */
package client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * OpenGL texture helpers: ids, uploading images and pixel arrays (with mipmap levels), reading images,
 * and the checkered texture shown in place of a missing one.
 */
public class TextureUtil
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * One direct buffer of 4194304 ints (16 MiB) is reused by every upload, and uploadTextureSub
     * splits larger images into pieces of at most that many pixels.
     */
    private static final IntBuffer DATA_BUFFER = ByteBuffer.allocateDirect(4194304 * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
    /** 16x16 magenta and black squares. */
    public static final int[] missingTextureData = new int[256];
    public static final PixelImage missingTexture;

    static
    {
        for (int y = 0; y < 16; ++y)
        {
            for (int x = 0; x < 16; ++x)
            {
                // The XOR is true where exactly one of x < 8 and y < 8 holds, so the top-right and
                // bottom-left 8x8 quadrants take the first colour and the other two the second.
                missingTextureData[y * 16 + x] = (x < 8) ^ (y < 8) ? -524040 : -16777216;
            }
        }

        missingTexture = new PixelImage(16, 16);
        System.arraycopy(missingTextureData, 0, missingTexture.getPixels(), 0, 256);
        missingTexture.uploadPixels();
    }

    public static int generateTextureId()
    {
        return GL11.glGenTextures();
    }

    public static void deleteTexture(int id)
    {
        GL11.glDeleteTextures(id);
    }

    public static void bindTexture(int id)
    {
        GlStateManager3.bindTexture(id);
    }

    /** Reads an image and closes the stream. */
    public static BufferedImage readBufferedImage(InputStream stream) throws IOException
    {
        try
        {
            return ImageIO.read(stream);
        }
        finally
        {
            // The finally block closes the stream whether read returns or throws, and closeQuietly
            // swallows any error from closing.
            IOUtils.closeQuietly(stream);
        }
    }

    /** The ARGB pixels of an image resource. */
    public static int[] readImageData(ResourceManager resourceManager, ResourceLocation location) throws IOException
    {
        BufferedImage image = readBufferedImage(resourceManager.getResource(location).getInputStream());
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        return pixels;
    }

    /** Makes room for a texture of the given size (with no mipmap levels). */
    public static void allocateTexture(int id, int width, int height)
    {
        allocateTexture(id, 0, width, height);
    }

    /** Makes room for a texture of the given size with mipmap levels 0 to maxLevel. */
    public static void allocateTexture(int id, int maxLevel, int width, int height)
    {
        bindTexture(id);

        // A negative maxLevel skips both the parameters and the allocation loop, leaving the
        // texture bound but with no storage.
        if (maxLevel >= 0)
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, maxLevel);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MIN_LOD, 0.0F);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LOD, (float)maxLevel);
        }

        for (int level = 0; level <= maxLevel; ++level)
        {
            // A null buffer reserves each level's storage without filling it, and each level
            // halves the size, so 64x32 with maxLevel 2 gets 64x32, 32x16 and 16x8.
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, width >> level, height >> level, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer)null);
        }
    }

    /** Uploads pixels (ARGB) into the whole texture. */
    public static void uploadTexture(int id, int[] pixels, int width, int height)
    {
        bindTexture(id);
        uploadTextureSub(0, pixels, width, height, 0, 0, false, false, false);
    }

    /** Uploads the mipmap levels of an image into a part of the bound texture. */
    public static void uploadTextureMipmap(int[][] levels, int width, int height, int x, int y, boolean blur, boolean clamp)
    {
        for (int level = 0; level < levels.length; ++level)
        {
            int[] pixels = levels[level];
            // Mipmap filtering is asked for only when more than one level is given, and x and y
            // shift down with the level so the region lands at the same place on each smaller
            // level.
            uploadTextureSub(level, pixels, width >> level, height >> level, x >> level, y >> level, blur, clamp, levels.length > 1);
        }
    }

    private static void uploadTextureSub(int level, int[] pixels, int width, int height, int x, int y, boolean blur, boolean clamp, boolean mipmap)
    {
        // This is the number of rows that fit the shared buffer, so width 1024 gives 4096 rows,
        // and Math.max keeps it at least one.
        int rowsPerChunk = Math.max(1, 4194304 / width);
        setTextureBlurMipmap(blur, mipmap);
        setTextureClamped(clamp);

        // row counts pixels, stepping one piece at a time, so for width 1024 and height 5000 the
        // pieces cover rows 0 to 4095 and then the remaining 904.
        for (int row = 0; row < width * height; row += width * rowsPerChunk)
        {
            int chunkRow = row / width;
            int rows = Math.min(rowsPerChunk, height - chunkRow);
            int count = width * rows;
            DATA_BUFFER.clear();
            DATA_BUFFER.put(pixels, row, count);
            // After put the position sits at count, and resetting it to 0 with limit count makes
            // GL read exactly this piece's pixels.
            DATA_BUFFER.position(0).limit(count);
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, x, y + chunkRow, width, rows, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, DATA_BUFFER);
        }
    }

    /** The same as uploadTextureImage(id, image). */
    public static void writeImage(int id, BufferedImage image)
    {
        uploadTextureImage(id, image);
    }

    public static void uploadTextureImage(int id, BufferedImage image)
    {
        uploadTextureImage(id, image, false, false);
    }

    /** Makes room for the image in the texture and uploads it. */
    public static void uploadTextureImage(int id, BufferedImage image, boolean blur, boolean clamp)
    {
        int width = image.getWidth();
        int height = image.getHeight();
        allocateTexture(id, width, height);
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        uploadTextureSub(0, pixels, width, height, 0, 0, blur, clamp, false);
    }

    private static void setTextureClamped(boolean clamp)
    {
        int mode = clamp ? GL12.GL_CLAMP_TO_EDGE : GL11.GL_REPEAT;
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, mode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, mode);
    }

    private static void setTextureBlurMipmap(boolean blur, boolean mipmap)
    {
        if (blur)
        {
            // Blur picks linear filtering, and the mipmap variants of both branches also blend
            // between levels.
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmap ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        }
        else
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmap ? GL11.GL_NEAREST_MIPMAP_LINEAR : GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        }
    }

    /**
     * The mipmap levels 0 to maxLevel of an image's pixels (level 0 as given); each level halves the size,
     * averaging each 2x2 block.
     */
    public static int[][] generateMipmapData(int maxLevel, int width, int[][] data)
    {
        int[][] levels = new int[maxLevel + 1][];
        levels[0] = data[0];

        for (int level = 1; level <= maxLevel; ++level)
        {
            // Levels the caller already supplied in data are kept as they are, and only missing or
            // null ones are computed from the level above.
            if (data.length > level && data[level] != null)
            {
                levels[level] = data[level];
                continue;
            }

            int[] previous = levels[level - 1];
            int previousWidth = width >> (level - 1);
            int levelWidth = width >> level;
            // The previous level's height comes from its length, and halving it gives this level's
            // height, so a 16x8 image yields 8x4 at level 1 and 4x2 at level 2.
            int levelHeight = previous.length / previousWidth >> 1;
            int[] pixels = new int[Math.max(0, levelWidth * levelHeight)];

            for (int y = 0; y < levelHeight; ++y)
            {
                for (int x = 0; x < levelWidth; ++x)
                {
                    // This is the top-left pixel of the 2x2 source block, at row 2y and column 2x
                    // of the previous level; the other three are one to the right, one below and
                    // one diagonal.
                    int index = 2 * (x + y * previousWidth);
                    pixels[x + y * levelWidth] = blend(previous[index], previous[index + 1], previous[index + previousWidth], previous[index + previousWidth + 1]);
                }
            }

            levels[level] = pixels;
        }

        return levels;
    }

    private static int blend(int a, int b, int c, int d)
    {
        // Each channel is averaged separately with the remainder dropped, and >>> keeps the alpha
        // byte from spreading its sign, so alphas of 255, 255, 0 and 0 average to 127.
        int alpha = ((a >>> 24) + (b >>> 24) + (c >>> 24) + (d >>> 24)) / 4;
        int red = ((a >> 16 & 255) + (b >> 16 & 255) + (c >> 16 & 255) + (d >> 16 & 255)) / 4;
        int green = ((a >> 8 & 255) + (b >> 8 & 255) + (c >> 8 & 255) + (d >> 8 & 255)) / 4;
        int blue = ((a & 255) + (b & 255) + (c & 255) + (d & 255)) / 4;
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /** Turns pixels read from the framebuffer (bottom row first) upside down, into image order. */
    public static void fixColors(int[] pixels, int width, int height)
    {
        int[] row = new int[width];

        // Swaps row y with its mirror from the bottom through a one-row buffer, and with an odd
        // height the middle row stays where it is.
        for (int y = 0; y < height / 2; ++y)
        {
            System.arraycopy(pixels, y * width, row, 0, width);
            System.arraycopy(pixels, (height - 1 - y) * width, pixels, y * width, width);
            System.arraycopy(row, 0, pixels, (height - 1 - y) * width, width);
        }
    }

    /** Writes each mipmap level of a texture to a PNG file named after the texture and the level. */
    public static void saveTexture(String name, int id, int maxLevel, int width, int height)
    {
        bindTexture(id);
        // Alignment 1 makes GL pack rows with no padding, matching the tightly sized buffer below.
        GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);

        for (int level = 0; level <= maxLevel; ++level)
        {
            int levelWidth = width >> level;
            int levelHeight = height >> level;
            IntBuffer buffer = ByteBuffer.allocateDirect(levelWidth * levelHeight * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
            GL11.glGetTexImage(GL11.GL_TEXTURE_2D, level, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
            int[] pixels = new int[levelWidth * levelHeight];
            buffer.get(pixels);
            BufferedImage image = new BufferedImage(levelWidth, levelHeight, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, levelWidth, levelHeight, pixels, 0, levelWidth);

            try
            {
                // For name "atlas" at level 0 this writes atlas_0.png relative to the working
                // directory, and a failed write is logged at debug while the remaining levels are
                // still tried.
                ImageIO.write(image, "png", new File(name + "_" + level + ".png"));
            }
            catch (IOException e)
            {
                LOGGER.debug("Unable to write texture " + name, e);
            }
        }
    }
}
