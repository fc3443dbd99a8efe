/*
 * Upload callback that discards both errors and results: onResult forwards to onError, whose body
 * is empty.
 */
package game;

import client.UploadCallback;

public class NoOpUploadCallback implements UploadCallback {

    @Override
    public void onError(String key, byte[] data, Throwable error) {
        // No-op
    }

    @Override
    public void onResult(String url, byte[] response, Throwable exception) {
        this.onError(url, response, exception);
    }

}
