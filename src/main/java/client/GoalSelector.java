package client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs a mob's goals by priority: every few ticks each goal that is not running is started when it can be used
 * and is not blocked by a running goal of higher priority; running goals stop when they should not continue or
 * when a goal of higher priority that shares a flag takes over.
 */
public class GoalSelector {
	private final List<Entry> taskEntries = new ArrayList<Entry>();
	private final List<Entry> executingTaskEntries = new ArrayList<Entry>();
	private int tickCount;
	private int tickRate = 3;

	/** Adds the goal with its priority (lower numbers go first). */
	public void addTask(int priority, Goal goal) {
		this.taskEntries.add(new Entry(priority, goal));
	}

	public void removeTask(Goal goal) {
		Iterator<Entry> iterator = this.taskEntries.iterator();
		while (iterator.hasNext()) {
			Entry entry = iterator.next();
			if (entry.action == goal) {
				if (this.executingTaskEntries.contains(entry)) {
					entry.action.stop();
					this.executingTaskEntries.remove(entry);
				}
				iterator.remove();
			}
		}
	}

	public void onUpdateTasks() {
		if (this.tickCount++ % this.tickRate == 0) {
			for (Entry entry : this.taskEntries) {
				boolean running = this.executingTaskEntries.contains(entry);
				if (running) {
					if (this.canUse(entry) && this.canContinue(entry)) {
						continue;
					}
					entry.action.stop();
					this.executingTaskEntries.remove(entry);
				}
				if (this.canUse(entry) && entry.action.canUse()) {
					entry.action.start();
					this.executingTaskEntries.add(entry);
				}
			}
		} else {
			Iterator<Entry> iterator = this.executingTaskEntries.iterator();
			while (iterator.hasNext()) {
				Entry entry = iterator.next();
				if (!this.canContinue(entry)) {
					entry.action.stop();
					iterator.remove();
				}
			}
		}
		for (Entry entry : this.executingTaskEntries) {
			entry.action.tick();
		}
	}

	private boolean canContinue(Entry entry) {
		return entry.action.shouldContinue();
	}

	/** Whether the goal is free to run: no running goal of higher or equal priority shares a flag, and lower ones give way. */
	private boolean canUse(Entry entry) {
		for (Entry other : this.taskEntries) {
			if (other == entry) {
				continue;
			}
			if (entry.priority >= other.priority) {
				if (!this.areTasksCompatible(entry, other) && this.executingTaskEntries.contains(other)) {
					return false;
				}
			} else if (!other.action.isInterruptible() && this.executingTaskEntries.contains(other)) {
				return false;
			}
		}
		return true;
	}

	private boolean areTasksCompatible(Entry first, Entry second) {
		return (first.action.getFlags() & second.action.getFlags()) == 0;
	}

	/** The goals that run now. */
	public List<Goal> getRunningGoals() {
		List<Goal> goals = new ArrayList<Goal>();
		for (Entry entry : this.executingTaskEntries) {
			goals.add(entry.action);
		}
		return goals;
	}

	private static class Entry {
		final Goal action;
		final int priority;

		Entry(int priority, Goal action) {
			this.priority = priority;
			this.action = action;
		}
	}

	// Other names callers use for the members above.

	public void addGoal(int priority, Goal goal) {
		this.addTask(priority, goal);
	}

	public void add(int priority, Goal goal) {
		this.addTask(priority, goal);
	}

	public void removeGoal(Goal goal) {
		this.removeTask(goal);
	}
}
