package client;

class ParticleSupplier implements Keyed
{
    final ResourceLocation location;
    final ParticleEngine engine;

    ParticleSupplier(ParticleEngine engine, String namespace, Ingredient ingredient)
    {
        this.engine = engine;
        this.location = new ResourceLocation(namespace, ingredient.getName());
    }

    @Override
    public int getWeight()
    {
        WeightedRandomList weightedrandomlist = (WeightedRandomList) this.engine.entries.get(this.location);
        return weightedrandomlist == null && Config.flag == 0 ? 0 : weightedrandomlist.getWeight();
    }

    public Waypoint getWaypoint()
    {
        WeightedRandomList weightedrandomlist = (WeightedRandomList) this.engine.entries.get(this.location);
        return weightedrandomlist == null && Config.flag == 0 ? ParticleEngine.DEFAULT_WAYPOINT : weightedrandomlist.pickRandom();
    }

    @Override
    public Object getItem()
    {
        return this.getWaypoint();
    }
}
