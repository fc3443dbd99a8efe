package game;
import client.BlockState;
import Lorvilix.Blocks;
import client.Config;

public class GuardedMoveGoal extends MoveToBlockGoal {

   private final PetMob mob;

   public GuardedMoveGoal(PetMob raider, double d) {
      super(raider, d, 8);
      this.mob = raider;
   }

   @Override
   public boolean shouldExecute() {
      return this.mob.isTamed() && !this.mob.isSitting() && super.shouldExecute();
   }

   @Override
   public boolean continueExecuting() {
      return super.continueExecuting();
   }

   @Override
   public void startExecuting() {
      super.startExecuting();
      this.mob.getSitGoal().setSitting(false);
   }

   @Override
   public void resetTask() {
      super.resetTask();
      this.mob.setSitting(false);
   }

   @Override
   public void updateTask() {
      super.updateTask();
      this.mob.getSitGoal().setSitting(false);
      if(!this.isAtDestination()) {
         this.mob.setSitting(false);
      } else if(!this.mob.isSitting()) {
         this.mob.setSitting(true);
      }

   }

   @Override
   protected boolean shouldMoveTo(World world, BlockPos3 pos) {
      if(!world.isAirBlock(pos.up())) {
         return false;
      } else {
         BlockState state = world.getBlockState(pos);
         Config block = state.getBlock();
         if(block == Blocks.chest) {
            TileEntity tileEntity = world.getTileEntity(pos);
            if(tileEntity instanceof BlockEntity2) {
               return ((BlockEntity2)tileEntity).openCount < 1;
            }
         }

         return block == Blocks.litFurnace?true:(block == Blocks.bed?state.getValue(PropertyKeys2.PART) != BedPart.HEAD:false);
      }
   }
}
