/*
 * Callbacks that take a LifecycleOwner at begin and end, plus a query for whether it is active.
 */
package client;

public interface Lifecycle
{
    void onBegin(LifecycleOwner p0);
    
    void onEnd(LifecycleOwner p0);
    
    boolean isActive();
}
