/*
 * Keeps the render state for one 16-block cube of the world whose corner is origin: its bounding
 * box, a model-view matrix captured once, per-shape vertex buffers and the current RenderChunk
 * task. rebuild walks every block of the cube through a ChunkCache5, feeds per-shape
 * BufferBuilders and records results in a fresh Frustum2 stored on the task, while renderLayer
 * only re-sorts translucent data for a new player position. The field lock guards the task
 * reference, and the task's own lock guards the status check in rebuild. setOrigin resets the
 * task, frustum, box, matrix and cached neighbour positions together.
 */
package client;

import java.nio.FloatBuffer;
import java.util.concurrent.locks.ReentrantLock;
import game.BlockPos3;
import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferUtil;
import game.TileEntity;
import game.Direction3;
import fendenex.MutableBlockPos;
import game.BoundingBox;
import game.World;

public class Chunk2
{
    private World world;
    private final ChunkRenderListener listener;
    /**
     * Static counter shared by every instance, incremented once per rebuild that walks the blocks.
     */
    public static int chunkUpdates;
    private BlockPos3 origin;
    public Frustum2 frustum = Frustum2.INSTANCE;
    private final ReentrantLock lock = new ReentrantLock();
    private final ReentrantLock frustumLock = new ReentrantLock();
    private RenderChunk renderChunk = null;
    private final int index;
    private final FloatBuffer modelViewBuffer = BufferUtil.createDirectFloatBuffer(16);
    private final VertexBuffer[] vertexBuffers = new VertexBuffer[RenderShape.values().length];
    public BoundingBox boundingBox;
    /**
     * Last frame number passed to markFrame; -1 so the first call with any non-negative frame
     * returns true.
     */
    private int lastFrame = -1;
    private boolean needsUpdate = true;
    /**
     * Lazily filled cache of neighbour origins, one slot per Direction3 index, cleared by
     * setOrigin.
     */
    private BlockPos3[] neighbors = new BlockPos3[Direction3.VALUES.length];
    
    public Chunk2(final World worldIn, final ChunkRenderListener listener, final BlockPos3 origin, final int index) {
        this.world = worldIn;
        this.listener = listener;
        this.index = index;
        // getOrigin() is still null at this point, so the comparison is made against null.
        if (!origin.equals(this.getOrigin())) {
            this.setOrigin(origin);
        }
        // Without VBO support the vertexBuffers slots stay null, so getVertexBuffer can return
        // null and delete skips those slots.
        if (!GlStateManager2.isVboEnabled()) {
            return;
        }
        int i = 0;
        while (i < RenderShape.values().length) {
            this.vertexBuffers[i] = new VertexBuffer(Color2.standard);
            ++i;
        }
    }
    
    /**
     * Returns true only on the first call for a given frame number, letting callers process this
     * chunk once per frame.
     */
    public boolean markFrame(final int frame) {
        if (this.lastFrame == frame) {
            return false;
        }
        this.lastFrame = frame;
        return true;
    }
    
    public VertexBuffer getVertexBuffer(final int layerIndex) {
        return this.vertexBuffers[layerIndex];
    }
    
    /**
     * Box spans 16 blocks per axis, e.g. origin (32,0,-16) gives a box up to (48,16,0).
     */
    public void setOrigin(final BlockPos3 pos) {
        this.reset();
        this.origin = pos;
        this.boundingBox = new BoundingBox(pos, pos.add(16, 16, 16));
        this.setupGlState();
        int i = 0;
        while (i < this.neighbors.length) {
            this.neighbors[i] = null;
            ++i;
        }
    }
    
    /**
     * Runs only when a previous build saved culling info; it re-opens the translucent buffer,
     * restores that saved state and sorts it again for the new player position.
     */
    public void renderLayer(final float playerX, final float playerY, final float playerZ, final RenderChunk renderChunk) {
        final Frustum2 frustum2 = renderChunk.getFrustum();
        if (frustum2.getCullingInfo() == null) {
            return;
        }
        if (!frustum2.getShapeFlag(RenderShape.TRANSLUCENT)) {
            final BufferBuilder bufferbuilder = renderChunk.getChunkCache().getBuffer(RenderShape.TRANSLUCENT);
            this.beginBuffer(bufferbuilder, this.origin);
            bufferbuilder.restore(frustum2.getCullingInfo());
            this.renderShape(RenderShape.TRANSLUCENT, playerX, playerY, playerZ, bufferbuilder, frustum2);
        }
    }
    
