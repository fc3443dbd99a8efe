package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;

/** A mod command, its name given empty as the first commit hides its own: turns every enabled task of the mod off at once. */
public class PanicCommand extends Command {
    public PanicCommand() {
        // The name is given empty, so whatever matches commands by name sees this one under the
        // empty string.
        super("");
    }

    @Override
    public void execute(String input, String[] args) {
        int count = 0;

        // Only tasks that were on are turned off and counted, so the message tells how many
        // changed. It reports zero when none were enabled.
        for (BaseTask task : ClientState.getTasks()) {
            if (task.isEnabled()) {
                task.setEnabled(false);
                count++;
            }
        }

        FontRenderer.print("Turned off " + count + " tasks.");
    }

    @Override
    public String getUsage() {
        // The usage is empty: execute ignores both input and args.
        return "";
    }
}
