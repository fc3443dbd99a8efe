package client;

import org.lwjgl.input.Keyboard;

public class KeyboardTask extends BaseTask {

    public KeyboardTask() {
        super(strings[1], strings[0], Category.MOVEMENT, 33);
    }

    private static final String[] strings;

    static {
        strings = new String[] { decode(""), decode("") };
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            chars[i] = (char) (chars[i] ^ keyAt(i));
            i++;
        }
        return new String(chars).intern();
    }

    private static int keyAt(int index) {
        switch (index % 5) {
            case 0:
                return 70;
            case 1:
                return 88;
            case 2:
                return 102;
            case 3:
                return 3;
            default:
                return 18;
        }
    }

    @Override
    public void onTick() {
        if (!isEnabled()) return;
        mc.player.motionY = 0;
        mc.player.motionX = 0;
        mc.player.motionZ = 0;
        mc.player.landMovementFactor = mc.player.jumpMovementFactor = 4f / 3f;
        boolean s = Keyboard.isKeyDown(this.mc.gameSettings.keyBindJump.getKeyCode());
        if (s && !(this.mc.currentScreen instanceof ChatScreen))
            this.mc.player.motionY += 4f / 4f;
        else if (Keyboard.isKeyDown(this.mc.gameSettings.keyBindSneak.getKeyCode()) && !(this.mc.currentScreen instanceof ChatScreen))
            this.mc.player.motionY -= 4f / 4f;
    }
}
