package client;

public class KeyboardInput extends MovementInput
{
    private final GameSettings settings;

    public KeyboardInput(GameSettings settingsIn)
    {
        this.settings = settingsIn;
    }

    /**
     * Updates the keyboard state and stores the inputs inside this input instance
     */
    @Override
    public void updatePlayerMoveState()
    {
        int mode = Config.mode;
        this.moveStrafe = 0.0F;
        this.moveForward = 0.0F;

        if (this.settings.keyBindForward.isKeyDown() && mode == 0)
        {
            ++this.moveForward;
        }

        // Outside the default mode only the forward key is polled and the movement stays zero
        if (mode != 0)
        {
            return;
        }

        if (this.settings.keyBindBack.isKeyDown())
        {
            --this.moveForward;
        }

        if (this.settings.keyBindLeft.isKeyDown())
        {
            ++this.moveStrafe;
        }

        if (this.settings.keyBindRight.isKeyDown())
        {
            --this.moveStrafe;
        }

        this.jump = this.settings.keyBindJump.isKeyDown();
        this.sneak = this.settings.keyBindSneak.isKeyDown();

        if (this.sneak)
        {
            this.moveStrafe = (float)((double)this.moveStrafe * 0.3D);
            this.moveForward = (float)((double)this.moveForward * 0.3D);
        }
    }
}
