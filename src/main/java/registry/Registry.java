/*
 * Keeps an in-memory registry of named components indexed by handle, of links between a string key
 * and a component, of nineteen display slots that each hold at most one component, and of named
 * groups with a reverse index from member to group. Mutating calls update every map they touch
 * first and then fire an empty callback hook, several of which forward to a second set of empty
 * hooks, so a subclass can react by overriding either one. Static helpers convert between slot
 * numbers and slot names, with slots 3 to 18 drawn from ChatFormat indices. The trailing methods
 * are aliases that delegate to the core operations.
 */
package registry;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import client.Link2;
import chat.ChatFormat;

public class Registry {

    /**
     * Primary index: each name maps to exactly one component, which register enforces by throwing
     * on a repeat name.
     */
    private final Map<String, ComponentSource> byName = Maps.newHashMap();
    /**
     * Secondary index listing the components of each handle in registration order; lists are
     * created lazily and are not pruned when they become empty.
     */
    private final Map<HandleRegistry, List<ComponentSource>> byHandle = Maps.newHashMap();
    /**
     * Two-level link table, key to component to link; get, has and unlink all consult the outer
     * map first.
     */
    private final Map<String, Map<ComponentSource, Link2>> links = Maps.newHashMap();

    /**
     * Indexed 0 to 18, matching the range of nameOf and getNames; any other index makes setSlot
     * and getSlot throw ArrayIndexOutOfBoundsException.
     */
    private final ComponentSource[] slots = new ComponentSource[19];

    private final Map<String, Group> groups = Maps.newHashMap();
    /**
     * Reverse index kept in step with each group's member collection by addToGroup and
     * removeFromGroup, so a member belongs to at most one group.
     */
    private final Map<String, Group> groupByMember = Maps.newHashMap();

    private static final String[] STRINGS;

    static {
        // Every entry is decoded once at class load, and the message and name helpers below index
        // STRINGS by position, so entries must keep their order.
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
            decoded[i] = decode(encoded[i]);
        STRINGS = decoded;
    }

    // XORs each character with a key that repeats every five characters.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 109;
                    break;
                case 1:
                    mask = 17;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 125;
                    break;
                default:
                    mask = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    public ComponentSource get(String name) {
        return byName.get(name);
    }

    public ComponentSource register(String name, HandleRegistry handle) {
        ComponentSource component = get(name);
        if (component != null)
            throw new IllegalArgumentException(STRINGS[4] + name + STRINGS[5]);
        component = new ComponentSource(this, name, handle);

        List<ComponentSource> components = byHandle.get(handle);
        if (components == null) {
            components = Lists.newArrayList();
            byHandle.put(handle, components);
        }

        components.add(component);
        byName.put(name, component);

        // Runs after all three indexes are updated, so an override can already find the new
        // component by name and by handle.
        onComponentAdded(component);
        return component;
    }

    public Collection<ComponentSource> getAll(HandleRegistry handle) {
        final List<ComponentSource> components = byHandle.get(handle);
        // A fresh list is built on both paths, so callers may modify the result without affecting
        // the index.
        if (components == null)
            return Lists.newArrayList();
        return Lists.newArrayList(components);
    }

    // Link stuff

    public boolean hasLink(String key, ComponentSource component) {
        final Map<ComponentSource, Link2> byComponent = links.get(key);
        return byComponent != null && byComponent.get(component) != null;
    }

    /**
     * Get-or-create: repeat calls with the same key and component return the same Link2 instance;
     * creating one does not call onLinkAdded.
     */
    public Link2 link(String key, ComponentSource component) {
        Map<ComponentSource, Link2> byComponent = links.get(key);
        if (byComponent == null) {
            byComponent = Maps.newHashMap();
            links.put(key, byComponent);
        }
        Link2 link = byComponent.get(component);
        if (link == null) {
            link = new Link2(this, component, key);
            byComponent.put(component, link);
        }
        return link;
    }

    /**
     * Scans every key's inner map for this component, so the cost grows with the number of keys,
     * and sorts the hits with Link2.ORDER.
     */
    public Collection<Link2> getLinks(ComponentSource component) {
        final List<Link2> result = Lists.newArrayList();
        for (Map<ComponentSource, Link2> byComponent : links.values()) {
            Link2 link = byComponent.get(component);
            if (link != null)
                result.add(link);
        }
        Collections.sort(result, Link2.ORDER);
        return result;
    }

    public Collection<ComponentSource> getAll() {
        // This is the HashMap's live values view, so it reflects later registrations and removals.
        return byName.values();
    }

    public Collection<String> getLinkKeys() {
        return links.keySet();
    }

