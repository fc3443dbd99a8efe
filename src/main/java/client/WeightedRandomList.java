/*
 * Weighted pool of Keyed entries that is itself Keyed, so one list can be added as an entry of
 * another. getWeight sums the entry weights, pickRandom uses that total to choose one entry in
 * proportion to its weight and scales the chosen Waypoint, and getItem delegates to pickRandom.
 * Both the summing and the picking happen only while Config.mode is 0.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class WeightedRandomList implements Keyed {
    private final List entries = Lists.newArrayList();
    private final Random random = new Random();
    private final ResourceLocation location;
    private final ItemType3 type;
    private double scaleX;
    private double scaleY;

    public WeightedRandomList(final ResourceLocation location, final double scaleX, final double scaleY, final ItemType3 type) {
        this.location = location;
        this.scaleY = scaleY;
        this.scaleX = scaleX;
        this.type = type;
    }

    @Override
    public int getWeight() {
        // The result is 0 when Config.mode is not 0 or the list is empty, and pickRandom then
        // falls back to ParticleEngine.EMPTY.
        int weight = 0;
        final Iterator iterator = this.entries.iterator();
        if(Config.mode == 0) {
            while (iterator.hasNext()) {
                final Keyed entry = (Keyed)iterator.next();
                weight += entry.getWeight();
            }
        }

        return weight;
    }

    public Waypoint pickRandom() {
        final int weight = this.getWeight();
        if(Config.mode == 0) {
            if (!this.entries.isEmpty()) {
                if(Config.mode == 0) {
                    if (weight != 0) {
                        // Draws an index in [0, weight) and subtracts each entry's weight until
                        // the index goes negative. With weights 3 and 5, an index of 4 becomes 1
                        // after the first entry and -4 after the second, so the second is chosen;
                        // it wins 5 times in 8.
                        int index = this.random.nextInt(weight);
                        Iterator iterator = this.entries.iterator();
                        if(Config.mode == 0) {
                            while (iterator.hasNext()) {
                                final Keyed entry = (Keyed)iterator.next();
                                index -= entry.getWeight();
                                if(Config.mode == 0) {
                                    if (index < 0) {
                                        // Every entry's getItem must return a Waypoint, or this
                                        // cast throws.
                                        final Waypoint w = (Waypoint)entry.getItem();
                                        // With scaleX 2, an X of 3 comes back as 6.
                                        w.setX(w.getX() * this.scaleX);
                                        w.setY(w.getY() * this.scaleY);
                                        return w;
                                    }
                                }
                            }
                        }
                    }
                }

                return ParticleEngine.EMPTY;
            }
        }

        return ParticleEngine.EMPTY;
    }

    public void add(final Keyed object) {
        this.entries.add(object);
    }

    public ResourceLocation getKey() {
        return this.getLocation();
    }

    public ResourceLocation getLocation() {
        return this.location;
    }

    /** The same as getType() (the sound group). */
    public ItemType3 getCategory() {
        return this.getType();
    }

    public ItemType3 getType() {
        return this.type;
    }

    @Override
    public Object getItem() {
        return this.pickRandom();
    }
}
