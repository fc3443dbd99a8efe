/*
 * Command at permission level 3 with two words. Start clears the server profiler, enables it and
 * records the wall-clock time and tick counter. Stop needs an enabled profiler: it computes the
 * milliseconds and ticks elapsed since that start, writes a dump file, disables profiling and
 * reports seconds and ticks. The start values live in this object's fields, so a stop is measured
 * against the last start made through the same instance.
 */
package game;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NamedCoordinate;
import client.CommandException;
import client.CommandSender;

/**
 * &lt;word&gt;: starts profiling the server's ticks, or stops it and writes the time spent per section (percent of
 * the tick and of the whole) to a file in the working directory. Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. The start word, empty, is taken first.
 */
public class ActionHandler19 extends CommandBase {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Set by the start branch and read by the stop branch; until a start runs they hold 0.
     */
    private long startTime;
    private int startTicks;

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return "";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new CommandException3("");
        }
        Server server = Server.getInstance();
        if (args[0].equals("")) {
            notifyOperators(sender, this, "");
            server.profiler.clear();
            server.profiler.enabled = true;
            this.startTime = System.currentTimeMillis();
            this.startTicks = server.getTickCounter();
        } else if (args[0].equals("")) {
            // Stopping while the profiler is off throws before any file is written or any field is
            // read.
            if (!server.profiler.enabled) {
                throw new CommandException("");
            }
            long millis = System.currentTimeMillis() - this.startTime;
            int ticks = server.getTickCounter() - this.startTicks;
            // The dump is written while the profiler is still enabled and is disabled only
            // afterwards.
            this.saveResults(server, millis, ticks);
            server.profiler.enabled = false;
            notifyOperators(sender, this, "", Float.valueOf((float) millis / 1000.0F), Integer.valueOf(ticks));
        } else {
            throw new CommandException3("");
        }
    }

    private void saveResults(Server server, long millis, int ticks) {
        // Results go to the debug folder under the working directory, named after the current time
        // to the second. mkdirs creates that folder on first use.
        File file = new File(new File("debug"), "profile-results-" + new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + ".txt");
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            writer.write("---- Profiler results ----\n\n");
            writer.write("Time span: " + millis + " ms\n");
            writer.write("Tick span: " + ticks + " ticks\n");
            // For example, 200 ticks over 10000 ms give 200 / 10.0 = 20.00 ticks per second.
            writer.write("Ticks per second: " + String.format("%.2f", (float) ticks / ((float) millis / 1000.0F)) + "\n\n");
            writer.write("--- BEGIN PROFILE DUMP ---\n\n");
            this.writeSection(server, 0, "root", writer);
            writer.write("--- END PROFILE DUMP ---\n\n");
        } catch (IOException e) {
            LOGGER.error("Could not save profiler results to " + file, e);
        }
    }

    /**
     * Recursively writes a section's children one line each, indented by depth spaces. For
     * example, at depth 1 an entry named tick with x 45.5 and y 12.3 becomes " [01] tick -
     * 45.50%/12.30%". A section with fewer than three entries writes nothing, and entry 0 is
     * always skipped because the loop starts at 1.
     */
    private void writeSection(Server server, int depth, String section, Writer writer) throws IOException {
        List<NamedCoordinate> entries = server.profiler.getSections(section);
        if (entries == null || entries.size() < 3) {
            return;
        }
        for (int i = 1; i < entries.size(); ++i) {
            NamedCoordinate entry = entries.get(i);
            StringBuilder line = new StringBuilder();
            for (int d = 0; d < depth; ++d) {
                line.append(" ");
            }
            line.append("[").append(String.format("%02d", depth)).append("] ").append(entry.name)
                    .append(" - ").append(String.format("%.2f", entry.x)).append("%/").append(String.format("%.2f", entry.y)).append("%\n");
            writer.write(line.toString());
            // Each child is visited under the dotted path section.name, except the unspecified
            // entry, which is never descended into.
            if (!entry.name.equals("unspecified")) {
                this.writeSection(server, depth + 1, section + "." + entry.name, writer);
            }
        }
    }
}
