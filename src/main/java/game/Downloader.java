/*
 * Fetches an HTTP address with GET or POST and returns the whole response body as bytes. Each call
 * opens its own connection, copies the response into memory in 1024-byte reads and closes the
 * stream in a finally block, so a failed read still releases it.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/** Plain HTTP transfers for the background upload task and the download thread. */
public class Downloader {
    /** Fetches the address and returns the answer's bytes. */
    public static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoInput(true);
        // For an HTTP error status HttpURLConnection throws an IOException here instead of giving
        // a stream, so the caller gets no bytes.
        InputStream input = connection.getInputStream();
        try {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 only at the end of the stream; a short read of 300 bytes copies just
            // those 300.
            while ((read = input.read(buffer)) >= 0) {
                answer.write(buffer, 0, read);
            }
            return answer.toByteArray();
        } finally {
            input.close();
        }
    }

    /** Sends the body to the address with the given header fields and returns the answer's bytes. */
    public static byte[] post(String url, Map headers, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);

        // With a null map no fields are sent; String.valueOf turns a null key or value into the
        // text "null".
        if (headers != null) {
            for (Iterator iterator = headers.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                connection.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }

        // The header fields must be set before this point, because once connected
        // HttpURLConnection rejects new request properties.
        OutputStream output = connection.getOutputStream();
        try {
            output.write(body);
            output.flush();
        } finally {
            output.close();
        }

        InputStream input = connection.getInputStream();
        try {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) >= 0) {
                answer.write(buffer, 0, read);
            }
            return answer.toByteArray();
        } finally {
            input.close();
        }
    }
}
