/*
 * Reports the JVM's start-up arguments for a CrashReport. call just delegates to getArguments.
 * That method reads the runtime MXBean's input-argument list and keeps the entries that begin with
 * a decoded prefix. It joins them with single spaces and formats the count together with the
 * joined text. Both strings are decoded once, when the class loads.
 */
package client;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JvmArgumentsCollector implements Callable
{
    final CrashReport crashReport;
    /**
     * Index 0 is the format pattern, filled with an Integer count and the joined text; index 1 is
     * the prefix an argument must start with to be kept.
     */
    private static final String[] strings = new String[] {decrypt(""), decrypt("")};

    JvmArgumentsCollector(CrashReport crashReport0)
    {
        this.crashReport = crashReport0;
    }

    public String getArguments()
    {
        RuntimeMXBean runtimemxbean = ManagementFactory.getRuntimeMXBean();
        List list = runtimemxbean.getInputArguments();
        int i = 0;
        StringBuilder stringbuilder = new StringBuilder();
        Iterator iterator = list.iterator();

        while(iterator.hasNext())
        {
            String s = (String)iterator.next();
            if(s.startsWith(strings[1]))
            {
                // The post-increment both counts kept arguments and puts a space before every one
                // except the first; keeping "a" then "b" gives "a b" with i at 2.
                if(i++ > 0)
                {
                    stringbuilder.append(" ");
                }

                stringbuilder.append(s);
            }
        }

        // When nothing matches, the count is 0 and the text part is empty.
        return String.format(strings[0], new Object[] {Integer.valueOf(i), stringbuilder.toString()});
    }

    @Override
    public Object call()
    {
        return this.getArguments();
    }

    // XOR-decodes an embedded string
    private static String decrypt(String s)
    {
        // The key cycles with the position mod 5 through 3, 105, 16, 81, 16, so index 5 uses 3
        // again. Applying the same pass twice restores the input, and intern returns the pooled
        // copy.
        char[] chars = s.toCharArray();
        int i = 0;
        while(i < chars.length)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
