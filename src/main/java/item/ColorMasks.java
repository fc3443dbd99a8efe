package item;

/**
 * The RGB colour of each dye, by the dye item's damage (0 black ... 15 white): the colours of firework explosions.
 */
public final class ColorMasks {
    /**
     * Indexed by dye damage, so the entries must stay sixteen and in order.
     */
    public static final int[] masks = {1973019, 11743532, 3887386, 5320730, 2437522, 8073150, 2651799, 11250603,
            4408131, 14188952, 4312372, 14602026, 6719955, 12801229, 15435844, 15790320};

    private ColorMasks() {
    }
}
