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
    public void onConfirm(boolean confirmed, int id)
    {
        this.task.owner.minecraft = Minecraft2.getInstance();

        if (confirmed)
        {
            if (this.task.owner.minecraft.getServerListener() != null)
            {
                this.task.owner.minecraft.getServerListener().handleResult(Outcome.ACCEPTED);
            }

            PacketSender2.entries.add(new NameEntry(this.name, EntryStatus.ACCEPTED));
            Futures.addCallback(this.task.owner.minecraft.getService().request(this.hash, this.name), new ResultCallback(this, this.name));
            SavedItemList.save(this.task.owner.minecraft.getServerListener());
            this.task.owner.minecraft.displayScreen((GuiScreen2)null);
        }
        else
        {
            ServerListener listener = this.task.owner.minecraft.getServerListener();

            if (listener != null)
            {
                listener.handleResult(Outcome.DECLINED);
            }

            PacketSender2.entries.add(new NameEntry(this.name, EntryStatus.DECLINED));
            SavedItemList.save(this.task.owner.minecraft.getServerListener());
            this.task.owner.minecraft.displayScreen((GuiScreen2)null);
        }
    }
}
