package client;

/** A mod command, its name given empty as the first commit hides its own: moves the local player forward, level, the way it faces (back for a negative count). */
public class HClipCommand extends Command {
    public HClipCommand() {
        super("");
    }

    @Override
    public void execute(String input, String[] args) {
        try {
            // A missing argument or a value that is not a number throws here, and the catch below
            // prints the usage instead.
            double distance = Double.parseDouble(args[0]);
            PlayerState player = Minecraft2.getInstance().player;
            double yaw = Math.toRadians(player.rotationYaw);
            // Moves along (-sin yaw, cos yaw) in x and z. Yaw 0 moves toward +z and yaw 90 toward
            // -x, and y stays unchanged.
            player.setPosition(player.posX - Math.sin(yaw) * distance, player.posY, player.posZ + Math.cos(yaw) * distance);
            FontRenderer.print("Moved " + distance + " blocks forward.");
        } catch (Exception e) {
            // Catches every exception, so a missing player also ends here rather than escaping the
            // command.
            FontRenderer.print("Usage: " + getUsage());
        }
    }

    @Override
    public String getUsage() {
        return "";
    }
}
