package game;

import java.util.Random;

public interface FeaturePlacer {

    void place(Chunk3 chunk, Random random);

}
