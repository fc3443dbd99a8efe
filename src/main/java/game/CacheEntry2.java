package game;

import com.google.gson.JsonObject;

public class CacheEntry2 {

    private final Object value;

    public CacheEntry2(final Object value) {
        this.value = value;
    }

    protected CacheEntry2(final Object value, final JsonObject data) {
        this.value = value;
    }

    protected void read(final JsonObject data) {
    }

    Object getValue() {
        return this.value;
    }

    /**
     * Always false in this class, whatever value was given.
     */
    boolean isSet() {
        return false;
    }
}
