/*
 * Models a square world border on the X/Z plane: a centre, a size that can shrink or grow linearly
 * over time, and edges clamped to plus or minus maxSize. Bounds checks and edge distances all come
 * from getSize, which interpolates on each call and commits the target once the transition ends.
 * Most setters push the new value to registered listeners over a copy of the list. The later
 * methods are aliases that forward to the core getters and setters.
 */
package client;

import game.ChunkPos;

import com.google.common.collect.Lists;

import java.util.List;
import game.BlockPos3;
import game.BoundingBox;

public class Viewport
{
	
	private final List<IStatisticSink> listeners = Lists.newArrayList();
	private double centerX = 0;
	private double centerZ = 0;
	/**
	 * The default size is 60000000, so half of it exceeds the default maxSize, and with the centre
	 * at the origin each edge starts clamped to plus or minus 29999984.
	 */
	private double size = 60000000D;
	private double targetSize = this.size;
	private long transitionEndTime;
	private long transitionStartTime;
	private int maxSize = 29999984;
	private double damagePerBlock = 0.2;
	private double safeZone = 5.0D;
	private int warningTime = 15;
	private int warningDistance = 5;

	public boolean isWithinBounds(BlockPos3 pos)
	{
		// A block spans x to x+1, so it counts when that cell overlaps the border; with minX -10,
		// x = -10 is inside (-9 > -10) but x = -11 is not.
		return pos.getX() + 1 > this.getMinX() && pos.getX() < this.getMaxX() && pos.getZ() + 1 > this.getMinZ() && pos.getZ() < this.getMaxZ();
	}

	public boolean isWithinBounds(ChunkPos pos)
	{
		return pos.getMaxX() > this.getMinX() && pos.getMinX() < this.getMaxX() && pos.getMaxZ() > this.getMinZ() && pos.getMinZ() < this.getMaxZ();
	}

	public boolean isWithinBounds(BoundingBox box)
	{
		// Strict comparisons mean a box that only touches an edge counts as outside.
		return box.maxX > this.getMinX() && box.minX < this.getMaxX() && box.maxZ > this.getMinZ() && box.minZ < this.getMaxZ();
	}

	public double getDistanceToBorder(Entity entity)
	{
		return this.getDistanceToEdge(entity.posX, entity.posZ);
	}

	public double getDistanceToEdge(double x, double z)
	{
		double min = z - this.getMinZ();
		double max = this.getMaxZ() - z;
		// Takes the smallest distance to any of the four edges, which is negative when the point
		// lies outside; with edges at -10 and 10 on both axes, (8, 0) gives min(18, 2, 10, 10) =
		// 2.
		return Math.min(Math.min(Math.min(x - this.getMinX(), this.getMaxX() - x), min), max);
	}

	public BorderState getState() {
		// State compares the stored start size with the target, so it stays SHRINKING or GROWING
		// until getSize commits the target.
		if (this.targetSize < this.size) {
			return BorderState.SHRINKING;
		}
		if (this.targetSize > this.size) {
			return BorderState.GROWING;
		}
		return BorderState.STATIONARY;
	}

	public double getMinX() {
		double d0 = this.getCenterX() - this.getSize() / 2.0D;

		if (d0 < -this.maxSize) {
			d0 = -this.maxSize;
		}

		return d0;
	}

	public double getMinZ() {
		double d0 = this.getCenterZ() - this.getSize() / 2.0D;

		if (d0 < -this.maxSize) {
			d0 = -this.maxSize;
		}

		return d0;
	}

	public double getMaxX() {
		double d0 = this.getCenterX() + this.getSize() / 2.0D;

		if (d0 > this.maxSize) {
			d0 = this.maxSize;
		}

		return d0;
	}

	public double getMaxZ() {
		double d0 = this.getCenterZ() + this.getSize() / 2.0D;

		if (d0 > this.maxSize) {
			d0 = this.maxSize;
		}

		return d0;
	}

	public double getCenterX() {
		return this.centerX;
	}

	public double getCenterZ() {
		return this.centerZ;
	}

	public void setCenter(double x, double z)
	{
		this.centerX = x;
		this.centerZ = z;
		// getListeners returns a copy, so a listener added during a callback does not disturb this
		// loop.
		for (IStatisticSink iborderlistener : this.getListeners())
		{
			iborderlistener.onCenterChanged(this, x, z);
		}
	}

	public double getSize() {
		if (this.getState() != BorderState.STATIONARY) {
			// Interpolate towards the target size; once the transition is over, settle on the target.
			double d0 = (float) (System.currentTimeMillis() - this.transitionStartTime) / (this.transitionEndTime - this.transitionStartTime);
			if (d0 < 1.0) {
				return this.size + (this.targetSize - this.size) * d0;
			}
			// Past the end, the target is committed through setSize, which also notifies
			// listeners, so a plain read can fire onSizeChanged.
			this.setSize(this.targetSize);
		}
		return this.size;
	}

	public long getTimeUntilTarget()
	{
		return this.getState() == BorderState.STATIONARY ? 0L : this.transitionEndTime - System.currentTimeMillis();
	}

	public double getTargetSize()
	{
		return this.targetSize;
	}

	public void setSize(double size)
	{
		this.size = size;
		this.targetSize = size;
		this.transitionStartTime = System.currentTimeMillis();
		// Setting start equal to end marks that no transition is running, which getLerpSpeed
		// reports as 0.
		this.transitionEndTime = this.transitionStartTime;
		for (IStatisticSink iborderlistener : this.getListeners())
		{
			iborderlistener.onSizeChanged(this, size);
		}
	}

