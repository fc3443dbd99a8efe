/*
 * Runs prioritized goals each tick, deciding which may start, keep running or must stop. On every
 * third call tick re-checks all registered entries and may start new goals; on the other calls it
 * only stops running goals that no longer want to continue. Either way it then ticks every running
 * goal, each phase in its own profiler section. Whether an entry may start depends on the
 * priority, mutex bits and interruptibility of the entries already running.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.PrioritizedEntry;

public class TaskScheduler {

    // Logger
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Every registered entry in insertion order; runningEntries only ever holds entries from here,
     * since remove drops an entry from both lists.
     */
    private List entries;
    // Running
    private List runningEntries;
    // Profiler
    private final Profiler profiler;

    // Vars
    private int tickCount;
    /**
     * With 3, full passes happen on calls 1, 4, 7 and so on.
     */
    private int tickInterval;

    public TaskScheduler(Profiler profiler) {
        this.entries = Lists.newArrayList();
        this.runningEntries = Lists.newArrayList();
        this.tickInterval = 3;
        this.profiler = profiler;
    }

    public void add(int priority, Goal task) {
        // A lower priority number wins in canStart; adding one goal twice creates two separate
        // entries.
        this.entries.add(new PrioritizedEntry(this, priority, task));
    }

    public void remove(Goal task) {
        Iterator iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            Object obj = iterator.next();
            PrioritizedEntry prioritizedentry = (PrioritizedEntry) obj;
            Goal task2 = prioritizedentry.goal;

            // Matched by identity; a running entry's goal is stopped before the entry is dropped.
            if (task2 == task) {
                if (this.runningEntries.contains(prioritizedentry)) {
                    task2.stop();
                    this.runningEntries.remove(prioritizedentry);
                }

                iterator.remove();
            }
        }

    }

    public void tick() {
        this.profiler.startSection(TaskScheduler.strings[0]);

        Iterator iterator;

        PrioritizedEntry prioritizedentry;

        // Post-increment compares the count from before this call, so the very first call (count
        // 0) is a full pass.
        if (this.tickCount++ % this.tickInterval == 0) {
            iterator = this.entries.iterator();

            while (iterator.hasNext()) {
                prioritizedentry = (PrioritizedEntry) iterator.next();
                boolean flag = this.runningEntries.contains(prioritizedentry);

                if (flag) {
                    // A running entry is kept only if it is still allowed beside the others and
                    // still willing to continue; a stopped one falls through and may be restarted
                    // in this same pass.
                    if (!this.canStart(prioritizedentry) || !this.canContinue(prioritizedentry)) {
                        prioritizedentry.goal.stop();
                        this.runningEntries.remove(prioritizedentry);
                    } else {
                        continue;
                    }
                }

                if (this.canStart(prioritizedentry)) {
                    // canUse is asked only once the priority check passes.
                    if (prioritizedentry.goal.canUse()) {
                        prioritizedentry.goal.start();
                        this.runningEntries.add(prioritizedentry);
                    }
                }
            }
        } else {
            // Between full passes nothing starts; removing through the iterator keeps this loop
            // valid while entries are dropped.
            iterator = this.runningEntries.iterator();

            while (iterator.hasNext()) {
                prioritizedentry = (PrioritizedEntry) iterator.next();
                if (!this.canContinue(prioritizedentry)) {
                    prioritizedentry.goal.stop();
                    iterator.remove();
                }
            }
        }

        this.profiler.endSection();
        this.profiler.startSection(TaskScheduler.strings[1]);
        // Runs after the start and stop decisions, so a goal started this call is also ticked now.
        iterator = this.runningEntries.iterator();

        while (iterator.hasNext()) {
            prioritizedentry = (PrioritizedEntry) iterator.next();
            prioritizedentry.goal.tick();
        }

        this.profiler.endSection();
    }

    private boolean canContinue(PrioritizedEntry prioritizedentry) {
        return prioritizedentry.goal.shouldContinue();
    }

    /**
     * Checked against every other entry that is running: one with an equal or smaller priority
     * number blocks this entry when their mutex bits overlap, while one with a larger number
     * blocks it, whatever the bits, only if it cannot be interrupted. Example: priority 1 beside a
     * running priority 2 starts unless the priority 2 goal is non-interruptible.
     */
    private boolean canStart(PrioritizedEntry prioritizedentry) {
        Iterator iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            PrioritizedEntry prioritizedentry2 = (PrioritizedEntry) iterator.next();

            if (prioritizedentry2 == prioritizedentry) {
                continue;
            }

            if (prioritizedentry.priority >= prioritizedentry2.priority) {
                if (!this.isCompatible(prioritizedentry, prioritizedentry2)
                        && this.runningEntries.contains(prioritizedentry2)) {
                    return false;
                }
            } else if (!prioritizedentry2.goal.isInterruptible()
                    && this.runningEntries.contains(prioritizedentry2)) {
                return false;
            }
        }

        return true;
    }

    // Two entries are compatible when their mutex bits do not overlap
    private boolean isCompatible(PrioritizedEntry prioritizedentry, PrioritizedEntry prioritizedentry1) {
        return (prioritizedentry.goal.getMutexBits() & prioritizedentry1.goal.getMutexBits()) == 0;
    }

    // Other names callers use for the members above.

    public void addTask(int priority, Goal task) {
        this.add(priority, task);
    }

    public void addGoal(int priority, Goal task) {
        this.add(priority, task);
    }

    public void removeTask(Goal task) {
        this.remove(task);
    }

    public void removeGoal(Goal task) {
        this.remove(task);
    }

    public void onUpdateTasks() {
        this.tick();
    }

    /**
     * Profiler section names: index 0 for goal selection and index 1 for ticking running goals.
     */
    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        int index = 0;
        String data = "";
        int caseId = -1;

        // Each pass XORs data with keys cycling by position modulo 5 and stores it; caseId -1
        // fills slot 0 and moves on, caseId 0 fills slot 1 and ends the loop.
        L0:
        while (true) {
            char[] chars = data.toCharArray();
            int len = chars.length;

            for (int i = 0; i < len; i++) {
                int key;
                switch (i % 5) {
                    case 0: {
                        key = 41;
                        break;
                    }
                    case 1: {
                        key = 12;
                        break;
                    }
                    case 2: {
                        key = 59;
                        break;
                    }
                    case 3: {
                        key = 72;
                        break;
                    }
                    default: {
                        key = 115;
                        break;
                    }
                }
                chars[i] = (char) (chars[i] ^ key);
            }

            String s = new String(chars).intern();
            switch (caseId) {
                case 0:

                    decoded[index] = s;
                    break L0;
                default:

                    decoded[index] = s;
                    index = 1;
                    data = "";
                    caseId = 0;
                    continue L0;
            }
        }
        strings = decoded;
    }

}
