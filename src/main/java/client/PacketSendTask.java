/*
 * Opens a confirmation screen through the owner's client, with a login handler built from this
 * task's name and data as its callback. Both of the screen's texts are translated from entries of
 * the static array.
 */
package client;

class PacketSendTask implements Runnable
{
    final PacketSender2 owner;

    private static final String[] decoded = new String[]{"", ""};

    private final String name;
    private final String data;

    PacketSendTask(PacketSender2 par1, String name, String data)
    {
        this.owner = par1;

        this.name = name;
        this.data = data;
    }

    @Override
    public void run()
    {
        this.owner.minecraft.displayGuiScreen(new ConfirmScreen(new LoginHandler2(this, this.name, this.data), Translator.format(decoded[1], new Object[0]), Translator.format(decoded[0], new Object[0]), 0));
    }
}
