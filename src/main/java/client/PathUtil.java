package client;

import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Paths and textures of the resource-pack files the graphics-options layer reads (custom sky, animations,
 * texture properties): a path in such a file is relative to the file's folder when it starts with "./".
 */
public class PathUtil
{
    /**
     * The animated block sprites the animation settings switch one by one (BlockRenderState asks them): water
     * (still, flowing), lava (still, flowing), fire (two layers) and portal. The code that registers these sprites
     * in the blocks atlas sets them; while one is null its sprite counts among the other animated textures.
     */
    public static TextureAtlasSprite colorSprite;
    public static TextureAtlasSprite colorSpriteAlt;
    public static TextureAtlasSprite levelSprite;
    public static TextureAtlasSprite levelSpriteAlt;
    public static TextureAtlasSprite toggleSprite;
    public static TextureAtlasSprite toggleSpriteAlt;
    public static TextureAtlasSprite ratioSprite;

    /** The folder part of a resource path (up to the last '/', without it; empty without a folder). */
    public static String getParentPath(String path)
    {
        // "a/b/c.png" gives "a/b"; a path with no '/' gives "", and a leading "/a.png" also gives
        // "".
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /** A path as written in a file under the folder {@code basePath}: "./name" means basePath/name. */
    public static String resolvePath(String path, String basePath)
    {
        // Only a leading "./" is relative. Any other path, "../" included, is returned unchanged
        // and counts from the pack root.
        if (path.startsWith("./"))
        {
            // Example: "./a.png" under basePath "x/y" becomes "x/y/a.png".
            return basePath + "/" + path.substring(2);
        }

        return path;
    }

    /** The folder a file's relative paths start from. */
    public static String normalize(String filePath)
    {
        return getParentPath(filePath);
    }

    public static String resolve(String path, String basePath)
    {
        return resolvePath(path, basePath);
    }

    /** The size of an image resource, read from the head of its file; null when it cannot be read. */
    public static Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ImageHeader readImageHeader(ResourceLocation location)
    {
        // Both streams are closed on every return, including the early null and a failed read.
        try (InputStream in = Log.openStream(location); ImageInputStream image = ImageIO.createImageInputStream(in))
        {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(image);

            // No installed reader knows the format, so the size is unknown.
            if (!readers.hasNext())
            {
                return null;
            }

            ImageReader reader = readers.next();

            try
            {
                reader.setInput(image);
                // Only the header of image 0 is read, and no pixels are decoded.
                return new Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ImageHeader(reader.getWidth(0), reader.getHeight(0));
            }
            finally
            {
                // The reader is disposed even when getWidth or getHeight throws.
                reader.dispose();
            }
        }
        catch (Exception e)
        {
            // Any failure gives null, such as a missing resource or an unreadable header.
            return null;
        }
    }

    /** The texture of an image resource, loaded into the texture manager on first use; null when it cannot be loaded. */
    public static ImageHeader load(ResourceLocation location)
    {
        TextureManager textureManager = Log.getTextureManager();
        ImageHeader texture = textureManager.getTexture(location);

        if (texture == null)
        {
            // A new texture is made only when the manager has none under this location.
            texture = new TextureLoader2(location);

            if (!textureManager.loadTexture(location, texture))
            {
                return null;
            }
        }

        return texture;
    }
}
