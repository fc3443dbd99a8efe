/*
 * A Runnable that feeds one file on disk to a fresh ArchiveReader, passing the file name and a
 * buffered stream to play, then calls ArchiveReader.requestStop. Failures are only reported: the
 * stack trace and the stored message are printed and run returns normally.
 */
package game;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

class FileLoaderTask implements Runnable
{
    final Loader loader;
    private final String path;
    private static final String message = decode("");
    
    // the message is stored XOR-masked with a repeating five-value key
    private static String decode(String masked)
    {
        // Each char is XORed with the mask for its index mod 5, so index 7 uses the third value;
        // the result is interned.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 51;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 33;
                    break;
                case 3:
                    mask = 39;
                    break;
                default:
                    mask = 123;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    FileLoaderTask(Loader loader, String path)
    {
        this.loader = loader;
        this.path = path;
    }
    
    @Override
    public void run()
    {
        try
        {
            ArchiveReader reader = new ArchiveReader();
            File file = new File(path);
            FileInputStream stream = new FileInputStream(file);
            // 128 * 1024 gives a 131072-byte read buffer.
            BufferedInputStream buffered = new BufferedInputStream(stream, 128 * 1024);
            reader.play(file.getName(), buffered);
            // requestStop runs only after play has returned and the stream has been closed.
            stream.close();
            ArchiveReader.requestStop();
        }
        catch(Exception x)
        {
            x.printStackTrace();
            System.out.println(message);
        }
    }
}
