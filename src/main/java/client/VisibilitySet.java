package client;

import java.util.BitSet;
import java.util.Set;
import game.Direction3;

/**
 * Which faces of a 16x16x16 section can be seen through it from which other faces: one bit for each
 * ordered pair of faces.
 */
public class VisibilitySet {
    private static final int COUNT = Direction3.values().length;
    private final BitSet bits = new BitSet(COUNT * COUNT);

    // every face sees every other one, or none sees any
    public void add(boolean visible) {
        this.bits.set(0, this.bits.size(), visible);
    }

    // the faces one open region touches all see each other
    public void add(Set<Direction3> faces) {
        for (Direction3 from : faces) {
            for (Direction3 to : faces) {
                this.setVisible(from, to, true);
            }
        }
    }

    private void setVisible(Direction3 from, Direction3 to, boolean visible) {
        this.bits.set(from.ordinal() + to.ordinal() * COUNT, visible);
        this.bits.set(to.ordinal() + from.ordinal() * COUNT, visible);
    }

    public boolean isVisible(Direction3 from, Direction3 to) {
        return this.bits.get(from.ordinal() + to.ordinal() * COUNT);
    }
}
