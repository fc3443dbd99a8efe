package client;

public interface ListWidgetEntry
{
    void accept(final EntryVisitor visitor);
    
    Component getComponent();
    
    void update(final float value, final int index);
    
    boolean isEnabled();
}
