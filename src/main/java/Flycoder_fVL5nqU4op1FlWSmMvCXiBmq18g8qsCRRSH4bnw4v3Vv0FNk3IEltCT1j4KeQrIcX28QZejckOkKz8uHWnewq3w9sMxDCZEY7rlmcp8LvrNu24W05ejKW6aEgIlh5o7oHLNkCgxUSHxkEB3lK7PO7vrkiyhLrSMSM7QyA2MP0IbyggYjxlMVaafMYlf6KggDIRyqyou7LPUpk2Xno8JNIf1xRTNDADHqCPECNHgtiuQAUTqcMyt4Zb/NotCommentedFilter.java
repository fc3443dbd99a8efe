/*
 * Guava Predicate that keeps Link2 entries whose name is present and does not begin with "#",
 * holding the Gui it was built with in gui.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.Gui;

import com.google.common.base.Predicate;
import client.Link2;
import client.Config;

class NotCommentedFilter implements Predicate {
    final Gui gui;

    NotCommentedFilter(Gui gui) {
        this.gui = gui;
    }

    // Accepts entries with a name that does not start with "#".
    public boolean isAccepted(Link2 link) {
        int flag = Config.branchFlag;
        if (flag == 0) {
            // Null is rejected first so startsWith is never called on a null name; both branches
            // give the same answer.
            if (link.getName() == null) return false;
            if (link.getName().startsWith("#")) return false;
            return true;
        }
        return link.getName() != null && !link.getName().startsWith("#");
    }

    @Override
    public boolean apply(Object object) {
        // Any argument that is not a Link2 raises ClassCastException here.
        return this.isAccepted((Link2) object);
    }
}
