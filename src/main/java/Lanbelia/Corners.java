package Lanbelia;

import client.TransformType;

/**
 * The placements of an item model for each way of showing it: held in third person, held in first
 * person, worn on the head and drawn in a screen (the constructor takes them in that order).
 */
public class Corners {
    public static final Corners DEFAULT = new Corners(Tier.DEFAULT, Tier.DEFAULT, Tier.DEFAULT, Tier.DEFAULT);

    public final Tier topLeft;
    public final Tier topRight;
    public final Tier bottomLeft;
    public final Tier bottomRight;

    public Corners(Tier topLeft, Tier topRight, Tier bottomLeft, Tier bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public Tier getTransform(TransformType type) {
        switch (type) {
            case THIRD_PERSON:
                return this.topLeft;
            case FIRST_PERSON:
                return this.topRight;
            case HEAD:
                return this.bottomLeft;
            case GUI:
                return this.bottomRight;
            default:
                return Tier.DEFAULT;
        }
    }

    public void applyTransform(TransformType type) {
        this.getTransform(type).apply();
    }
}
