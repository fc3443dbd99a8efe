package client;

public class GameClient {

    public static void showScreen(GuiScreen screen) {
        displayScreen(screen);
    }

    public static void displayScreen(GuiScreen screen) {
        Minecraft2.getMinecraft().displayGuiScreen(screen.getScreen());
    }
}
