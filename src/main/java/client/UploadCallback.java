/*
 * Reports the outcome of an upload, and both default methods pass their arguments straight to
 * onResult. An implementer only has to write onResult and can tell success from failure by whether
 * the exception is null.
 */
package client;

public interface UploadCallback {
    void onResult(String url, byte[] response, Throwable exception);

    default void onComplete(String url, byte[] response, Throwable exception) {
        this.onResult(url, response, exception);
    }

    default void onError(String url, byte[] response, Throwable exception) {
        this.onResult(url, response, exception);
    }
}
