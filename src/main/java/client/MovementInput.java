package client;

public class MovementInput
{
    public float moveStrafe;

    public float moveForward;
    public boolean jump;

    public boolean sneak;

    public void update()
    {
        this.updatePlayerMoveState();
    }

    /** Reads the player's movement keys into the fields (the keyboard input overrides it). */
    public void updatePlayerMoveState()
    {
    }
}
