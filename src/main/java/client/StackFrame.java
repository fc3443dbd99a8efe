/*
 * Collects text entries with the most recently added entry first, plus an optional name. Its
 * string form joins the entries after the name, or after a fixed prefix when no name is set.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StackFrame
{

    /**
     * No method here assigns name, so it stays null unless set from within the package.
     */
    String name;
    /**
     * Entries are always inserted at index 0, so the list is in reverse order of addition.
     */
    private final List entries;

    StackFrame()
    {
        name = null;
        entries = Lists.newArrayList();
    }

    /** The same as StackFrame() (the load error passes a null marker). */
    StackFrame(final Object unused)
    {
        this();
    }

    final void prepend(final String value)
    {
        // For example, prepend("a") then prepend("b") leaves the list as [b, a].
        entries.add(0, value);
    }

    /** The same as prepend(value) (the load error's name for it). */
    final void addDetail(final String value)
    {
        this.prepend(value);
    }

    public String join()
    {
        // Joins in list order, newest entry first, with strings[2] as the separator.
        return StringUtils.join(entries, strings[2]);
    }

    @Override
    public String toString()
    {
        if (name != null)
        {
            // A named frame prints its name alone, or the name, a space and the joined entries.
            return entries.isEmpty() ? name : name + " " + join();
        }

        // An unnamed frame with no entries prints strings[0]. Otherwise it prints strings[1]
        // followed by the joined entries.
        return entries.isEmpty() ? strings[0] : strings[1] + join();
    }

    private static final String[] strings;

    static
    {
        final String[] array = new String[3];
        array[0] = decode("");
        array[1] = decode("");
        array[2] = decode("");
        strings = array;
    }

    // XOR-decodes an obfuscated string constant with a five-value repeating key
    private static String decode(final String string)
    {
        final char[] charArray = string.toCharArray();
        int i = 0;
        // Index i XORs with key 3, 51, 81, 6 or 98 in turn. For example, index 8 gives 8 % 5 = 3
        // and key 6.
        while (i < charArray.length) {
            final int key;
            switch (i % 5)
            {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 98;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        return new String(charArray).intern();
    }
}
