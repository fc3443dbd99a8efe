package client;

import java.awt.Color;
import java.awt.Point;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class RenderUtil {
    public static void setGlColor(Color color) {
        // Each channel is divided by 255f, so 0–255 maps onto the 0–1 range that glColor4f takes.
        GL11.glColor4f(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f);
    }

    public static int toArgb(Color color) {
        // The channels are packed as alpha, red, green, blue from the high byte down. For example,
        // Color(255, 128, 0, 255) gives 0xFFFF8000.
        return color.getBlue()
                | (color.getGreen() << 8)
                | (color.getRed() << 16)
                | (color.getAlpha() << 24);
    }

    public static Point getScaledMousePosition() {
        Minecraft2 mc = Minecraft2.getMinecraft();
        // A guiScale of 0 sets a cap of 1000, so only the minimum-size check below limits the
        // scale.
        int factor = mc.gameSettings.guiScale == 0 ? 1000 : mc.gameSettings.guiScale;
        int i = 1;

        // The scale grows while the next step still leaves at least 320 by 240. At 1920x1080 with
        // guiScale 0, i goes 1 → 2 → 3 → 4, and stops there because 1080/5 = 216 is below 240.
        while (i < factor
                && mc.displayWidth / (i + 1) >= 320
                && mc.displayHeight / (i + 1) >= 240) {
            i++;
        }

        // Y is flipped because Mouse.getY counts up from the bottom edge, while screen coordinates
        // count down from the top.
        return new Point(Mouse.getX() / i, mc.displayHeight / i - Mouse.getY() / i - 1);
    }

    // Other name callers use for getScaledMousePosition.
    public static Point getMousePosition() {
        return getScaledMousePosition();
    }
}
