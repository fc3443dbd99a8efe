/*
 * Runs a server whose tick override turns on the profiler, opens a section named failing and then
 * throws. A log4j appender on the Server logger copies every message into a string, which must
 * then show that section in the tab-and-colon form of the crash report.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.jupiter.api.Test;

/** A server whose tick fails stops and logs a crash report that tells where its profiler was. */
class ServerCrashReportTest {

    @Test
    void crashReportOfAFailedTickTellsTheProfilerPosition() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 1L) {
            @Override
            public void tick() {
                // Turned on before the section starts so that the section is recorded and the
                // report can name it.
                this.profiler.enabled = true;
                this.profiler.start("failing");
                throw new IllegalStateException("tick failed");
            }
        };
        StringWriter log = new StringWriter();
        // The %m%n pattern writes only each message and a newline, so the report lines are kept as
        // written.
        WriterAppender appender = WriterAppender.createAppender(PatternLayout.newBuilder().withPattern("%m%n").build(), null, log, "crash", false, true);
        appender.start();
        // Cast to the log4j core Logger, since addAppender exists only there.
        Logger logger = (Logger) LogManager.getLogger(Server.class);
        logger.addAppender(appender);

        try {
            // The overridden tick throws on its first call; run must catch it and write the
            // report, because an escaping exception would fail the test.
            server.run();
        } finally {
            // Removed in finally so that later tests do not write into this writer.
            logger.removeAppender(appender);
        }

        assertTrue(log.toString().contains("\t: failing"), log.toString());
    }
}
