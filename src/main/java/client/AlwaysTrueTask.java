package client;

public class AlwaysTrueTask extends Task
{
    @Override
    public boolean canRun()
    {
        return true;
    }
}
