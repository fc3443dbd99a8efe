package client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import game.BlockPos3;
import game.ConfigInfoTask;

/**
 * One named section of a crash report: a list of details, each a name and a value, and the stack
 * of the code that added the section.
 */
public class CrashReportCategory {
	private final String name;
	private final List<String[]> details = new ArrayList<String[]>();
	private StackTraceElement[] stackTrace = new StackTraceElement[0];

	public CrashReportCategory(String name) {
		this.name = name;
	}

	public void addDetail(String name, Object value) {
		// The value is turned to text at once, so later changes to it do not show. A null value is
		// written as "null".
		this.details.add(new String[] { name, String.valueOf(value) });
	}

	/** Adds a detail whose value the callable gives; a failure of the callable is written instead. */
	public void addDetail(String name, Callable<?> value) {
		try {
			// Catching Throwable stops a failing detail from hiding the crash being reported. Its
			// class and message are kept instead.
			this.addDetail(name, value.call());
		} catch (Throwable throwable) {
			this.addDetail(name, "(failed: " + throwable.getClass().getSimpleName() + ": " + throwable.getMessage() + ")");
		}
	}

	void setStackTrace(StackTraceElement[] stackTrace) {
		this.stackTrace = stackTrace;
	}

	public static String getCoordinateInfo(double x, double y, double z) {
		// Two decimals for the exact position, then the block position BlockPos2 makes of it.
		return String.format("%.2f %.2f %.2f, %s", x, y, z, getCoordinateInfo(new BlockPos2(x, y, z)));
	}

	/** The position with the chunk and the region file it lies in. */
	public static String getCoordinateInfo(BlockPos2 pos) {
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		// The shifts floor-divide by 16 and 512, so negatives round down. For example x = -1 gives
		// chunk -1, cell 15 and region -1.
		return String.format("block %d %d %d, chunk %d %d (cell %d %d %d), region %d %d", x, y, z, x >> 4, z >> 4, x & 15,
				y & 15, z & 15, x >> 9, z >> 9);
	}

	/** Details of a block: its class, its data value and where it stands. */
	public static void addBlockInfo(CrashReportCategory category, BlockPos3 pos, Config block, int meta) {
		category.addDetail("", new ConfigInfoTask(Config.getIdFromBlock(block), block));
		category.addDetail("", meta);
		category.addDetail("", new CrashPositionCallable(pos));
	}

	void appendTo(StringBuilder builder) {
		builder.append("== ").append(this.name).append(" ==");
		for (String[] detail : this.details) {
			builder.append("\n\t").append(detail[0]).append(": ").append(detail[1]);
		}
		// Sections made without makeCategory, such as the system details, have no stack, so the
		// "Called from" part is left out.
		if (this.stackTrace.length > 0) {
			builder.append("\nCalled from:");
			for (StackTraceElement element : this.stackTrace) {
				builder.append("\n\tat ").append(element);
			}
		}
	}

	// Other names its callers use for the members above.

	public void setDetail(String name, Object value) {
		this.addDetail(name, value);
	}

	public void setDetail(String name, Callable<?> value) {
		this.addDetail(name, value);
	}

	public void addCrashSection(String name, Object value) {
		this.addDetail(name, value);
	}

	public void addDetailSection(String name, Callable<?> value) {
		this.addDetail(name, value);
	}

	public void addDetailTask(String name, Callable<?> value) {
		this.addDetail(name, value);
	}

	public static String describePosition(BlockPos2 pos) {
		return getCoordinateInfo(pos);
	}

	public static String describe(BlockPos2 pos) {
		return getCoordinateInfo(pos);
	}

	public static String formatPosition(BlockPos2 pos) {
		return getCoordinateInfo(pos);
	}

	public static String formatCoordinates(double x, double y, double z) {
		return getCoordinateInfo(x, y, z);
	}

	public static void addBlockDetails(CrashReportCategory category, BlockPos3 pos, Config block, int meta) {
		addBlockInfo(category, pos, block, meta);
	}
}
