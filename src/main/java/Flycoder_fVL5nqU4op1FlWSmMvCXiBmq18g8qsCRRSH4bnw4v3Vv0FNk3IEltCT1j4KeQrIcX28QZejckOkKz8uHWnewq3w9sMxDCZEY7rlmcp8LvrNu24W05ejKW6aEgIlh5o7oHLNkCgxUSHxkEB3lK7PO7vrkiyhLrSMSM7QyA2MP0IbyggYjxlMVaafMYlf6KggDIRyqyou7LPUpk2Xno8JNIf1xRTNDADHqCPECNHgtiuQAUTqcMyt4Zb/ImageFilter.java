package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.awt.image.BufferedImage;

public interface ImageFilter {
    /**
     * Turns a downloaded image into the image the texture shows. Implementors override one of the three names
     * (apply, process, transform); each falls through to the next, and the last leaves the image as it is.
     */
    default BufferedImage apply(BufferedImage image) {
        return this.process(image);
    }

    default BufferedImage process(BufferedImage image) {
        return this.transform(image);
    }

    default BufferedImage transform(BufferedImage image) {
        return image;
    }

    /**
     * Called once the image is in place. Implementors override one of the names (reset, onLoaded, restore, close);
     * the image loader calls onImageAvailable.
     */
    default void onImageAvailable() {
        this.reset();
    }

    default void reset() {
        this.onLoaded();
    }

    default void onLoaded() {
        this.restore();
    }

    default void restore() {
        this.close();
    }

    default void close() {
    }
}
