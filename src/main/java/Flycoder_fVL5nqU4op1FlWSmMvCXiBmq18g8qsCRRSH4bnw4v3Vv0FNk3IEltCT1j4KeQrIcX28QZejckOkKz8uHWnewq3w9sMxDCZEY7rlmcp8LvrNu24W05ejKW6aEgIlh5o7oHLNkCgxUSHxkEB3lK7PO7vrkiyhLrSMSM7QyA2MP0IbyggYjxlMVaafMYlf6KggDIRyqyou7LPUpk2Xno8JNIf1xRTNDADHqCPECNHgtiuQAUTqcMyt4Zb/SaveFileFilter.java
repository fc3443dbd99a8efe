/*
 * Filters directory listings: it accepts a regular file whose name ends with one fixed suffix, or
 * a directory that directly holds a regular file with a second fixed name.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts files with the expected ending and directories that contain the expected file.
 */
class SaveFileFilter implements FileFilter
{
    @Override
    public boolean accept(File file)
    {
        // isFile excludes directories here, even if their name has the suffix.
        boolean z = file.isFile() && file.getName().endsWith(_s[0]);

        // The check looks only one level down and requires a regular file, not a subdirectory.
        boolean isLevelDirectory = file.isDirectory() && new File(file, _s[1]).isFile();

        return z || isLevelDirectory;
    }

    private final static String[] _s =
            new String[2];

    static
    {
        _s[0] = decrypt("");
        _s[1] = decrypt("");
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decrypt(String string)
    {
        // This uses the same XOR pass with this class's five keys, cycling by index mod 5.
        char[] chars = string.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 105;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
