package client;

import java.util.concurrent.Callable;

/**
 * A {@code Callable} that describes a value from the client's settings as text.
 */
class ClientInfoCallable implements Callable
{
    /** Reference to the client */
    final Minecraft2 client;

    ClientInfoCallable(Minecraft2 clientIn)
    {
        this.client = clientIn;
    }

    public String describe()
    {
          return this.client.gameSettings.language.toString();
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
