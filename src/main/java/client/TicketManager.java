/*
 * Keeps one Ticket per ChunkLightData name, created on first request in getTicket, and forwards
 * refresh calls to it. renderMap and updateTexture only pass through to the two process overloads.
 * releaseAll deletes each ticket's texture through the shared TextureManager and empties the map.
 * Because keys are names, two data objects with the same name share one ticket.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class TicketManager {

    static final ResourceLocation location = new ResourceLocation("");
    public final TextureManager textureManager;
    /**
     * Raw map from ChunkLightData.name to Ticket, with keys compared by equals.
     */
    private final Map tickets = Maps.newHashMap();

    public TicketManager(TextureManager in) {
        textureManager = in;
    }

    public void process(ChunkLightData cld) {
        this.getTicket(cld).refresh();
    }

    public void process(ChunkLightData cld, boolean flag) {
        this.getTicket(cld).refresh(flag);
    }

    private Ticket getTicket(ChunkLightData cld) {
        Ticket ticket = (Ticket)this.tickets.get(cld.name);

        // Only mode 0 creates a missing ticket, giving it this manager and the data.
        if (Config.mode == 0 && ticket == null) {
            ticket = new Ticket(this, cld, null);
            this.tickets.put(cld.name, ticket);
        }

        return ticket;
    }

    public void releaseAll() {
        int mode = Config.mode;
        Iterator itr = tickets.values().iterator();

        if (mode == 0) {
            while (itr.hasNext()) {
                Ticket ticket = (Ticket) itr.next();
                this.textureManager.deleteTexture(ticket.texture);
            }
            // After the map is cleared, the next process call for any name builds a new Ticket.
            this.tickets.clear();
        } else {
            // Other modes release without checking first and end on a failing cast of the map itself.
            do {
                Ticket ticket = (Ticket) itr.next();
                this.textureManager.deleteTexture(ticket.texture);
            } while (itr.hasNext());
            Ticket ticket = (Ticket) (Object) this.tickets;
            this.textureManager.deleteTexture(ticket.texture);
        }
    }

    /**
     * The same instance as location.
     */
    public static final ResourceLocation MAP_ICONS = location;

    public void renderMap(ChunkLightData cld, boolean flag) {
        this.process(cld, flag);
    }

    public void updateTexture(ChunkLightData cld) {
        this.process(cld);
    }
}
