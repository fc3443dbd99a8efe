package client;

public class LoadException2 extends Exception
{
    public LoadException2(String message)
    {
        super(message);
    }
}
