/*
 * Guava predicate whose apply() delegates to isValid(), which parses text with Floats and reuses
 * one int as string length, sign code and final result bit.
 */
package client;

import com.google.common.base.Predicate;
import com.google.common.primitives.Floats;

class FiniteFloatPredicate implements Predicate<String> {
    final WorldLoadingScreen screen;

    FiniteFloatPredicate(WorldLoadingScreen worldLoadingScreen) {
        this.screen = worldLoadingScreen;
    }

    // Accepts an empty string or a finite float that is not negative
    public boolean isValid(String string) {
        int n = ControlFlow.flag;
        // Floats.tryParse returns null instead of throwing for unparsable text such as "abc".
        Float f = Floats.tryParse(string);
        int length = string.length();
        if (n == 0) {
            if (length != 0) {
                Float f2 = f;
                if (n == 0) {
                    if (f2 == null) {
                        return false;
                    }
                    f2 = f;
                }
                boolean finite = Floats.isFinite(f2);
                if (n != 0) {
                    return finite;
                }
                if (!finite) {
                    return false;
                }
                float value = f;
                // length now holds a sign code: 1 positive, 0 zero, -1 negative; "-2.5" gives -1
                // and is rejected, while "-0.0" compares equal to 0.0F and passes.
                length = value > 0.0F ? 1 : value == 0.0F ? 0 : -1;
                if (n != 0) {
                    return (length & 1) != 0;
                }
                if (length < 0) {
                    return false;
                }
            }
            // Reached for empty input or an accepted value; setting 1 makes the odd-bit test below
            // return true.
            length = 1;
        }
        return (length & 1) != 0;
    }

    @Override
    public boolean apply(String string) {
        return this.isValid(string);
    }
}
