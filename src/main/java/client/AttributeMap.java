/*
 * Keeps one instance per registered attribute in two maps, one keyed by the attribute object and
 * one by its name, and records each attribute under every ancestor in a multimap of dependents.
 * registerAttribute asks the subclass for the instance through createInstance, then stores it in
 * both maps. applyModifiers and removeModifiers route each modifier entry to an instance by name.
 * Names that were never registered are skipped.
 */
package client;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

// Holds the attribute instances, looked up either by attribute or by attribute name.
public abstract class AttributeMap {
    /**
     * Keyed by the attribute object. Only registerAttribute writes it, always together with
     * byName.
     */
    protected final Map byAttribute = Maps.newHashMap();
    /**
     * Keyed by attribute name. getAttributes returns this map's values, so only instances still
     * stored here are listed.
     */
    protected final Map byName = new CaseInsensitiveMap();
    /**
     * Maps each ancestor attribute to the attributes registered below it. A HashMultimap keeps a
     * single copy of each pair, so repeated pairs collapse.
     */
    protected final Multimap dependents = HashMultimap.create();
	private static final String text;

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		int end = length;
		char[] data = chars;

		int loop = length != 1 ? 1 : 0;
		while (true) {
			if (loop != 0) {
				if (end <= index) {
					String decoded = new String(data).intern();
					int pos = end;
					text = decoded;
					break;
				}
				loop = 0;
				continue;
			}
			char[] buf = data;
			int pos = index;
			while (true) {
				char c = buf[pos];
				int key;
				switch (index % 5) {
					case 0: key = 106; break;
					case 1: key = 47; break;
					case 2: key = 5; break;
					case 3: key = 54; break;
					default: key = 92; break;
				}
				buf[pos] = (char) (c ^ key);
				index++;
				if (end != 0) {
					break;
				}
				buf = data;
				pos = end;
			}
			loop = 1;
		}
	}
    
    /**
     * Returns null when the attribute was never registered.
     */
    public AttributeInstance2 getInstance(Attribute par1IAttribute) {
        return (AttributeInstance2)this.byAttribute.get(par1IAttribute);
    }
    
    /**
     * Returns null for an unknown name. applyModifiers and removeModifiers rely on this null to
     * skip entries.
     */
    public AttributeInstance2 getInstance(String par1Str) {
        return (AttributeInstance2)this.byName.get(par1Str);
    }
    
    public AttributeInstance2 register(Attribute attribute) {
        return this.registerAttribute(attribute);
    }

    public AttributeInstance2 registerAttribute(Attribute par1IAttribute) {
    	// An empty name is exempt from the duplicate check, so several attributes with empty names
    	// can register. Each later one replaces the earlier entry in byName, while all of them
    	// stay in byAttribute. A repeated non-empty name throws before any map is written.
    	if (!par1IAttribute.getName().isEmpty() && this.byName.containsKey(par1IAttribute.getName())) {
            throw new IllegalArgumentException(text);
        } else {
            // createInstance runs before any map is written, so an exception from it leaves all
            // three maps unchanged.
            AttributeInstance2 modifiableattributeinstance = this.createInstance(par1IAttribute);
            this.byName.put(par1IAttribute.getName(), modifiableattributeinstance);
            this.byAttribute.put(par1IAttribute, modifiableattributeinstance);
    
            // every ancestor of the attribute records it as a dependent
            for (Attribute iattribute1 = par1IAttribute.getParent(); iattribute1 != null; iattribute1 = iattribute1.getParent()) {
                // For an attribute C whose parent is B and whose grandparent is A, this adds the
                // pairs B→C and A→C. The loop stops at the first null parent.
                this.dependents.put(iattribute1, par1IAttribute);
            }
    
            return modifiableattributeinstance;
        }
    }
    
    // creates the instance stored for a newly registered attribute
    protected abstract AttributeInstance2 createInstance(Attribute par1IAttribute);
    
    /**
     * An instance whose name slot was overwritten by a later registration under an empty name is
     * not included.
     */
    public Collection getAttributes() {
        return this.byName.values();
    }

    /**
     * Empty hook. onAttributeModified forwards here, and subclasses may override it.
     */
    public void onInstanceChanged(AttributeInstance2 par1ModifiableAttributeInstance) {}

    /**
     * Each entry's key is cast to String and its value to AttributeModifier. A key or value of
     * another type throws ClassCastException partway through, and entries already applied stay
     * applied.
     */
    public void applyModifiers(Multimap par1Multimap) {
        Iterator iterator = par1Multimap.entries().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            AttributeInstance2 modifiableattributeinstance = this.getInstance((String)entry.getKey());

            if (modifiableattributeinstance != null) {
                modifiableattributeinstance.applyModifier((AttributeModifier)entry.getValue());
            }
        }
    }

    /**
     * Mirrors applyModifiers entry by entry, calling removeModifier instead. Unknown names are
     * skipped in the same way.
     */
    public void removeModifiers(Multimap par1Multimap) {
        Iterator iterator = par1Multimap.entries().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            AttributeInstance2 modifiableattributeinstance = this.getInstance((String)entry.getKey());

            if (modifiableattributeinstance != null) {
                modifiableattributeinstance.removeModifier((AttributeModifier)entry.getValue());
            }
        }
    }

    // Other names callers use for the members above.

    public Collection getAllAttributes() {
        // Both collection aliases return the same name-map values as getAttributes.
        return this.getAttributes();
    }

    public Collection getAllInstances() {
        return this.getAttributes();
    }

    public AttributeInstance2 getAttributeInstanceByName(String name) {
        return this.getInstance(name);
    }

    public AttributeInstance2 getInstanceByName(String name) {
        return this.getInstance(name);
    }

    public AttributeInstance2 getAttributeInstance(Attribute attribute) {
        return this.getInstance(attribute);
    }

    public void onAttributeModified(AttributeInstance2 instance) {
        this.onInstanceChanged(instance);
    }

    /**
     * Goes through getAttributeInstanceByName to getInstance(String), so every name alias resolves
     * the same way.
     */
    public AttributeInstance2 getByName(String name) {
        return this.getAttributeInstanceByName(name);
    }
}
