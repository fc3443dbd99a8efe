/*
 * Callable that returns the CrashReportCategory description of one stored block position; the
 * stored chunk plays no part in the result.
 */
package game;

import java.util.concurrent.Callable;
import client.CrashReportCategory;

import client.Chunk4;
class DescriptionTask implements Callable {
    final Chunk4 chunk;
    private final BlockPos3 pos;

    DescriptionTask(Chunk4 chunk, BlockPos3 pos) {
        this.chunk = chunk;
        this.pos = pos;
    }

    public String describe() {
        return CrashReportCategory.describePosition(pos);
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
