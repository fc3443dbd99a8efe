/*
 * Declares GL-style state and texture calls that an implementation supplies, plus default methods
 * that give callers other names. Each default forwards its arguments unchanged to one abstract
 * member, so an implementer writes only the abstract ones.
 */
package client;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public interface GlStateManager {

    void loadIntBuffer(int pname, IntBuffer params);

    void enable(int cap);

    void disable(int cap);

    void setPair(int first, int second);

    void color(float red, float green, float blue, float alpha);

    void setOffset(float x, float y);

    void translate(float x, float y, float z);

    void scale(float x, float y, float z);

    void setMode(int mode);

    void reset();

    int getState(int pname);

    void setFunc(int first, int second);

    void flush();

    void bindTexture(int id);

    void setTriple(int first, int second, int third);

    void loadBuffer(IntBuffer buffer);

    void drawPixels(int target, int level, int internalFormat, int width, int height, int border, int format, int type, ByteBuffer pixels);

    void readPixels(int target, int level, int xOffset, int yOffset, int width, int height, int format, int type, ByteBuffer pixels);

    // Other names callers use for the members above.

    default void genTextures(IntBuffer buffer) {
        this.loadBuffer(buffer);
    }

    default void bindTexture(int target, int id) {
        // The two-argument bindTexture forwards to setPair, not to the one-argument bindTexture,
        // so the two overloads can behave differently.
        this.setPair(target, id);
    }

    default void getInteger(int pname, IntBuffer params) {
        this.loadIntBuffer(pname, params);
    }

    default void texParameter(int target, int pname, int param) {
        // texParameter's target, pname and param arrive at setTriple in that order.
        this.setTriple(target, pname, param);
    }

    default void texImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, ByteBuffer pixels) {
        // texImage2D forwards to drawPixels and texSubImage2D to readPixels, keeping argument
        // order. Implementations of those two therefore receive the full texture image parameters.
        this.drawPixels(target, level, internalFormat, width, height, border, format, type, pixels);
    }

    default void texSubImage2D(int target, int level, int xOffset, int yOffset, int width, int height, int format, int type, ByteBuffer pixels) {
        this.readPixels(target, level, xOffset, yOffset, width, height, format, type, pixels);
    }

}
