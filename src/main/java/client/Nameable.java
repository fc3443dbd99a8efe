package client;

public interface Nameable {
    String getName();
    
    boolean isVisible();
    
    Component getComponent();
}
