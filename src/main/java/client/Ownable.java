/*
 * Contract for objects that report an owner, both as an identifier and as an entity.
 */
package client;

public interface Ownable {
    String getOwnerId();

    Entity getOwnerEntity();
}
