package game;

/**
 * Told how a long task (saving, converting, downloading, loading a world) goes: a title, a status line
 * under it, the percentage done, and when it has finished.
 *
 * <p>Listeners name some of these steps in other words; each listener overrides one name of each group
 * below, and the other names of the group lead to it.
 */
public interface ProgressListener
{
    void displayTitle(String title);

    void setProgress(int percent);

    /** Starts over with a new title (also resetTitle, resetProgress, setStatus). */
    default void resetProgressAndTitle(String title)
    {
        // resetProgressAndTitle, resetTitle and resetProgress call each other in a ring, and
        // setStatus joins it. A listener that overrides none of them overflows the stack on the
        // first call.
        this.resetTitle(title);
    }

    default void resetTitle(String title)
    {
        this.resetProgress(title);
    }

    default void resetProgress(String title)
    {
        this.resetProgressAndTitle(title);
    }

    default void setStatus(String title)
    {
        this.resetProgressAndTitle(title);
    }

    /** Shows a status line (also displayStage, displayMessage, setMessage). */
    default void displayStatus(String status)
    {
        // Same ring for the status line: displayStatus, displayStage and displayMessage, with
        // setMessage leading in. One of the three must be overridden.
        this.displayStage(status);
    }

    default void displayStage(String status)
    {
        this.displayMessage(status);
    }

    default void displayMessage(String status)
    {
        this.displayStatus(status);
    }

    default void setMessage(String status)
    {
        this.displayStatus(status);
    }

    /** The task has finished (also finish, done). */
    default void setDone()
    {
        // setDone and finish call each other, and done leads to setDone. One of the two must be
        // overridden.
        this.finish();
    }

    default void finish()
    {
        this.setDone();
    }

    default void done()
    {
        this.setDone();
    }
}
