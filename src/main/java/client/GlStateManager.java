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

}