    public void unlink(String key, ComponentSource component) {
        // A null component drops the whole key; onLinkKeyRemoved fires only if the key existed.
        if (component == null) {
            Map<ComponentSource, Link2> byComponent = links.remove(key);
            if (byComponent == null)
                return;
            onLinkKeyRemoved(key);
            return;
        }
        Map<ComponentSource, Link2> byComponent = links.get(key);
        if (byComponent == null)
            return;
        Link2 link = byComponent.remove(component);

        // When the last link under a key goes, the key itself is removed and only onLinkKeyRemoved
        // fires, not onLinkRemoved. An inner map already left empty by remove also lands here,
        // even if this component had no link.
        if (byComponent.size() < 1) {
            byComponent = links.remove(key);
            if (byComponent == null)
                return;
            onLinkKeyRemoved(key);
            return;
        }

        if (link != null)
            onLinkRemoved(key, component);
    }

    /**
     * Flattens every inner map into one new list without sorting, unlike getLinks.
     */
    public Collection<Link2> getAllLinks() {
        final Collection<Map<ComponentSource, Link2>> values = links.values();

        final List<Link2> result = Lists.newArrayList();
        for (Map<ComponentSource, Link2> map : values) {
            result.addAll(map.values());
        }
        return result;
    }

    public Map<ComponentSource, Link2> getLinkMap(String key) {
        Map<ComponentSource, Link2> byComponent = links.get(key);
        // For an unknown key the empty map is new and unattached, so writes to it are not stored;
        // for a known key the live inner map is returned.
        return byComponent != null ? byComponent : Maps.<ComponentSource, Link2>newHashMap();
    }

    public void remove(ComponentSource component) {
        byName.remove(component.getName());

        // Slots are compared by identity, so a component may occupy several slots and each one is
        // cleared.
        for (int i = 0; i < 19; i++) {
            if (getSlot(i) == component)
                setSlot(i, null);
        }

        List<ComponentSource> byReg = byHandle.get(component.getHandle());
        if (byReg != null)
            byReg.remove(component);
        Collection<Map<ComponentSource, Link2>> situation = links.values();
        // Inner maps are not removed when this empties them and no onLinkRemoved fires; a later
        // unlink on such a key removes it.
        for (Map<ComponentSource, Link2> map : situation)
            map.remove(component);
        onComponentRemoved(component);
    }

    public void setSlot(int slot, ComponentSource component) {
        slots[slot] = component;
    }

    public ComponentSource getSlot(int slot) {
        return slots[slot];
    }

    public Group getGroup(String id) {
        return groups.get(id);
    }


    public Group createGroup(String id) {
        Group group = getGroup(id);
        if (group != null)
            throw new IllegalArgumentException(STRINGS[8] + id + STRINGS[5]);
        group = new Group(this, id);
        groups.put(id, group);
        onGroupCreated(group);
        return group;
    }

    public void removeGroup(Group group) {
        // Only the member index is cleared; the group's own member collection keeps its entries.
        groups.remove(group.getName());
        for (String member : group.getMembers()) {
            groupByMember.remove(member);
        }
        onGroupRemoved(group);
    }

    public boolean addToGroup(String id, String groupId) {
        if (!groups.containsKey(groupId))
            return false;
        Group group = getGroup(groupId);
        // Moving a member first removes it from its previous group, even when that group is the
        // target, before it is added again.
        Group groupBefore = getGroupOf(id);
        if (groupBefore != null)
            leaveGroup(id);
        groupByMember.put(id, group);
        group.getMembers().add(id);
        return true;
    }

    public boolean leaveGroup(String id) {
        Group groupBefore = getGroupOf(id);
        if (groupBefore == null)
            return false;
        removeFromGroup(id, groupBefore);
        return true;
    }

    public void removeFromGroup(String id, Group groupBefore) {
        Group check = getGroupOf(id);
        // Compared by identity; a member with no group also fails this check, because null never
        // equals a real group.
        if (check != groupBefore)
            throw new IllegalStateException(STRINGS[7] + groupBefore.getName() + STRINGS[6]);
        groupByMember.remove(id);
        groupBefore.getMembers().remove(id);
    }

    public Collection<String> getGroupNames() {
        return groups.keySet();
    }

    public Collection<Group> getGroups() {
        return groups.values();
    }

    public Group getGroupOf(String id) {
        return groupByMember.get(id);
    }

    // Listening

    public void onComponentAdded(ComponentSource component) {
        // Forwarded so that overriding either onComponentAdded or onSourceAdded observes the
        // event.
        onSourceAdded(component);

    }

    public void onComponentRemoved(ComponentSource component) {
        onSourceRemoved(component);

    }

    public void onComponentCleared(ComponentSource component) {

    }

    public void onLinkAdded(Link2 link) {

    }

    public void onLinkKeyRemoved(String key) {
        removeEntry(key);

    }

    public void onLinkRemoved(String key, ComponentSource component) {
        removeEntryFromSource(key, component);

    }

    public void onGroupCreated(Group group) {
        onGroupAdded(group);

    }

    public void onGroupAdded(Group group) {

    }

    public void onGroupRemoved(Group group) {

    }

    public static String nameOf(int slot) {
        switch (slot) {
            case 0:
                return STRINGS[1];
            case 1:
                return STRINGS[3];
            case 2:
                return STRINGS[2];
            default:
                // Slots 3 to 18 map to the formats by index.
                if (slot < 3 || slot > 18)
                    return null;
                // For example slot 5 becomes ChatFormat.byIndex(2); RESET yields no name, so that
                // slot stays unnamed.
                final ChatFormat format = ChatFormat.byIndex(slot - 3);
                if (format == null)
                    return null;
                if (format != ChatFormat.RESET)
                    return STRINGS[0] + format.getName();
                return null;
        }
    }

