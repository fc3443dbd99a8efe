/*
 * An item type whose isMap is true and whose createPacket returns null.
 */
package game;

import client.Packet;

public class Tile extends Item4
{
    public boolean isMap()
    {
        return true;
    }

    public Packet createPacket(ItemStack par1ItemStack, World par2World, Player2 par3EntityPlayer)
    {
        return null;
    }
}
