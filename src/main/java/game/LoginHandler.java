/*
 * Player list for an integrated server with view distance 10 that keeps the host's saved NBT in
 * memory and refuses a second login under the host's name, matched ignoring case.
 */
package game;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;
import client.CompoundTag;

import client.IntegratedServer;
public class LoginHandler extends ParticleManager
{
    private CompoundTag tag;
    private static final String message = "";
    
    public LoginHandler(final IntegratedServer server) {
        super(server);
        this.setViewDistance(10);
    }
    
    @Override
    protected void savePlayer(final Entity6 entityplayer) {
        // Unlike the login check, this name match is case-sensitive.
        if (entityplayer.getName().equals(this.getAtlasProvider().getServerOwner())) {
            this.tag = new CompoundTag();
            entityplayer.writeToNBT(this.tag);
        }
        super.savePlayer(entityplayer);
    }
    
    @Override
    public String allowUserToConnect(final SocketAddress socketaddress, final GameProfile gameprofile) {
        // Only a duplicate host login is stopped here; other logins go to the superclass checks.
        if (gameprofile.getName().equalsIgnoreCase(this.getAtlasProvider().getServerOwner()) && this.getPlayerByUsername(gameprofile.getName()) != null) {
            return LoginHandler.message;
        }
        return super.allowUserToConnect(socketaddress, gameprofile);
    }
    
    public IntegratedServer getAtlasProvider() {
        // Uses super.getServerInstance because the override below calls this method, so calling it
        // here would recurse.
        return (IntegratedServer)super.getServerInstance();
    }
    
    @Override
    public CompoundTag getHostPlayerData() {
        // Null until the owner has been saved once.
        return this.tag;
    }
    
    @Override
    public Server getServerInstance() {
        return this.getAtlasProvider();
    }
}
