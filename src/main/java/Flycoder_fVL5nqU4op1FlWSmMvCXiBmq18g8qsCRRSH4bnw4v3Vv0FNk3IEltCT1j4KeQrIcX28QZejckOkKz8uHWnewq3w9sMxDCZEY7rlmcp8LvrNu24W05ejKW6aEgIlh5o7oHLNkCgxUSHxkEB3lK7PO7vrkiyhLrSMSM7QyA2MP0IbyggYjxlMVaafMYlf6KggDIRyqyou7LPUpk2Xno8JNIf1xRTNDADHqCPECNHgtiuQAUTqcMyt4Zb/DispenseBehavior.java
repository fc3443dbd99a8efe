package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.BlockSource;
import game.ItemStack;

public interface DispenseBehavior {
    DispenseBehavior NONE = new DispenseBehavior() {
        public ItemStack dispense(final BlockSource source, final ItemStack stack) {
            return stack;
        }
    };

    ItemStack dispense(BlockSource source, ItemStack stack);
}
