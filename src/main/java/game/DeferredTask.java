/*
 * Runnable that, when run, passes the stored progress screen to the client object's execute
 * method; the resource pack manager is only kept in a package-visible field.
 */
package game;

import client.ProgressScreen;
import client.Minecraft2;
import client.ResourcePackManager;

public class DeferredTask implements Runnable
{
    private final Minecraft2 minecraft;
    private final ProgressScreen task;
    final ResourcePackManager context;

    public DeferredTask(ResourcePackManager context, Minecraft2 minecraft, ProgressScreen task)
    {
        this.context = context;
        this.minecraft = minecraft;
        this.task = task;
    }

    @Override
    public void run()
    {
        this.minecraft.execute(this.task);
    }
}
