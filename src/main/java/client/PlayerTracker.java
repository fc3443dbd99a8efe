/*
 * Mirrors every change to a Registry onto the connected players. Each override lets the superclass
 * apply the change first, then broadcasts matching packets through the server's player manager and
 * finally calls the optional ChangeListener. The tracked set records which sources players have
 * been shown. track sends each player the packets from createTrackPackets and then adds the
 * source; untrack sends createUntrackPackets and then removes it. setSlot keeps that set in step
 * with the 19 display slots. Link updates and source changes are broadcast only for tracked
 * sources, so players are never told about a source they were not first sent.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import game.NetworkEntry;
import registry.Registry;
import game.Entity6;
import registry.ComponentSource;
import registry.Group;
import game.Server;

public class PlayerTracker extends Registry {
    private final Server server;
    /**
     * Sources currently shown to players. Membership decides whether later updates for a source
     * are broadcast, and whether a slot change needs a full track or just one slot packet.
     */
    private final Set tracked = Sets.newHashSet();
    /**
     * Optional; when it is null, notifyListener skips the call in mode 0.
     */
    private ChangeListener listener;

    public PlayerTracker(Server server) {
        this.server = server;
    }

    @Override
    public void onLinkUpdated(Link2 link) {
        super.onLinkUpdated(link);
        // A link is sent only if its source is tracked, since players would not yet know the
        // source otherwise.
        if (Config.MODE == 0) {
            if (this.tracked.contains(link.getSource()))
                server.getPlayerManager().broadcast(new ProfileData(link));
        }
        notifyListener();
    }

    @Override
    public void removeEntry(String name) {
        super.removeEntry(name);
        // Entry removals are broadcast whether or not any source is tracked.
        server.getPlayerManager().broadcast(new ProfileData(name));
        notifyListener();
    }

    @Override
    public void removeEntryFromSource(String name, ComponentSource source) {
        super.removeEntryFromSource(name, source);
        server.getPlayerManager().broadcast(new ProfileData(name, source));
        notifyListener();
    }

    @Override
    public void setSlot(int slot, ComponentSource source) {
        int mode = Config.MODE;
        // The previous occupant must be read before super.setSlot overwrites the slot.
        ComponentSource previous = getSlot(slot);
        super.setSlot(slot, source);
        ComponentSource current = previous;
        if (mode == 0) {
            if (previous != source)
                if (previous != null) {
                    // countSlots runs after the slot was reassigned, so it counts only the other
                    // slots the previous source still holds. For example, if the previous source
                    // sat in slots 1 and 3 and slot 1 is reassigned, the count is 1: only the slot
                    // packet is sent and the source stays tracked. A count of 0 untracks it.
                    if (countSlots(previous) > 0) {
                        server.getPlayerManager().broadcast(new SimplePacket(slot, source));
                        if (mode != 0)
                            untrack(previous);
                    } else {
                        untrack(previous);
                    }
                }
            current = source;
        }
        if (current != null)
            if (mode == 0) {
                // An already tracked source needs only this slot packet. Otherwise track sends its
                // full packet list, which already includes this slot because the slot was set
                // above. A null source changes no tracking and only notifies the listener.
                if (this.tracked.contains(source)) {
                    server.getPlayerManager().broadcast(new SimplePacket(slot, source));
                    if (mode != 0)
                        track(source);
                } else {
                    track(source);
                }
            } else {
                track(source);
            }
        notifyListener();
    }

    @Override
    public boolean addToGroup(String name, String groupName) {
        // The group packet, with code 3 and a one-name list, and the listener call happen only
        // when the superclass reports the name was added. Otherwise false is returned and nothing
        // is sent.
        boolean added = super.addToGroup(name, groupName);
        if (Config.MODE == 0) {
            if (added) {
                Group group = getGroup(groupName);
                server.getPlayerManager().broadcast(new GroupInfoPacket(group, Arrays.asList(new String[] { name }), 3));
                notifyListener();
                return true;
            }
            added = false;
        }
        return added;
    }

    @Override
    public void removeFromGroup(String name, Group group) {
        super.removeFromGroup(name, group);
        // Sent after the superclass removal and uses code 4, the counterpart of addToGroup's code
        // 3.
        server.getPlayerManager().broadcast(new GroupInfoPacket(group, Arrays.asList(new String[] { name }), 4));
        notifyListener();
    }

    @Override
    public void onSourceAdded(ComponentSource source) {
        super.onSourceAdded(source);
        notifyListener();
    }

    @Override
    public void onSourceChanged(ComponentSource source) {
        super.onSourceChanged(source);
        // Code 2 announces a change only to players who were already sent the source.
        if (Config.MODE == 0)
            if (this.tracked.contains(source))
                server.getPlayerManager().broadcast(new NetworkEntry(source, 2));
        notifyListener();
    }

    @Override
    public void onSourceRemoved(ComponentSource source) {
        super.onSourceRemoved(source);
        // Removal packets go out only for a source players were shown, and untrack also drops it
        // from the set.
        if (Config.MODE == 0)
            if (this.tracked.contains(source))
                untrack(source);
        notifyListener();
    }

    @Override
    public void onGroupAdded(Group group) {
        super.onGroupAdded(group);
        // Group callbacks always broadcast, using code 0 here, 2 on change and 1 on removal.
        server.getPlayerManager().broadcast(new GroupInfoPacket(group, 0));
        notifyListener();
    }

    @Override
    public void onGroupChanged(Group group) {
        super.onGroupChanged(group);
        server.getPlayerManager().broadcast(new GroupInfoPacket(group, 2));
        notifyListener();
    }

    @Override
    public void onGroupRemoved(Group group) {
        super.onGroupRemoved(group);
        server.getPlayerManager().broadcast(new GroupInfoPacket(group, 1));
        notifyListener();
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    protected void notifyListener() {
        // In mode 0 a missing listener is skipped, so notifying with no listener set is a no-op.
        if (Config.MODE == 0)
            if (listener == null)
                return;
        listener.onChanged();
    }

    /**
     * Builds the packets that fully show a source, in order: one NetworkEntry with code 0, one
     * SimplePacket for each of slots 0 to 18 that holds the source, then one ProfileData for each
     * of its links. For example, a source in slot 1 with two links yields four packets.
     */
    public List createTrackPackets(ComponentSource source) {
        int mode = Config.MODE;
        List<Object> packets = Lists.newArrayList();
        packets.add(new NetworkEntry(source, 0));
        int slot = 0;
        boolean checkSlot = mode == 0;
        while (true) {
            if (checkSlot) {
                // Slots 0 to 18 are checked, matching the bound used by countSlots and
                // createUntrackPackets.
                if (slot < 19) {
                    checkSlot = false;
                    continue;
                }
                if (mode == 0) {
                    Iterator iterator = getLinks(source).iterator();
                    while (iterator.hasNext()) {
                        Link2 link = (Link2) iterator.next();
                        packets.add(new ProfileData(link));
                    }
                    return packets;
                }
            }
            if (getSlot(slot) == source)
                packets.add(new SimplePacket(slot, source));
            slot++;
            checkSlot = true;
        }
    }

    // Sends the source's packets to every player, then marks the source as tracked
    public void track(ComponentSource source) {
        int mode = Config.MODE;
        // The packet list is built once and sent to every player in turn. The source is added to
        // the set after the loop, so it becomes tracked even when no players are connected.
        List packets = createTrackPackets(source);
        Iterator iterator = server.getPlayerManager().players.iterator();
        boolean checkPlayer = mode == 0;
        while (true) {
            Object next;
            if (checkPlayer) {
                if (iterator.hasNext()) {
                    checkPlayer = false;
                    continue;
                }
                next = this.tracked;
                if (mode == 0) {
                    ((Set) next).add(source);
                    return;
                }
            } else {
                next = iterator.next();
            }
            Entity6 player = (Entity6) next;
            Iterator packetIterator = packets.iterator();
            boolean checkPacket = mode == 0;
            // Sends every packet to one player before moving on to the next player.
            while (true) {
                if (checkPacket) {
                    if (!packetIterator.hasNext()) {
                        checkPlayer = true;
                        break;
                    }
                    checkPacket = false;
                    continue;
                }
                Packet packet = (Packet) packetIterator.next();
                player.connection.sendPacket(packet);
                checkPacket = true;
            }
        }
    }

    /**
     * Builds the packets that withdraw a source: one NetworkEntry with code 1, then a SimplePacket
     * for each of slots 0 to 18 that still holds it. Links get no packets here. For example, a
     * source in no slot yields just the single entry.
     */
    public List createUntrackPackets(ComponentSource source) {
        int mode = Config.MODE;
        List<Object> packets = Lists.newArrayList();
        packets.add(new NetworkEntry(source, 1));
        int slot = 0;
        boolean checkSlot = mode == 0;
        while (true) {
            if (checkSlot) {
                if (slot < 19) {
                    checkSlot = false;
                    continue;
                }
                if (mode == 0)
                    return packets;
                packets.add(new SimplePacket(slot, source));
            } else if (getSlot(slot) == source) {
                packets.add(new SimplePacket(slot, source));
            }
            slot++;
            checkSlot = true;
        }
    }

    // Sends the removal packets to every player, then stops tracking the source
    public void untrack(ComponentSource source) {
        int mode = Config.MODE;
        // The list is built before the source leaves the set, and the set removal happens even
        // with no players.
        List packets = createUntrackPackets(source);
        Iterator iterator = server.getPlayerManager().players.iterator();
        boolean checkPlayer = mode == 0;
        while (true) {
            Object next;
            if (checkPlayer) {
                if (iterator.hasNext()) {
                    checkPlayer = false;
                    continue;
                }
                next = this.tracked;
                if (mode == 0) {
                    ((Set) next).remove(source);
                    return;
                }
            } else {
                next = iterator.next();
            }
            Entity6 player = (Entity6) next;
            Iterator packetIterator = packets.iterator();
            boolean checkPacket = mode == 0;
            while (true) {
                if (checkPacket) {
                    if (!packetIterator.hasNext()) {
                        checkPlayer = true;
                        break;
                    }
                    checkPacket = false;
                    continue;
                }
                Packet packet = (Packet) packetIterator.next();
                player.connection.sendPacket(packet);
                checkPacket = true;
            }
        }
    }

    /**
     * Counts how many of slots 0 to 18 hold this exact source, compared by reference. It returns 0
     * for a source that is in no slot.
     */
    public int countSlots(ComponentSource source) {
        int mode = Config.MODE;
        int count = 0;
        int slot = 0;
        boolean checkSlot = mode == 0;
        while (true) {
            if (checkSlot) {
                if (slot >= 19) {
                    return count;
                }
                checkSlot = false;
                continue;
            }
            if (getSlot(slot) == source)
                count++;
            slot++;
            checkSlot = true;
        }
    }

    public java.util.Collection<Group> getTeams() {
        return this.getGroups();
    }

    public ComponentSource getObjectiveInSlot(int slot) {
        return this.getSlot(slot);
    }

    /** The packets that show the objective to a player who joins. */
    @SuppressWarnings("unchecked")
    public List<Packet> getCreatePackets(ComponentSource source) {
        // The list holds NetworkEntry, SimplePacket and ProfileData objects; callers such as track
        // handle each of them as a Packet.
        return (List<Packet>) this.createTrackPackets(source);
    }
}
