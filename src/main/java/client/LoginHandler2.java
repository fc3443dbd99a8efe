/*
 * Handles the yes/no answer from a prompt screen: records the choice on the current server entry,
 * reports it over the connection with the stored name, starts a download when accepted, saves the
 * server list and closes the screen.
 */
package client;

import com.google.common.util.concurrent.Futures;
import game.ResultCallback;
import server.ServerListener;

public class LoginHandler2 implements ScreenCallback
{
    final PacketSendTask task;
    private final String name;
    private final String hash;
    LoginHandler2(PacketSendTask task, String name, String hash)
    {
        this.task = task;
        this.name = name;
        this.hash = hash;
    }

    @Override
    public void onResult(boolean confirmed, int id)
    {
        // The client reference is refreshed from the singleton before either branch uses it.
        this.task.owner.minecraft = Minecraft2.getInstance();

        if (confirmed)
        {
            if (this.task.owner.minecraft.getCurrentServer() != null)
            {
                this.task.owner.minecraft.getCurrentServer().setPackMode(PackMode.ENABLED);
            }

            PacketSender2.connection.sendPacket(new NameEntry(this.name, PackStatus.ACCEPTED));
            // The download future gets a ResultCallback holding this handler and the name; it runs
            // when the future completes.
            Futures.addCallback(this.task.owner.minecraft.getPackRepository().downloadServerPack(this.name, this.hash), new ResultCallback(this, this.name));
            // Saving after setPackMode persists the choice just made; the id argument plays no
            // part.
            SavedItemList.save(this.task.owner.minecraft.getCurrentServer());
            this.task.owner.minecraft.displayScreen((GuiScreen2)null);
        }
        else
        {
            ServerListener listener = this.task.owner.minecraft.getCurrentServer();

            if (listener != null)
            {
                listener.setPackMode(PackMode.DISABLED);
            }

            PacketSender2.connection.sendPacket(new NameEntry(this.name, PackStatus.DECLINED));
            SavedItemList.save(this.task.owner.minecraft.getCurrentServer());
            this.task.owner.minecraft.displayScreen((GuiScreen2)null);
        }
    }
}
