package client;

/** A mod command, its name given empty as the first commit hides its own: sets how high the local player steps up without jumping. */
public class StepUpCommand extends Command {
    public StepUpCommand() {
        super("");
    }

    @Override
    public void execute(String input, String[] args) {
        // Any failure, such as no argument or a value that is not a number, prints the usage
        // instead.
        try {
            float height = Float.parseFloat(args[0]);
            Minecraft2.getInstance().player.stepHeight = height;
            FontRenderer.print("Step height: " + height);
        } catch (Exception e) {
            FontRenderer.print("Usage: " + getUsage());
        }
    }

    @Override
    public String getUsage() {
        return "";
    }
}
