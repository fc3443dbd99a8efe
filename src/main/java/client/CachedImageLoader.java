/*
 * Supplies a texture whose image comes from a local cache file or, failing that, from a daemon
 * ImageDownloadThread that is handed this object, with the resource texture loaded first while no
 * image exists. setImage stores a finished image and notifies the filter. The image is uploaded
 * lazily by getGlTextureId, and the loaded flag keeps that upload to one per object.
 */
package client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ImageFilter;

public class CachedImageLoader extends TextureLoader2
{

    // Text constants are stored XOR-encoded and decoded once when the class loads.
    private static final String[] STRINGS = {
            decode(""), decode(""), decode("")
    };

    static final Logger logger = LogManager.getLogger();
    /** The same logger (the download thread's name for it). */
    static final Logger LOGGER = logger;
    /**
     * Shared by every instance so each download thread gets a distinct numeric suffix in its name;
     * incrementAndGet makes the first suffix 1.
     */
    private static final AtomicInteger threadCount = new AtomicInteger(0);
    final File file;
    final String name;
    final ImageFilter filter;
    /** The same address, filter and fallback texture under the names the download thread and the loader use. */
    final String url;
    final ImageFilter transformer;
    final ResourceLocation textureLocation;
    /**
     * Stays null until the cache read or setImage fills it; uploadImage does nothing while it is
     * null.
     */
    private BufferedImage image;
    /**
     * Non-null once a download has started; loadTexture checks it so a later call never starts a
     * second thread or rereads the file.
     */
    private Thread thread;
    private boolean loaded;

    public CachedImageLoader(File cacheFile, String urlLoadIn, ResourceLocation textureResourceIn, ImageFilter filterIn)
    {
        super(textureResourceIn);
        file = cacheFile;
        name = urlLoadIn;
        filter = filterIn;
        url = urlLoadIn;
        transformer = filterIn;
        textureLocation = textureResourceIn;
    }

    /**
     * Each character is XORed with keyAt of its position, and the result is interned.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++)
        {
            chars[index] ^= keyAt(index);
        }

        return new String(chars).intern();
    }

    /**
     * The key repeats every five characters: position 7 gives 7 % 5 = 2, the same key as position
     * 2.
     */
    private static int keyAt(int index)
    {
        switch (index % 5)
        {
            case 0:
                return 87;
            case 1:
                return 66;
            case 2:
                return 52;
            case 3:
                return 88;
            default:
                return 8;
        }
    }

    private void uploadImage()
    {

        // Once loaded is set nothing resets it, so later images are not uploaded; with no image
        // yet the caller just gets the current id.
        if (loaded || image == null) return;
        // When a resource location exists, the texture loaded from it is released before the image
        // is uploaded under super.getGlTextureId().
        if (textureLocation != null) deleteGlTexture();

        TextureUtil.uploadTextureImage(super.getGlTextureId(), image);

        loaded = true;

    }

    @Override
    public int getGlTextureId()
    {
        // The upload is deferred to here, so it runs only when the texture id is first needed
        // after an image exists.
        uploadImage();
        return super.getGlTextureId();
    }

    public void setImage(BufferedImage bufferedImageIn)
    {

        image = bufferedImageIn;

        if (filter == null) return;

        filter.onImageAvailable();
    }

    @Override
    public void loadTexture(ResourceManager resourceManager)
    {

        // The resource texture is loaded only while no image is present, serving as a placeholder.
        if (image == null && textureLocation != null)
            super.loadTexture(resourceManager);

        if (thread != null)
            return;

        if (file != null && file.isFile())
        {

            logger.debug(STRINGS[2], file);

            try
            {
                image = ImageIO.read(file);
                // Without a filter the raw image is kept as read and setImage is not called.
                if (filter == null) return;
                setImage(filter.apply(image));
                return;
            } catch (IOException ioerror)
            {
                logger.error(STRINGS[1] + file, ioerror);
                // An unreadable cache file falls back to downloading.
                startLoading();
                return;
            }

        }

        startLoading();

    }

    protected void startLoading()
    {

        thread = new ImageDownloadThread(this, STRINGS[0] + threadCount.incrementAndGet());
        // A daemon thread does not keep the JVM running if the download never finishes.
        thread.setDaemon(true);
        thread.start();
    }

}
