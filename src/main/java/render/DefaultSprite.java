package render;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Sprite;

/**
 * The uniform handed out for a name the program does not have: values set on it go nowhere, since
 * it belongs to no program and is never uploaded.
 */
public class DefaultSprite extends Sprite {
   public DefaultSprite() {
      // Each call makes a new instance, so values set on one are not seen through another.
      super("", 4, 1, null);
   }
}
