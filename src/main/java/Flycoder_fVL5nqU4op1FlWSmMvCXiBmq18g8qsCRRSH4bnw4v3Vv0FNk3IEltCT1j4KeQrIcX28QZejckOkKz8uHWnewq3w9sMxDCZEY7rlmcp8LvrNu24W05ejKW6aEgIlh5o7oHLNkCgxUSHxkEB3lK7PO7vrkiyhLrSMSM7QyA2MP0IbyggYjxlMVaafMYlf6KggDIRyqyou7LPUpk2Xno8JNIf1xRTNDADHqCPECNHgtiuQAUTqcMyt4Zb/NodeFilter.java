/*
 * Predicate over entities that accepts only instances of FleeceGrazer or Animator. apply casts its
 * argument to Entity before testing, so non-entities throw there.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.base.Predicate;
import game.FleeceGrazer;
import client.Entity;
import game.TileEntity2;
import game.Animator;

public class NodeFilter implements Predicate
{
    final TileEntity2 tileEntity;

    public NodeFilter(final TileEntity2 tileEntity1) {
        this.tileEntity = tileEntity1;
    }

    public boolean matches(final Entity entity) {
        // The non-short-circuit | evaluates both instanceof tests; a null entity fails both and
        // yields false.
        return entity instanceof FleeceGrazer | entity instanceof Animator;
    }

    @Override
    public boolean apply(final Object o) {
        return this.matches((Entity)o);
    }
}
