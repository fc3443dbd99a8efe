/*
 * Shows a screen where the user types up to 16 characters and stores them in SearchQuery.value,
 * which then appears in the centred heading. initGui builds two buttons and the text field. Mouse
 * and key events go to the superclass first and then to the field. drawScreen paints a textured
 * full-screen quad, the labels, the field and then the superclass widgets. Every label comes from
 * the strings array, which the static initializer fills before any instance exists, so the title
 * field can read it safely.
 */
package client;

import org.lwjgl.opengl.GL11;

/**
 * A screen with a search field.
 */
public class SearchScreen extends GuiScreen2 {
    /**
     * Set to true when the class is initialized.
     */
    public static boolean loaded = true;

    /**
     * The title of the screen.
     */
    protected String title = strings[4];

    /**
     * The parent of the screen.
     */
    protected GuiScreen2 parent;

    /**
     * The search field.
     */
    private GuiTextField searchField;

    /**
     * Constructs a new search screen with a parent.
     * @param parent The parent screen.
     */
    public SearchScreen(GuiScreen2 parent) {
        this.parent = parent;
    }

    /**
     * Initializes the GUI Screen.
     */
    @Override
    public void initGui() {
        int buttonTop = height / 4 + 48;
        // Button 0 sits at the bottom-left corner: 10 pixels in from the left and 30 up from the
        // bottom.
        buttonList.add(new GuiButton(0, 10, height - 30, 98, 20, strings[6]));
        buttonList.add(new GuiButton(1, width / 2 - 70, height / 2 + 5, 130, 20, strings[5]));
        // The field's top is 20 above the middle and it is 20 tall, so it ends at the middle, 5
        // pixels above button 1. For example, with height 240 the field spans y 100 to 120 and the
        // button starts at 125.
        searchField = new GuiTextField(16, FontRenderer.font, width / 2 - 70, height / 2 - 20, 130, 20);
        searchField.setMaxStringLength(16);
        // The field starts unfocused, so it only takes keys after a click on it reaches
        // searchField.mouseClicked.
        searchField.setFocused(false);
    }

    /**
     * Draws the screen's background.
     */
    private void drawBackground() {
        // The default framebuffer is unbound while the texture is bound and then bound again. The
        // viewport is then reset to the whole display before the quad is drawn.
        mc.getFramebuffer().unbindFramebuffer();
        mc.getTextureManager().bindTexture(Background.TEXTURE);
        mc.getFramebuffer().bindFramebuffer(true);
        GL11.glViewport(0, 0, mc.displayWidth, mc.displayHeight);
        Tessellator tessellator = Tessellator.instance;
        tessellator.getBuffer().begin();
        int scale = this.width;
        int texScale = this.height;
        // These four vertices trace the screen rectangle from bottom-left, counter-clockwise. They
        // map UV 0..1 so the whole texture stretches across width by height.
        tessellator.getBuffer().addVertexWithUV(0, texScale, zLevel, 0, 1);
        tessellator.getBuffer().addVertexWithUV(scale, texScale, zLevel, 1, 1);
        tessellator.getBuffer().addVertexWithUV(scale, 0, zLevel, 1, 0);
        tessellator.getBuffer().addVertexWithUV(0, 0, zLevel, 0, 0);
        tessellator.draw();
    }

    /**
     * Handles mouse input.
     */
    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        searchField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Processes keyboard keys.
     */
    @Override
    public void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);
        searchField.textboxKeyTyped(typedChar, keyCode);
    }

    /**
     * Draws the screen.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawBackground();
        FontRenderer.font.drawString(strings[3], width / 2 - 70, height / 2 - 32, 16777215);
        // The heading is centred horizontally: x is width/2 minus half its rendered width, at y
        // 20.
        FontRenderer.font.drawString(title + strings[2] + SearchQuery.value + (""), width / 2 - (FontRenderer.font.getStringWidth(title + strings[2] + SearchQuery.value + (""))) / 2, 20, 16777215);
        searchField.drawTextBox();
        // The superclass draws last, so the buttons appear over the background and labels.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Called when a button is clicked.
     * @param button The button.
     */
    @Override
    protected void actionPerformed(Button2 button) {
        if (button.id == 0) {
            // The new screen receives this screen, so it can refer back to it.
            mc.displayGuiScreen(new ConfirmScreen3(this));
        } else {
            if (button.id == 1) {
                // The text is lower-cased only for this containment test. The stored value keeps
                // the user's original case.
                String query = searchField.getText().toLowerCase();
                if (query.contains(strings[0])) {
                    SearchQuery.value = searchField.getText() + strings[1];
                } else {
                    SearchQuery.value = searchField.getText();
                }
            }
        }
    }

    /**
     * Contains several strings used by this class.
     */
    private static final String[] strings;

    static {
        // Each pass of the loop below fills one of these seven slots, in order.
        final String[] decodedStrings = new String[7];
        String decodingString = "";
        int decodingState = -1;
        decode_loop:
        while (true) {
            // The state from before this pass picks which slot receives the string built in this
            // pass.
            int lastDecodedState = decodingState;
            char[] buffer = decodingString.toCharArray();
            for (int index = 0; index < buffer.length; ++index) {
                int xorKey;
                // Each character is XORed with a key chosen by its index modulo 5. For example,
                // index 7 gives 7 % 5 = 2, so the key is 40.
                switch (index % 5) {
                    case 0:
                        xorKey = 46;
                        break;
                    case 1:
                        xorKey = 125;
                        break;
                    case 2:
                        xorKey = 40;
                        break;
                    case 3:
                        xorKey = 70;
                        break;
                    default:
                        xorKey = 54;
                }
                buffer[index] ^= xorKey;
            }
            String decodedString = new String(buffer).intern();
            // The starting state -1 falls to default and fills slot 0. Each case after that fills
            // the next slot and advances the state. Case 5 fills slot 6, publishes the array and
            // leaves the loop.
            switch (lastDecodedState) {
                default:
                    decodedStrings[0] = decodedString;
                    decodingString = "";
                    decodingState = 0;
                    continue;
                case 0:
                    decodedStrings[1] = decodedString;
                    decodingString = "";
                    decodingState = 1;
                    continue;
                case 1:
                    decodedStrings[2] = decodedString;
                    decodingString = "";
                    decodingState = 2;
                    continue;
                case 2:
                    decodedStrings[3] = decodedString;
                    decodingString = "";
                    decodingState = 3;
                    continue;
                case 3:
                    decodedStrings[4] = decodedString;
                    decodingString = "";
                    decodingState = 4;
                    continue;
                case 4:
                    decodedStrings[5] = decodedString;
                    decodingString = "";
                    decodingState = 5;
                    continue;
                case 5:
                    decodedStrings[6] = decodedString;
                    strings = decodedStrings;
                    break decode_loop;
            }
        }
    }
}
