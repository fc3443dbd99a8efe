/*
 * Sends a tamed mob that isn't sitting to a chosen block within range 8 and makes it sit once it
 * arrives. The mob stands up while travelling and when the goal stops.
 */
package game;
import client.BlockState;
import Lorvilix.Blocks;
import client.Config;

public class GuardedMoveGoal extends MoveToBlockGoal {

   private final MobEntity2 mob;

   public GuardedMoveGoal(MobEntity2 raider, double d) {
      super(raider, d, 8);
      this.mob = raider;
   }

   @Override
   public boolean canUse() {
      return this.mob.isTamed() && !this.mob.isSitting() && super.canUse();
   }

   @Override
   public boolean shouldContinue() {
      return super.shouldContinue();
   }

   @Override
   public void start() {
      super.start();
      this.mob.getSitGoal().setSitting(false);
   }

   @Override
   public void stop() {
      super.stop();
      this.mob.setSitting(false);
   }

   @Override
   public void tick() {
      super.tick();
      // The sit goal is cleared every tick, so this goal alone drives sitting while it runs.
      this.mob.getSitGoal().setSitting(false);
      if(!this.isAtDestination()) {
         this.mob.setSitting(false);
      } else if(!this.mob.isSitting()) {
         this.mob.setSitting(true);
      }

   }

   @Override
   protected boolean shouldMoveTo(World world, BlockPos3 pos) {
      // The block above the target must be air.
      if(!world.isAirBlock(pos.up())) {
         return false;
      } else {
         BlockState state = world.getBlockState(pos);
         Config block = state.getBlock();
         // A chest qualifies only if no player has it open. If its entity isn't a ChestTileEntity,
         // the check falls through to the final test, which returns false.
         if(block == Blocks.chest) {
            TileEntity tileEntity = world.getTileEntity(pos);
            if(tileEntity instanceof ChestTileEntity) {
               return ((ChestTileEntity)tileEntity).numPlayersUsing < 1;
            }
         }

         // A lit furnace qualifies, and so does any part of a bed that isn't the head.
         return block == Blocks.litFurnace?true:(block == Blocks.bed?state.getValue(BedBlock.PART) != BedBlock.Part.HEAD:false);
      }
   }
}
