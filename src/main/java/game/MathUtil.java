package game;

import java.util.Random;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

/**
 * The math helpers under the name some callers use (see MathHelper).
 */
public class MathUtil extends MathHelper {
	public static int randomInRange(Random random, int min, int max) {
		// Passes its arguments unchanged to randomIntInRange, so MathHelper's range rules apply.
		return randomIntInRange(random, min, max);
	}
}
