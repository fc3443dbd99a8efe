/*
 * Builds a map from every block state in a config's state container to a model location. mapStates
 * walks the states and asks createLocation for each one. By default that asks getModelLocation,
 * which asks getResourceLocation, which pairs the block's registry key with the stringify text of
 * the state's properties. Subclasses can replace any step in that chain. Results gather in the
 * shared entries field, and the field itself is returned.
 */
package game;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import client.BlockMapper;
import client.BlockState;
import client.Config;
import client.VariantResourceLocation;
import client.Property2;
import client.ModelResourceLocation;
import client.ResourceLocation;

public abstract class AbstractEntryMap implements BlockMapper
{
    /**
     * Insertion-ordered, so the returned map lists states in container order. mapStates never
     * clears it, so repeated calls add to it and overwrite any state already present.
     */
    protected Map entries = Maps.newLinkedHashMap();
    private static final String defaultName = "".intern();

    public String stringify(Map properties)
    {
        StringBuilder sb = new StringBuilder();

        for (Iterator iterator = properties.entrySet().iterator(); iterator.hasNext(); )
        {
            Map.Entry entry = (Map.Entry)iterator.next();

            // Adds the separator only between pairs, never before the first one.
            if (sb.length() != 0)
            {
                sb.append("");
            }

            Property2 property = (Property2)entry.getKey();
            Comparable value = (Comparable)entry.getValue();
            sb.append(property.getName());
            sb.append("");
            // Each pair is the property's name followed by the value's display name, as the
            // property itself renders it.
            sb.append(property.getValueName(value));
        }

        // No properties: fall back to the default name
        if (sb.length() == 0)
        {
            sb.append(defaultName);
        }

        return sb.toString();
    }

    @Override
    public Map mapStates(Config config)
    {
        for (Iterator iterator = config.getStateContainer().getStates().iterator(); iterator.hasNext(); )
        {
            BlockState blockstate = (BlockState)iterator.next();
            // createLocation is the override point for each state; the returned map is this same
            // field instance, not a copy.
            this.entries.put(blockstate, this.createLocation(blockstate));
        }

        return this.entries;
    }

    protected ModelResourceLocation createLocation(BlockState blockstate) {
        return this.getModelLocation(blockstate);
    }

    // The names the mappers override: getModelLocation, or getResourceLocation; the default is the
    // block's registry name with the property string.
    protected ModelResourceLocation getModelLocation(BlockState state) {
        VariantResourceLocation location = this.getResourceLocation(state);
        // A plain variant location is wrapped into a model location that keeps its variant; a
        // model location is returned as is.
        return location instanceof ModelResourceLocation ? (ModelResourceLocation)location : new ModelResourceLocation(location, location.getVariant());
    }

    protected VariantResourceLocation getResourceLocation(BlockState state) {
        return new ModelResourceLocation((ResourceLocation)Config.REGISTRY.getKey(state.getBlock()), this.stringify(state.getProperties()));
    }

    public String getPropertyString(Map properties) {
        return this.stringify(properties);
    }

    public Map map(Config config) {
        return this.mapStates(config);
    }
}
