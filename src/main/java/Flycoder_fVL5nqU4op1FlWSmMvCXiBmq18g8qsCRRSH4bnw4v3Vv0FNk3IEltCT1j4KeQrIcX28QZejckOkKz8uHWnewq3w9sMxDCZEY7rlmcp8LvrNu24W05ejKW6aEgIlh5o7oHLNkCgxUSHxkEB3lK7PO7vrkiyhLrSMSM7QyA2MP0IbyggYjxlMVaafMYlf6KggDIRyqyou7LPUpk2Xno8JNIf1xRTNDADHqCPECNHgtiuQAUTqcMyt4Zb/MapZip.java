/*
 * Pairs two iterables by position into a map, the first giving keys and the second giving values.
 * zip fills a new LinkedHashMap so entries keep the key order, while zipInto fills and returns the
 * map passed in.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import client.Config;

public class MapZip
{
    public static Map zip(final Iterable iterable, final Iterable iterable2) {
        return zipInto(iterable, iterable2, Maps.newLinkedHashMap());
    }
    
    public static Map zipInto(final Iterable iterable, final Iterable iterable2, final Map map) {
        final int flag = Config.controlFlag;
        final Iterator iterator2 = iterable2.iterator();
        final Iterator iterator = iterable.iterator();
        boolean check = flag == 0;
        while (true) {
            if (check && !iterator.hasNext()) {
                // Values left over once the keys run out
                if (iterator2.hasNext()) {
                    throw new NoSuchElementException();
                }
                return map;
            }
            // Values are taken without a hasNext check, so running short of values throws
            // NoSuchElementException from the iterator. The map keeps the pairs already put, and a
            // repeated key keeps only its last value, e.g. keys [a,a] with values [1,2] give
            // {a=2}.
            map.put(iterator.next(), iterator2.next());
            check = true;
        }
    }
}
