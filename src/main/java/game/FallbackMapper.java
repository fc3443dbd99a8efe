package game;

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
}
