package client;

class TaskNode extends NamedNode {

    final Game game;
    private final BaseTask task;
    /** The task's description, read again with its name on every update. */
    private String description;

    TaskNode(Game game, String id, BaseTask task) {
        super(id);
        this.game = game;
        this.task = task;
    }

    @Override
    public void update() {
        setOwner(this.task.getName());
        setDescription(this.task.getDescription());
    }

    private void setDescription(String description) {
        this.description = description;
    }
}
