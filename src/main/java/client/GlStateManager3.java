package client;

import game.ConfigFlags;
import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;
import core.BufferSlot;
import game.ChunkSettings;
import game.RenderSettings;

/**
 * Keeps GL state in static fields and issues a GL call only when a requested value differs from
 * the stored one. The fields are assumed to match GL's real state, so GL calls made around this
 * class leave them stale and later calls may be skipped.
 */
public class GlStateManager3
{
    private static AlphaState alpha = new AlphaState(null);
    private static ByteBuffer2 lighting = new ByteBuffer2(2896);
    private static ByteBuffer2[] lights = new ByteBuffer2[8];
    private static CacheConfig colorMaterial = new CacheConfig(null);
    private static ConfigState blend = new ConfigState(null);
    private static DepthState depth = new DepthState(null);
    private static FogState fog = new FogState(null);
    private static RenderSettings cullFace = new RenderSettings(null);
    private static RenderOffsets polygonOffset = new RenderOffsets(null);
    private static ChunkSettings logicOp = new ChunkSettings(null);
    private static SlotSet texGen = new SlotSet(null);
    private static MaterialTint clearColor = new MaterialTint(null);
    private static LightingState lightModel = new LightingState(null);
    private static ByteBuffer2 normalize = new ByteBuffer2(2977);
    /**
     * Index into textures, kept relative to defaultTexUnit by activeTexture.
     */
    private static int activeTexture = 0;
    private static TextureHolder[] textures = new TextureHolder[8];
    private static int shadeModel = 7425;
    private static ByteBuffer2 rescaleNormal = new ByteBuffer2(32826);
    private static ConfigFlags colorMask = new ConfigFlags();
    private static ColorState color = new ColorState();
    private static IntQuad viewport = new IntQuad();

    public static void pushAttrib()
    {
        GL11.glPushAttrib(8256);
    }

    public static void popAttrib()
    {
        // Restores GL state without updating any field cached here.
        GL11.glPopAttrib();
    }

    public static void disableAlphaTest()
    {
        alpha.alphaTest.setDisabled();
    }

    public static void enableAlphaTest()
    {
        alpha.alphaTest.setEnabled();
    }

    public static void alphaFunc(int func, float ref)
    {
        // Skips the GL call when both values match the cache; a NaN ref never compares equal, so
        // it is sent every time.
        if (func != alpha.func || ref != alpha.ref)
        {
            alpha.func = func;
            alpha.ref = ref;
            GL11.glAlphaFunc(func, ref);
        }
    }

    public static void enableLighting()
    {
        lighting.setEnabled();
    }

    public static void disableLighting()
    {
        lighting.setDisabled();
    }

    public static void enableLight(int light)
    {
        // light must be 0..7, since lights holds eight entries; other values throw
        // ArrayIndexOutOfBoundsException.
        lights[light].setEnabled();
    }

    public static void disableLight(int light)
    {
        lights[light].setDisabled();
    }

    public static void enableColorMaterial()
    {
        colorMaterial.colorMaterialToggle.setEnabled();
    }

    public static void disableColorMaterial()
    {
        colorMaterial.colorMaterialToggle.setDisabled();
    }

    public static void colorMaterial(int face, int mode)
    {
        if (face != colorMaterial.face || mode != colorMaterial.mode)
        {
            colorMaterial.face = face;
            colorMaterial.mode = mode;
            GL11.glColorMaterial(face, mode);
        }
    }

    public static void disableDepthTest()
    {
        depth.depthTest.setDisabled();
    }

    public static void enableDepthTest()
    {
        depth.depthTest.setEnabled();
    }

    public static void depthFunc(int func)
    {
        if (func != depth.func)
        {
            depth.func = func;
            GL11.glDepthFunc(func);
        }
    }

    public static void depthMask(boolean flag)
    {
        if (flag != depth.maskEnabled)
        {
            depth.maskEnabled = flag;
            GL11.glDepthMask(flag);
        }
    }

    public static void disableBlend()
    {
        blend.buffer.setDisabled();
    }

    public static void enableBlend()
    {
        blend.buffer.setEnabled();
    }

