package client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A choice that a task of the mod offers on its panel: a drop-down of options under a line of description,
 * in the window of its task's category. The option picked in the drop-down is handed to it.
 */
public interface Sink {
    /** The choices made so far, in the order they were made. */
    List<Sink> SINKS = new CopyOnWriteArrayList<Sink>();

    /**
     * The shared list itself is returned, not a copy. Iteration sees a snapshot and never throws
     * ConcurrentModificationException.
     */
    static List<Sink> all() {
        return SINKS;
    }

    BaseTask getOwner();

    /** The texts of the drop-down's options. */
    String[] getButtonText();

    String getDescription();

    /** Takes the option picked in the drop-down. */
    void accept(Object payload);
}
