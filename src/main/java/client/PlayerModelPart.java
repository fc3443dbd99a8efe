package client;

/** The parts of a player's skin the player can show or hide (the skin customization options hold them as bits). */
public enum PlayerModelPart
{
    CAPE(0),
    JACKET(1),
    LEFT_SLEEVE(2),
    RIGHT_SLEEVE(3),
    LEFT_PANTS_LEG(4),
    RIGHT_PANTS_LEG(5),
    HAT(6);

    private final int bit;

    PlayerModelPart(int bit)
    {
        this.bit = bit;
    }

    public int getBit()
    {
        return this.bit;
    }

    public int getMask()
    {
        return 1 << this.bit;
    }
}
