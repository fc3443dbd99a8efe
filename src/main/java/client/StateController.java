/*
 * Contract for switching a boolean state on an attached target, ranked by priority.
 */
package client;

public interface StateController {
    void setState(boolean active, boolean immediate);

    void reset();

    void attach(StateTarget target);

    int getPriority();
}
