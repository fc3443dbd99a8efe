package client;

public class TicketHolder {

    private Packet packet;
    private boolean sent;
    private boolean cancelled;

    public TicketHolder(Packet packet)
    {
        this.packet = packet;
    }

    public Packet getPacket()
    {
        return packet;
    }

    public void setSent(boolean sent)
    {
        this.sent = sent;
    }

    public boolean isSent()
    {
        return sent;
    }

    /** Whether a stage of the mod has stopped the packet: the play handler then does not send it. */
    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled(boolean cancelled)
    {
        this.cancelled = cancelled;
    }

}
