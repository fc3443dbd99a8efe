/*
 * Immutable rule record that adds a Formatter and three float values to the id, name and monitor
 * flag held by BaseFilterRule. Every field is set once in the constructor and only read through
 * getters.
 */
package game;

import client.BaseFilterRule;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Formatter;

public class MaterialConfig extends BaseFilterRule {
    private final Formatter formatter;
    private final float first;
    private final float second;
    private final float third;

    /**
     * id, name and monitor go to BaseFilterRule. The remaining arguments are stored as given, with
     * no range or null checks.
     */
    public MaterialConfig(int id, String name, boolean monitor, Formatter formatter, float first, float second, float third) {
        super(id, name, monitor);
        this.formatter = formatter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Formatter getFormatter() {
        return this.formatter;
    }

    public float getFirst() {
        return this.first;
    }

    public float getSecond() {
        return this.second;
    }

    public float getThird() {
        return this.third;
    }
}
