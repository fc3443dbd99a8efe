package client;

public interface Ownable {
    String getOwnerName();

    Entity getOwner();
}
