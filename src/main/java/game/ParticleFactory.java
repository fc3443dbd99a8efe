/*
 * Builds a BasicParticle for the given world from the six doubles, in the order received. The int
 * argument and the int array are ignored, so every request gives the same particle class.
 */
package game;

import client.BasicParticle;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;

public class ParticleFactory implements LayerFactory2 {
	@Override
	public Particle createParticle(int par1, World par2World, double par3, double par5, double par7, double par9, double par11, double par13, int[] par15ArrayOfInteger) {
		return new BasicParticle(par2World, par3, par5, par7, par9, par11, par13);
	}
}
