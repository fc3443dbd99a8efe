package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MapRegistry;

/**
 * A MapRegistry that returns a default value
 * for keys without an entry.
 *
 */
public class FallbackMapper extends MapRegistry {

    private final Object fallback;

    public FallbackMapper(final Object fallback) {
        this.fallback = fallback;
    }

    @Override
    public Object getObject(final Object key) {
        final Object obj = super.getObject(key);
        return obj == null ? fallback : obj;
    }

    /** Lookups under the registry's own name go through {@link #getObject(Object)}, so they get the fallback too. */
    @Override
    public Object get(final Object key) {
        return this.getObject(key);
    }
}
