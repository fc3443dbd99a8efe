/*
 * A handler that receives TriggerEvent notifications through onTrigger.
 */
package game;

import client.Handler;

public interface TriggerListener extends Handler {
    
    void onTrigger(final TriggerEvent event);
}