    public static void blendFunc(int srcFactor, int dstFactor)
    {
        if (srcFactor != blend.scale || dstFactor != blend.shift)
        {
            blend.scale = srcFactor;
            blend.shift = dstFactor;
            GL11.glBlendFunc(srcFactor, dstFactor);
        }
    }

    public static void tryBlendFuncSeparate(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha)
    {
        // Shares srcFactor and dstFactor with blendFunc, so each method compares against the
        // other's last RGB factors.
        if (srcFactor != blend.scale || dstFactor != blend.shift || srcFactorAlpha != blend.multiplier || dstFactorAlpha != blend.offset)
        {
            blend.scale = srcFactor;
            blend.shift = dstFactor;
            blend.multiplier = srcFactorAlpha;
            blend.offset = dstFactorAlpha;
            GlStateManager2.glBlendFuncSeparate(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
        }
    }

    public static void enableFog()
    {
        fog.fogToggle.setEnabled();
    }

    public static void disableFog()
    {
        fog.fogToggle.setDisabled();
    }

    public static void fogMode(int mode)
    {
        if (mode != fog.mode)
        {
            fog.mode = mode;
            GL11.glFogi(2917, mode);
        }
    }

    public static void fogDensity(float density)
    {
        if (density != fog.density)
        {
            fog.density = density;
            GL11.glFogf(2914, density);
        }
    }

    public static void fogStart(float start)
    {
        if (start != fog.start)
        {
            fog.start = start;
            GL11.glFogf(2915, start);
        }
    }

    public static void fogEnd(float end)
    {
        if (end != fog.end)
        {
            fog.end = end;
            GL11.glFogf(2916, end);
        }
    }

    public static void enableCullFace()
    {
        cullFace.buffer.enable();
    }

    public static void disableCullFace()
    {
        cullFace.buffer.disable();
    }

    public static void cullFace(int mode)
    {
        if (mode != cullFace.mode)
        {
            cullFace.mode = mode;
            GL11.glCullFace(mode);
        }
    }

    public static void enablePolygonOffset()
    {
        polygonOffset.polygonOffsetFill.setEnabled();
    }

    public static void disablePolygonOffset()
    {
        polygonOffset.polygonOffsetFill.setDisabled();
    }

    public static void polygonOffset(float factor, float units)
    {
        if (factor != polygonOffset.factor || units != polygonOffset.units)
        {
            polygonOffset.factor = factor;
            polygonOffset.units = units;
            GL11.glPolygonOffset(factor, units);
        }
    }

    public static void enableLogicOp()
    {
        logicOp.buffer.enable();
    }

    public static void disableLogicOp()
    {
        logicOp.buffer.disable();
    }

    public static void logicOp(int opcode)
    {
        if (opcode != logicOp.count)
        {
            logicOp.count = opcode;
            GL11.glLogicOp(opcode);
        }
    }

    public static void enableTexGen(TexGen coord)
    {
        getTexGenState(coord).buffer.enable();
    }

    public static void disableTexGen(TexGen coord)
    {
        getTexGenState(coord).buffer.disable();
    }

    public static void texGeni(TexGen coord, int mode)
    {
        BufferSlot textureHolder = getTexGenState(coord);

        if (mode != textureHolder.mark)
        {
            textureHolder.mark = mode;
            GL11.glTexGeni(textureHolder.id, 9472, mode);
        }
    }

    // Other name callers use for texGeni (the generation mode of a texture coordinate).
    public static void texGen(TexGen coord, int mode)
    {
        texGeni(coord, mode);
    }

    public static void texGen(TexGen coord, int name, FloatBuffer params)
    {
        // Not cached: the parameters are sent to GL on every call.
        GL11.glTexGen(getTexGenState(coord).id, name, params);
    }

    private static BufferSlot getTexGenState(TexGen coord)
    {
        // Maps the coordinate through texGenMap by ordinal; any result other than 1..4 falls back
        // to the s slot.
        switch (ConfigBuilder.texGenMap[coord.ordinal()])
        {
            case 1:
                return texGen.slot1;

            case 2:
                return texGen.slot2;

            case 3:
                return texGen.slot3;

            case 4:
                return texGen.slot4;

            default:
                return texGen.slot1;
        }
    }

    public static void activeTexture(int texture)
    {
        // Stores the unit relative to defaultTexUnit; since it indexes textures, the result must
        // stay within 0..7 before enableTexture, disableTexture or bindTexture are called.
        if (activeTexture != texture - GlStateManager2.defaultTexUnit)
        {
            activeTexture = texture - GlStateManager2.defaultTexUnit;
            GlStateManager2.setActiveTexture(texture);
        }
    }

    public static void enableTexture()
    {
        textures[activeTexture].texture2D.setEnabled();
    }

    public static void disableTexture()
    {
        textures[activeTexture].texture2D.setDisabled();
    }

    public static int genTexture()
    {
        return GL11.glGenTextures();
    }

    public static void deleteTexture(int texture)
    {
        GL11.glDeleteTextures(texture);

        // Every unit that held the deleted name is reset to -1, so a later bind of a reused name
        // reaches GL instead of matching the cache.
        for (TextureHolder textureState : textures)
        {
            if (textureState.textureName == texture)
            {
                textureState.textureName = -1;
            }
        }
    }

    public static void bindTexture(int texture)
    {
        // Only the active unit's binding is compared and updated.
        if (texture != textures[activeTexture].textureName)
        {
            textures[activeTexture].textureName = texture;
            GL11.glBindTexture(3553, texture);
        }
    }

    public static void enableNormalize()
    {
        normalize.setEnabled();
    }

    public static void disableNormalize()
    {
        normalize.setDisabled();
    }

    public static void shadeModel(int mode)
    {
        if (mode != shadeModel)
        {
            shadeModel = mode;
            GL11.glShadeModel(mode);
        }
    }

    public static void enableRescaleNormal()
    {
        rescaleNormal.setEnabled();
    }

    public static void disableRescaleNormal()
    {
        rescaleNormal.setDisabled();
    }

    public static void viewport(int x, int y, int width, int height)
    {
        if (x != viewport.a || y != viewport.b || width != viewport.c || height != viewport.d)
        {
            viewport.a = x;
            viewport.b = y;
            viewport.c = width;
            viewport.d = height;
            GL11.glViewport(x, y, width, height);
        }
    }

    public static void colorMask(boolean red, boolean green, boolean blue, boolean alpha)
    {
        if (red != colorMask.flagA || green != colorMask.flagB || blue != colorMask.flagC || alpha != colorMask.flagD)
        {
            colorMask.flagA = red;
            colorMask.flagB = green;
            colorMask.flagC = blue;
            colorMask.flagD = alpha;
            GL11.glColorMask(red, green, blue, alpha);
        }
    }

    public static void clearDepth(double depth)
    {
        if (depth != clearColor.depth)
        {
            clearColor.depth = depth;
            GL11.glClearDepth(depth);
        }
    }

    public static void clearColor(float red, float green, float blue, float alpha)
    {
        if (red != clearColor.color.red || green != clearColor.color.green || blue != clearColor.color.blue || alpha != clearColor.color.alpha)
        {
            clearColor.color.red = red;
            clearColor.color.green = green;
            clearColor.color.blue = blue;
            clearColor.color.alpha = alpha;
            GL11.glClearColor(red, green, blue, alpha);
        }
    }

    public static void clear(int mask)
    {
        // Clearing and the matrix calls below aren't cached; each goes straight to GL.
        GL11.glClear(mask);
    }

    public static void matrixMode(int mode)
    {
        GL11.glMatrixMode(mode);
    }

    public static void loadIdentity()
    {
        GL11.glLoadIdentity();
    }

    public static void pushMatrix()
    {
        GL11.glPushMatrix();
    }

    public static void popMatrix()
    {
        GL11.glPopMatrix();
    }

    public static void getFloat(int pname, FloatBuffer params)
    {
        GL11.glGetFloat(pname, params);
    }

    public static void ortho(double left, double right, double bottom, double top, double zNear, double zFar)
    {
        GL11.glOrtho(left, right, bottom, top, zNear, zFar);
    }

    public static void rotate(float angle, float x, float y, float z)
    {
        GL11.glRotatef(angle, x, y, z);
    }

    public static void scale(float x, float y, float z)
    {
        GL11.glScalef(x, y, z);
    }

    public static void scaled(double x, double y, double z)
    {
        GL11.glScaled(x, y, z);
    }

    public static void translate(float x, float y, float z)
    {
        GL11.glTranslatef(x, y, z);
    }

    public static void translated(double x, double y, double z)
    {
        GL11.glTranslated(x, y, z);
    }

    public static void multMatrix(FloatBuffer matrix)
    {
        GL11.glMultMatrix(matrix);
    }

    public static void color(float red, float green, float blue, float alpha)
    {
        // The GL call is skipped only when all four components equal the cache.
        if (red != color.red || green != color.green || blue != color.blue || alpha != color.alpha)
        {
            color.red = red;
            color.green = green;
            color.blue = blue;
            color.alpha = alpha;
            GL11.glColor4f(red, green, blue, alpha);
        }
    }

    public static void color(float red, float green, float blue)
    {
        // Alpha defaults to 1.0.
        color(red, green, blue, 1.0F);
    }

    public static void resetColor()
    {
        // Set to -1 so the next color call reaches GL even when it repeats the last color, unless
        // that color is exactly -1 in every component.
        color.alpha = color.blue = color.green = color.red = -1.0F;
    }

    // Other names callers use for the members above.

    public static void enableTexture2D()
    {
        enableTexture();
    }

    public static void disableTexture2D()
    {
        disableTexture();
    }

    public static void enableAlpha()
    {
        enableAlphaTest();
    }

    public static void disableAlpha()
    {
        disableAlphaTest();
    }

    public static void enableDepth()
    {
        enableDepthTest();
    }

    public static void disableDepth()
    {
        disableDepthTest();
    }

    public static void enableCull()
    {
        enableCullFace();
    }

    public static void disableCull()
    {
        disableCullFace();
    }

    public static void translatef(float x, float y, float z)
    {
        translate(x, y, z);
    }

    public static void blendFuncSeparate(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha)
    {
        tryBlendFuncSeparate(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
    }

    public static void doPolygonOffset(float factor, float units)
    {
        polygonOffset(factor, units);
    }

    public static void setActiveTexture(int texture)
    {
        activeTexture(texture);
    }

    public static void pushState()
    {
        pushAttrib();
    }

    public static void popState()
    {
        popAttrib();
    }

    public static void blendFunc(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha)
    {
        tryBlendFuncSeparate(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
    }

    public static void enableTexGenCoord(TexGen coord)
    {
        enableTexGen(coord);
    }

    public static void disableTexGenCoord(TexGen coord)
    {
        disableTexGen(coord);
    }

    /** Turns the alpha test off before a blend, so faint pixels stay. */
    public static void resetBlend()
    {
        disableAlphaTest();
    }

    public static void flush()
    {
        GL11.glFlush();
    }

    // The sky layers' blend, kept by BlendHelper, under the names the sky code calls.
    public static int parseBlendFactor(String name)
    {
        return BlendHelper.parse(name);
    }

    public static void setBlend(int mode, float alpha)
    {
        BlendHelper.apply(mode, alpha);
    }

    public static void apply(float brightness)
    {
        BlendHelper.applyDefault(brightness);
    }

    public static void color4f(float red, float green, float blue, float alpha)
    {
        color(red, green, blue, alpha);
    }

    public static void callList(int list)
    {
        GL11.glCallList(list);
    }

    /**
     * Runs after the field initializers, which leave both arrays full of nulls; every method that
     * indexes lights or textures depends on this block.
     */
    static
    {
        for (int i = 0; i < 8; ++i)
        {
            // Light slots get consecutive ids, from 16384 for slot 0 to 16384 + 7 for slot 7.
            lights[i] = new ByteBuffer2(16384 + i);
        }

        for (int j = 0; j < 8; ++j)
        {
            textures[j] = new TextureHolder();
        }
    }


    // Other names the item-stack tile renderer uses around a skull: faces of both sides are drawn.
    public static void beginRenderState()
    {
        disableCull();
    }

    public static void endRenderState()
    {
        enableCull();
    }

    // Other name the banner renderer uses for enableRescaleNormal.
    public static void enableRescale()
    {
        enableRescaleNormal();
    }
}
