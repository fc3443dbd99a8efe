/*
 * Draws a timed banner in the top-right corner of the screen for an achievement. showAchievement
 * starts a banner that slides in, stays, and slides out over three seconds. showTitle starts one
 * after a 2.5-second delay that stays until reset or another show call. render is called each
 * frame: it returns early when nothing is active, sets up a 2D projection, then draws the
 * background, the text and the item icon, restoring depth state at the end.
 */
package client;

import game.Achievement;
import game.ScaledResolution;

public class StatusBanner extends GuiComponent {

    private static final ResourceLocation texture;
    private Minecraft2 mc;
    private int screenWidth;
    private int screenHeight;
    private String title;
    private String subtitle;
    private Achievement achievement;
    private long startTime;
    private ItemRenderer2 itemRenderer;
    private boolean alternate;
    private static final String[] strings;

    public StatusBanner(Minecraft2 mc) {
        this.mc = mc;
        this.itemRenderer = mc.getRenderItem();
    }

    public void showAchievement(Achievement achievement) {
        // The title comes from a translation key in the string table, formatted with no arguments.
        this.title = Translator.format(strings[0],
                new Object[0]);
        this.subtitle = achievement.getStatName().getUnformattedText();
        // Starting now means progress runs from 0 to 1 over the next three seconds, after which
        // render clears startTime.
        this.startTime = Minecraft2.getSystemTime();
        this.achievement = achievement;
        this.alternate = false;
    }

    /** The same as showAchievement (the play handler's name for it). */
    public void show(Achievement achievement) {
        this.showAchievement(achievement);
    }

    /** The same as showTitle (the hint shown until the player has opened the inventory). */
    public void showTutorial(Achievement achievement) {
        this.showTitle(achievement);
    }

    public void showTitle(Achievement achievement) {
        this.title = achievement.getStatName().getUnformattedText();
        this.subtitle = achievement.getDescription();
        // Before the delay ends, progress is negative; for example, at -0.833 the easing below
        // gives about 3455, which puts y tens of thousands of pixels above the top of the screen.
        this.startTime = Minecraft2.getSystemTime() + 2500L;
        this.achievement = achievement;
        // Alternate mode draws only the wrapped description and holds the banner on screen instead
        // of letting it expire.
        this.alternate = true;
    }

    /**
     * 5889 and 5888 are the OpenGL projection and modelview matrix modes, and 256 clears the depth
     * buffer.
     */
    private void setupProjection(){
        GlStateManager3.viewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
        GlStateManager3.matrixMode(5889);
        GlStateManager3.loadIdentity();
        GlStateManager3.matrixMode(5888);
        GlStateManager3.loadIdentity();
        // The raw display size is replaced by the scaled size, so all banner layout is in GUI
        // units.
        this.screenWidth = this.mc.displayWidth;
        this.screenHeight = this.mc.displayHeight;
        new ScaledResolution(this.mc, this.mc.displayWidth, this.mc.displayHeight);
        this.screenWidth = ScaledResolution.getScaledWidth();
        this.screenHeight = ScaledResolution.getScaledHeight();
        GlStateManager3.clear(256);
        GlStateManager3.matrixMode(5889);
        GlStateManager3.loadIdentity();
        // Sets the origin at the top left with y growing downward, and the translate puts drawing
        // at depth 2000, inside the 1000..3000 range.
        GlStateManager3.ortho(0.0D, (double) this.screenWidth, (double) this.screenHeight, 0.0D, 1000.0D, 3000.0D);
        GlStateManager3.matrixMode(5888);
        GlStateManager3.loadIdentity();
        GlStateManager3.translate(0.0F, 0.0F, -2000.0F);
    }

    public void render() {
        if(achievement == null){
            return;
        }
        // A zero startTime marks a banner that has already expired.
        if(startTime == 0L || Minecraft2.getMinecraft().player == null){
            return;
        }

        // Progress is elapsed milliseconds over 3000, so 0 to 1 covers three seconds.
        double progress = (double) (Minecraft2.getSystemTime() - this.startTime) / 3000.0D;
        if (!this.alternate) {
            // Clearing startTime makes later frames stop at the earlier check until a new show
            // call.
            if (progress < 0.0D || progress > 1.0D) {
                this.startTime = 0L;
                return;
            }
        } else if (progress > 0.5D) {
            // Clamping at 0.5, the peak of the easing curve, keeps the banner fully shown.
            progress = 0.5D;
        }

        setupProjection();
        GlStateManager3.disableDepth();
        GlStateManager3.depthMask(false);

        // Folds progress into a triangle that peaks at 1 at the midpoint, then eases it; progress
        // 0 gives an offset of 1 (y=-36, hidden), 0.05 gives 0.1296 (y=-4), and 0.125 or more
        // gives 0 (fully shown). The slide in and out therefore each take 375 ms.
        progress *= 2.0D;
        progress = (progress > 1.0D) ? (2.0D - progress) : progress;
        progress *= 4.0D;
        progress = 1.0D - progress;
        progress = (progress < 0.0D) ? 0.0D : progress;
        progress *= progress;
        progress *= progress;
        // The 160-pixel banner sits against the right edge and matches the 160 by 32 texture
        // region drawn from (96, 202).
        int x = this.screenWidth - 160;
        int y = 0 - (int) (progress * 36.0D);

        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager3.enableTexture2D();
        this.mc.getTextureManager().bindTexture(texture);
        GlStateManager3.disableLighting();
        drawTexturedRect(x, y, 96, 202, 160, 32);

        if (this.alternate) {
            // Wraps the subtitle to 120 pixels so long descriptions stay inside the banner.
            this.mc.fontRenderer.drawSplitString(subtitle, x + 30, y + 7, 120, -1);
        } else {
            this.mc.fontRenderer.drawString(this.title, x + 30, y + 7, -256);
            this.mc.fontRenderer.drawString(subtitle, x + 30, y + 18, -1);
        }

        // The lighting is set up for the item icon only and turned off again afterwards, and depth
        // writes and testing are restored for the rest of the frame.
        RenderHelper2.enableGuiItemLighting();
        GlStateManager3.disableLighting();
        GlStateManager3.enableRescaleNormal();
        GlStateManager3.enableColorMaterial();
        GlStateManager3.enableLighting();
        this.itemRenderer.renderItemIntoGui(achievement.itemStack, x + 8, y + 8);
        GlStateManager3.disableLighting();
        GlStateManager3.depthMask(true);
        GlStateManager3.enableDepth();
    }

    public void reset() {
        // A null achievement makes render return at its first check.
        this.achievement = null;
        this.startTime = 0L;
    }

    // Decodes a string constant stored in XOR-encoded form.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 51;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Works the same way as the decoder in BoundingBox2 but with its own five-value key cycle.
        return new String(chars).intern();
    }

    static {
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        strings = decoded;
        // Must come after strings is assigned, because the texture path is read from it.
        texture = new ResourceLocation(StatusBanner.strings[1]);
    }
}
