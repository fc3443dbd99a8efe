/*
 * Bundles a render listener, a chunk, a direction and an index into one holder, together with a
 * direction set that starts empty.
 */
package game;

import java.util.EnumSet;
import java.util.Set;
import client.Chunk2;
import client.ChunkRenderListener;

class ActionBuilder {
  final ChunkRenderListener listener;
  final Set directions;
  final Chunk2 chunk;
  final Direction3 direction;
  final int index;

  private ActionBuilder(final ChunkRenderListener listener, final Chunk2 chunk, final Direction3 direction, final int index) {
    this.listener = listener;
    // Each instance gets its own EnumSet, so the set is never shared between builders.
    this.directions = EnumSet.noneOf(Direction3.class);
    this.chunk = chunk;
    this.direction = direction;
    this.index = index;
  }

  ActionBuilder(final ChunkRenderListener listener, final Chunk2 chunk, final Direction3 direction, final int index, final Object marker) {
    this(listener, chunk, direction, index);
  }
}
