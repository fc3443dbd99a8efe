/*
 * Orders entities by their distance to one fixed block position, so an ascending sort puts the
 * nearest first.
 */
package core;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;
import game.BlockPos3;
import client.Entity;

public class DistanceComparator implements Comparator {
  private final BlockPos3 pos;

  public DistanceComparator(BlockPos3 pos) {
    this.pos = pos;
  }

  public int compareDistance(Entity first, Entity second) {
    return ComparisonChain.start()
        .compare(first.distanceTo(pos), second.distanceTo(pos)).result();
  }

  @Override
  public int compare(Object o1, Object o2) {
    // Raw Comparator entry point; an argument that is not an Entity fails the cast with
    // ClassCastException.
    return compareDistance((Entity) o1, (Entity) o2);
  }
}
