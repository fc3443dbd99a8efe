package game;

import java.util.Random;
import Brarolix.Node;

/**
 * A rule that fits one kind of ocean-monument room onto free cells of the monument's grid: whether it fits at a cell,
 * and the room (which takes the cells it covers). The rules name these two methods in several ways; a rule overrides
 * one name of each group, and each name passes the call on to the next.
 */
public interface Filter {
  default boolean accepts(Node node) {
    return this.test(node);
  }

  default boolean test(Node node) {
    return this.matches(node);
  }

  default boolean matches(Node node) {
    return this.fits(node);
  }

  default boolean fits(Node node) {
    return this.accept(node);
  }

  default boolean accept(Node node) {
    return false;
  }

  default StructurePiece5 createPiece(Direction3 direction3, Node node, Random random) {
    return this.create(direction3, node, random);
  }

  default StructurePiece5 create(Direction3 direction3, Node node, Random random) {
    return null;
  }
}
