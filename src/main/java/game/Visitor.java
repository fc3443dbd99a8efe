package game;

import client.Block2;
import client.Visitable;

/**
 * Callback for Block2 and Chunk values; handle forwards a Block2 to visit.
 */
public interface Visitor extends Visitable
{
    public void visit(Block2 block2);
    public void visit(Chunk chunk);

    default void handle(Block2 packet) {
        visit(packet);
    }
}
