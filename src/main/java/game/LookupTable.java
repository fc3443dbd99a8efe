package game;

/**
 * The per-character values of a font read from a resource's metadata (game/LookupTableDeserializer): for each of
 * the 256 characters of a font page, three values, each from the character's own entry or the page's defaults.
 */
public class LookupTable implements CollectionProvider {
    private final float[] firstValues;
    private final float[] thirdValues;
    private final float[] secondValues;

    /**
     * The arguments come in the order first, third, second. Each array is stored as given, not
     * copied.
     */
    public LookupTable(float[] firstValues, float[] thirdValues, float[] secondValues) {
        this.firstValues = firstValues;
        this.thirdValues = thirdValues;
        this.secondValues = secondValues;
    }
}
