/*
 * Callable that returns the text from IntArrays.describe, computed anew on each call, and also
 * holds a CrashReport reference.
 */
package client;

import java.util.concurrent.Callable;

class VersionCallable implements Callable {
    final CrashReport report;

    VersionCallable(CrashReport report) {
        this.report = report;
    }

    public String getVersion() {
        return IntArrays.describe();
    }

    @Override
    public Object call() {
        return this.getVersion();
    }
}
