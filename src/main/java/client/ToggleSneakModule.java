package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

import org.lwjgl.input.Keyboard;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;

public class ToggleSneakModule extends BaseTask {
    private static final String[] STRINGS;

    static {
        String[] encoded = {"", ""};
        String[] strArr = new String[2];
        for (int index = 0; index < encoded.length; index++) {
            char[] charArray = encoded[index].toCharArray();
            int position = 0;
            // XOR with a repeating five-value key
            while (position < charArray.length) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 14;
                        break;
                    case 1:
                        key = 85;
                        break;
                    case 2:
                        key = 59;
                        break;
                    case 3:
                        key = 69;
                        break;
                    default:
                        key = 64;
                        break;
                }
                charArray[position] = (char) (charArray[position] ^ key);
                position++;
            }
            strArr[index] = new String(charArray).intern();
        }
        STRINGS = strArr;
    }

    public ToggleSneakModule() {
        super(STRINGS[1], STRINGS[0], Category.MOVEMENT, 38);
    }

    @Override
    public void onTick() {
        if (!isEnabled()) {
            return;
        }
        boolean forward = Minecraft2.getMinecraft().gameSettings.keyForward.pressed;
        boolean back = Minecraft2.getMinecraft().gameSettings.keyBack.pressed;
        boolean left = Minecraft2.getMinecraft().gameSettings.keyLeft.pressed;
        boolean right = Minecraft2.getMinecraft().gameSettings.keyRight.pressed;
        boolean onLadder;
        if (forward || back || left || right) {
            if (!mc.player.isOnLadder()) {
                int x = MathHelper.floor(this.minecraft.player.posX);
                int y = MathHelper.floor(this.minecraft.player.boundingBox.minY);
                int z = MathHelper.floor(this.minecraft.player.posZ);
                if (FontRenderer.getBlock(x, y, z) != Config.getBlockById(65)) {
                    // lift the player when the block one above the feet matches
                    int x1 = MathHelper.floor(this.minecraft.player.posX);
                    int y1 = MathHelper.floor(this.minecraft.player.boundingBox.minY + 1.0);
                    int z1 = MathHelper.floor(this.minecraft.player.posZ);
                    if (FontRenderer.getBlock(x1, y1, z1) == Config.getBlockById(65)) {
                        mc.player.motionY = 0.2;
                    }
                }
            }
            onLadder = mc.player.isOnLadder();
        } else {
            onLadder = mc.player.isOnLadder();
        }
        if (!onLadder) {
            return;
        }
        if (!Keyboard.isKeyDown(mc.gameSettings.keyForward.getKeyCode())) {
            return;
        }
        if (!mc.player.isCollidedHorizontally) {
            return;
        }
        FontRenderer.getInstance();
        if (ClientState.stage50.isActive()) {
            mc.player.motionY = 0.13d;
        } else {
            mc.player.motionY = 0.27d;
        }
    }
}
