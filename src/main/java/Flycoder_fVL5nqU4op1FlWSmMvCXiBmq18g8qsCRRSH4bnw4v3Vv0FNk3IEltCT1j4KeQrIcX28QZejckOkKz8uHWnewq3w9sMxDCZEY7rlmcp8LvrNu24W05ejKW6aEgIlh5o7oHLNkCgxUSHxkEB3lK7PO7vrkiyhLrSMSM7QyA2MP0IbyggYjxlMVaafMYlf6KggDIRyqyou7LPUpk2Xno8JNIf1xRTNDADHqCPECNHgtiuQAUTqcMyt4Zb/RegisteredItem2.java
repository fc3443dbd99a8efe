/*
 * Item type whose registration also adds it to CategoryTables.generalStats; both constructors pass
 * their arguments straight to BaseItem.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import core.NameLookup;
import client.Component;
import game.BaseItem;
import game.CategoryTables;

public class RegisteredItem2 extends BaseItem {
    public RegisteredItem2(String name, Component component, NameLookup lookup) {
        super(name, component, lookup);
    }

    public RegisteredItem2(String name, Component component) {
        super(name, component);
    }

    @Override
    public BaseItem register() {
        // Base registration runs before the table add, and returning this lets callers chain calls
        // on the registered item.
        super.register();
        CategoryTables.generalStats.add(this);
        return this;
    }
}
