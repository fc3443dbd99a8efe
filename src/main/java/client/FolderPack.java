package client;

import com.google.common.collect.Sets;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Set;
import game.FormattedFileNotFoundException;

/** A resource pack unpacked in a folder of the resource pack directory. */
public class FolderPack extends FileResourceSource
{
    public FolderPack(File folder)
    {
        super(folder);
    }

    @Override
    protected InputStream openStream(String path)
    {
        File target = new File(this.file, path);

        try
        {
            return new BufferedInputStream(new FileInputStream(target));
        }
        catch (FileNotFoundException e)
        {
            throw FolderPack.<RuntimeException>rethrow(new FormattedFileNotFoundException(this.file, path));
        }
    }

    // throws a checked exception (the missing file) through a method that declares none, as the zip pack does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

    @Override
    public boolean exists(String path)
    {
        return new File(this.file, path).isFile();
    }

    /** The domains: the folders one level below the pack's top folders, lower-case names only. */
    @Override
    public Set list()
    {
        Set domains = Sets.newHashSet();
        File[] tops = this.file.listFiles();

        if (tops != null)
        {
            for (File top : tops)
            {
                File[] folders = top.isDirectory() ? top.listFiles() : null;

                if (folders != null)
                {
                    for (File folder : folders)
                    {
                        if (!folder.isDirectory())
                        {
                            continue;
                        }

                        String name = relativePath(top, folder);
                        name = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;

                        if (name.equals(name.toLowerCase()))
                        {
                            domains.add(name);
                        }
                        else
                        {
                            this.warnNotLowercase(name);
                        }
                    }
                }
            }
        }

        return domains;
    }
}
