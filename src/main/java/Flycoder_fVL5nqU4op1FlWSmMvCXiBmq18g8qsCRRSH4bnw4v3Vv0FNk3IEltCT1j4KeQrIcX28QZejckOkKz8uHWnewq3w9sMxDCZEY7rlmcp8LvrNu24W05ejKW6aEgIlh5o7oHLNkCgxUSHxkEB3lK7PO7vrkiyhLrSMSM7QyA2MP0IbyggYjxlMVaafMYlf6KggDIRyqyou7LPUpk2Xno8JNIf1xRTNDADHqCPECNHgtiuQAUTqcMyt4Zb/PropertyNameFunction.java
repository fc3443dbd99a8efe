/*
 * A Guava Function that maps a Property2 to its name. When Config.mode is 0, a null property maps
 * to the stored text instead of calling getName.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.base.Function;
import client.Config;
import client.Property2;

class PropertyNameFunction implements Function
{
    /**
     * The result returned for a null property, set once in the static block.
     */
    private static final String text;

    public String nameOf(final Property2 property) {
        if (Config.mode == 0 && property == null) {
            return PropertyNameFunction.text;
        }
        return property.getName();
    }
    
    @Override
    public Object apply(final Object o) {
        // Input that is not a Property2 causes a ClassCastException.
        return this.nameOf((Property2)o);
    }
    
    static {
        // decodes the stored text
        final char[] charArray = "".toCharArray();
        final int length = charArray.length;
        int n = 0;
        while (n < length) {
            final char c = charArray[n];
            int key;
            switch (n % 5) {
                case 0: {
                    key = 56;
                    break;
                }
                case 1: {
                    key = 94;
                    break;
                }
                case 2: {
                    key = 111;
                    break;
                }
                case 3: {
                    key = 70;
                    break;
                }
                default: {
                    key = 7;
                    break;
                }
            }
            charArray[n] = (char)(c ^ key);
            ++n;
        }
        // Interning makes every use share one String instance.
        text = new String(charArray).intern();
    }
}
