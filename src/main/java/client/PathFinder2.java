/*
 * Runs an A* search over nodes supplied by a PathContext and turns the node chain into a Path.
 * Both public overloads reduce to a target point, and the private one clears the open set,
 * initialises the context for the world and entity, searches from the context's start node toward
 * its safe point, then resets the context. The open set and the neighbour buffer are fields reused
 * by every call, so searches on one instance must not overlap.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import game.HeapNode;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Path;

public class PathFinder2 {
  private HeapQueue openSet = new HeapQueue();

  private HeapNode[] neighbors = new HeapNode[32];

  private PathContext context;

  public PathFinder2(PathContext context) {
    this.context = context;
  }

  public Path findPath(BlockAccess blockAccess, Entity entity, Entity target, float maxDistance) {
    return findPath(blockAccess, entity, target.posX, target.getBoundingBox().minY, target.posZ, maxDistance);
  }

  public Path findPath(BlockAccess blockAccess, Entity entity, BlockPos3 pos, float maxDistance) {
    return findPath(blockAccess, entity, pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, maxDistance);
  }

  private Path findPath(BlockAccess blockAccess, Entity entity, double x, double y, double z, float maxDistance) {
    openSet.clear();
    context.init(blockAccess, entity);
    Path path = search(entity, context.getStart(entity), context.getSafePoint(entity, x, y, z), maxDistance);
    context.reset();
    return path;
  }

  private Path search(Entity entity, HeapNode start, HeapNode end, float maxDistance) {
    {
      {
        start.gScore = 0.0F;
        start.hScore = start.distance(end);
        start.fScore = start.hScore;
        openSet.clear();
        openSet.add(start);
        HeapNode closest = start;

        for (;;) {
          if (openSet.isEmpty()) {
            // When the open set runs dry without reaching the goal, the path ends at the node
            // found nearest the goal; if no node came closer than the start, null is returned.
            return closest == start ? null : reconstructPath(start, closest);
          }

          HeapNode current = openSet.poll();

          if (current.equals(end)) {
            return reconstructPath(start, end);
          }

          // Tracks the best fallback target by straight-line distance to the goal, not by path
          // cost.
          if (current.distance(end) < closest.distance(end)) {
            closest = current;
          }

          current.closed = true;

          int neighborCount = context.findPathOptions(neighbors, entity, current, end, maxDistance);

          for (int i = 0; i < neighborCount; i++) {
            HeapNode neighbor = neighbors[i];
            // Cost of reaching the neighbour through current, adding the straight distance of the
            // step.
            float tentativeCost = current.gScore + current.distance(neighbor);

            // A neighbour is taken only while its cost stays under twice maxDistance, e.g. below
            // 32 for a maxDistance of 16, and only if it is not queued or this route is cheaper.
            if (
                tentativeCost < maxDistance * 2.0F &&
                    (!neighbor.isInHeap() || tentativeCost < neighbor.gScore)
                ) {
              // The back link lets reconstructPath walk the chain; a node already queued has its
              // priority changed in place instead of being added twice.
              neighbor.next = current;
              neighbor.gScore = tentativeCost;
              neighbor.hScore = neighbor.distance(end);
              if (neighbor.isInHeap()) {
                openSet.updateCost(neighbor, neighbor.gScore + neighbor.hScore);
              } else {
                neighbor.fScore = neighbor.gScore + neighbor.hScore;
                openSet.add(neighbor);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Counts links from end back to the first node with no next, then fills the array from the back
   * so it runs start to end; e.g. the chain end to b to start gives length 3 and the order start,
   * b, end.
   */
  private Path reconstructPath(HeapNode start, HeapNode end) {
    int length = 1;
    for (HeapNode node = end;
      node.next != null;
      node = node.next) {
      length++;
    }

    HeapNode[] nodes = new HeapNode[length];
    HeapNode node = end;
    nodes[--length] = end;

    while (node.next != null) {
      node = node.next;
      nodes[--length] = node;
    }

    return new Path(nodes);
  }
}
