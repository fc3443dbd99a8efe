package client;

/** A sound event's entry that refers to another sound event by name: it weighs and chooses as that event does. */
class LinkedEntry implements WeightedEntry
{
    private final ParticleEngine handler;
    private final ResourceLocation target;

    LinkedEntry(ParticleEngine handler, String domain, Ingredient entry)
    {
        this.handler = handler;
        this.target = new ResourceLocation(domain, entry.getName());
    }

    @Override
    public int getWeight()
    {
        WeightedRandomList event = this.handler.getDefinition(this.target);
        return event == null ? 0 : event.getWeight();
    }

    @Override
    public Object getItem()
    {
        WeightedRandomList event = this.handler.getDefinition(this.target);
        return event == null ? ParticleEngine.EMPTY : event.getItem();
    }
}
