package client;

public class TicketHolder {

    private Packet packet;
    private boolean sent;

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

}
