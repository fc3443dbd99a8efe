/*
 * Accepts every node and builds a NodePiece from each one, setting the node's claimed flag first
 * so the piece is constructed from a node already marked claimed.
 */
package client;

import game.NodePiece;
import game.Marker2;
import java.util.Random;
import game.Filter;
import Brarolix.Node;
import game.StructurePiece5;
import game.Direction3;

public class PieceFactory implements Filter {
    private PieceFactory() {
    }

    @Override
    public boolean accept(Node pNode) {
        return true;
    }

    @Override
    public StructurePiece5 create(Direction3 pDirection, Node pNode, Random pRandom) {
        pNode.claimed = true;
        return new NodePiece(pDirection, pNode, pRandom);
    }

    public PieceFactory(Marker2 marker) {
        this();
    }
}
