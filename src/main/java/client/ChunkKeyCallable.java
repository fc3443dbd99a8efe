/*
 * Turns a chunk plus block offsets into crash-report coordinate text; call() simply returns
 * getLocationInfo().
 */
package client;

import java.util.concurrent.Callable;
import game.BlockPos3;

class ChunkKeyCallable
implements Callable {
    final Chunk4 chunk;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    ChunkKeyCallable(Chunk4 chunk2, int n, int n2, int n3) {
        this.chunk = chunk2;
        this.offsetX = n;
        this.offsetY = n2;
        this.offsetZ = n3;
    }

    public String getLocationInfo() {
        // X and Z are chunk coordinate times 16 plus offset, Y is taken as given; chunk x 2 with
        // offsetX 5 gives X 37.
        return CrashReportCategory.getCoordinateInfo(new BlockPos3(this.chunk.x * 16 + this.offsetX, this.offsetY, this.chunk.z * 16 + this.offsetZ));
    }

    @Override
    public Object call() {
        return this.getLocationInfo();
    }
}
