package client;

/** Marks a holder of the shared GL wrapper. */
public interface Marker4 {
}
