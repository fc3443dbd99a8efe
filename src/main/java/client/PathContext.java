package client;

public abstract class PathContext {
    protected BlockAccess blockAccess;
    protected EntityMap nodeMap = new EntityMap();
    protected int entityWidth;
    protected int entityHeight;
    protected int entityDepth;

    public void init(BlockAccess blockAccess, Entity entity) {
        this.blockAccess = blockAccess;
        this.nodeMap.clear();
        this.entityWidth = MathHelper.floor(entity.width + 1.0F);
        this.entityHeight = MathHelper.floor(entity.height + 1.0F);
        this.entityDepth = MathHelper.floor(entity.width + 1.0F);
    }

    public void reset() {
    }

    protected HeapNode getNode(int x, int y, int z) {
        int hash = HeapNode.makeHash(x, y, z);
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
