package client;

class WriteStateAction implements ChunkListener {

   private final BaseTask task;

   final Game game;

   WriteStateAction(Game game, BaseTask task) {

      this.game = game;
      this.task = task;
   }

   @Override
   public void onEvent(ChunkEvent event) {

      task.toggle();

      event.setState(task.isEnabled());

      event.setValue(task.getOrder());
   }
}
