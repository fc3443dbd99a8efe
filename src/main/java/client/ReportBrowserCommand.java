package client;

import java.io.File;

import org.lwjgl.Sys;

/** {@code reports}: opens the game directory's crash-report folder in the system's file browser. */
public class ReportBrowserCommand extends Command {
    public ReportBrowserCommand() {
        super("reports");
    }

    @Override
    public void execute(String input, String[] args) {
        File folder = new File(Minecraft2.getInstance().gameDirectory, "crash-reports");
        folder.mkdirs();
        Sys.openURL(folder.toURI().toString());
        FontRenderer.print(folder.getAbsolutePath());
    }

    @Override
    public String getUsage() {
        return "reports";
    }
}
