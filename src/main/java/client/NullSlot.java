package client;

/**
 * Placeholder entry with an empty title that ignores visitors and layout and can never be
 * selected.
 */
class NullSlot implements ListWidgetEntry
{
    @Override
    public void accept(final EntryVisitor entryVisitor) {
    }
    
    @Override
    public Component getTitle() {
        return new ChatComponentText("");
    }
    
    @Override
    public void updatePosition(final float offsetY, final int outerTop) {
    }
    
    @Override
    public boolean isSelectable() {
        return false;
    }
}
