package client;

import game.World;

public class BoundedEntity extends BaseEntity
{

    protected BoundedEntity(World worldIn, double posXIn, double posYIn, double posZIn, double speedXIn, double speedYIn, double speedZIn, BlockState state)
    {
        super(worldIn, posXIn, posYIn, posZIn, speedXIn, speedYIn, speedZIn, state);
        this.speedX = speedXIn;
        this.speedY = speedYIn;
        this.speedZ = speedZIn;
    }
 }
