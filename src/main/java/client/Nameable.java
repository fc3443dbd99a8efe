package client;

public interface Nameable {
    String getName();
    
    boolean isVisible();
    
    /** The same as getDisplayName() (the shown name; callers use either). */
    default Component getComponent() {
        return this.getDisplayName();
    }

    Component getDisplayName();
}
