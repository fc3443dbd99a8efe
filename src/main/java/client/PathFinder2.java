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
    Path path = search(entity, context.getStartNode(entity), context.getTargetNode(entity, x, y, z), maxDistance);
    context.cleanup();
    return path;
  }

  private Path search(Entity entity, HeapNode start, HeapNode end, float maxDistance) {
    {
      {
        start.costSoFar = 0.0F;
        start.heuristic = start.distanceTo(end);
        start.totalCost = start.heuristic;
        openSet.clear();
        openSet.add(start);
        HeapNode closest = start;

        for (;;) {
          if (openSet.isEmpty()) {
            return closest == start ? null : reconstructPath(start, closest);
          }

          HeapNode current = openSet.poll();

          if (current.equals(end)) {
            return reconstructPath(start, end);
          }

          if (current.distanceTo(end) < closest.distanceTo(end)) {
            closest = current;
          }

          current.closed = true;

          int neighborCount = context.getNeighbors(neighbors, entity, current, end, maxDistance);

          for (int i = 0; i < neighborCount; i++) {
            HeapNode neighbor = neighbors[i];
            float tentativeCost = current.costSoFar + current.distanceTo(neighbor);

            if (
                tentativeCost < maxDistance * 2.0F &&
                    (!neighbor.isOpen() || tentativeCost < neighbor.costSoFar)
                ) {
              neighbor.parent = current;
              neighbor.costSoFar = tentativeCost;
              neighbor.heuristic = neighbor.distanceTo(end);
              if (neighbor.isOpen()) {
                openSet.update(neighbor, neighbor.costSoFar + neighbor.heuristic);
              } else {
                neighbor.totalCost = neighbor.costSoFar + neighbor.heuristic;
                openSet.add(neighbor);
              }
            }
          }
        }
      }
    }
  }

  private Path reconstructPath(HeapNode start, HeapNode end) {
    int length = 1;
    for (HeapNode node = end;
      node.parent != null;
      node = node.parent) {
      length++;
    }

    HeapNode[] nodes = new HeapNode[length];
    HeapNode node = end;
    nodes[--length] = end;

    while (node.parent != null) {
      node = node.parent;
      nodes[--length] = node;
    }

    return new Path(nodes);
  }
}
