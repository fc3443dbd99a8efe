/*
 * On each chunk event it toggles the task, then marks the chunk active according to the toggled
 * state and names the task as the chunk's owner.
 */
package client;

class WriteStateAction implements ChunkListener {

   private final BaseTask task;

   final Game game;

   WriteStateAction(Game game, BaseTask task) {

      this.game = game;
      this.task = task;
   }

   @Override
   public void onChunk(ChunkEvent event) {

      task.toggle();

      event.setChunkActive(task.isEnabled());

      event.setOwner(task.getName());
   }
}
