/*
 * Block position that copies another position's coordinates and pairs them with a fixed level
 * number.
 */
package game;

class LeveledBlockPos extends BlockPos3
{
   private final int level;
   
   public LeveledBlockPos(final BlockPos3 pos, final int level) {
      super(pos.getX(), pos.getY(), pos.getZ());
      this.level = level;
   }
   
   public int getLevel() {
      return this.level;
   }
}
