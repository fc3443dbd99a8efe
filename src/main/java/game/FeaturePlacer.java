package game;

import java.util.Random;

interface FeaturePlacer {

    void place(Chunk3 chunk, Random random);

}
