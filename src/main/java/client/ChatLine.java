package client;

public class ChatLine {

    private final int creationTick;
    private final Component message;

    private final int id;

    public ChatLine(int creationTick, Component chatComponent, int id) {
        message = chatComponent;
        this.creationTick = creationTick;
        this.id = id;
    }

    public Component getMessage() {
        return message;
    }

    public int getCreationTick() {
        return creationTick;
    }

    public int getId() {
        return id;
    }
}
