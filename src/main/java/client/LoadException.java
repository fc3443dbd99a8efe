/*
 * Builds an IOException whose message combines a frame and a description, so callers can wrap any
 * exception once and add context as it propagates. Frames sit in a list with the newest at index
 * 0. Details go to that newest frame, pushFrame names it and starts a fresh one in front, and
 * getMessage reads the oldest frame at the end of the list.
 */
package client;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class LoadException extends IOException
{
    private final String description;
    /**
     * Never empty, because each constructor adds one unnamed frame and nothing removes frames, so
     * get(0) and get(size - 1) always find an element.
     */
    private final List frames = Lists.newArrayList();
    private static final String[] STRINGS = new String[] {decode(""), decode(""), decode("")};

    public LoadException(String description)
    {
        this.frames.add(new StackFrame(null));
        this.description = description;
    }

    public LoadException(String description, Throwable cause)
    {
        super(cause);
        this.frames.add(new StackFrame(null));
        this.description = description;
    }

    public void addDetail(String description)
    {
        ((StackFrame)this.frames.get(0)).addDetail(description);
    }

    public void pushFrame(String key)
    {
        ((StackFrame)this.frames.get(0)).name = key;
        this.frames.add(0, new StackFrame(null));
    }

    @Override
    public String getMessage()
    {
        return new StringBuilder(LoadException.STRINGS[1]).append(((StackFrame)this.frames.get(this.frames.size() - 1)).toString()).append(LoadException.STRINGS[2]).append(this.description).toString();
    }

    public static LoadException wrap(Exception e)
    {
        // With Config.flag at 0, an existing LoadException is returned unchanged and keeps its
        // frames; anything else is wrapped with the original as the cause.
        if (Config.flag == 0 && e instanceof LoadException)
        {
            return (LoadException)e;
        }
        else
        {
            String s = e.getMessage();

            if (e instanceof FileNotFoundException)
            {
                s = LoadException.STRINGS[0];
            }

            return new LoadException(s, e);
        }
    }

    // XORs every character with a repeating five-value key; the first character is always processed
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
