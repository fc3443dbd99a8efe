/*
 * Contract for placing a feature into a chunk using the caller's randomness.
 */
package game;

import java.util.Random;

public interface FeaturePlacer {

    void place(OfferList chunk, Random random);

}
