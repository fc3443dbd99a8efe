/*
 * Times nested, named sections of work. start pushes the section's full path and a System.nanoTime
 * stamp onto two parallel stacks, and end pops both and adds the elapsed time to a map keyed by
 * path. getSections reads that map to report each child of a section as a share of its parent and
 * of a root total, then shrinks every stored total so the figures follow recent behaviour.
 * Recording happens only while both active and enabled are true, and each end must pair with an
 * earlier start.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NamedCoordinate;

public class Profiler
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Full path of each open section, innermost last; kept the same length as startTimes.
     */
    private final List<String> pathStack = Lists.newArrayList();
    private final List<Long> startTimes = Lists.newArrayList();
    public boolean enabled;

    /** Current profiling section */
    private String currentPath = "";

    /**
     * Accumulated time per profiling section (System.nanoTime())
     */
    private final Map<String, Long> timings = Maps.<String, Long>newHashMap();

    /** Value the active flag is reset to */
    public boolean defaultEnabled = true;
    /**
     * Field initializers run in order, so this starts as true, the value defaultEnabled has just
     * been given.
     */
    private boolean active = this.defaultEnabled;

    /**
     * Clear profiling.
     */
    public void clear()
    {
        // startTimes is not cleared here, so clear is meant to be called with no section open.
        this.timings.clear();
        this.currentPath = "";
        this.pathStack.clear();
        this.active = this.defaultEnabled;
    }

    /**
     * Start section
     */
    public void start(String sectionName)
    {
        // Some sections also drive the debug phase timers
        if (Debug.isEnabled())
        {
            // Three particular section names also start or stop the Debug phase timers, whether or
            // not profiling is recording.
            if (sectionName.equals(STRINGS[6]))
            {
                Debug.firstTimer.start();
            }
            else if (sectionName.equals(STRINGS[5]))
            {
                // The hand-over from the first timer to the second happens only on the main
                // thread.
                if (Log.isMainThread())
                {
                    Debug.firstTimer.stop();
                    Debug.secondTimer.start();
                }
            }
            else if (sectionName.equals(STRINGS[7]))
            {
                Debug.secondTimer.stop();
            }
        }

        if (this.active && this.enabled)
        {
            if (this.currentPath.length() > 0)
            {
                this.currentPath = this.currentPath + "";
            }

            this.currentPath = this.currentPath + sectionName;
            // The new path goes on top of the stack, so the stack holds one entry per open
            // section.
            this.pathStack.add(this.currentPath);
            this.startTimes.add(Long.valueOf(System.nanoTime()));
        }
    }

    /**
     * End section
     */
    public void end()
    {
        if (this.active && this.enabled)
        {
            long i = System.nanoTime();
            // Pops the stamp pushed by the matching start; with no open section this remove throws
            // IndexOutOfBoundsException.
            long j = this.startTimes.remove(this.startTimes.size() - 1).longValue();
            this.pathStack.remove(this.pathStack.size() - 1);
            long k = i - j;

            // Time adds up across calls, so a path entered several times holds the sum of all its
            // runs.
            if (this.timings.containsKey(this.currentPath))
            {
                this.timings.put(this.currentPath, Long.valueOf(this.timings.get(this.currentPath).longValue() + k));
            }
            else
            {
                this.timings.put(this.currentPath, Long.valueOf(k));
            }

            // 100,000,000 ns is 100 ms; a 150,000,000 ns run is logged as 150.0.
            if (k > 100000000L)
            {
                LOGGER.warn(STRINGS[2] + this.currentPath + STRINGS[1] + (double)k / 1000000.0D + STRINGS[0]);
            }

            // Returns to the parent section, which is now on top of the stack, or to the empty
            // path when none is open.
            this.currentPath = this.pathStack.isEmpty() ? "" : this.pathStack.get(this.pathStack.size() - 1);
        }
    }

    /**
     * Get profiling data
     */
    public List<NamedCoordinate> getSections(String rightSection)
    {
        // Resets active from defaultEnabled on each call; when it is false a single zero entry is
        // returned, and when enabled is false the result is null.
        this.active = this.defaultEnabled;

        if (!this.active)
        {
            return new ArrayList(Arrays.asList(new NamedCoordinate[] {new NamedCoordinate(STRINGS[4], 0.0D, 0.0D)}));
        }
        else if (!this.enabled)
        {
            return null;
        }
        else
        {
            long i = this.timings.containsKey(STRINGS[4]) ? ((Long)this.timings.get(STRINGS[4])).longValue() : 0L;
            // -1 marks a section with no recorded time, so it can never raise the children's total
            // below.
            long j = this.timings.containsKey(rightSection) ? this.timings.get(rightSection).longValue() : -1L;
            ArrayList arraylist = Lists.newArrayList();

            if (rightSection.length() > 0)
            {
                rightSection = rightSection + "";
            }

            long k = 0L;

            for (String s : this.timings.keySet())
            {
                // Picks the keys that start with the section, are longer than it, and pass the
                // indexOf check that marks them as direct children.
                if (s.length() > rightSection.length() && s.startsWith(rightSection) && s.indexOf("", rightSection.length() + 1) < 0)
                {
                    k += this.timings.get(s).longValue();
                }
            }

            // Keeps the children's own sum before k is raised, so the time not spent in any child
            // can be found later.
            float d2 = (float)k;

            // k becomes the larger of the children's sum and the section's own total, and i is
            // raised to at least k, so no share goes over 100. With a section total of 200,
            // children of 120 and 50 and a root of 400, k is 200 and the 120 child shows 60% of
            // the section and 30% of the root.
            if (k < j)
            {
                k = j;
            }

            if (i < k)
            {
                i = k;
            }

            for (String s1 : this.timings.keySet())
            {
                if (s1.length() > rightSection.length() && s1.startsWith(rightSection) && s1.indexOf("", rightSection.length() + 1) < 0)
                {
                    long l = this.timings.get(s1).longValue();
                    double d0 = (double)l * 100.0D / (double)k;
                    double d1 = (double)l * 100.0D / (double)i;
                    String s2 = s1.substring(rightSection.length());
                    arraylist.add(new NamedCoordinate(s2, d0, d1));
                }
            }

            for (String s3 : this.timings.keySet())
            {
                // Each call scales every total by 0.95, e.g. 200 becomes 190, so old samples fade
                // out.
                this.timings.put(s3, Long.valueOf(this.timings.get(s3).longValue() * 950L / 1000L));
            }

            // The remainder entry uses the local k and d2, so the decay above does not change it;
            // in the example, 30 left over gives 15%.
            if (k > d2)
            {
                arraylist.add(new NamedCoordinate(STRINGS[3], (k - d2) * 100.0D / (double)k, (k - d2) * 100.0D / (double)i));
            }

            Collections.sort(arraylist);
            // The section itself is put first after sorting, at 100% of itself and k as a share of
            // the root.
            arraylist.add(0, new NamedCoordinate(rightSection, 100.0D, (double)k * 100.0D / (double)i));
            return arraylist;
        }
    }

    /**
     * Switch to section
     */
    public void switchTo(String sectionName)
    {
        // Only active is checked here; end and start still do nothing unless enabled is also true.
        if (this.active)
        {
            this.end();
            this.start(sectionName);
        }
    }

    /** The same operations under the names some callers use. */
    public void startSection(String sectionName)
    {
        this.start(sectionName);
    }

    public void endSection()
    {
        this.end();
    }

    public String getSectionName()
    {
        return this.getCurrentSection();
    }

    public String getCurrentSection()
    {
        // Returns the innermost open path, or a fixed string when no section is open.
        return this.pathStack.size() == 0 ? STRINGS[8] : (String)this.pathStack.get(this.pathStack.size() - 1);
    }

    private static final String[] STRINGS = {"", "", "", "", "", "", "", "", ""};

    static
    {
        // Each string is XOR-masked with a repeating five-value key
        for (int n = 0; n < STRINGS.length; n++)
        {
            char[] buffer = STRINGS[n].toCharArray();

            for (int i = 0; i < buffer.length; i++)
            {
                buffer[i] ^= (char)keyAt(i);
            }

            // Interning makes each decoded entry the same object as any equal string constant.
            STRINGS[n] = new String(buffer).intern();
        }
    }

    private static int keyAt(int index)
    {
        // The key repeats every five characters, e.g. index 7 gives 7 % 5 = 2 and so 41.
        switch (index % 5)
        {
            case 0:
                return 79;
            case 1:
                return 96;
            case 2:
                return 41;
            case 3:
                return 27;
            default:
                return 117;
        }
    }
}
