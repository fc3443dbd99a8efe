/*
 * A texture that keeps a CPU-side pixel array of width times height ints. Callers change that
 * array in place through getPixels or getTextureData, then push it to the GL texture with
 * uploadPixels or its other names.
 */
package client;

import java.awt.image.BufferedImage;

public class PixelImage extends Texture2 {
    private final int[] pixels;
    private final int width;
    private final int height;

    public PixelImage(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        // This copies the image into the array using the image width as the row stride, so the
        // array holds the rows in order, and then uploads it at once.
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), this.pixels, 0, image.getWidth());
        this.uploadPixels();
    }

    public PixelImage(int width, int height) {
        this.width = width;
        this.height = height;
        // The GL storage is allocated before any upload. Each upload sends the whole array at the
        // size fixed here.
        this.pixels = new int[width * height];
        TextureUtil.allocateTexture(this.getGlTextureId(), width, height);
    }

    @Override
    public void loadTexture(ResourceManager manager) {
    }

    public void uploadPixels() {
        TextureUtil.uploadTexture(this.getGlTextureId(), this.pixels, this.width, this.height);
    }

    /** The same as uploadPixels(). */
    public void upload() {
        this.uploadPixels();
    }

    /** The same as getGlTextureId(). */
    public int getTextureId() {
        return this.getGlTextureId();
    }

    public int[] getPixels() {
        // This returns the field itself, so writes to it reach the texture on the next upload.
        return this.pixels;
    }

    // Other names the map renderer uses: the pixel array, and uploading it.
    public int[] getTextureData() {
        return this.getPixels();
    }

    public void updateTexture() {
        this.uploadPixels();
    }
}
