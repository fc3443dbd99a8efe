package client;

/**
 * Told the outcome of a download (DownloadThread): the bytes fetched from the address, or the exception that stopped
 * the transfer (the bytes are null then).
 */
public interface ResponseCallback {
    /**
     * Check exception before reading bytes. url is the address that was requested.
     */
    void onResponse(String url, byte[] bytes, Exception exception);
}
