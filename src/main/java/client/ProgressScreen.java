/*
 * Shows a progress screen that a long task updates through the ProgressListener calls. Each setter
 * resets the ones after it: a new title sets the status to defaultStatus and progress to 0, and a
 * new status resets progress to 0. After setDone, the next drawScreen passes null to
 * mc.displayScreen instead of drawing.
 */
package client;
import game.ProgressListener;

public class ProgressScreen extends GuiScreen2 implements ProgressListener
{
    private String title = "";
    private String status = "";
    private int progress;
    private boolean done;
    private static final String defaultStatus = decode("");

    // Reverses the XOR applied to the string constant.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int index = 0;

        while (index < chars.length) {
            int key;

            // The key cycles every five characters; index 7 takes 7 % 5 = 2, so its key is 102.
            switch (index % 5)
            {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 110;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }

        return new String(chars).intern();
    }

    @Override
    public void displayTitle(String s)
    {
        resetProgressAndTitle(s);
    }

    @Override
    public void resetProgressAndTitle(String title)
    {
        this.title = title;
        displayStatus(defaultStatus);
    }

    @Override
    public void displayStatus(String status)
    {
        this.status = status;
        setProgress(0);
    }

    @Override
    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    @Override
    public void setDone()
    {
        done = true;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        if (done)
        {
            mc.displayScreen((GuiScreen2)null);
        }
        else
        {
            drawDefaultBackground();
            // The title and the status line are centred at y 70 and y 90 in white, 16777215 being
            // 0xFFFFFF.
            drawCenteredString(fontRenderer, title, width / 2, 70, 16777215);
            // The status line is the status text, a space, then the current progress number.
            drawCenteredString(fontRenderer, (new StringBuilder()).append(status).append(" ").append(progress).append("").toString(), width / 2, 90, 16777215);
            super.drawScreen(mouseX, mouseY, partialTicks);
        }
    }

}
