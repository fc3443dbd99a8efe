package game;

import java.util.concurrent.Callable;

/** The crash-report detail of a command block: the command it was running. */
public class CommandDetail implements Callable {

    private final CommandSource source;

    public CommandDetail(CommandSource source) {
        this.source = source;
    }

    @Override
    public Object call() {
        // Evaluated when the report is written, so it shows the command at that moment.
        return this.source.getCommand();
    }
}
