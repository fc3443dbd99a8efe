package client;

public interface EmptyMarker {
}
