/*
 * Stand-in for a sound library that no package registry serves.
 * Here: one sound source as plain data: its name, the address of its sound, whether it loops, its position, volume, pitch and whether it is playing, paused or waiting to be loaded. Nothing is heard.
 */
package paulscode.sound;

import java.net.URL;

public class Source {
    public final String name;
    public URL url;
    public boolean loop;
    public boolean preLoad;
    public float x;
    public float y;
    public float z;
    public float volume = 1.0F;
    public float pitch = 1.0F;
    private boolean playing;
    private boolean paused;

    public Source(String name) {
        this.name = name;
    }

    public boolean playing() {
        return this.playing;
    }

    public boolean paused() {
        return this.paused;
    }

    void play() {
        this.playing = true;
        this.paused = false;
        this.preLoad = false;
    }

    void pause() {
        if (this.playing) {
            this.playing = false;
            this.paused = true;
        }
    }

    void stop() {
        this.playing = false;
        this.paused = false;
    }
}
