package client;

public class MovementInput
{
    public float moveStrafe;

    public float moveForward;
    public boolean jump;

    public boolean sneak;

    public void update()
    {
    }
}
