/*
 * Wraps a Particle so that running it as a Callable yields the particle's string form; the
 * ConfigHolder given at construction is kept beside it in a package-visible field.
 */
package game;

import java.util.concurrent.Callable;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigHolder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

public class ParticleDropCallback implements Callable
{
    final ConfigHolder holder;
    private final Particle particle;
    
    public ParticleDropCallback(final ConfigHolder holder, final Particle particle) {
        super();
        this.holder = holder;
        this.particle = particle;
    }
    
    public String describe() {
        return this.particle.toString();
    }
    
    /**
     * Returns the same text as describe, built fresh on each call from particle.toString.
     */
    @Override
    public Object call() {
        return this.describe();
    }
}
