package client;

/** What every listener of a GUI element is (an element keeps its listeners as Handlers and tells each kind its own event). */
public interface Handler
{
}
