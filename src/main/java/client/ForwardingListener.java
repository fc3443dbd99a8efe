/*
 * Relays viewport updates to a ParticleManager: five of the seven callbacks each send one
 * PlayerPositionPacket built from the viewport and the UpdateKind matching that callback, while
 * buffer and amount changes send nothing.
 */
package client;

import game.ParticleManager;

public class ForwardingListener implements IStatisticSink
{
    /**
     * Set once in the constructor; every forwarded event goes through its send method.
     */
    final ParticleManager particleManager;
    
    public ForwardingListener(final ParticleManager manager) {
        this.particleManager = manager;
    }
    
    /**
     * The numeric argument is dropped; the packet carries only the viewport and the kind, so any
     * size value has to come from the viewport itself.
     */
    @Override
    public void onSizeChanged(final Viewport center, final double x) {
        this.particleManager.send(new PlayerPositionPacket(center, UpdateKind.SET_SIZE));
    }
    
    @Override
    public void onTransitionStarted(final Viewport center, final double x, final double y, final long delta) {
        this.particleManager.send(new PlayerPositionPacket(center, UpdateKind.START_TRANSITION));
    }
    
    /**
     * No packet is sent for buffer or amount changes.
     */
    @Override
    public void onBufferChanged(final Viewport center, final double x) {
    }
    
    @Override
    public void onAmountChanged(final Viewport center, final double x) {
    }
    
    @Override
    public void onCenterChanged(final Viewport center, final double x, final double z) {
        this.particleManager.send(new PlayerPositionPacket(center, UpdateKind.SET_CENTER));
    }
    
    @Override
    public void onTimeChanged(final Viewport center, final int x) {
        this.particleManager.send(new PlayerPositionPacket(center, UpdateKind.SET_TIME));
    }
    
    @Override
    public void onDistanceChanged(final Viewport center, final int x) {
        this.particleManager.send(new PlayerPositionPacket(center, UpdateKind.SET_DISTANCE));
    }
}
