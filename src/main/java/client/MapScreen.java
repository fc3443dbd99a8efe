/*
 * Shows a scrollable, zoomable map of achievements laid out on a 24-pixel grid. The map has a
 * generated tiled background, lines to each achievement's parent, and hover tooltips. initGui asks
 * the server for stats, and until onStatsUpdated runs the screen only shows loading text and
 * ignores clicks and easing. Scrolling uses three positions: drags and zoom set the target,
 * updateScreen eases the offset toward the target each tick, and drawMap interpolates between prev
 * and offset with partialTicks. Unlock state for every drawn entry comes from statsPanel.
 */
package client;
import game.Effects;

import java.util.Random;

import org.lwjgl.input.Mouse;
import game.Achievement;
import Lorvilix.Blocks;
import game.GuiPanel;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class MapScreen extends GuiScreen2 implements GuiCallback {

    /**
     * Masked strings, unmasked once when the class loads. Entry 6 names the MAP_BACKGROUND
     * texture; the other entries are passed to Translator.format or ChatMessage2.
     */
    private static final String[] TEXT_KEYS = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    /**
     * Scroll limits in map pixels, built from Effects grid bounds at 24 pixels per cell; for
     * example a left bound of 2 gives minX = -112 + 48 = -64. Targets and drawn scroll are clamped
     * to the range [min, max - 1].
     */
    private static final int minX = -112 + 24 * Effects.left;
    private static final int minY = -112 + 24 * Effects.top;
    private static final int maxX = -77 + 24 * Effects.right;
    private static final int maxY = -77 + 24 * Effects.bottom;
    private static final ResourceLocation MAP_BACKGROUND = new ResourceLocation(TEXT_KEYS[6]);
    protected GuiScreen2 parent;
    /**
     * Size of the framed panel; drawMap draws this exact region of MAP_BACKGROUND over the map
     * last, so the frame covers the map's edges.
     */
    protected int mapWidth = 256;
    protected int mapHeight = 202;
    protected int lastMouseX;
    protected int lastMouseY;
    /**
     * Kept between 1 and 2 and applied as a scale of 1/zoom, so a larger value shows more of the
     * map at a smaller size.
     */
    protected float zoom = 1;
    /**
     * prev holds the offset from the start of the current tick, so a frame can interpolate from it
     * toward offset.
     */
    protected double prevX;
    protected double prevY;
    protected double offsetX;
    protected double offsetY;
    /**
     * Position the offset eases toward; a drag or zoom sets all three positions to the same value
     * so no easing follows.
     */
    protected double targetX;
    protected double targetY;
    /**
     * 0 while the button is up or no drag has started, 1 while a drag that began inside the map
     * area is running.
     */
    private int dragState;
    private GuiPanel statsPanel;
    /**
     * Despite its name, this stays true until onStatsUpdated runs and means the screen is still
     * waiting for stats.
     */
    private boolean firstFrame = true;

    // Stored strings are XOR-masked with a repeating five-value key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // index % 5 chooses the key value, so the key cycle restarts every five characters.
            // XOR undoes itself, so this one routine both masks and unmasks.
            switch (index % 5) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 101;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 1;
                    break;
                default:
                    mask = 18;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        // Interning returns the shared canonical instance of the unmasked text.
        return new String(chars).intern();
    }

    public MapScreen(GuiScreen2 parent, GuiPanel statsPanel) {
        this.parent = parent;
        this.statsPanel = statsPanel;
        int viewWidth = 141;
        int viewHeight = 141;
        // Centres the view on the player's grid cell. viewWidth / 2 is integer division and gives
        // 70, so column 3 gives 72 - 70 - 12 = -10. All three X positions start equal, so the
        // first frame does not ease.
        double centeredX = Effects.player.column * 24 - (viewWidth / 2) - 12;
        this.targetX = centeredX;
        this.offsetX = centeredX;
        this.prevX = centeredX;
        double centeredY = Effects.player.row * 24 - (viewHeight / 2);
        this.targetY = centeredY;
        this.offsetY = centeredY;
        this.prevY = centeredY;
    }

    @Override
    public void initGui() {
        // Asks for stats here; the reply is expected to reach onStatsUpdated and end the loading
        // state.
        this.minecraft.getNetHandler().sendPacket(new ClientStatusRequest(ClientStatusAction.REQUEST_STATS));
        // Clearing first keeps a repeat initGui, such as after a resize, from stacking duplicate
        // buttons.
        this.buttonList.clear();
        this.buttonList.add(new ButtonWidget(1, this.width / 2 + 24, this.height / 2 + 74, 80, 20, Translator.format(TEXT_KEYS[5], new Object[0])));
    }

    @Override
    protected void actionPerformed(Button2 button) {
        // Clicks are ignored until stats have arrived.
        if(firstFrame) {
            return;
        }
        if(button.id == 1) {
            this.Minecraft.displayGuiScreen(this.parent);
        }

    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // The inventory key closes the screen and gives focus back to the game. Every other key is
        // handled by the superclass.
        if(keyCode == this.Minecraft.gameSettings.keyBindInventory.getKeyCode()) {
            this.Minecraft.displayGuiScreen((GuiScreen2)null);
            this.Minecraft.setIngameFocus();
        } else {
            super.keyTyped(typedChar, keyCode);
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if(firstFrame) {
            drawDefaultBackground();
            this.drawCenteredString(this.fontRenderer, Translator.format(TEXT_KEYS[0], new Object[0]), this.width / 2, this.height / 2, 16777215);
            // The loading line advances once every 150 units of system time and wraps around with
            // the modulo.
            this.drawCenteredString(this.fontRenderer, loadingMessages[(int)(Minecraft2.getSystemTime() / 150L % (long) loadingMessages.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
            return;
        }
        if (Mouse.isButtonDown(0)) {
            int areaLeft = (this.width - mapWidth) / 2 + 8;
            int areaTop = (this.height - mapHeight) / 2 + 17;
            // A drag starts only when the button is held inside the 224 by 155 map area. A press
            // that starts outside can still begin a drag once the cursor enters the area while the
            // button is held.
            if ((this.dragState == 0 || this.dragState == 1) && mouseX >= areaLeft && mouseX < areaLeft + 224 && mouseY >= areaTop && mouseY < areaTop + 155) {
                if (this.dragState == 0) {
                    this.dragState = 1;
                } else {
                    // Mouse movement is multiplied by zoom, so at zoom 2 a 10-pixel drag scrolls
                    // 20 map pixels and the map follows the cursor at any scale.
                    this.offsetX -= (mouseX - lastMouseX) * zoom;
                    this.offsetY -= (mouseY - lastMouseY) * zoom;
                    this.prevX = this.offsetX;
                    this.prevY = this.offsetY;
                    this.targetX = this.offsetX;
                    this.targetY = this.offsetY;
                }

                // The last mouse position is updated only inside the area, so the first drag frame
                // records a start point and moves nothing.
                this.lastMouseX = mouseX;
                this.lastMouseY = mouseY;
            }
        } else {
            this.dragState = 0;
        }
        float previousZoom = this.zoom;
        int wheel = Mouse.getDWheel();
        // Scrolling down (negative wheel) raises zoom, which zooms out. Each notch changes zoom by
        // 0.25.
        if (wheel < 0) {
            this.zoom += 0.25F;
        }
        else if (wheel > 0) {
            this.zoom -= 0.25F;
        }
        this.zoom = MathHelper.clamp(this.zoom, 1.0F, 2.0F);
        if (this.zoom != previousZoom) {
            float zoomDelta = previousZoom - this.zoom;
            float previousWidth = previousZoom * mapWidth;
            float previousHeight = previousZoom * mapHeight;
            float newWidth = zoom * mapWidth;
            float newHeight = zoom * mapHeight;
            // Shifts the view by half its change in size so the zoom stays centred. From 1 to
            // 1.25, the width goes 256 → 320, so offsetX drops by 32, and the height goes 202 →
            // 252.5, so offsetY drops by 25.25.
            offsetX -= (newWidth - previousWidth) * 0.5F;
            offsetY -= (newHeight - previousHeight) * 0.5F;
            prevX = offsetX;
            prevY = offsetY;
            targetX = offsetX;
            targetY = offsetY;
        }

        // Only targets are clamped here. The offset reaches the limits through easing, and drawMap
        // clamps the drawn scroll again.
        if (targetX < minX) {
            targetX = minX;
        }

        if (targetY < minY) {
            targetY = minY;
        }

        if (targetX >= maxX) {
            targetX = maxX - 1;
        }

        if (targetY >= maxY) {
            targetY = maxY - 1;
        }

        // Order matters: the map goes first, then the title, drawn with lighting and depth off so
        // it sits on top of the frame.
        drawDefaultBackground();
        drawMap(mouseX, mouseY, partialTicks);
        GlStateManager3.disableLighting();
        GlStateManager3.disableDepth();
        drawTitle();
        GlStateManager3.enableLighting();
        GlStateManager3.enableDepth();
    }

    @Override
    public void onStatsUpdated() {
        // Only the first call does anything; later stat updates leave the screen as it is.
        if(!firstFrame) {
            return;
        }

        this.firstFrame = false;
    }

    @Override
    public boolean pausesGame() {
        // The game is paused only after loading ends.
        return !firstFrame;
    }

    @Override
    public void updateScreen() {
        if(firstFrame) {
            return;
        }
        // Records the start-of-tick offset that drawMap interpolates from.
        this.prevX = this.offsetX;
        this.prevY = this.offsetY;
        double deltaX = this.targetX - this.offsetX;
        double deltaY = this.targetY - this.offsetY;
        // Within 2 pixels of the target the offset snaps there; otherwise it moves 85% of the way.
        // For example, a gap of 10 becomes 1.5 after one tick and then snaps on the next.
        if(deltaX * deltaX + deltaY * deltaY < 4.0D) {
            this.offsetX += deltaX;
            this.offsetY += deltaY;
        } else {
            this.offsetX += deltaX * 0.85D;
            this.offsetY += deltaY * 0.85D;
        }

    }

    protected void drawTitle() {
        int left = (this.width - this.mapWidth) / 2;
        int top = (this.height - this.mapHeight) / 2;
        this.fontRenderer.drawString(Translator.format(TEXT_KEYS[1], new Object[0]), left + 15, top + 5, 4210752);
    }

    protected void drawMap(int mouseX, int mouseY, float partialTicks) {
        // Tile steps in screen terms shrink as zoom grows, so the loops below draw more tiles to
        // fill the area when zoomed out.
        float rowStep = 16.0F / this.zoom;
        float columnStep = 16.0F / this.zoom;
        double interpolatedX = this.prevX + (this.offsetX - this.prevX) * (double)partialTicks;
        double interpolatedY = this.prevY + (this.offsetY - this.prevY) * (double)partialTicks;
        int scrollX = MathHelper.floor(interpolatedX);
        int scrollY = MathHelper.floor(interpolatedY);
        if(scrollX < minX) {
            scrollX = minX;
        }

        if(scrollY < minY) {
            scrollY = minY;
        }

        if(scrollX >= maxX) {
            scrollX = maxX - 1;
        }

        if(scrollY >= maxY) {
            scrollY = maxY - 1;
        }

        int left = (this.width - this.mapWidth) / 2;
        int top = (this.height - this.mapHeight) / 2;
        int innerLeft = left + 16;
        int innerTop = top + 17;
        this.zLevel = 0.0F;
        // 518 and 515 are the OpenGL GEQUAL and LEQUAL depth tests. The matrix moves the map to
        // the inner panel corner, pushes it back in depth and scales it by 1/zoom.
        GlStateManager3.depthFunc(518);
        GlStateManager3.pushMatrix();
        GlStateManager3.translate((float)innerLeft, (float)innerTop, -200.0F);
        GlStateManager3.scale(1.0F / this.zoom, 1.0F / this.zoom, 0.0F);
        GlStateManager3.enableTexture2D();
        GlStateManager3.disableLighting();
        GlStateManager3.enableRescaleNormal();
        GlStateManager3.enableColorMaterial();
        // Adding 288 before the shift gives the 16-pixel tile index and the pixel offset within
        // that tile; addition binds tighter than >>. For scrollX = -10, the value 278 gives tile
        // 17 at offset 6.
        int tileX = scrollX + 288 >> 4;
        int tileY = scrollY + 288 >> 4;
        int tileOffsetX = (scrollX + 288) % 16;
        int tileOffsetY = (scrollY + 288) % 16;
        Random random = new Random();

        // Background tiles, darker and picked from deeper blocks further down.
        for(int row = 0; (float)row * rowStep - (float)tileOffsetY < 155.0F; row++) {
            // Rows further down get darker: tile row 25 gives 0.6 - 0.3 = 0.3.
            float brightness = 0.6F - (float)(tileY + row) / 25.0F * 0.3F;
            GlStateManager3.color(brightness, brightness, brightness, 1.0F);

            for(int column = 0; (float)column * columnStep - (float)tileOffsetX < 224.0F; column++) {
                // The seed depends only on the user name and the tile position, so each tile picks
                // the same block on every frame.
                random.setSeed((long)(this.Minecraft.getSession().getUsername().hashCode() + tileX + column + (tileY + row) * 16));
                // The random part grows with the row and half the row is added to it. Row 20, for
                // example, gives values from 10 to 30, so deeper rows reach the higher cases.
                int depth = random.nextInt(1 + tileY + row) + (tileY + row) / 2;
                TextureAtlasSprite sprite = getBlockSprite(Blocks.sand);
                // Above 37, or on tile row 35, the tile is bedrock. Exact values 22, 10 and 8 give
                // ores; 5 to 37 otherwise give stone, 1 to 4 dirt, and 0 or less keeps sand.
                if(depth <= 37 && tileY + row != 35) {
                    if(depth == 22) {
                        if(random.nextInt(2) == 0) {
                            sprite = getBlockSprite(Blocks.diamondOre);
                        } else {
                            sprite = getBlockSprite(Blocks.redstoneOre);
                        }
                    } else if(depth == 10) {
                        sprite = getBlockSprite(Blocks.ironOre);
                    } else if(depth == 8) {
                        sprite = getBlockSprite(Blocks.coalOre);
                    } else if(depth > 4) {
                        sprite = getBlockSprite(Blocks.stone);
                    } else if(depth > 0) {
                        sprite = getBlockSprite(Blocks.dirt);
                    }
                } else {
                    sprite = getBlockSprite(Blocks.bedrock);
                }

                this.Minecraft.getTextureManager().bindTexture(BlockRenderState.locationBlocks);
                drawSprite(column * 16 - tileOffsetX, row * 16 - tileOffsetY, sprite, 16, 16);
            }
        }

        GlStateManager3.enableDepth();
        GlStateManager3.depthFunc(515);
        this.Minecraft.getTextureManager().bindTexture(MAP_BACKGROUND);

        // Connection lines and arrows to each parent.
        for(int index = 0; index < Effects.achievements.size(); ++index) {
            Achievement achievement = Effects.achievements.get(index);
            if(achievement.parent != null) {
                // Adding 11 puts the line ends at the centre of each 24-pixel cell. The line runs
                // horizontally along the child's row to the parent's column, then vertically to
                // the parent's row.
                int startX = achievement.column * 24 - scrollX + 11;
                int startY = achievement.row * 24 - scrollY + 11;
                int endX = achievement.parent.column * 24 - scrollX + 11;
                int endY = achievement.parent.row * 24 - scrollY + 11;
                boolean unlocked = this.statsPanel.isUnlocked(achievement);
                boolean unlockable = this.statsPanel.canUnlock(achievement);
                int depth = this.statsPanel.lockedDepth(achievement);
                // Entries more than four locks deep get no line. The line colour marks the entry
                // as unlocked, unlockable, or neither.
                if(depth <= 4) {
                    int lineColor = -16777216;
                    if(unlocked) {
                        lineColor = -6250336;
                    } else if(unlockable) {
                        lineColor = -16711936;
                    }
                    this.drawHorizontalLine(startX, endX, startY, lineColor);
                    this.drawVerticalLine(endX, startY, endY, lineColor);

                    // An arrow is drawn beside the child's icon, picked by the parent's direction;
                    // a horizontal difference is checked before a vertical one.
                    if(startX > endX) {
                        this.drawTexturedModalRect(startX - 11 - 7, startY - 5, 114, 234, 7, 11);
                    } else if(startX < endX) {
                        this.drawTexturedModalRect(startX + 11, startY - 5, 107, 234, 7, 11);
                    } else if(startY > endY) {
                        this.drawTexturedModalRect(startX - 5, startY - 11 - 7, 96, 234, 11, 7);
                    } else if(startY < endY) {
                        this.drawTexturedModalRect(startX - 5, startY + 11, 96, 241, 11, 7);
                    }
                }
            }
        }

        Achievement hovered = null;
        // Turns the screen mouse position into scaled map coordinates so it can be compared with
        // icon positions.
        float scaledMouseX = (float)(mouseX - innerLeft) * this.zoom;
        float scaledMouseY = (float)(mouseY - innerTop) * this.zoom;
        RenderHelper2.enableGuiItemLighting();
        GlStateManager3.disableLighting();
        GlStateManager3.enableRescaleNormal();
        GlStateManager3.enableColorMaterial();

        for(int index = 0; index < Effects.achievements.size(); ++index) {
            Achievement achievement = Effects.achievements.get(index);
            int iconX = achievement.column * 24 - scrollX;
            int iconY = achievement.row * 24 - scrollY;
            // Skips icons outside the visible area, which grows with zoom because the drawing is
            // scaled by 1/zoom.
            if(iconX >= -24 && iconY >= -24 && (float)iconX <= 224.0F * this.zoom && (float)iconY <= 155.0F * this.zoom) {
                int depth = this.statsPanel.lockedDepth(achievement);
                float shade;
                if(this.statsPanel.isUnlocked(achievement)) {
                    shade = 0.75F;
                    GlStateManager3.color(shade, shade, shade, 1.0F);
                } else if(this.statsPanel.canUnlock(achievement)) {
                    shade = 1.0F;
                    GlStateManager3.color(shade, shade, shade, 1.0F);
                } else if(depth < 3) {
                    shade = 0.3F;
                    GlStateManager3.color(shade, shade, shade, 1.0F);
                } else if(depth == 3) {
                    shade = 0.2F;
                    GlStateManager3.color(shade, shade, shade, 1.0F);
                } else if(depth == 4) {
                    shade = 0.1F;
                    GlStateManager3.color(shade, shade, shade, 1.0F);
                } else {
                    continue;
                }


                this.Minecraft.getTextureManager().bindTexture(MAP_BACKGROUND);
                if (achievement.isSpecial()) {
                    this.drawTexturedModalRect(iconX - 2, iconY - 2, 26, 202, 26, 26);
                } else {
                    this.drawTexturedModalRect(iconX - 2, iconY - 2, 0, 202, 26, 26);
                }

                // Entries that cannot be unlocked have their item drawn dark and item effects
                // turned off; effects are turned back on just after, so later items are not
                // affected.
                if(!this.statsPanel.canUnlock(achievement)) {
                    shade = 0.1F;
                    GlStateManager3.color(shade, shade, shade, 1.0F);
                    this.itemRenderer.setEffectsEnabled(false);
                }

                GlStateManager3.enableLighting();
                GlStateManager3.enableCull();
                this.itemRenderer.renderItemIntoGui(achievement.icon, iconX + 3, iconY + 3);
                GlStateManager3.blendFunc(770, 771);
                GlStateManager3.disableLighting();
                if(!this.statsPanel.canUnlock(achievement)) {
                    this.itemRenderer.setEffectsEnabled(true);
                }

                GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);

                // Icons are tested in list order, so when icons overlap the last match becomes
                // hovered.
                if(scaledMouseX >= (float)iconX && scaledMouseX <= (float)(iconX + 22) && scaledMouseY >= (float)iconY && scaledMouseY <= (float)(iconY + 22)) {
                    hovered = achievement;
                }
            }
        }

        GlStateManager3.disableDepth();
        GlStateManager3.enableBlend();
        GlStateManager3.popMatrix();
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.Minecraft.getTextureManager().bindTexture(MAP_BACKGROUND);
        // The frame is drawn after popping the matrix, unscaled and over the map edges; the
        // buttons from super.drawScreen and then the tooltip follow on top.
        this.drawTexturedModalRect(left, top, 0, 0, this.mapWidth, this.mapHeight);
        this.zLevel = 0.0F;
        GlStateManager3.depthFunc(515);
        GlStateManager3.disableDepth();
        GlStateManager3.enableTexture2D();
        super.drawScreen(mouseX, mouseY, partialTicks);
        if(hovered != null) {
            String title = hovered.getStatName().getUnformattedText();
            String description = hovered.getDescription();
            int tooltipX = mouseX + 12;
            int tooltipY = mouseY - 4;
            int depth = this.statsPanel.lockedDepth(hovered);
            if(this.statsPanel.canUnlock(hovered)) {
                // The tooltip is at least 120 pixels wide. The box height adds 12 for the title
                // row, plus another 12 when unlocked for the extra line drawn under the
                // description.
                int textWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
                int textHeight = this.fontRenderer.getWordWrapHeight(description, textWidth);
                if(this.statsPanel.isUnlocked(hovered)) {
                    textHeight += 12;
                }

                this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY + textHeight + 3 + 12, -1073741824, -1073741824);
                this.fontRenderer.drawSplitString(description, tooltipX, tooltipY + 12, textWidth, -6250336);
                if(this.statsPanel.isUnlocked(hovered)) {
                    this.fontRenderer.drawStringWithShadow(Translator.format(TEXT_KEYS[3], new Object[0]), (float)tooltipX, (float)(tooltipY + textHeight + 4), -7302913);
                }
            } else if(depth == 3) {
                title = Translator.format(TEXT_KEYS[2], new Object[0]);
                int textWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
                String requirement = (new ChatMessage2(TEXT_KEYS[4], new Object[]{hovered.parent.getStatName()})).getUnformattedText();
                this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY + this.fontRenderer.getWordWrapHeight(requirement, textWidth) + 12 + 3, -1073741824, -1073741824);
                this.fontRenderer.drawSplitString(requirement, tooltipX, tooltipY + 12, textWidth, -9416624);
            } else if(depth < 3) {
                int textWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
                String requirement = (new ChatMessage2(TEXT_KEYS[4], new Object[]{hovered.parent.getStatName()})).getUnformattedText();
                this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY + this.fontRenderer.getWordWrapHeight(requirement, textWidth) + 12 + 3, -1073741824, -1073741824);
                this.fontRenderer.drawSplitString(requirement, tooltipX, tooltipY + 12, textWidth, -9416624);
            } else {
                // A null title means no tooltip at all, because no box was drawn either.
                title = null;
            }

            if(title != null) {
                // The title colour depends on whether the entry is unlockable and on whether it is
                // special.
                this.fontRenderer.drawStringWithShadow(title, (float)tooltipX, (float)tooltipY, this.statsPanel.canUnlock(hovered) ? (hovered.isSpecial() ? -128 : -1) : (hovered.isSpecial() ? -8355776 : -8355712));
            }
        }

        GlStateManager3.enableDepth();
        GlStateManager3.enableLighting();
        RenderHelper2.disableItemLighting();
    }

    /**
     * Returns the texture of the block's default state from the block model shapes, used for the
     * background tiles.
     */
    private TextureAtlasSprite getBlockSprite(Config block) {
        return Minecraft2.getMinecraft().getBlockRendererDispatcher().getModelShapes().getTexture(block.getDefaultState());
    }
}
