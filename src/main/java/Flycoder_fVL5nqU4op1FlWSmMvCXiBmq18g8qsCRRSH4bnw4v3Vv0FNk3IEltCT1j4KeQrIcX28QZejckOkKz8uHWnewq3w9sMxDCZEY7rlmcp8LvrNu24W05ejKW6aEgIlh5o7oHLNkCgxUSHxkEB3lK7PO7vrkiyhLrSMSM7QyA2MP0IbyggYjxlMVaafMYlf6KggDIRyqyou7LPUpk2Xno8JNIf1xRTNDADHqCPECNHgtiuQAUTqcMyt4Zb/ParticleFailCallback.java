/*
 * Wraps a Particle in a Callable whose call, through describe, returns the particle's toString
 * text. A null particle makes call throw NullPointerException.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.concurrent.Callable;

class ParticleFailCallback implements Callable {

    private final Particle particle;
    final ConfigHolder config;

    ParticleFailCallback(ConfigHolder config, final Particle particle) {
        this.config = config;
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
