/*
 * Wraps a CrashReport in an unchecked exception whose cause and message are read from the report
 * on each call.
 */
package game;

import client.CrashReport;

public class ReportedException extends RuntimeException {
	private final CrashReport report;

	public ReportedException(final CrashReport report) {
		this.report = report;

	}

	public CrashReport getReport() {
		return this.report;
	}

	@Override
	public Throwable getCause() {
		return report.getCause();

	}

	@Override
	public String getMessage() {
		return report.getDescription();

	}

}
