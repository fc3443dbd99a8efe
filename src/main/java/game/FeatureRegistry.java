package game;

import java.util.Random;
import Lorvilix.Blocks;

/**
 * The double-plant patch (sunflowers, lilacs, tall grass, large ferns, rose bushes, peonies): 64 tries around the
 * position, each placing the two-block plant of the chosen kind where the spot is air and the plant can stand.
 */
public class FeatureRegistry extends Feature {

    private TwoPartBlock.ChunkDecorator plantType = TwoPartBlock.ChunkDecorator.DEFAULT;

    public void setPlantType(TwoPartBlock.ChunkDecorator plantType) {
        this.plantType = plantType;
    }

    /** The kind by its item metadata (the double-plant block's kind property has the same order). */
    public void setPlantType(DoublePlantType plantType) {
        // Relies on both orders matching.
        this.setPlantType(TwoPartBlock.ChunkDecorator.fromMeta(plantType.getMeta()));
    }

    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        boolean placed = false;
        for (int i = 0; i < 64; ++i) {
            // Each offset is the difference of two random numbers: -7..7 across, -3..3 up, with
            // most tries near the centre.
            BlockPos3 target = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
            // In a world without sky the spot must lie below y 254.
            if (world.isAir(target) && (!world.provider.hasNoSky() || target.getY() < 254)
                    && Blocks.DOUBLE_PLANT.canPlaceBlockAt(world, target)) {
                // A spot that is no longer air is skipped by later tries, so plants are never
                // placed over each other.
                Blocks.DOUBLE_PLANT.setPart(world, target, this.plantType, 2);
                placed = true;
            }
        }
        // True when at least one try placed a plant.
        return placed;
    }
}
