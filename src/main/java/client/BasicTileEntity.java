package client;

public class BasicTileEntity extends TileEntity
{
}
