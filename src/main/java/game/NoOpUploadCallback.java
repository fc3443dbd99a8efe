package game;

import client.UploadCallback;

class NoOpUploadCallback implements UploadCallback {

    @Override
    public void onError(String key, byte[] data, Throwable error) {
        // No-op
    }

}
