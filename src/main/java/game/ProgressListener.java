package game;

/**
 * Told how a long task (saving, converting or downloading) goes: a title, a status line under it, the
 * percentage done, and when it has finished.
 */
public interface ProgressListener
{
    void displayTitle(String title);

    /** Starts over with a new title. */
    void resetProgressAndTitle(String title);

    void displayStatus(String status);

    void setProgress(int percent);

    void setDone();
}
