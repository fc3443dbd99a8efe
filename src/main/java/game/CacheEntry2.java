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

    /** What the entry is filed under in its list: its value. */
    Object getKey() {
        return this.value;
    }

    public Object getObject() {
        return this.value;
    }

    /** False here: entries without an end date stay. */
    protected boolean isExpired() {
        return false;
    }

    /** Adds the entry's own fields to its JSON form; nothing in this class. */
    protected void write(JsonObject data) {
    }

    protected void writeJson(JsonObject data) {
        this.write(data);
    }

    /** The JSON form of the entry as its list saves it. */
    protected void serialize(JsonObject data) {
        this.writeJson(data);
    }
}
