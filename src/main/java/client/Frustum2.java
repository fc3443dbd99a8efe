/*
 * Holds the render state of one built section: which render shapes it has, which of them are
 * cached, its block entities, a direction-to-direction visibility matrix and a culling buffer.
 * Setting any shape flag also marks the section as not empty. Callers fill it through the setters
 * and read it back through the getters. No field is copied on the way in or out.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;
import game.TileEntity;
import game.Direction3;
import render.BuiltBuffer;

public class Frustum2
{
	/**
	 * Shared static instance, built as a LockedDispatcher, which must be a Frustum2 subtype.
	 */
	public static final Frustum2 INSTANCE = new LockedDispatcher();
    /**
     * Each of these arrays has one slot per RenderShape constant, indexed by ordinal.
     */
    private final boolean[] shapeFlags = new boolean[RenderShape.values().length];
    private final boolean[] cachedShapes = new boolean[RenderShape.values().length];
    /**
     * Stays true until the first setShapeFlag; marking cached shapes does not change it.
     */
    private boolean empty = true;
    private final List blockEntities = Lists.newArrayList();
    /**
     * Starts as a fresh DirectionMatrix until setVisibility replaces it.
     */
    private DirectionMatrix visibility = new DirectionMatrix();
    /**
     * Null until setCullingInfo is called.
     */
    private BuiltBuffer cullingInfo;

    public boolean isEmpty()
    {
        return this.empty;
    }

    protected void setShapeFlag(RenderShape shape)
    {
        this.empty = false;
        this.shapeFlags[shape.ordinal()] = true;
    }

    public boolean getShapeFlag(RenderShape shape)
    {
        return Config.flag != 0 ? this.shapeFlags[shape.ordinal()] : !this.shapeFlags[shape.ordinal()];
    }

    public void setCachedShape(RenderShape shape)
    {
        this.cachedShapes[shape.ordinal()] = true;
    }

    public boolean isCachedShape(RenderShape shape)
    {
        return this.cachedShapes[shape.ordinal()];
    }

    public List getBlockEntities()
    {
        // The live list is returned, so changes a caller makes to it show up here.
        return this.blockEntities;
    }

    public void addBlockEntity(TileEntity tileEntity)
    {
        this.blockEntities.add(tileEntity);
    }

    public boolean isVisible(Direction3 from, Direction3 to)
    {
        // Asks whichever matrix was set last whether the two faces are connected.
        return this.visibility.isConnected(from, to);
    }

    public void setVisibility(DirectionMatrix visibility)
    {
        this.visibility = visibility;
    }

    public BuiltBuffer getCullingInfo()
    {
        return this.cullingInfo;
    }

    public void setCullingInfo(BuiltBuffer cullingInfo)
    {
        this.cullingInfo = cullingInfo;
    }
}
