package client;

/**
 * A world-border listener. The border (client/Viewport) calls the on…Changed names; listeners implement one name of
 * each event's chain (the first passes to the next, the last does nothing): the border packets' forwarder
 * (ForwardingListener) the second names, the child dimension's border (ChildSpaceSink) the third.
 */
public interface IStatisticSink
{
	/** The size was set at once. */
	default void onSizeChanged(Viewport border, double size) { this.setValue(border, size); }
	default void setValue(Viewport border, double size) { }

	/** The size started moving from one value to another over the time (ms). */
	default void onSizeLerpStarted(Viewport border, double fromSize, double toSize, long time) { this.onTransitionStarted(border, fromSize, toSize, time); }
	default void onTransitionStarted(Viewport border, double fromSize, double toSize, long time) { this.setRange(border, fromSize, toSize, time); }
	default void setRange(Viewport border, double fromSize, double toSize, long time) { }

	/** The centre moved. */
	default void onCenterChanged(Viewport border, double x, double z) { this.setPair(border, x, z); }
	default void setPair(Viewport border, double x, double z) { }

	/** The warning time (seconds) changed. */
	default void onWarningTimeChanged(Viewport border, int warningTime) { this.onTimeChanged(border, warningTime); }
	default void onTimeChanged(Viewport border, int warningTime) { this.setCount(border, warningTime); }
	default void setCount(Viewport border, int warningTime) { }

	/** The warning distance (blocks) changed. */
	default void onWarningDistanceChanged(Viewport border, int warningDistance) { this.onDistanceChanged(border, warningDistance); }
	default void onDistanceChanged(Viewport border, int warningDistance) { this.setIndex(border, warningDistance); }
	default void setIndex(Viewport border, int warningDistance) { }

	/** The damage per block outside the safe zone changed. */
	default void onDamagePerBlockChanged(Viewport border, double damagePerBlock) { this.onAmountChanged(border, damagePerBlock); }
	default void onAmountChanged(Viewport border, double damagePerBlock) { this.setScale(border, damagePerBlock); }
	default void setScale(Viewport border, double damagePerBlock) { }

	/** The safe zone (blocks outside the border without damage) changed. */
	default void onSafeZoneChanged(Viewport border, double safeZone) { this.onBufferChanged(border, safeZone); }
	default void onBufferChanged(Viewport border, double safeZone) { this.setOffset(border, safeZone); }
	default void setOffset(Viewport border, double safeZone) { }
}