    public static int parseIndex(String name) {
        // The three fixed names are compared ignoring case, while the prefix test below is
        // case-sensitive.
        if (name.equalsIgnoreCase(STRINGS[1]))
            return 0;
        if (name.equalsIgnoreCase(STRINGS[3]))
            return 1;
        if (name.equalsIgnoreCase(STRINGS[2]))
            return 2;
        if (name.startsWith(STRINGS[0])) {
            final ChatFormat format = ChatFormat.byName(name.substring(STRINGS[0].length()));
            if (format == null)
                return -1;
            final int index = format.getIndex();
            // Inverse of nameOf: a format with index 4 gives slot 7.
            if (index >= 0)
                return 3 + index;
        }
        return -1;
    }

    private static String[] names;

    public static String[] getNames() {
        // Built once and then shared; the same array is returned to every caller, so changing an
        // entry changes it for all, and unnamed slots hold null.
        if (names == null) {
            names = new String[19];
            for (int i = 0; i < 19; i++)
                names[i] = nameOf(i);
        }
        return names;
    }

    // The callbacks under the names the server's scoreboard overrides; the ones above pass on to them.

    public void onSourceAdded(ComponentSource component) {
    }

    public void onSourceChanged(ComponentSource component) {
    }

    public void onSourceRemoved(ComponentSource component) {
    }

    public void onLinkUpdated(Link2 link) {
    }

    /** A score changed its value. */
    public void onValueChanged(Link2 link) {
        // A value change is reported through the general link-update hook.
        onLinkUpdated(link);
    }

    public void removeEntry(String key) {
    }

    public void removeEntryFromSource(String key, ComponentSource component) {
    }

    public void onGroupChanged(Group group) {
    }

    // Other names its callers use for the members above.

    public ComponentSource getObjective(String name) {
        return get(name);
    }

    public ComponentSource getSource(String name) {
        return get(name);
    }

    public ComponentSource addObjective(String name, HandleRegistry handle) {
        return register(name, handle);
    }

    public ComponentSource addSource(String name, HandleRegistry handle) {
        return register(name, handle);
    }

    public Collection<ComponentSource> getSources() {
        return getAll();
    }

    public void removeObjective(ComponentSource component) {
        remove(component);
    }

    public void removeSource(ComponentSource component) {
        remove(component);
    }

    public boolean hasScore(String key, ComponentSource component) {
        return hasLink(key, component);
    }

    public boolean hasEntry(String key, ComponentSource component) {
        return hasLink(key, component);
    }

    public boolean contains(String key, ComponentSource component) {
        return hasLink(key, component);
    }

    /**
     * Unlike hasScore, this creates the link when it does not exist.
     */
    public Link2 getScore(String key, ComponentSource component) {
        return link(key, component);
    }

    public Link2 getEntry(String key, ComponentSource component) {
        return link(key, component);
    }

    public Link2 getOrCreate(String key, ComponentSource component) {
        return link(key, component);
    }

    public Link2 getOrCreateScore(String key, ComponentSource component) {
        return link(key, component);
    }

    public void removeScore(String key, ComponentSource component) {
        unlink(key, component);
    }

    /**
     * Passing a null component clears every link under the key, as in unlink.
     */
    public void resetScores(String key, ComponentSource component) {
        unlink(key, component);
    }

    public Collection<String> getTrackedNames() {
        return getLinkKeys();
    }

    /**
     * Returns the live inner map when the key exists, so edits affect the registry.
     */
    public Map<ComponentSource, Link2> getScores(String key) {
        return getLinkMap(key);
    }

    /**
     * Same 0 to 18 range rule as setSlot.
     */
    public void setDisplayedObjective(int slot, ComponentSource component) {
        setSlot(slot, component);
    }

    public ComponentSource getObjectiveInDisplaySlot(int slot) {
        return getSlot(slot);
    }

    public Group findGroup(String id) {
        return getGroup(id);
    }

    public Group getTeam(String id) {
        return getGroup(id);
    }

    public Group createTeam(String id) {
        return createGroup(id);
    }

    public void removeTeam(Group group) {
        removeGroup(group);
    }

    public boolean addToTeam(String id, String groupId) {
        return addToGroup(id, groupId);
    }

    public void removeFromTeam(String id, Group group) {
        removeFromGroup(id, group);
    }

    /**
     * Returns false when the member was in no group; otherwise removes it and returns true.
     */
    public boolean removeFromGroups(String id) {
        return leaveGroup(id);
    }

    public Group getPlayersTeam(String id) {
        return getGroupOf(id);
    }

    public static String getSlotName(int slot) {
        return nameOf(slot);
    }

    public static int getSlotIndex(String name) {
        return parseIndex(name);
    }

    public static String[] getSlotNames() {
        return getNames();
    }
}
