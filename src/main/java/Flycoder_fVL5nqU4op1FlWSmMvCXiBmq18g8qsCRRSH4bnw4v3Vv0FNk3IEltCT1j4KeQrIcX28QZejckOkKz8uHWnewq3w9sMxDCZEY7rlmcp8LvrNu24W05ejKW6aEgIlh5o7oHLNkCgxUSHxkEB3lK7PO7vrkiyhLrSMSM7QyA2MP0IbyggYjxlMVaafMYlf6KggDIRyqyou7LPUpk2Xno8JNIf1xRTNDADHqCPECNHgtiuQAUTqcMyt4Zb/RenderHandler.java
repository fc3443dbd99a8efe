/*
 * Draws a loading screen for a progress listener: a tiled background, an optional progress bar,
 * and a centered title and message, then pushes the frame to the display. displayTitle and
 * resetTitle both store the title and set up an orthographic projection. They differ only in
 * stopAllowed, which decides whether a stopped client returns quietly or raises ExitException.
 * displayMessage stores the text and zeroes lastUpdateTime, so its setProgress(-1) call redraws at
 * once. setProgress redraws at most every 100 ms, drawing into the shared framebuffer when
 * framebuffers are enabled. When Config.flowFlag is nonzero, the drawing branches are skipped.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.GuiComponent;
import client.Minecraft2;

import render.BufferBuilder;
import client.ExitException;
import render.Framebuffer;
import client.GlStateManager2;
import client.GlStateManager3;
import game.ScaledResolution;
import client.Tessellator;
import client.Config;
import game.ProgressListener;

public class RenderHandler implements ProgressListener
{
    private Minecraft2 mc;
    /**
     * Drawn centered just below the middle of the screen on every redraw; starts empty.
     */
    private String message;
    private String title;
    /**
     * Time of the last redraw; zero means the next setProgress call draws at once, whatever the
     * current time.
     */
    private long lastUpdateTime;
    /**
     * Set by whichever title method ran last; when the client is not running, true means return
     * quietly and false means throw ExitException.
     */
    private boolean stopAllowed;
    /**
     * Captured once at construction and used only by setupTitle; setProgress builds a fresh
     * ScaledResolution on each redraw.
     */
    private ScaledResolution scaledResolution;
    /**
     * Sized to the display at construction and reused by every redraw; nothing here resizes it.
     */
    private Framebuffer framebuffer;
    
    public RenderHandler(final Minecraft2 minecraft) {
        this.message = "";
        this.title = "";
        this.lastUpdateTime = Minecraft2.getSystemTime();
        this.mc = minecraft;
        this.scaledResolution = new ScaledResolution(minecraft, minecraft.displayWidth, minecraft.displayHeight);
        this.framebuffer = new Framebuffer(minecraft.displayWidth, minecraft.displayHeight, false);
        this.framebuffer.setFilter(9728);
    }
    
    @Override
	public void displayTitle(final String title) {
        this.stopAllowed = false;
        this.setupTitle(title);
    }
    
    @Override
	public void resetTitle(final String title) {
        this.stopAllowed = true;
        this.setupTitle(title);
    }
    
    /**
     * With flag 0, a stopped client exits before any GL call. Otherwise it clears, resets the
     * projection matrix and picks the projection by whether framebuffers are enabled.
     */
    private void setupTitle(final String title) {
        final int flag = Config.flowFlag;
        this.title = title;
        int value = this.mc.running ? 1 : 0;
        if (flag == 0) {
            if (value == 0) {
                if (!this.stopAllowed) {
                    throw new ExitException();
                }
                return;
            }
            GlStateManager3.clear(256);
            GlStateManager3.matrixMode(5889);
            GlStateManager3.loadIdentity();
            // value now means framebuffer enabled, which selects the full-pixel projection below.
            value = GlStateManager2.isFramebufferEnabled() ? 1 : 0;
        }
        if (flag != 0 || value != 0) {
            if (flag == 0) {
                // The projection spans scaled size times scale factor, for example 320 by 240 at
                // factor 2 gives 640 by 480.
                value = this.scaledResolution.getScaleFactor();
            }
            final int scale = value;
            GlStateManager3.ortho(0.0, ScaledResolution.getScaledWidth() * scale, ScaledResolution.getScaledHeight() * scale, 0.0, 100.0, 300.0);
            if (flag == 0) {
                GlStateManager3.matrixMode(5888);
                GlStateManager3.loadIdentity();
                GlStateManager3.translate(0.0f, 0.0f, -200.0f);
                return;
            }
        }
        // Reached with flag 0 and framebuffers disabled, or with a nonzero flag; the projection
        // then uses GUI-scaled units from a fresh ScaledResolution.
        final ScaledResolution resolution = new ScaledResolution(this.mc, this.mc.displayWidth, this.mc.displayHeight);
        GlStateManager3.ortho(0.0, resolution.getScaledWidthDouble(), resolution.getScaledHeightDouble(), 0.0, 100.0, 300.0);
        GlStateManager3.matrixMode(5888);
        GlStateManager3.loadIdentity();
        GlStateManager3.translate(0.0f, 0.0f, -200.0f);
    }
    
    @Override
	public void displayMessage(final String message) {
        if (Config.flowFlag == 0) {
            if (!this.mc.running) {
                if (!this.stopAllowed) {
                    throw new ExitException();
                }
                return;
            }
            // Zeroing the timestamp makes now - 0 pass the 100 ms throttle, so the message shows
            // immediately; -1 hides the bar.
            this.lastUpdateTime = 0L;
            this.message = message;
            this.setProgress(-1);
        }
        // Zeroed again because setProgress stored the current time, so the next progress update
        // also draws without waiting.
        this.lastUpdateTime = 0L;
    }
    
    @Override
	public void setProgress(final int progress) {
        final int flag = Config.flowFlag;
        boolean running = this.mc.running;
        if (flag == 0) {
            if (running) {
                final long now = Minecraft2.getSystemTime();
                // redraw at most every 100 ms
                if (now - this.lastUpdateTime < 100L) {
                    return;
                }
                // Stamped before drawing, so calls within the next 100 ms return early even if
                // this draw is slow.
                this.lastUpdateTime = now;
                final ScaledResolution resolution = new ScaledResolution(this.mc, this.mc.displayWidth, this.mc.displayHeight);
                final int scaleFactor = resolution.getScaleFactor();
                final int width = ScaledResolution.getScaledWidth();
                final int height = ScaledResolution.getScaledHeight();
                // With a framebuffer, its contents are cleared; without one, the screen's buffer
                // is cleared directly.
                if (GlStateManager2.isFramebufferEnabled()) {
                    this.framebuffer.clear();
                }
                else {
                    GlStateManager3.clear(256);
                }
                this.framebuffer.bind(false);
                GlStateManager3.matrixMode(5889);
                GlStateManager3.loadIdentity();
                GlStateManager3.ortho(0.0, resolution.getScaledWidthDouble(), resolution.getScaledHeightDouble(), 0.0, 100.0, 300.0);
                GlStateManager3.matrixMode(5888);
                GlStateManager3.loadIdentity();
                GlStateManager3.translate(0.0f, 0.0f, -200.0f);
                if (!GlStateManager2.isFramebufferEnabled()) {
                    // Without a framebuffer the screen is cleared again after the projection is
                    // set, so no earlier frame shows through.
                    GlStateManager3.clear(16640);
                }
                final Tessellator tessellator = Tessellator.getInstance();
                final BufferBuilder buffer = tessellator.getBuffer();
                this.mc.getTextureManager().bindTexture(GuiComponent.BACKGROUND_TEXTURE);
                // Dividing by 32 repeats the texture every 32 units, for example width 320 gives u
                // up to 10, ten tiles across.
                final float textureScale = 32.0f;
                buffer.begin();
                buffer.setColor(4210752);
                buffer.addVertexWithUV(0.0, height, 0.0, 0.0, height / textureScale);
                buffer.addVertexWithUV(width, height, 0.0, width / textureScale, height / textureScale);
                buffer.addVertexWithUV(width, 0.0, 0.0, width / textureScale, 0.0);
                buffer.addVertexWithUV(0.0, 0.0, 0.0, 0.0, 0.0);
                tessellator.draw();
                // progress is the green bar's width in units out of a 100-wide gray track centered
                // horizontally 16 below the middle. For example width 320 gives barX 110, and
                // progress 50 fills half. Nothing clamps progress, so values above 100 draw past
                // the track.
                if (progress >= 0) {
                    final int barWidth = 100;
                    final int barHeight = 2;
                    final int barX = width / 2 - barWidth / 2;
                    final int barY = height / 2 + 16;
                    GlStateManager3.disableTexture2D();
                    buffer.begin();
                    buffer.setColor(8421504);
                    buffer.addVertex(barX, barY, 0.0);
                    buffer.addVertex(barX, barY + barHeight, 0.0);
                    buffer.addVertex(barX + barWidth, barY + barHeight, 0.0);
                    buffer.addVertex(barX + barWidth, barY, 0.0);
                    buffer.setColor(8454016);
                    buffer.addVertex(barX, barY, 0.0);
                    buffer.addVertex(barX, barY + barHeight, 0.0);
                    buffer.addVertex(barX + progress, barY + barHeight, 0.0);
                    buffer.addVertex(barX + progress, barY, 0.0);
                    tessellator.draw();
                    GlStateManager3.enableTexture2D();
                }
                GlStateManager3.enableBlend();
                GlStateManager3.blendFuncSeparate(770, 771, 1, 0);
                // Text is centered by subtracting its width. The title's top sits 20 above the
                // middle and the message's top sits 4 below it.
                this.mc.fontRenderer.drawString(this.title, (float) ((width - this.mc.fontRenderer.getStringWidth(this.title)) / 2), (float) (height / 2 - 4 - 16), 16777215);
                this.mc.fontRenderer.drawString(this.message, (float) ((width - this.mc.fontRenderer.getStringWidth(this.message)) / 2), (float) (height / 2 - 4 + 8), 16777215);
                this.framebuffer.unbind();
                // The off-screen image is drawn at full pixel size, scaled width times scale
                // factor.
                if (GlStateManager2.isFramebufferEnabled()) {
                    this.framebuffer.render(width * scaleFactor, height * scaleFactor);
                }
                this.mc.updateDisplay();
                // Yields the thread after each redraw; any exception is ignored.
                try {
                    Thread.yield();
                }
                catch (Exception ex) {}
                return;
            }
            // When the client is stopped with flag 0, stopAllowed decides between returning and
            // throwing below.
            running = this.stopAllowed;
        }
        // With a nonzero flag, any call while the client is not running throws.
        if (!running) {
            throw new ExitException();
        }
    }
    
    @Override
	public void finish() {
    }
}
