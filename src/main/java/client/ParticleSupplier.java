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
    public int getCount()
    {
        WeightedRandomList weightedrandomlist = (WeightedRandomList) this.engine.entries.get(this.location);
        return weightedrandomlist == null && Config.flag == 0 ? 0 : weightedrandomlist.count();
    }

    public Waypoint getWaypoint()
    {
        WeightedRandomList weightedrandomlist = (WeightedRandomList) this.engine.entries.get(this.location);
        return weightedrandomlist == null && Config.flag == 0 ? ParticleEngine.DEFAULT_WAYPOINT : weightedrandomlist.getResult();
    }

    @Override
    public Object getValue()
    {
        return this.getWaypoint();
    }
}
