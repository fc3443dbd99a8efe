package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.concurrent.Callable;
import client.BlockState;
import game.TileEntity;

public class BinaryReportTask implements Callable<String> {
    final TileEntity tileEntity;
    private static final String[] strings;

    public BinaryReportTask(final TileEntity tileEntity) {
        this.tileEntity = tileEntity;
    }

    public String report() {
        final BlockState state = this.tileEntity.world.getBlockState(this.tileEntity.pos);
        final int id = state.getBlock().getStateId(state);
        if (id < 0) {
            return BinaryReportTask.strings[2] + id + "";
        }
        final String bin = String.format(BinaryReportTask.strings[1], Integer.toBinaryString(id)).replace(" ", "");
        return String.format(BinaryReportTask.strings[0], id, bin);
    }

    @Override
    public String call() {
        return this.report();
    }

    private static String decrypt(final String input) {
        final char[] chars = input.toCharArray();
        for (int i = 0, length = chars.length; i < length; ++i) {
            chars[i] ^= i % 5 == 0 ? 53 : (i % 5 == 1 ? 72 : (i % 5 == 2 ? 91 : (i % 5 == 3 ? 26 : 53)));
        }
        return new String(chars).intern();
    }

    static {
        final String[] obfuscated =  new String[3];
        obfuscated[0] = decrypt("");
        obfuscated[1] = decrypt("");
        obfuscated[2] = decrypt("");

        strings = obfuscated;
    }
}
