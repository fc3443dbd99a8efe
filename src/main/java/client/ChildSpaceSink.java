/*
 * Forwards each statistic callback to the target of the wrapped ChildSpace and ignores the
 * viewport argument. The target is fetched on every call rather than stored.
 */
package client;

class ChildSpaceSink implements IStatisticSink {
	final ChildSpace space;
	
	ChildSpaceSink(ChildSpace c) {
		space = c;
	}
	
	@Override
	public void setValue(Viewport vp, double value) {
		space.getTarget().setSize(value);
	}
	
	@Override
	public void setRange(Viewport vp, double min, double max, long period) {
		// Hands the period through with the two bounds, so the target interpolates its size from
		// min to max.
		space.getTarget().lerpSize(min, max, period);
	}
	
	@Override
	public void setPair(Viewport vp, double min, double max) {
		space.getTarget().setCenter(min, max);
	}
	
	@Override
	public void setCount(Viewport vp, int entries) {
		space.getTarget().setCount(entries);
	}
	
	@Override
	public void setIndex(Viewport vp, int i) {
		space.getTarget().setIndex(i);
	}
	
	@Override
	public void setScale(Viewport vp, double scale) {
		// The scale value becomes the target's damage per block, and setOffset below maps the
		// offset to its safe zone.
		space.getTarget().setDamagePerBlock(scale);
	}
	
	@Override
	public void setOffset(Viewport vp, double offset) {
		space.getTarget().setSafeZone(offset);
	}
}