    /**
     * The cube walked runs from origin to origin+15 inclusive, 16x16x16 = 4096 positions, while
     * the cache is widened by one block on each side (18 per axis) so blocks at the edge can read
     * neighbours.
     */
    public void rebuild(final float playerX, final float playerY, final float playerZ, final RenderChunk renderChunk) {
        final Frustum2 frustum2 = new Frustum2();
        final BlockPos3 blockpos2 = this.origin;
        final BlockPos3 blockpos3 = blockpos2.add(15, 15, 15);
        final ChunkCache5 chunkcache;
        renderChunk.getLock().lock();
        try {
            // Leaves without building if the task is no longer compiling or delete has cleared the
            // world.
            if (renderChunk.getStatus() != BuildStatus.COMPILING || this.world == null) {
                return;
            }
            chunkcache = new ChunkCache5(this.world, blockpos2.add(-1, -1, -1), blockpos3.add(1, 1, 1), 1);
            renderChunk.setFrustum(frustum2);
        }
        finally {
            renderChunk.getLock().unlock();
        }
        // The blocks are built without holding the task lock
        ChunkBuilder chunkbuilder = new ChunkBuilder();
        if (!chunkcache.isLoaded()) {
            ++Chunk2.chunkUpdates;
            // Opaque positions go to chunkbuilder for the visibility result, and tile entities are
            // kept only if a renderer exists for them.
            for (final MutableBlockPos blockpos4 : BlockPos3.getAllInBoxMutable(blockpos2, blockpos3)) {
                final BlockState iblockstate = chunkcache.getBlockState(blockpos4);
                final Config block = iblockstate.getBlock();
                boolean flag1 = block.isOpaqueCube();
                if (flag1) {
                    chunkbuilder.add(blockpos4);
                }
                if (block.hasTileEntity()) {
                    final TileEntity tileentity = chunkcache.getTileEntity(new BlockPos3(blockpos4));
                    if (tileentity != null && TileEntityRenderDispatcher.instance.hasRenderer(tileentity)) {
                        frustum2.addBlockEntity(tileentity);
                    }
                }
                final RenderShape enumblockrendertype = block.getBlockLayer();
                // Blocks with render type -1 are skipped before their shape's buffer is opened.
                if (block.getRenderType() == -1) {
                    continue;
                }
                final int i = enumblockrendertype.ordinal();
                final BufferBuilder bufferbuilder = renderChunk.getChunkCache().getBufferAt(i);
                // Each shape's buffer is begun once, on the first block of that shape, with a
                // translation of minus the origin.
                if (!frustum2.isCachedShape(enumblockrendertype)) {
                    frustum2.setCachedShape(enumblockrendertype);
                    this.beginBuffer(bufferbuilder, blockpos2);
                }
                final boolean flag2 = Minecraft2.getMinecraft().getBlockRendererDispatcher().tesselateBlock(iblockstate, blockpos4, chunkcache, bufferbuilder);
                if (!flag2) {
                    continue;
                }
                // The shape flag is set only when tesselateBlock reports that it wrote something.
                frustum2.setShapeFlag(enumblockrendertype);
            }
            // Only buffers opened in the loop above are finished.
            for (final RenderShape enumblockrendertype2 : RenderShape.values()) {
                if (frustum2.isCachedShape(enumblockrendertype2)) {
                    this.renderShape(enumblockrendertype2, playerX, playerY, playerZ, renderChunk.getChunkCache().getBuffer(enumblockrendertype2), frustum2);
                }
            }
        }
        // Visibility is computed even when no blocks were walked, using whatever chunkbuilder
        // collected.
        frustum2.setVisibility(chunkbuilder.computeVisibility());
    }
    
    /**
     * A task that has reached DONE is left referenced; any other task runs its tasks and is
     * dropped.
     */
    protected void releaseRenderChunk() {
        this.lock.lock();
        try {
            if (this.renderChunk != null && this.renderChunk.getStatus() != BuildStatus.DONE) {
                this.renderChunk.runTasks();
                this.renderChunk = null;
            }
        }
        finally {
            this.lock.unlock();
        }
    }
    
    public ReentrantLock getLock() {
        return this.lock;
    }
    
    /**
     * Holding lock while calling releaseRenderChunk relies on the lock being reentrant.
     */
    public RenderChunk createRenderChunk() {
        this.lock.lock();
        try {
            this.releaseRenderChunk();
            return this.renderChunk = new RenderChunk(this, ChunkRenderSettings.DEFAULT);
        }
        finally {
            this.lock.unlock();
        }
    }

