package game;

public class DeferredTask implements Runnable
{
    private final Minecraft2 minecraft;
    private final Task task;
    final Context context;

    DeferredTask(Context context, Minecraft2 minecraft, Task task)
    {
        this.context = context;
        this.minecraft = minecraft;
        this.task = task;
    }

    @Override
    public void run()
    {
        // Nothing runs here directly; the task is handed to minecraft.execute.
        this.minecraft.execute(this.task);
    }
}
