package client;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import game.ReportedException;
import game.SystemDetailsCallable;

/**
 * A crash report: what went wrong, the throwable behind it, the sections of details that the code
 * on the way up added, and details of the system.
 */
public class CrashReport {
	private final String description;
	private final Throwable cause;
	private final List<CrashReportCategory> categories = new ArrayList<CrashReportCategory>();
	private final CrashReportCategory systemDetails = new CrashReportCategory("");

	public CrashReport(String description, Throwable cause) {
		this.description = description;
		this.cause = cause;
		// Each system detail is worked out here, when the report is made, because addDetail runs
		// the callable at once rather than when the report is written.
		this.systemDetails.addDetail("", new SystemInfoCall(this));
		this.systemDetails.addDetail("", new SystemDetailsCallable(this));
		this.systemDetails.addDetail("", new MemoryInfoCallable(this));
		this.systemDetails.addDetail("", new JvmArgumentsCollector(this));
		this.systemDetails.addDetail("", new VersionCallable(this));
	}

	/** The report of a throwable: the one it already carries when it is a reported exception. */
	public static CrashReport create(Throwable cause, String description) {
		// A reported exception keeps the report it was thrown with, so no second report is made
		// and the description passed here is not used.
		if (cause instanceof ReportedException) {
			return ((ReportedException) cause).getReport();
		}
		return new CrashReport(description, cause);
	}

	public String getDescription() {
		return this.description;
	}

	public Throwable getCause() {
		return this.cause;
	}

	public CrashReportCategory makeCategory(String name) {
		return this.makeCategory(name, 1);
	}

	/**
	 * Adds a section; it keeps the stack of its caller, leaving out the given number of frames above
	 * the caller.
	 */
	public CrashReportCategory makeCategory(String name, int skipFrames) {
		CrashReportCategory category = new CrashReportCategory(name);
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		// On a usual JVM, frame 0 is getStackTrace and frame 1 is this method. With the
		// one-argument overload (skipFrames 1) frame 2 is that overload too, so the copy starts at
		// its caller. The min keeps a large skipFrames from making a negative length; it gives an
		// empty trace instead.
		int first = Math.min(stack.length, 2 + skipFrames);
		StackTraceElement[] trace = new StackTraceElement[stack.length - first];
		System.arraycopy(stack, first, trace, 0, trace.length);
		category.setStackTrace(trace);
		this.categories.add(category);
		return category;
	}

	private String getCauseStackTrace() {
		// With no cause the trace part is empty rather than a failure.
		if (this.cause == null) {
			return "";
		}
		StringWriter writer = new StringWriter();
		this.cause.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	public String getCompleteReport() {
		StringBuilder builder = new StringBuilder();
		builder.append("Crash report\n\n");
		builder.append("What failed: ").append(this.description).append("\n\n");
		builder.append(this.getCauseStackTrace());
		builder.append("\n\n");
		// Sections appear in the order they were added, and the system details always come last.
		for (CrashReportCategory category : this.categories) {
			category.appendTo(builder);
			builder.append("\n\n");
		}
		this.systemDetails.appendTo(builder);
		return builder.toString();
	}

	// Other names its callers use for the members above.

	public static CrashReport makeCrashReport(Throwable cause, String description) {
		return create(cause, description);
	}

	public static CrashReport forThrowable(Throwable cause, String description) {
		return create(cause, description);
	}

	public CrashReportCategory addCategory(String name) {
		return this.makeCategory(name, 1);
	}

	public CrashReportCategory addCategory(String name, int skipFrames) {
		return this.makeCategory(name, skipFrames);
	}
}
