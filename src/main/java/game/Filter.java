package game;

import java.util.Random;

interface Filter {
  boolean accepts(Node node);

  StructurePiece5 createPiece(Direction3 direction3, Node node, Random random);
}
