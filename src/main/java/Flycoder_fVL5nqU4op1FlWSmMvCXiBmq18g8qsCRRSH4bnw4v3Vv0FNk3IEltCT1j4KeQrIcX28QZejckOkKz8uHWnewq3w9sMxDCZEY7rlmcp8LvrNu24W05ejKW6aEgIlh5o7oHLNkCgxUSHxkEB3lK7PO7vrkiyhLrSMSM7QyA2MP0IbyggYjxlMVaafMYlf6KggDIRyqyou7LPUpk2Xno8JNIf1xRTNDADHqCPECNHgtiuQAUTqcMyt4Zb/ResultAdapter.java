package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.RenderProvider;
import game.ItemStack;
import client.VariantResourceLocation;
import client.ItemRenderer2;
import client.ModelResourceLocation;

class ResultAdapter implements RenderProvider {
    final ItemRenderer2 renderer;
    private static final String[] strings;

    @Override
    public ModelResourceLocation getModel(final ItemStack stack) {
        return new ModelResourceLocation(ResultAdapter.strings[1], ResultAdapter.strings[0]);
    }

    ResultAdapter(final ItemRenderer2 renderer) {
        this.renderer = renderer;
    }

    private static String decrypt(final String input) {
        final char[] chars = input.toCharArray();
        for (int i = 0, length = chars.length; i < length; ++i) {
            chars[i] ^= i % 5 == 0 ? 18 : (i % 5 == 1 ? 23 : (i % 5 == 2 ? 64 : (i % 5 == 3 ? 16 : 60)));
        }
        return new String(chars).intern();
    }

    static {
        final String[] obfuscated =  new String[2];
        obfuscated[0] = decrypt("");
        obfuscated[1] = decrypt("");

        strings = obfuscated;
    }
}
