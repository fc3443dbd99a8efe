/*
 * Lets the player edit the four text lines of a sign tile entity while the sign is drawn in the
 * middle of the screen. initGui locks the sign with setEditable(false) and adds one done button.
 * keyTyped moves the line cursor and rewrites the current line, and drawScreen renders the sign
 * with a blinking marker on that line. onGuiClosed sends the text and unlocks the sign, and most
 * editing, sending and rendering steps run only when Config.mode is 0.
 */
package client;

import org.lwjgl.input.Keyboard;
import Lorvilix.Blocks;
import game.SignTileEntity;

public class SignEditScreen extends GuiScreen2 {

    private SignTileEntity sign;
    /**
     * Counts updateScreen calls; drawScreen divides it by 6 to blink the line marker.
     */
    private int editTick;
    /**
     * Index of the line being edited, kept in 0..3 by masking with 3 in keyTyped.
     */
    private int editLine;
    private Button2 doneButton;
    private static final String[] strings;

    static {
        // Each entry is XOR-decoded with a five-value key when the class loads.
        String[] encoded = new String[] { "", "" };
        String[] decoded = new String[encoded.length];

        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;

            while (pos < chars.length) {
                int key;

                switch (pos % 5) {
                    case 0:
                        key = 80;
                        break;
                    case 1:
                        key = 88;
                        break;
                    case 2:
                        key = 14;
                        break;
                    case 3:
                        key = 98;
                        break;
                    default:
                        key = 53;
                        break;
                }

                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            }

            decoded[index] = new String(chars).intern();
        }

        strings = decoded;
    }

    public SignEditScreen(SignTileEntity palm) {
        this.sign = palm;
    }

    @Override
    public void initGui() {
        // Clearing first means a repeated call leaves one done button rather than stacking copies.
        this.buttonList.clear();
        Keyboard.enableRepeatEvents(true);
        this.buttonList.add(this.doneButton = new Button2(0, this.width / 2 - 100, this.height / 4 + 120, Translator.format(strings[1], new Object[0])));
        this.sign.setEditable(false);
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
        PacketSender2 networkhandlerplayclient = this.mc.getNetHandler();

        // Only in mode 0 is the text sent, as the sign's position plus its lines, and the sign
        // unlocked; a null network handler skips the send but still unlocks.
        if (Config.mode == 0) {
            if (networkhandlerplayclient != null) {
                networkhandlerplayclient.sendPacket(new SignUpdatePacket(this.sign.getPos(), this.sign.signText));
            }

            this.sign.setEditable(true);
        }

    }

    @Override
    public void updateScreen() {
        ++this.editTick;
    }

    @Override
    protected void actionPerformed(Button2 guibutton) {
        // state starts as 1 for an enabled button and 0 for a disabled one. In mode 0 a disabled
        // button is ignored and state becomes the button id, so only id 0 closes the screen; in
        // other modes a disabled button closes it.
        int state = guibutton.enabled ? 1 : 0;

        if (Config.mode == 0) {
            if (state == 0) {
                return;
            }

            state = guibutton.id;
        }

        if (state == 0) {
            this.sign.markDirty();
            this.mc.displayGuiScreen((GuiScreen2) null);
        }
    }

    @Override
    protected void keyTyped(char c0, int i) {
        if (Config.mode == 0 && i == 200) {
            this.editLine = this.editLine - 1 & 3;
        }

        if (Config.mode == 0 && i == 208) {
            this.editLine = this.editLine + 1 & 3;
        }

        if (Config.mode == 0 && i == 28) {
            this.editLine = this.editLine + 1 & 3;
        }

        // In mode 0 this is numpad enter (156), which also advances; in other modes the up key
        // (200) advances instead.
        if (i == (Config.mode == 0 ? 156 : 200)) {
            this.editLine = this.editLine + 1 & 3;
        }

        String s = this.sign.signText[this.editLine].getUnformattedText();

        if (Config.mode == 0) {
            // Key 14 is backspace; it drops the last character and does nothing on an empty line.
            if (i == 14 && s.length() > 0) {
                s = s.substring(0, s.length() - 1);
            }

            // A character is appended only if allowed and if the line with it measures at most 90
            // in the font's width units, so a full line ignores further typing.
            if (CharacterUtils.isAllowedCharacter(c0) && this.fontRenderer.getStringWidth(s + c0) <= 90) {
                s = s + c0;
            }

            this.sign.signText[this.editLine] = new ChatComponentText(s);
        }

        // Key 1 is escape, which acts like pressing done.
        if (i == 1) {
            this.actionPerformed(this.doneButton);
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, Translator.format(strings[0], new Object[0]), this.width / 2, 40, 16777215);
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager3.pushMatrix();
        GlStateManager3.translate((float) (this.width / 2), 0.0F, 50.0F);
        float f1 = 93.75F;

        // The negative scale mirrors all three axes before the 180-degree turn about Y.
        GlStateManager3.scale(-f1, -f1, -f1);
        GlStateManager3.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        boolean standing = this.sign.getBlockType() == Blocks.standingSign;
        float f2 = 0.0F;

        if (standing) {
            // A standing sign's metadata holds one of 16 facings, turned into degrees, e.g. 4 *
            // 360 / 16 = 90.
            GlStateManager3.rotate((float) (this.sign.getBlockMetadata() * 360) / 16.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager3.translate(0.0F, -1.0625F, 0.0F);
        }

        if (!standing || Config.mode != 0) {
            int i = this.sign.getBlockMetadata();

            if (Config.mode == 0) {
                // Wall sign metadata picks the turn: 2 gives 180, 4 gives 90, 5 gives -90, and any
                // other value leaves 0.
                if (i == 2) {
                    f2 = 180.0F;
                }

                if (i == 4) {
                    f2 = 90.0F;
                }

                if (i == 5) {
                    f2 = -90.0F;
                }
            } else if (i == 2) {
                f2 = -90.0F;
            }

            GlStateManager3.rotate(f2, 0.0F, 1.0F, 0.0F);
            GlStateManager3.translate(0.0F, -1.0625F, 0.0F);
        }

        if (Config.mode == 0) {
            // The marker shows for six updates and hides for six: editTick 0 to 5 shows it, 6 to
            // 11 hides it.
            if (this.editTick / 6 % 2 == 0) {
                this.sign.lineBeingEdited = this.editLine;
            }

            TileEntityRenderDispatcher.instance.renderTileEntity(this.sign, -0.5D, -0.75D, -0.5D, 0.0F);
            // Reset right after rendering so other renders of this tile entity draw no edit
            // marker.
            this.sign.lineBeingEdited = -1;
            GlStateManager3.popMatrix();
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

}
