package client;

/**
 * A packet the encoder looks out for before it writes it.
 */
public interface SpecialPacket {
}
