package client;

class TaskNode extends NamedNode {

    final Game game;
    private final BaseTask task;

    TaskNode(Game game, String id, BaseTask task) {
        super(id);
        this.game = game;
        this.task = task;
    }

    @Override
    public void refresh() {
        setTitle(this.task.getName());
        setDescription(this.task.getDescription());
    }
}
