package client;

public interface HandlerLookup {
    Renderer create(Component2 component2);
}
