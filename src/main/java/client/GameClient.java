package client;

public class GameClient {
    /** The game (the API's screens reach the player through it). */
    public static Minecraft2 getInstance() {
        return Minecraft2.getInstance();
    }


    public static void showScreen(GuiScreen screen) {
        displayScreen(screen);
    }

    public static void displayScreen(GuiScreen screen) {
        Minecraft2.getMinecraft().displayGuiScreen(screen.getScreen());
    }
}
