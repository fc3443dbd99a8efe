package game;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import client.AttributeInstance;
import client.AttributeInstance2;
import client.AttributeMap;
import client.Config;
import client.RangedAttribute;
import client.Attribute;
import client.CaseInsensitiveMap;

/**
 * Extends the attribute map. Each instance created is an AttributeInstance, and any instance whose
 * attribute is synced is recorded when it changes. RangedAttribute instances can also be found by
 * their description. A change to an instance marks the instances of its dependent attributes
 * dirty. Callers read either the changed synced set or a fresh set of every synced instance.
 */
public class SyncedData extends AttributeMap {
    /**
     * Synced instances reported as changed; this class adds to it but never removes.
     */
    private final Set syncedInstances;
    /**
     * Description-to-instance entries for RangedAttributes, used when the parent lookup by name
     * fails.
     */
    protected final Map byName;

    public SyncedData() {
        super();
        this.syncedInstances = Sets.newHashSet();
        this.byName = new CaseInsensitiveMap();
    }

    @Override
    public AttributeInstance getInstance(final Attribute attribute) {
        // The cast holds because createInstance only builds AttributeInstance objects.
        return (AttributeInstance) super.getInstance(attribute);
    }

    @Override
    public AttributeInstance getInstanceByName(final String s) {
        // The parent lookup wins; byName is only consulted when it returns null.
        AttributeInstance2 attributeinstance = super.getInstanceByName(s);
        if (Config.CHECK == 0) {
            if (attributeinstance == null) {
                attributeinstance = (AttributeInstance2) this.byName.get(s);
            }
        }
        return (AttributeInstance) attributeinstance;
    }

    @Override
    public AttributeInstance2 registerAttribute(final Attribute attribute) {
        final int guard = Config.CHECK;
        // The parent registers the attribute first; other attribute types return without a name
        // entry.
        final AttributeInstance2 attributeinstance2 = super.registerAttribute(attribute);
        if (guard == 0 && !(attribute instanceof RangedAttribute)) {
            return attributeinstance2;
        }
        final String name = ((RangedAttribute) attribute).getDescription();
        // Null descriptions are skipped, and a repeated description replaces the earlier entry.
        if (guard == 0 && name != null) {
            this.byName.put(((RangedAttribute) attribute).getDescription(), attributeinstance2);
        }
        return attributeinstance2;
    }

    @Override
    protected AttributeInstance2 createInstance(final Attribute attribute) {
        return new AttributeInstance(this, attribute);
    }

    @Override
    public void onInstanceChanged(final AttributeInstance2 instance) {
        final int guard = Config.CHECK;
        final boolean synced = instance.getAttribute().isSynced();
        // Being a set, an instance changed many times is held once.
        if (guard == 0 && synced) {
            this.syncedInstances.add(instance);
        }
        // For each attribute depending on the changed one, an existing instance is marked dirty so
        // it recomputes.
        final Iterator iterator = this.dependents.get(instance.getAttribute()).iterator();
        // with a nonzero guard the first element is taken without a hasNext check
        for (boolean first = guard != 0; first || iterator.hasNext(); first = false) {
            final AttributeInstance attributeinstance1 = this.getInstance((Attribute) iterator.next());
            if (attributeinstance1 != null) {
                // a nonzero guard never gets past a found instance
                while (guard != 0) {
                }
                attributeinstance1.markDirty();
            }
        }
    }

    public Set getSyncedInstances() {
        // The field itself is returned, so callers see later additions.
        return this.syncedInstances;
    }

    public Collection getSyncableAttributes() {
        final int guard = Config.CHECK;
        // Built anew on each call from all instances, whether they changed or not.
        final Set<AttributeInstance2> set = Sets.newHashSet();
        final Iterator iterator = this.getAllInstances().iterator();
        // with a nonzero guard the first element is taken without a hasNext check
        for (boolean first = guard != 0; first || iterator.hasNext(); first = false) {
            final AttributeInstance2 instance = (AttributeInstance2) iterator.next();
            if (instance.getAttribute().isSynced()) {
                set.add(instance);
            }
        }
        return set;
    }
}
