package client;

/**
 * The sounds a block makes when placed, broken or walked on: one sound name, played at a volume and frequency.
 */
public class SoundType {
    public final String soundName;
    public final float volume;
    public final float frequency;

    /**
     * Volume and frequency are stored as given, with no range check; nor is the name checked for
     * null.
     */
    public SoundType(String name, float volume, float frequency) {
        this.soundName = name;
        this.volume = volume;
        this.frequency = frequency;
    }

    public float getVolume() {
        return this.volume;
    }

    public float getFrequency() {
        return this.frequency;
    }

    public String getPlaceSound() {
        return this.soundName;
    }
}
