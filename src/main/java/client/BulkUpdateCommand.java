package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigStore;

/** A mod command, its name given empty as the first commit hides its own: reads every task's key back from the mod's task file at once (ConfigStore.readShownKeys). */
public class BulkUpdateCommand extends Command {
    public BulkUpdateCommand() {
        super("");
    }

    @Override
    public void execute(String input, String[] args) {
        // The message shows taskFile's absolute path, so the file is found whatever the working
        // directory.
        ConfigStore.readShownKeys();
        FontRenderer.print("Task keys read from " + ConfigStore.taskFile.getAbsolutePath());
    }

    @Override
    public String getUsage() {
        return "";
    }
}
