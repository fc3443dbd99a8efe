/*
 * Stand-in for a sound library that no package registry serves.
 * Here: the output device. It keeps the sources it is given, by name.
 */
package paulscode.sound;

import java.util.HashMap;

public class Library {
    private final HashMap<String, Source> sources = new HashMap<>();

    public HashMap<String, Source> getSources() {
        return this.sources;
    }
}
