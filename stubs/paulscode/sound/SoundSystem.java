/*
 * Stand-in for a sound library that no package registry serves.
 * Here: the sound system, a device. The stand-in plays nothing: it keeps the sources it is given (by name, with
 * their address, position, volume, pitch and playing state), the listener's place and the master volume.
 */
package paulscode.sound;

import java.net.URL;

public class SoundSystem {
    protected Library soundLibrary = new Library();
    private float masterVolume = 1.0F;
    private final float[] listenerPosition = new float[3];
    private final float[] listenerOrientation = {0.0F, 0.0F, -1.0F, 0.0F, 1.0F, 0.0F};

    /**
     * Unlike paulscode's SoundSystem, starts no command thread and loads no sound library.
     */
    public SoundSystem() {
        SoundSystemConfig.getLogger().message("No sound device: sources are kept, nothing is played", 0);
    }

    public void setMasterVolume(float volume) {
        this.masterVolume = volume;
    }

    public float getMasterVolume() {
        return this.masterVolume;
    }

    public void setListenerPosition(float x, float y, float z) {
        this.listenerPosition[0] = x;
        this.listenerPosition[1] = y;
        this.listenerPosition[2] = z;
    }

    public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
        float[] o = this.listenerOrientation;
        o[0] = lookX; o[1] = lookY; o[2] = lookZ; o[3] = upX; o[4] = upY; o[5] = upZ;
    }

    /** Adds a source under the name (replacing one of the same name), at the position, waiting to be played. */
    public void newSource(String name, URL url, boolean loop, float x, float y, float z) {
        // Applied at once under the lock; paulscode's SoundSystem queues such calls for its
        // command thread.
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = new Source(name);
            source.url = url;
            source.loop = loop;
            source.x = x;
            source.y = y;
            source.z = z;
            source.preLoad = true;
            this.soundLibrary.getSources().put(name, source);
        }
    }

    public void play(String name) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = this.soundLibrary.getSources().get(name);
            if (source != null) {
                source.play();
            }
        }
    }

    public void pause(String name) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = this.soundLibrary.getSources().get(name);
            if (source != null) {
                source.pause();
            }
        }
    }

    public void stop(String name) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = this.soundLibrary.getSources().get(name);
            if (source != null) {
                source.stop();
            }
        }
    }

    public void removeSource(String name) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            this.soundLibrary.getSources().remove(name);
        }
    }

    public void setVolume(String name, float volume) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = this.soundLibrary.getSources().get(name);
            if (source != null) {
                source.volume = volume;
            }
        }
    }

    public void setPitch(String name, float pitch) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = this.soundLibrary.getSources().get(name);
            if (source != null) {
                source.pitch = pitch;
            }
        }
    }

    public void setPosition(String name, float x, float y, float z) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = this.soundLibrary.getSources().get(name);
            if (source != null) {
                source.x = x;
                source.y = y;
                source.z = z;
            }
        }
    }

    /** Whether the named source is playing. */
    public boolean playing(String name) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = this.soundLibrary.getSources().get(name);
            return source != null && source.playing();
        }
    }

    /** Drops every source; the system can be used no more. */
    public void cleanup() {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            this.soundLibrary.getSources().clear();
        }
    }
}
