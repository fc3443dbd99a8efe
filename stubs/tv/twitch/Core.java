/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the SDK's core, which must be initialized before a stream or chat can start. The service cannot
 * be reached from this program, so the core answers TTV_EC_SERVICE_UNAVAILABLE and stays down.
 */
package tv.twitch;

public class Core {
    private static Core instance;

    public Core(StandardCoreAPI api) {
        instance = this;
    }

    public static Core getInstance() {
        return instance;
    }

    public ErrorCode initialize(String clientId, String libraryPath) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode setTraceLevel(MessageLevel level) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode shutdown() {
        return ErrorCode.TTV_EC_SUCCESS;
    }
}
