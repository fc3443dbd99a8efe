/*
 * Lists the Twitch ingest servers reported by the stream as rows in a scrolling list drawn on the
 * parent screen. Clicking a row saves that server's URL as the preferred server, and a row counts
 * as selected when its URL equals that preference. Each row draws name and URL on the left, and a
 * bitrate line and optional status on the right. Every method re-reads the server array from the
 * stream instead of keeping a copy.
 */
package client;

import tv.twitch.broadcast.IngestServer;
import chat.ChatFormat;

class IngestServerList extends ListWidget
{
    final ConfirmScreen2 parentScreen;

    // Text constants are stored XOR-encoded and decoded once when the class loads.
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    public IngestServerList(ConfirmScreen2 obsProperties, Minecraft2 minecraft)
    {
        // The row height is 3.5 font heights truncated, e.g. a font height of 9 gives (int) 31.5 =
        // 31.
        super(minecraft, obsProperties.width, obsProperties.height, 32, obsProperties.height - 35, (int) (minecraft.fontRenderer.fontHeight * 3.5));
        parentScreen = obsProperties;

        setShowSelectionBox(false);
    }

    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++)
        {
            chars[index] ^= keyAt(index);
        }

        return new String(chars).intern();
    }

    private static int keyAt(int index)
    {
        switch (index % 5)
        {
            case 0:
                return 16;
            case 1:
                return 49;
            case 2:
                return 2;
            case 3:
                return 99;
            default:
                return 3;
        }
    }

    @Override
    protected int getSize()
    {
        // The length follows whatever array the stream reports at the time of the call.
        return minecraft.getTwitchStream().getIngestServers().length;
    }

    @Override
    protected void elementClicked(int slotIndex, boolean select, int mouseX, int mouseY)
    {
        // The preference is written and saved at once on each click.
        minecraft.gameSettings.preferredServerUrl = minecraft.getTwitchStream().getIngestServers()[slotIndex].serverUrl;
        minecraft.gameSettings.save();
    }

    @Override
    protected boolean isSelected(int slotIndex)
    {
        // Matching is by URL string, not index, so a saved preference still highlights the
        // matching row in a newly fetched array.
        return minecraft.getTwitchStream().getIngestServers()[slotIndex].serverUrl.equals(minecraft.gameSettings.preferredServerUrl);
    }

    /**
     * The empty body means the base list's background drawing does not run.
     */
    @Override
    protected void drawBackground()
    {
    }

    @Override
    protected void drawSlot(int slotIndex, int right, int entryID, int slotHeight, int mouseX, int mouseY)
    {

        IngestServer ingestServer = minecraft.getTwitchStream().getIngestServers()[slotIndex];

        String url = ingestServer.serverUrl.replaceAll(STRINGS[3], "");

        // The bitrate is truncated to an integer, e.g. 2500.7 shows as 2500.
        String bitrate = String.valueOf((int) ingestServer.bitrateKbps) + STRINGS[5];

        String status = null;

        StatsPoller statsPoller = minecraft.getTwitchStream().getStatsPoller();

        // With a poller, the row under test shows its progress, earlier rows keep their bitrate
        // unless it is zero, and later rows show an italic placeholder.
        if (statsPoller != null)
        {
            if (ingestServer == statsPoller.getCurrentServer())
            {
                url = ChatFormat.YELLOW + url;

                // Progress is a fraction: 0.42 becomes (int) 42.0 = 42.
                bitrate = String.valueOf((int) (statsPoller.getProgress() * 100.0F)) + "";
            } else if (slotIndex < statsPoller.getTestedCount())
            {
                if (ingestServer.bitrateKbps == 0.0F)
                {
                    bitrate = ChatFormat.RED + STRINGS[2];
                }
            } else
            {
                // servers the poller has not reached yet
                bitrate = ChatFormat.ITALIC + STRINGS[4] + ChatFormat.RESET + STRINGS[5];
            }

        } else
        {

            // Without a poller, a zero bitrate is the only case that replaces the text.
            if (ingestServer.bitrateKbps == 0.0F)
            {
                bitrate = ChatFormat.RED + STRINGS[2];
            }

        }

        // Moves the text origin 15 pixels left; getRowWidth adds the same 15.
        right -= 15;

        // Selected takes priority, so a row that is both selected and default shows only the
        // selected label.
        if (isSelected(slotIndex))
        {
            status = ChatFormat.GREEN + STRINGS[0];
        } else if (ingestServer.defaultServer)
        {
            status = ChatFormat.YELLOW + STRINGS[1];
        }

        parentScreen.drawString(parentScreen.fontRenderer, ingestServer.serverName, right + 2, entryID + 5, 0xffffff);
        parentScreen.drawString(parentScreen.fontRenderer, url, right + 2, entryID + parentScreen.fontRenderer.fontHeight + 5 + 3, 0x303030);

        // Right-aligned: a 40-pixel string in a 220-pixel row starts at 220 - 5 - 40 = 175.
        parentScreen.drawString(parentScreen.fontRenderer, bitrate, getRowWidth() - 5 - parentScreen.fontRenderer.getStringWidth(bitrate), entryID + 5, 0x808080);

        if (status != null)
        {
            parentScreen.drawString(parentScreen.fontRenderer, status, getRowWidth() - 5 - parentScreen.fontRenderer.getStringWidth(status), entryID + 5 + 3 + parentScreen.fontRenderer.fontHeight, 0x808080);
        }

    }

    @Override
    public int getRowWidth()
    {
        return super.getRowWidth() + 15;
    }

}
