/*
 * Builds crash reports from throwables and checks the text they produce: a named section, a
 * coordinate detail, a detail whose supplier throws, and reuse of the report carried by a
 * ReportedException.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import game.ReportedException;

/**
 * Crash reports: the report of a throwable, its sections of details, and the text written out.
 */
class CrashReportTest {

    @Test
    void reportListsItsSectionsAndDetails() {
        CrashReport report = CrashReport.create(new IllegalStateException("broken state"), "Testing the report");
        CrashReportCategory category = report.makeCategory("Test section");
        // For -17 64 33, shifting by 4 gives chunk -2 2, masking with 15 gives cell 15 0 1, and
        // shifting the chunk by 5 gives region -1 0.
        category.addDetail("Where", CrashReportCategory.getCoordinateInfo(new BlockPos2(-17, 64, 33)));
        // The supplier's exception does not escape; it becomes the detail's text as "(failed:
        // RuntimeException: cannot tell)".
        category.addDetail("Failing detail", () -> {
            throw new RuntimeException("cannot tell");
        });

        String text = report.getCompleteReport();
        assertTrue(text.contains("Testing the report"), text);
        assertTrue(text.contains("broken state"), text);
        assertTrue(text.contains("== Test section =="), text);
        assertTrue(text.contains("block -17 64 33, chunk -2 2 (cell 15 0 1), region -1 0"), text);
        assertTrue(text.contains("Failing detail: (failed: RuntimeException: cannot tell)"), text);
        // the system section, its name and labels blank as the hidden ones come out
        assertTrue(text.contains("==  =="), text);
    }

    @Test
    void reportedExceptionKeepsItsReport() {
        CrashReport report = CrashReport.create(new RuntimeException("first"), "First failure");
        ReportedException thrown = new ReportedException(report);

        // Creating a report from a ReportedException hands back the report it carries, not a new
        // one.
        assertSame(report, CrashReport.create(thrown, "Second failure"));
        assertSame(report.getCause(), thrown.getCause());
    }
}
