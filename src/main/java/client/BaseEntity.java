/*
 * Holds the mutable state of a PendingConnection and answers its getters straight from protected
 * fields that subclasses set. The defaults are inactive, mode 0, both scales 1.0 and the DEFAULT
 * config, and the location is fixed by the constructor. The methods after the getters add second
 * names, each returning one getter's value: getScale gives x, getOffset gives y, getRadius gives
 * z.
 */
package client;

public abstract class BaseEntity implements PendingConnection {
	/** The sound's category (its volume slider). */
	protected ItemType3 category;
	protected boolean active = false;
	
	protected int mode = 0;
	
	/**
	 * Starts at 1.0 rather than 0, so getScaleX and getProgress return 1.0 until a subclass
	 * changes it.
	 */
	protected float scaleX = 1.0F;
	
	protected float scaleY = 1.0F;
	
	protected float x;
	
	protected float y;
	
	protected float z;
	
	protected final ResourceLocation location;
	
	protected Config2 config = Config2.DEFAULT;
	
	protected BaseEntity(ResourceLocation location) {
		this.location = location;
	}
	
	@Override
	public ResourceLocation getLocation() {
		return location;
	}
	
	@Override
	public boolean isActive() {
		return active;
	}
	
	@Override
	public int getMode() {
		return mode;
	}
	
	@Override
	public float getScaleX() {
		return scaleX;
	}
	
	@Override
	public float getScaleY() {
		return scaleY;
	}
	
	@Override
	public float getX() {
		return x;
	}
	
	@Override
	public float getY() {
		return y;
	}
	
	@Override
	public float getZ() {
		return z;
	}
	
	@Override
	public Config2 getConfig() {
		return config;
	}

	// The sound's names in client/PendingConnection answer with the getters above.

	public boolean isLoaded() {
		return this.isActive();
	}

	public int getCount() {
		return this.getMode();
	}

	public float getProgress() {
		return this.getScaleX();
	}

	public float getSpeed() {
		return this.getScaleY();
	}

	public float getScale() {
		return this.getX();
	}

	public float getOffset() {
		return this.getY();
	}

	public float getRadius() {
		return this.getZ();
	}
}
