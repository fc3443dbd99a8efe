/*
 * Supplies a crash-report detail: call formats the spawn coordinates of the given WorldInfo
 * through CrashReportCategory.getCoordinateInfo, reading them when called, not when constructed.
 */
package game;

import java.util.concurrent.Callable;
import client.CrashReportCategory;

class CrashDetailCallable implements Callable
{
    final WorldInfo worldInfo;
    
    CrashDetailCallable(final WorldInfo worldInfo) {
        this.worldInfo = worldInfo;
    }
    
    public String describe() {
        return CrashReportCategory.getCoordinateInfo(this.worldInfo.spawnX, this.worldInfo.spawnY, this.worldInfo.spawnZ);
    }
    
    @Override
    public Object call() {
        return this.describe();
    }
}
