package client;

public interface ListWidgetEntry
{
    void accept(final EntryVisitor visitor);
    
    Component getComponent();

    /** The same as getComponent() (the entry's shown name). */
    default Component getName()
    {
        return this.getComponent();
    }
    
    void update(final float value, final int index);
    
    boolean isEnabled();
}
