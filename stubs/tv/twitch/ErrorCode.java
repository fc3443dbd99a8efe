/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the SDK's result codes. The stand-in SDK answers every request with TTV_EC_SERVICE_UNAVAILABLE,
 * a failure, so that the callers' own error paths run.
 */
package tv.twitch;

public enum ErrorCode {
    TTV_EC_SUCCESS(false),
    TTV_EC_SERVICE_UNAVAILABLE(true),
    TTV_EC_STREAM_NOT_STARTED(true),
    TTV_EC_OS_TOO_OLD(true);

    private final boolean failure;

    ErrorCode(boolean failure) {
        this.failure = failure;
    }

    public static boolean failed(ErrorCode code) {
        return code.failure;
    }

    public static boolean succeeded(ErrorCode code) {
        return !code.failure;
    }

    public static String getString(ErrorCode code) {
        return code.name();
    }
}