	public void lerpSize(double fromSize, double toSize, long time)
	{
		this.size = fromSize;
		this.targetSize = toSize;
		this.transitionStartTime = System.currentTimeMillis();
		// With time 0, the elapsed fraction in getSize is NaN or infinite, neither below 1, so the
		// next read jumps straight to toSize.
		this.transitionEndTime = this.transitionStartTime + time;
		for (IStatisticSink iborderlistener : this.getListeners())
		{
			iborderlistener.onSizeLerpStarted(this, fromSize, toSize, time);
		}
	}

	protected List<IStatisticSink> getListeners()
	{
		return Lists.newArrayList(this.listeners);
	}

	public void addListener(IStatisticSink listener)
	{
		this.listeners.add(listener);
	}

	/**
	 * Unlike the other setters, this one notifies no listeners.
	 */
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
	
	public int getMaxSize() {
		return this.maxSize;
	}
	
	public double getSafeZone()
	{
		return this.safeZone;
	}

	public void setSafeZone(double safeZone)
	{
		this.safeZone = safeZone;
		for (IStatisticSink iborderlistener : this.getListeners())
		{
			iborderlistener.onSafeZoneChanged(this, safeZone);
		}
	}

	public double getDamagePerBlock()
	{
		return this.damagePerBlock;
	}

	public void setDamagePerBlock(double damagePerBlock)
	{
		this.damagePerBlock = damagePerBlock;
		for (IStatisticSink iborderlistener : this.getListeners())
		{
			iborderlistener.onDamagePerBlockChanged(this, damagePerBlock);
		}
	}

	public double getLerpSpeed()
	{
		// Gives size units per millisecond: going from 100 to 50 over 10000 ms gives 0.005.
		return this.transitionEndTime == this.transitionStartTime ? 0.0D : Math.abs(this.size - this.targetSize) / (this.transitionEndTime - this.transitionStartTime);
	}

	public int getWarningTime()
	{
		return this.warningTime;
	}

	public void setWarningTime(int warningTime)
	{
		this.warningTime = warningTime;
		for (IStatisticSink iborderlistener : this.getListeners())
		{
			iborderlistener.onWarningTimeChanged(this, warningTime);
		}
	}

	public int getWarningDistance()
	{
		return this.warningDistance;
	}

	public void setWarningDistance(int warningDistance)
	{
		this.warningDistance = warningDistance;
		for (IStatisticSink iborderlistener : this.getListeners())
		{
			iborderlistener.onWarningDistanceChanged(this, warningDistance);
		}
	}

	// The names the world-border packet (client/PlayerPositionPacket) reads and sets the border by.

	public double getX() {
		return this.getCenterX();
	}

	/**
	 * getY returns the Z centre and getZ returns the current size, not a Z coordinate.
	 */
	public double getY() {
		return this.getCenterZ();
	}

	public double getZ() {
		return this.getSize();
	}

	public double getOffset() {
		return this.getTargetSize();
	}

	public long getTime() {
		return this.getTimeUntilTarget();
	}

	/**
	 * getFlags, getCount and getIndex return maxSize, the warning time and the warning distance
	 * respectively.
	 */
	public int getFlags() {
		return this.getMaxSize();
	}

	public int getCount() {
		return this.getWarningTime();
	}

	public int getIndex() {
		return this.getWarningDistance();
	}

	/**
	 * setOffset, transitionOffset and the setTransition overloads all go through setSize or
	 * lerpSize, so they notify listeners.
	 */
	public void setOffset(double size) {
		this.setSize(size);
	}

	public void transitionOffset(double fromSize, double toSize, long time) {
		this.lerpSize(fromSize, toSize, time);
	}

	public void setPosition(double x, double z) {
		this.setCenter(x, z);
	}

	public void setCount(int warningTime) {
		this.setWarningTime(warningTime);
	}

	public void setIndex(int warningDistance) {
		this.setWarningDistance(warningDistance);
	}

	public void setFlags(int maxSize) {
		this.setMaxSize(maxSize);
	}

	public double minX() {
		return this.getMinX();
	}

	public double maxX() {
		return this.getMaxX();
	}

	public double minZ() {
		return this.getMinZ();
	}

	public double maxZ() {
		return this.getMaxZ();
	}

	public boolean contains(BlockPos3 pos) {
		return this.isWithinBounds(pos);
	}

	/** The same as isWithinBounds(ChunkPos), under the name the creature spawner calls. */
	public boolean containsChunk(ChunkPos pos) {
		return this.isWithinBounds(pos);
	}

	/** The same members under the names the worldborder command calls. */
	public void setTransition(double fromSize, double toSize, long time) {
		this.lerpSize(fromSize, toSize, time);
	}

	public void setTransition(double size) {
		this.setSize(size);
	}

	public double getDiameter() {
		return this.getSize();
	}

	public double getDamageBuffer() {
		return this.getSafeZone();
	}

	public void setDamageBuffer(double safeZone) {
		this.setSafeZone(safeZone);
	}

	public double getDamageAmount() {
		return this.getDamagePerBlock();
	}

	public void setDamageAmount(double damagePerBlock) {
		this.setDamagePerBlock(damagePerBlock);
	}
}
