package game;

import java.util.concurrent.Callable;

class ParticleDropCallback implements Callable
{
    final ConfigHolder holder;
    private final Particle particle;
    
    ParticleDropCallback(final ConfigHolder holder, final Particle particle) {
        super();
        this.holder = holder;
        this.particle = particle;
    }
    
    public String describe() {
        return this.particle.toString();
    }
    
    @Override
    public Object call() {
        return this.describe();
    }
}
