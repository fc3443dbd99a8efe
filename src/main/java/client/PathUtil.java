package client;

/**
 * Paths and textures of the resource-pack files the graphics-options layer reads (custom sky, animations,
 * texture properties): a path in such a file is relative to the file's folder when it starts with "./".
 */
public class PathUtil
{
    /** The folder part of a resource path (up to the last '/', without it; empty without a folder). */
    public static String getParentPath(String path)
    {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /** A path as written in a file under the folder {@code basePath}: "./name" means basePath/name. */
    public static String resolvePath(String path, String basePath)
    {
        if (path.startsWith("./"))
        {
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

    /** The texture of an image resource, loaded into the texture manager on first use; null when it cannot be loaded. */
    public static ImageHeader load(ResourceLocation location)
    {
        TextureManager textureManager = Log.getTextureManager();
        ImageHeader texture = textureManager.getTexture(location);

        if (texture == null)
        {
            texture = new TextureLoader2(location);

            if (!textureManager.loadTexture(location, texture))
            {
                return null;
            }
        }

        return texture;
    }
}
