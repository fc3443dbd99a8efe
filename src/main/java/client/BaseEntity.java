package client;

public abstract class BaseEntity implements PendingConnection {
	protected boolean active = false;
	
	protected int mode = 0;
	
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
}
