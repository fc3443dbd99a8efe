package game;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import client.CompoundTag;

/**
 * The start of a village: the well in the middle of the chunk, the roads that lead away from it and the houses along
 * them: the roads first, each time a random one of those waiting, then the houses, until none is left. A village with too few houses (no more
 * than two pieces besides its roads) is not built.
 */
public class ScatteredStart extends StructureStart {
   private static final String VALID_KEY = "Valid";
   private boolean hasMoreThanTwoComponents;

   public ScatteredStart() {
   }

   public ScatteredStart(World world, Random random, int chunkX, int chunkZ, int size) {
      super(chunkX, chunkZ);
      List weights = RegistryInitA.createWeightedPieces(random, size);
      // The start piece sits 2 blocks into the chunk on x and z: chunk (3, -1) puts it at (50,
      // -14).
      StartPiece start = new StartPiece(world.getBiomeSource(), 0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2, weights, size);
      this.children.add(start);
      start.buildComponent(start, this.children, random);
      List roads = start.pendingRoads;
      List houses = start.pendingHouses;
      // Building a piece can queue more roads or houses, so both lists are checked on every pass.
      // Houses are taken only while no road waits.
      while (!roads.isEmpty() || !houses.isEmpty()) {
         StructurePiece4 piece;
         if (roads.isEmpty()) {
            piece = (StructurePiece4) houses.remove(random.nextInt(houses.size()));
         } else {
            piece = (StructurePiece4) roads.remove(random.nextInt(roads.size()));
         }
         piece.buildComponent(start, this.children, random);
      }
      this.updateBoundingBox();
      int houseCount = 0;
      Iterator iterator = this.children.iterator();
      while (iterator.hasNext()) {
         // Every child that is not a TowerBlock counts, the start piece included.
         if (!(iterator.next() instanceof TowerBlock)) {
            ++houseCount;
         }
      }
      // The outcome is saved under "Valid", so a reloaded start keeps it without rebuilding its
      // pieces.
      this.hasMoreThanTwoComponents = houseCount > 2;
   }

   @Override
   public boolean isValid() {
      return this.hasMoreThanTwoComponents;
   }

   @Override
   protected void writeData(CompoundTag tag) {
      super.writeData(tag);
      tag.putBoolean(VALID_KEY, this.hasMoreThanTwoComponents);
   }

   @Override
   protected void readData(CompoundTag tag) {
      super.readData(tag);
      this.hasMoreThanTwoComponents = tag.getBoolean(VALID_KEY);
   }
}
