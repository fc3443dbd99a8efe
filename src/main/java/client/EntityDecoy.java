/*
 * A barrier-material block configuration that is initialized, given very high resistance, no
 * collision and transparency, and reports light opacity -1, not a full cube, and full
 * ambient-occlusion light.
 */
package client;

import game.BlockPos3;
import game.Material;
import game.World;

public class EntityDecoy extends Config
{
	protected EntityDecoy()
	{
		super(Material.BARRIER);
		this.init();
		this.setResistance(6000001);
		this.setNoCollide();
		this.transparent = true;
	}

	@Override
	public int getLightOpacity()
	{
		return -1;
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public float getAmbientOcclusionLightValue()
	{
		return 1f;
	}

	/**
	 * The empty body means an entity landing on this block triggers nothing.
	 */
	@Override
	public void onFallenOn(World worldIn, BlockPos3 pos, BlockState state, float fallDistance, int damage)
	{
	}
}
