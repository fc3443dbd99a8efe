package client;

import game.TileEntity;

public class BasicTileEntity extends TileEntity
{
}
