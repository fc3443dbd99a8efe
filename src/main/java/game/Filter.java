package game;

import java.util.Random;
import Brarolix.Node;

public interface Filter {
  boolean accepts(Node node);

  StructurePiece5 createPiece(Direction3 direction3, Node node, Random random);
}
