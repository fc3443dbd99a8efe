package client;

import java.io.File;
import java.io.FileFilter;

/** Accepts the entries of the resource pack folder that can be packs: zip files and folders. */
class PackFileFilter implements FileFilter
{
    @Override
    public boolean accept(File file)
    {
        // The suffix test ignores case, so "PACK.ZIP" passes too; toLowerCase here follows the
        // default locale.
        boolean zip = file.isFile() && file.getName().toLowerCase().endsWith(".zip");
        return zip || file.isDirectory();
    }
}
