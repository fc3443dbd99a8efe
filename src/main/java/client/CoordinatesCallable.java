/*
 * Supplies a crash report detail value: each call turns the x, y and z captured at construction
 * into a location string through CrashReportCategory.formatCoordinates.
 */
package client;

import java.util.concurrent.Callable;

class CoordinatesCallable implements Callable
{
    private final double x;
    private final double y;
    private final double z;
    final ChunkRenderListener listener;

    CoordinatesCallable(ChunkRenderListener chunkRenderListener, double x, double y, double z)
    {
        listener = chunkRenderListener;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String formatLocation()
    {
        return CrashReportCategory.formatCoordinates(x, y, z);
    }

    @Override
    public Object call()
    {
        return formatLocation();
    }
}