	/**
	 * Returns null while the current task is PENDING so it is not replaced; otherwise an
	 * unfinished task runs its tasks and a translucent-only task is created with the current
	 * frustum.
	 */
	public RenderChunk getRenderChunk()
    {
        this.lock.lock();

        try
        {
            if (this.renderChunk != null && this.renderChunk.getStatus() == BuildStatus.PENDING)
            {
                return null;
            }
            else
            {
                if (this.renderChunk != null && this.renderChunk.getStatus() != BuildStatus.DONE)
                {
                    this.renderChunk.runTasks();
                    this.renderChunk = null;
                }

                this.renderChunk = new RenderChunk(this, ChunkRenderSettings.TRANSLUCENT_ONLY);
                this.renderChunk.setFrustum(this.frustum);

                return this.renderChunk;
            }
        }
        finally
        {
            this.lock.unlock();
        }
    }
    
    /**
     * The negative origin translation makes vertex positions relative to the chunk corner.
     */
    private void beginBuffer(final BufferBuilder bufferBuilder, final BlockPos3 pos) {
        bufferBuilder.setDrawMode(7);
        bufferBuilder.setVertexFormat(Color2.standard);
        bufferBuilder.setTranslation((double)(-pos.getX()), (double)(-pos.getY()), (double)(-pos.getZ()));
    }
    
    /**
     * For the translucent shape with its flag unset, sorting by the player position produces the
     * culling info that renderLayer later restores.
     */
    private void renderShape(final RenderShape shape, final float x, final float y, final float z, final BufferBuilder bufferBuilder, final Frustum2 frustum2) {
        if (shape == RenderShape.TRANSLUCENT) {
            final boolean flag = frustum2.getShapeFlag(shape);
            if (!flag) {
                frustum2.setCullingInfo(bufferBuilder.sortVertexData(x, y, z));
            }
        }
        bufferBuilder.finishDrawing();
    }
    
    /**
     * The temporary matrix (translate, scale by 1.000001, translate back) is read into
     * modelViewBuffer and then popped, so the global matrix stack is left unchanged.
     */
    private void setupGlState() {
        GlStateManager3.pushMatrix();
        GlStateManager3.loadIdentity();
        final float f = 1.000001f;
        GlStateManager3.translate(-8.0f, -8.0f, -8.0f);
        GlStateManager3.scale(f, f, f);
        GlStateManager3.translate(8.0f, 8.0f, 8.0f);
        GlStateManager3.getFloat(2982, this.modelViewBuffer);
        GlStateManager3.popMatrix();
    }
    
    /**
     * Multiplies the current matrix by the one captured in setupGlState.
     */
    public void restoreGlState() {
        GlStateManager3.multMatrix(this.modelViewBuffer);
    }
    
    public Frustum2 getFrustum() {
        return this.frustum;
    }
    
    public void setFrustum(final Frustum2 frustrumIn) {
        this.frustumLock.lock();
        try {
            this.frustum = frustrumIn;
        }
        finally {
            this.frustumLock.unlock();
        }
    }
    
    public void reset() {
        this.releaseRenderChunk();
        this.frustum = Frustum2.INSTANCE;
    }
    
    /**
     * Clearing world makes any later rebuild return early; vertex buffers are released slot by
     * slot.
     */
    public void delete() {
        this.reset();
        this.world = null;
        int i = 0;
        while (i < RenderShape.values().length) {
            if (this.vertexBuffers[i] != null) {
                this.vertexBuffers[i].delete();
            }
            ++i;
        }
    }
    
    public BlockPos3 getOrigin() {
        return this.origin;
    }
    
    public void setNeedsUpdate(final boolean needsUpdateIn) {
        this.needsUpdate = needsUpdateIn;
    }
    
    public boolean needsUpdate() {
        return this.needsUpdate;
    }
    
    /**
     * Computes origin offset by 16 blocks along facing on first use and caches it, e.g. a chunk at
     * (0,0,0) facing along +X gives (16,0,0).
     */
    public BlockPos3 getNeighbor(final Direction3 facing) {
        final int i = facing.getIndex();
        BlockPos3 blockpos = this.neighbors[i];
        if (blockpos == null) {
            blockpos = this.getOrigin().offset(facing, 16);
            this.neighbors[i] = blockpos;
        }
        return blockpos;
    }
}
