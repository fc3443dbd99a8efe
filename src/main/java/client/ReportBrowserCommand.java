package client;

import java.io.File;

import org.lwjgl.Sys;

/** A mod command, its name given empty as the first commit hides its own: opens the game directory's crash-report folder in the system's file browser. */
public class ReportBrowserCommand extends Command {
    public ReportBrowserCommand() {
        super("");
    }

    @Override
    public void execute(String input, String[] args) {
        File folder = new File(Minecraft2.getInstance().gameDirectory, "crash-reports");
        // Makes the folder if no crash report has been written yet, so there is something to open.
        // The result of mkdirs is ignored.
        folder.mkdirs();
        Sys.openURL(folder.toURI().toString());
        // The path is printed as well as opened.
        FontRenderer.print(folder.getAbsolutePath());
    }

    @Override
    public String getUsage() {
        return "";
    }
}
