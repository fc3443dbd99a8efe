/*
 * Stand-in for a sound library that no package registry serves.
 * Here: receives the sound system's messages; the base writes them to standard error, and the program overrides it.
 */
package paulscode.sound;

public class SoundSystemLogger {
    /**
     * This stub ignores indent, unlike paulscode, which indents each message by it.
     */
    public void message(String message, int indent) {
        System.err.println(message);
    }

    public void importantMessage(String message, int indent) {
        System.err.println(message);
    }

    public void errorMessage(String classname, String message, int indent) {
        System.err.println(classname + ": " + message);
    }
}
