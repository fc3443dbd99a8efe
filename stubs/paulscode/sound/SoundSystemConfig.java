/*
 * Stand-in for a sound library that no package registry serves.
 * Here: the sound system's shared settings: the lock that its users hold, and the logger its messages go to.
 */
package paulscode.sound;

public class SoundSystemConfig {
    public static final Object THREAD_SYNC = new Object();
    private static SoundSystemLogger logger = new SoundSystemLogger();

    public static void setLogger(SoundSystemLogger newLogger) {
        logger = newLogger;
    }

    /**
     * Package-private here; public in paulscode.
     */
    static SoundSystemLogger getLogger() {
        return logger;
    }
}
