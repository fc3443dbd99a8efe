package client;

/**
 * The way a packet travels: to the server or to the client.
 */
public enum PacketDirection {
    /**
     * If a direction is written with writeEnum, its ordinal is the wire value, so keep this order.
     */
    SERVERBOUND,
    CLIENTBOUND;
}
