package client;

/**
 * One behaviour of a mob's AI. The goal selector starts it when it can be used and no running goal of
 * higher priority (lower number) shares one of its flags; it then ticks until it should not continue.
 */
public abstract class Goal {
	/**
	 * A bit set; zero shares no flag with any goal.
	 */
	private int flags;

	/** Whether the goal should start now. */
	public abstract boolean canUse();

	/** Whether the running goal goes on; by default as long as it could start. */
	public boolean shouldContinue() {
		// A goal that overrides only canUse runs exactly while it could start.
		return this.canUse();
	}

	/** Whether a goal of higher priority may stop this one while it runs. */
	public boolean isInterruptible() {
		return true;
	}

	public void start() {
	}

	public void stop() {
	}

	public void tick() {
	}

	/** The kinds of control the goal takes (1 moving, 2 looking, 4 jumping …); goals sharing one do not run together. */
	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getFlags() {
		return this.flags;
	}

	// Other names callers use for the members above.

	public boolean shouldStart() {
		// Each of these forwards, so overriding the member it calls changes both.
		return this.canUse();
	}

	public void setMutexBits(int flags) {
		this.setFlags(flags);
	}

	public void setControlFlags(int flags) {
		this.setFlags(flags);
	}

	public int getMutexBits() {
		return this.getFlags();
	}

	public boolean canStart() {
		return this.canUse();
	}
}
