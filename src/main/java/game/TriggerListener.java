package game;

public interface TriggerListener extends Handler {
    
    void onTrigger(final TriggerEvent event);
}
