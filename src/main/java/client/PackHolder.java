/*
 * Wraps one resource pack, held as a folder or a file, for the pack list. load opens the pack,
 * reads its metadata section and icon (falling back to the manager's default image), then closes
 * it. register turns the image into a dynamic texture on first use and rebinds the stored location
 * after that. Identity is the text formed from the file name, folder-or-file marker and
 * modification time, which equals and hashCode both use.
 */
package client;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ZipResourceLoader;
import chat.ChatFormat;

public class PackHolder {
    /**
     * Used by position: 0 and 2 are the kind markers and 1 is the format in toString, 3 is the
     * missing-metadata text, 4 is the metadata section name and 5 is the texture name.
     */
    private static final String[] TEXTS = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    final ResourcePackManager repo;
    private final File file;
    private BufferedImage image;
    private CountedTarget target;
    private ResourceLocation location;
    private ResourcePack pack;

    private PackHolder(ResourcePackManager course, File home) {
        repo = course;
        file = home;
    }

    PackHolder(ResourcePackManager course, File home, Object marker) {
        this(course, home);
    }

    public void load() {
        pack = file.isDirectory() ? new FolderPack(file) : new ZipResourceLoader(file);
        // A null section leaves target null, and getTargetName then shows the error-coloured text.
        target = (CountedTarget) pack.getMetadata(repo.metadataSerializer, TEXTS[4]);
        try {
            // An icon read that fails is ignored, so loading goes on with the fallback image.
            image = pack.getPackImage();
        } catch (IOException ignored) {
        }
        if (image == null) {
            image = repo.fallback.getImage();
        }
        // The pack is closed, if closeable, straight after loading, yet getPack still returns that
        // instance.
        close();
    }

    public void register(TextureManager textures) {
        // Needs load() first so that image is set; the texture is created once and its location is
        // reused.
        if (location != null) {
            textures.bindTexture(location);
        } else {
            location = textures.createDynamicTexture(TEXTS[5], new PixelImage(image));
            textures.bindTexture(location);
        }
    }

    public void close() {
        if (pack instanceof Closeable) {
            IOUtils.closeQuietly((Closeable) pack);
        }
    }

    public ResourcePack getPack() {
        return pack;
    }

    public String getPackName() {
        return pack.getPackName();
    }

    /** The same as getPackName() (the pack list matches the options' pack names with it). */
    public String getName() {
        return this.getPackName();
    }

    public String getTargetName() {
        return target == null ? ChatFormat.ERROR + TEXTS[3] : target.getDescription().getText();
    }

    @Override
    public boolean equals(Object obj) {
        // Holders with the same file name, kind and modification time are equal even when they
        // belong to different managers.
        return this == obj || (obj instanceof PackHolder) && toString().equals(obj.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return String.format(TEXTS[1], file.getName(), file.isDirectory() ? TEXTS[0] : TEXTS[2], file.lastModified());
    }

    // Unmasks a constant: each char is XORed with a five-step repeating key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
