package client;

public interface GameEventHandler extends EventHandler {

}
