package client;

public interface UploadCallback {
    void onResult(String url, byte[] response, Throwable exception);
}
