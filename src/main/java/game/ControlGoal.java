package game;

public class ControlGoal extends Goal {
   private Entity4 entity;

   public ControlGoal(Entity4 entity) {
      this.entity = entity;
   }

   @Override
   public boolean shouldExecute() {
      return this.entity.world.isDaytime();
   }

   @Override
   public void startExecuting() {
      GroundPathNavigator navigator = (GroundPathNavigator) this.entity.getNavigator();
      navigator.setAvoidSun(true);
   }

   @Override
   public void resetTask() {
      GroundPathNavigator navigator = (GroundPathNavigator) this.entity.getNavigator();
      navigator.setAvoidSun(false);
   }
}
