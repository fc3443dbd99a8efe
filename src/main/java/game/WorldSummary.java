/*
 * Immutable listing data for one saved world. Worlds are ordered so that the most recently played
 * sorts first, with ties falling back to alphabetical display name. The raw Comparable's compareTo
 * casts its argument and delegates to compare, so comparing with any other type throws
 * ClassCastException.
 */
package game;

public class WorldSummary implements Comparable {
    private final String displayName;
    private final String folderName;
    private final long lastPlayed;
    private final long sizeBytes;
    private final boolean locked;
    private final ColorType type;
    private final boolean cheats;
    private final boolean modded;

    public WorldSummary(String displayName, String folderName, long lastPlayed, long sizeBytes, ColorType type, boolean locked, boolean cheats, boolean modded) {
        this.displayName = displayName;
        this.folderName = folderName;
        this.lastPlayed = lastPlayed;
        this.sizeBytes = sizeBytes;
        this.type = type;
        this.locked = locked;
        this.cheats = cheats;
        this.modded = modded;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFolderName() {
        return folderName;
    }

    public boolean isLocked() {
        return locked;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    /**
     * Example: a world played at 200 compared with one played at 100 returns -1, so it sorts
     * ahead. Equal times compare displayName, which throws NullPointerException if this name is
     * null.
     */
    public int compare(WorldSummary o) {
        if (lastPlayed < o.lastPlayed) {
            return 1;
        } else if (lastPlayed > o.lastPlayed) {
            return -1;
        } else {
            return displayName.compareTo(o.displayName);
        }
    }

    public ColorType getType() {
        return type;
    }

    public boolean isCheats() {
        return cheats;
    }

    public boolean isModded() {
        return modded;
    }

    @Override
    public int compareTo(Object o) {
        // A null argument passes the cast and then fails in compare when o.lastPlayed is read.
        return this.compare((WorldSummary) o);
    }
}
