/*
 * While ControlFlow.flag is 0, passes only non-empty strings, with null counted as empty; any
 * other flag value inverts the result.
 */
package client;

import com.google.common.base.Predicate;
import org.apache.commons.lang3.StringUtils;

public class InvertibleStringPredicate implements Predicate<String> {
    public boolean isValid(String string) {
        boolean isEmpty = StringUtils.isEmpty(string);
        return ControlFlow.flag == 0 ? !isEmpty : isEmpty;
    }

    @Override
    public boolean apply(String string) {
        return this.isValid(string);
    }
}
