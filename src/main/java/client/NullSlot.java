/*
 * Placeholder list entry that ignores visitors and updates, shows an empty text component and
 * always reports itself disabled.
 */
package client;

class NullSlot implements ListWidgetEntry
{
    @Override
    public void accept(final EntryVisitor entryVisitor) {
    }
    
    @Override
    public Component getComponent() {
        return new ChatComponentText("");
    }
    
    @Override
    public void update(final float offsetY, final int outerTop) {
    }
    
    @Override
    public boolean isEnabled() {
        return false;
    }
}
