/*
 * Base for path-search contexts: init binds a block source, clears the node cache and sizes the
 * moving entity in whole blocks. getNode hands out one cached HeapNode per packed coordinate, so
 * repeated visits to a cell share one node until the next init. The start node, safe points and
 * neighbour options come from the three abstract methods.
 */
package client;

import game.BlockAccess;
import game.HeapNode;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public abstract class PathContext {
    protected BlockAccess blockAccess;
    protected EntityMap nodeMap = new EntityMap();
    protected int entityWidth;
    protected int entityHeight;
    protected int entityDepth;

    public void init(BlockAccess blockAccess, Entity entity) {
        this.blockAccess = blockAccess;
        this.nodeMap.clear();
        // Each size adds one before flooring: width 0.6 gives floor(1.6) = 1, height 1.8 gives 2.
        // Depth is also taken from width.
        this.entityWidth = MathHelper.floor(entity.width + 1.0F);
        this.entityHeight = MathHelper.floor(entity.height + 1.0F);
        this.entityDepth = MathHelper.floor(entity.width + 1.0F);
    }

    public void reset() {
    }

    protected HeapNode getNode(int x, int y, int z) {
        // Nodes are keyed by HeapNode.pack of the three coordinates, so coordinates that pack to
        // the same key share one node.
        int hash = HeapNode.pack(x, y, z);
        HeapNode node = (HeapNode) this.nodeMap.get(hash);
        HeapNode result = node;
        if (Config.mode == 0) {
            if (result == null) {
                node = new HeapNode(x, y, z);
                this.nodeMap.put(hash, node);
            }

            result = node;
        }

        return result;
    }

    public abstract HeapNode getStart(Entity entity);

    public abstract HeapNode getSafePoint(Entity entity, double x, double y, double z);

    public abstract int findPathOptions(HeapNode[] options, Entity entity, HeapNode current, HeapNode target, float maxDistance);
}
