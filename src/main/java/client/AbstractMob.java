package client;

import game.PathAwareEntity;
import game.World;

public abstract class AbstractMob extends PathAwareEntity implements Hopper
{

	private final static String SOUND = "".intern();

    public AbstractMob(World worldIn)
    {
        super(worldIn);
    }

    @Override
    public void setSize(float width, float height) {}

    /**
     * Returns the sound this mob makes while it's alive.
     */
    @Override
    protected String getLivingSound()
    {
        return SOUND;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected String getHurtSound()
    {
        return SOUND;
    }

    /**
     * Returns the sound this mob makes on death.
     */
    @Override
    protected String getDeathSound()
    {
        return SOUND;
    }

    /**
     * Will return how many at most can spawn in a chunk at once.
     */
    @Override
    public int getMaxSpawnedInChunk()
    {
        return 120;
    }
    /**
     * Can this entity despawn from far away
     */
    @Override
    protected boolean canDespawn()
    {
        return false;
    }

}
