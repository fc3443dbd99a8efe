/*
 * Handles a confirmation result. A confirmed choice runs the Minecraft2 confirm handler, and in
 * either case the current screen is closed by displaying null.
 */
package game;
import client.Minecraft2;

import client.GuiScreen2;
import client.ScreenCallback;

class ScreenCloseCallback implements ScreenCallback {
    final Minecraft2 minecraft;

    ScreenCloseCallback(Minecraft2 minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public void onResult(boolean confirmed, int id) {
        if (confirmed) {
            this.minecraft.getConfirmHandler().confirm();
        }

        this.minecraft.displayGuiScreen((GuiScreen2)null);
    }
}
