/*
 * Downloads an image on its own thread and hands the result to the CachedImageLoader it was built
 * with. run opens an HTTP connection through the client's proxy and, on a 2xx response, either
 * saves the body to the loader's file and decodes the image from that file, or decodes it straight
 * from the stream. An optional transformer then processes the image before setImage stores it on
 * the loader. Exceptions are logged, and the connection is disconnected on every exit path once it
 * has been opened.
 */
package client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

class ImageDownloadThread extends Thread
{
    final CachedImageLoader imageData;
    private static final String[] STRINGS;

    static
    {
        String[] strings = new String[] {"", ""};

        // Undo the XOR mask on each string
        for (int n = 0; n < strings.length; ++n)
        {
            char[] chars = strings[n].toCharArray();
            int index = 0;

            while (index < chars.length) {
                int key;

                // The key repeats every five characters, so index 7 uses the same key as index 2.
                switch (index % 5)
                {
                    case 0:
                        key = 68;
                        break;

                    case 1:
                        key = 120;
                        break;

                    case 2:
                        key = 94;
                        break;

                    case 3:
                        key = 124;
                        break;

                    default:
                        key = 8;
                }

                chars[index] = (char)(chars[index] ^ key);
                ++index;
            }

            strings[n] = (new String(chars)).intern();
        }

        STRINGS = strings;
    }

    ImageDownloadThread(CachedImageLoader imageData, String threadName)
    {
        super(threadName);
        this.imageData = imageData;
    }

    @Override
    public void run()
    {
        HttpURLConnection httpurlconnection = null;
        // Logs the source URL and target file before any connection is made.
        CachedImageLoader.LOGGER.debug(STRINGS[1], new Object[] {this.imageData.url, this.imageData.file});

        try
        {
            httpurlconnection = (HttpURLConnection)(new URL(this.imageData.url)).openConnection(Minecraft2.getInstance().getProxy());
            httpurlconnection.setDoInput(true);
            httpurlconnection.setDoOutput(false);
            httpurlconnection.connect();
            // Integer division keeps only the hundreds digit, so any status from 200 to 299
            // passes: 204 / 100 = 2, while 304 / 100 = 3 skips this branch and the method ends
            // without setting an image.
            if (httpurlconnection.getResponseCode() / 100 == 2)
            {
                BufferedImage bufferedimage1;

                if (this.imageData.file != null)
                {
                    // With a target file the body is written to disk first, so the file holds the
                    // download, and the image is then decoded from that file rather than from the
                    // stream.
                    FileUtils.copyInputStreamToFile(httpurlconnection.getInputStream(), this.imageData.file);
                    bufferedimage1 = ImageIO.read(this.imageData.file);
                }
                else
                {
                    bufferedimage1 = TextureUtil.readBufferedImage(httpurlconnection.getInputStream());
                }

                if (this.imageData.transformer != null)
                {
                    bufferedimage1 = this.imageData.transformer.process(bufferedimage1);
                }

                this.imageData.setImage(bufferedimage1);
                return;
            }
        }
        catch (Exception exception)
        {
            CachedImageLoader.LOGGER.error(STRINGS[0], exception);
            return;
        }
        finally
        {
            // Runs after a successful return, a non-2xx response and a caught exception alike.
            if (httpurlconnection != null)
            {
                httpurlconnection.disconnect();
            }
        }
    }
}
