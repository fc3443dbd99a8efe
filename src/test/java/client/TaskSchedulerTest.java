/*
 * Drives a TaskScheduler by hand with TestGoal instances whose readiness and interruptibility each
 * test switches between evaluations. Every test adds goals with a priority and a flags value and
 * runs one or more evaluations. It then reads the goals' start, stop and tick counters to learn
 * which goal held a flag.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A mob's goals are started by priority; goals that share a control flag do not run together. */
class TaskSchedulerTest {

	/** A goal whose readiness the test sets, counting its starts, stops and ticks. */
	static class TestGoal extends Goal {
		boolean usable = true;
		boolean interruptible = true;
		int starts;
		int stops;
		int ticks;

		TestGoal(int flags) {
			this.setFlags(flags);
		}

		@Override
		public boolean canUse() {
			return this.usable;
		}

		@Override
		public boolean isInterruptible() {
			return this.interruptible;
		}

		@Override
		public void start() {
			++this.starts;
		}

		@Override
		public void stop() {
			++this.stops;
		}

		@Override
		public void tick() {
			++this.ticks;
		}

		/**
		 * A goal counts as running while it has been started more often than stopped, so one start
		 * and one stop reads as idle.
		 */
		boolean running() {
			return this.starts > this.stops;
		}
	}

	/** Runs the scheduler through one full evaluation (it starts goals every third tick). */
	private static void evaluate(TaskScheduler scheduler) {
		for (int i = 0; i < 3; ++i) {
			scheduler.onUpdateTasks();
		}
	}

	@Test
	void theGoalWithTheLowerPriorityNumberWinsASharedFlag() {
		TaskScheduler scheduler = new TaskScheduler(new Profiler());
		TestGoal wander = new TestGoal(1);
		TestGoal attack = new TestGoal(1);
		scheduler.addTask(5, wander);
		scheduler.addTask(1, attack);

		evaluate(scheduler);
		evaluate(scheduler);

		assertEquals(false, wander.running());
		assertEquals(1, attack.starts);
		// Two evaluations are six onUpdateTasks calls, so six ticks mean attack was started on the
		// first call and ticked on every call, that one included, while wander never held the
		// shared flag.
		assertEquals(6, attack.ticks);
	}

	@Test
	void aHigherGoalTakesOverFromARunningLowerOne() {
		TaskScheduler scheduler = new TaskScheduler(new Profiler());
		TestGoal wander = new TestGoal(1);
		TestGoal flee = new TestGoal(1);
		flee.usable = false;
		scheduler.addTask(1, flee);
		scheduler.addTask(5, wander);

		evaluate(scheduler);
		assertEquals(true, wander.running());

		flee.usable = true;
		evaluate(scheduler);

		assertEquals(true, flee.running());
		assertEquals(false, wander.running());
	}

	@Test
	void aGoalThatCannotBeInterruptedKeepsRunning() {
		TaskScheduler scheduler = new TaskScheduler(new Profiler());
		TestGoal eat = new TestGoal(1);
		eat.interruptible = false;
		TestGoal flee = new TestGoal(1);
		flee.usable = false;
		scheduler.addTask(1, flee);
		scheduler.addTask(5, eat);

		evaluate(scheduler);
		flee.usable = true;
		// Flee is now usable and ahead of eat in priority, yet it may still not take the shared
		// flag from eat, which refuses interruption.
		evaluate(scheduler);

		assertEquals(true, eat.running());
		assertEquals(0, flee.starts);
	}

	@Test
	void goalsWithDifferentFlagsRunTogether() {
		TaskScheduler scheduler = new TaskScheduler(new Profiler());
		TestGoal move = new TestGoal(1);
		TestGoal look = new TestGoal(2);
		scheduler.addTask(1, move);
		scheduler.addTask(2, look);

		evaluate(scheduler);

		assertEquals(true, move.running());
		assertEquals(true, look.running());
	}

	@Test
	void aRemovedGoalIsStoppedAndNeverStartsAgain() {
		TaskScheduler scheduler = new TaskScheduler(new Profiler());
		TestGoal goal = new TestGoal(1);
		scheduler.addTask(1, goal);
		evaluate(scheduler);

		// Removal is expected to stop the running goal once, and the following evaluation must not
		// start it again, so both counters stay at one.
		scheduler.removeTask(goal);
		evaluate(scheduler);

		assertEquals(1, goal.starts);
		assertEquals(1, goal.stops);
	}
}
