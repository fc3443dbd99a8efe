/*
 * Drives a login to a server. The address constructors start a connect thread straight away. The
 * built-in server constructor instead waits in updateScreen until that server runs its loop, then
 * opens an in-memory channel. Each tick the screen updates the connection while its channel is
 * open and reports the disconnection once it closes. Cancel closes any connection, calls loadWorld
 * with null for a built-in server, and returns to the previous screen.
 */
package client;

import java.net.SocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.ServerListener;

/**
 * Connects to a server (from the server list or typed in), or to the built-in server once it has started,
 * and logs in; Cancel goes back. Failures show the disconnected screen.
 */
public class ConnectScreen extends GuiScreen2
{
    static final Logger LOGGER = LogManager.getLogger();
    Connection2 networkManager;
    /**
     * Volatile so that threads other than the screen's see the write at once.
     */
    volatile boolean cancelled;
    final GuiScreen2 previousScreen;
    private IntegratedServer localServer;
    private boolean localConnectStarted;

    public ConnectScreen(GuiScreen2 previousScreen, Minecraft2 minecraft, ServerListener server)
    {
        this.minecraft = minecraft;
        this.previousScreen = previousScreen;
        // The stored address string is split into host and port before connecting.
        ServerConfig address = ServerConfig.parse(server.address);
        minecraft.loadWorld(null);
        minecraft.setServerData(server);
        this.connect(address.getAddress(), address.getPort());
    }

    public ConnectScreen(GuiScreen2 previousScreen, Minecraft2 minecraft, String host, int port)
    {
        this.minecraft = minecraft;
        this.previousScreen = previousScreen;
        minecraft.loadWorld(null);
        this.connect(host, port);
    }

    /** Waits for the built-in server to start, then connects to it through its local channel. */
    public ConnectScreen(GuiScreen2 previousScreen, Minecraft2 minecraft, IntegratedServer localServer)
    {
        this.minecraft = minecraft;
        this.previousScreen = previousScreen;
        this.localServer = localServer;
    }

    private void connect(String host, int port)
    {
        LOGGER.info("Connecting to " + host + ", " + port);
        // Connecting runs on its own named thread, so the screen keeps drawing while the socket
        // opens.
        new ConnectThread(this, "Server Connector", host, port).start();
    }

    private void connectLocal(SocketAddress address)
    {
        this.networkManager = Connection2.connectLocal(address);
        this.networkManager.setHandler(new LoginNetHandler(this.networkManager, this.minecraft, this.previousScreen));
        // The handshake is sent first, naming login as the next state. Sending it, and then the
        // login packet, each switches the channel to that packet's own state before writing.
        this.networkManager.sendPacket(new ChannelPacket(47, "", 0, ConnectionState.LOGIN));
        this.networkManager.sendPacket(new ContainerEvent(this.minecraft.getSession().getProfile()));
    }

    @Override
    public void updateScreen()
    {
        // The flag makes the local connect happen once, on the first tick the server is in its run
        // loop.
        if (this.localServer != null && !this.localConnectStarted && this.localServer.serverIsInRunLoop())
        {
            this.localConnectStarted = true;
            this.connectLocal(this.localServer.getLocalAddress());
        }

        if (this.networkManager != null)
        {
            // An open channel gets its queued packets sent and its handler ticked; a closed one
            // has its handler told the reason.
            if (this.networkManager.isChannelOpen())
            {
                this.networkManager.update();
            }
            else
            {
                this.networkManager.handleDisconnection();
            }
        }
    }

    /** Escape does nothing here (Cancel leaves). */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
    }

    @Override
    public void initGui()
    {
        this.buttons.clear();
        this.buttons.add(new Button2(0, this.width / 2 - 100, this.height / 4 + 120 + 12, Translator.translate("", new Object[0])));
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        if (button.id == 0)
        {
            this.cancelled = true;

            if (this.networkManager != null)
            {
                this.networkManager.close(new ChatComponentText("Aborted"));
            }

            if (this.localServer != null)
            {
                // For a built-in server this calls loadWorld with null, as the remote constructors
                // do before connecting.
                this.minecraft.loadWorld(null);
            }

            this.minecraft.displayGuiScreen(this.previousScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        // The status text differs depending on whether a connection object exists yet.
        String status = Translator.translate(this.networkManager == null ? "" : "", new Object[0]);
        this.drawCenteredString(this.fontRenderer, status, this.width / 2, this.height / 2 - 50, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
