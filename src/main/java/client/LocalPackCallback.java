package client;

import com.google.common.util.concurrent.FutureCallback;

/** Tells the server whether the resource pack it sent (a file of the world's folder) was taken into use. */
class LocalPackCallback implements FutureCallback
{
    private final PacketSender2 sender;
    private final String hash;

    LocalPackCallback(PacketSender2 sender, String hash)
    {
        this.sender = sender;
        this.hash = hash;
    }

    @Override
    public void onSuccess(Object result)
    {
        this.sender.sendPacket(new NameEntry(this.hash, PackStatus.LOADED));
    }

    @Override
    public void onFailure(Throwable thrown)
    {
        this.sender.sendPacket(new NameEntry(this.hash, PackStatus.FAILED));
    }
}
