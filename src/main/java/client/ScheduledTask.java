/*
 * Wraps an Animator as a task through BaseTask2, keeping a separate owner and a local paused flag;
 * the scheduled flag comes from the base class.
 */
package client;

import game.Animator;

public class ScheduledTask extends BaseTask2 {
    private Animator animator;
    private boolean paused = false;
    final Animator owner;

    public ScheduledTask(Animator owner, Animator runnable) {
        super(runnable);
        this.owner = owner;
        this.animator = runnable;
    }

    public boolean isScheduled() {
        return this.scheduled;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void stop() {
        // With flowFlag 0 an unscheduled task returns without dispatching, so repeated stops send
        // STOPPED only once; with any other value scheduled is cleared and no event is sent.
        if (Config.flowFlag == 0) {
            if (!this.scheduled) {
                return;
            }
            this.animator.dispatch(AnimatorEvent.STOPPED);
        }
        this.scheduled = false;
    }
}
