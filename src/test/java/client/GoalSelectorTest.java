package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

/** A mob's goals are started by priority; goals that share a control flag do not run together. */
class GoalSelectorTest {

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
	}

	/** Runs the selector through one full evaluation (it starts goals every third tick). */
	private static void evaluate(GoalSelector selector) {
		for (int i = 0; i < 3; ++i) {
			selector.onUpdateTasks();
		}
	}

	@Test
	void theGoalWithTheLowerPriorityNumberWinsASharedFlag() {
		GoalSelector selector = new GoalSelector();
		TestGoal wander = new TestGoal(1);
		TestGoal attack = new TestGoal(1);
		selector.addTask(5, wander);
		selector.addTask(1, attack);

		evaluate(selector);
		evaluate(selector);

		assertEquals(Arrays.asList(attack), selector.getRunningGoals());
		assertEquals(1, attack.starts);
		assertEquals(6, attack.ticks);
	}

	@Test
	void aHigherGoalTakesOverFromARunningLowerOne() {
		GoalSelector selector = new GoalSelector();
		TestGoal wander = new TestGoal(1);
		TestGoal flee = new TestGoal(1);
		flee.usable = false;
		selector.addTask(1, flee);
		selector.addTask(5, wander);

		evaluate(selector);
		assertEquals(Arrays.asList(wander), selector.getRunningGoals());

		flee.usable = true;
		evaluate(selector);

		assertEquals(Arrays.asList(flee), selector.getRunningGoals());
		assertEquals(1, wander.stops);
	}

	@Test
	void aGoalThatCannotBeInterruptedKeepsRunning() {
		GoalSelector selector = new GoalSelector();
		TestGoal eat = new TestGoal(1);
		eat.interruptible = false;
		TestGoal flee = new TestGoal(1);
		flee.usable = false;
		selector.addTask(1, flee);
		selector.addTask(5, eat);

		evaluate(selector);
		flee.usable = true;
		evaluate(selector);

		assertEquals(Arrays.asList(eat), selector.getRunningGoals());
		assertEquals(0, flee.starts);
		assertEquals(0, eat.stops);
	}

	@Test
	void goalsWithDifferentFlagsRunTogether() {
		GoalSelector selector = new GoalSelector();
		TestGoal move = new TestGoal(1);
		TestGoal look = new TestGoal(2);
		selector.addTask(1, move);
		selector.addTask(2, look);

		evaluate(selector);

		assertEquals(new HashSet<Goal>(Arrays.asList(move, look)), new HashSet<Goal>(selector.getRunningGoals()));
	}

	@Test
	void aGoalStopsWhenItShouldNotContinue() {
		GoalSelector selector = new GoalSelector();
		TestGoal goal = new TestGoal(1);
		selector.addTask(1, goal);

		evaluate(selector);
		assertTrue(selector.getRunningGoals().contains(goal));

		goal.usable = false;
		selector.onUpdateTasks();

		assertFalse(selector.getRunningGoals().contains(goal));
		assertEquals(1, goal.stops);
	}

	@Test
	void aRemovedGoalIsStoppedAndNeverStartsAgain() {
		GoalSelector selector = new GoalSelector();
		TestGoal goal = new TestGoal(1);
		selector.addTask(1, goal);
		evaluate(selector);

		selector.removeTask(goal);
		evaluate(selector);

		assertEquals(1, goal.starts);
		assertEquals(1, goal.stops);
		assertTrue(selector.getRunningGoals().isEmpty());
	}
}
