/*
 * Adapts a Resource to BaseEntry: the name and description come from the resource, and apply
 * writes the context's current value into it.
 */
package client;

import game.Resource;

public class ResourceEntry extends BaseEntry
{
    private final Resource resource;

    public ResourceEntry(final EntryContext context, final Resource resource) {
        super(context);
        this.resource = resource;
    }

    @Override
    protected void apply() {
        this.resource.setValue(this.context.getValue());
    }

    @Override
    protected String getName() {
        return this.resource.getName();
    }

    @Override
    protected String getDescription() {
        return this.resource.getDescription();
    }

    public Resource getResource() {
        return this.resource;
    }
}
