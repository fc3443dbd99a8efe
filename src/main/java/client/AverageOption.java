/*
 * Scores a list of Player2 entries by the mean of each player's health plus absorption, converted
 * through MathHelper.toInt. The option is hidden and reports the AVERAGED kind.
 */
package client;

import java.util.Iterator;
import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Player2;
import registry.Kind;

public class AverageOption extends SimpleOption
{
    public AverageOption(final String s) {
        super(s);
    }
    
    @Override
    public int count(final List list) {
        final int mode = Config.mode;
        float total = 0.0f;
        final Iterator iterator = list.iterator();
        // In mode 0 the loop alternates: a true flag checks hasNext, a false flag pulls and adds
        // the next player, then the flag is set true again.
        boolean checkNext = mode == 0;
        while (true) {
            Object element;
            if (checkNext) {
                if (iterator.hasNext()) {
                    checkNext = false;
                    continue;
                }
                element = list;
                if (mode == 0) {
                    // Guards against dividing by zero: an empty list leaves total at 0 and returns
                    // toInt(0). Example: players at 20+4 and 10+0 give 34 / 2 = 17.
                    if (list.size() > 0) {
                        total /= (float)list.size();
                    }
                    return MathHelper.toInt(total);
                }
            }
            else {
                element = iterator.next();
            }
            // Every element must be a Player2, or the cast throws ClassCastException.
            final Player2 player2 = (Player2)element;
            total += player2.getHealth() + player2.getAbsorptionAmount();
            checkNext = true;
        }
    }
    
    @Override
    public boolean isHidden() {
        return true;
    }
    
    @Override
    public Kind kind() {
        return Kind.AVERAGED;
    }
}
