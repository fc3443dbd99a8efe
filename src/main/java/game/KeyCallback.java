/*
 * Looks up the tag stored under one key of a compound tag and returns its type name from
 * Tag.TYPE_NAMES, wrapped as a Callable so the lookup runs only when called.
 */
package game;

import java.util.concurrent.Callable;
import client.CompoundTag;
import client.Tag;

class KeyCallback implements Callable<String>
{
    final CompoundTag tag;
    private final String key;
    
    @Override
    public String call() {
        return this.value();
    }
    
    KeyCallback(final CompoundTag tag, final String key) {
        this.tag = tag;
        this.key = key;
    }
    
    public String value() {
        // If tagMap yields null for the key, getId throws NullPointerException; an id outside
        // TYPE_NAMES throws ArrayIndexOutOfBoundsException.
        return Tag.TYPE_NAMES[((Tag)this.tag.tagMap.get(this.key)).getId()];
    }
}
