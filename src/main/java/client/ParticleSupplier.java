/*
 * Weighted entry that points at a registry location built from a namespace and an ingredient's
 * name. Its weight and its picked item are looked up fresh from the engine's registry on every
 * call. When no list is registered and Config.flag is 0, the weight is 0 and the item is
 * ParticleEngine.ORIGIN.
 */
package client;

class ParticleSupplier implements WeightedEntry
{
    final ResourceLocation location;
    final ParticleEngine engine;

    ParticleSupplier(ParticleEngine engine, String namespace, Ingredient ingredient)
    {
        this.engine = engine;
        // Only the location is stored; the list behind it is resolved on each call.
        this.location = new ResourceLocation(namespace, ingredient.getName());
    }

    @Override
    public int getWeight()
    {
        WeightedRandomList weightedrandomlist = this.engine.registry.get(this.location);
        return weightedrandomlist == null && Config.flag == 0 ? 0 : weightedrandomlist.getWeight();
    }

    public Waypoint getWaypoint()
    {
        WeightedRandomList weightedrandomlist = this.engine.registry.get(this.location);
        // With Config.flag 0, this falls back to ParticleEngine.ORIGIN rather than picking when
        // the lookup misses.
        return weightedrandomlist == null && Config.flag == 0 ? ParticleEngine.ORIGIN : weightedrandomlist.pickRandom();
    }

    @Override
    public Object getItem()
    {
        return this.getWaypoint();
    }
}
