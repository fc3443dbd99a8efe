package Lanbelia;

/** Holds a tier for each of the four corners. */
public class Corners {
    public static final Corners NONE = new Corners(Tier.NONE, Tier.NONE, Tier.NONE, Tier.NONE);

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
}
