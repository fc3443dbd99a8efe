/*
 * Builds a solid block in the grass creative tab whose activation depends on Config.mode: in mode
 * 0 only the non-remote side opens an EntityEntryFactory interface for the clicked position.
 */
package client;

import game.BlockPos3;
import game.CreativeTabs;
import game.EntityEntryFactory;
import game.Material;
import game.Player2;
import game.Direction3;
import game.World;

public class InteractiveBlock extends Config {
	
	protected InteractiveBlock() {
		super(Material.SOLID);
		
		setCreativeTab(CreativeTabs.GRASS);
	}
	
    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) 
    {
    	int mode = Config.mode;
    	boolean flag = world.isRemote;
    	
    	if(mode == 0) {
    		 if (flag)
             {
                 return true;
             }
             else
             {
                 player.openInterface(new EntityEntryFactory(world, pos));
                 return true;
             }
    	}
    	
    	// With any other mode nothing opens, and the result simply mirrors whether the world is
    	// remote.
    	return flag;
    }
}
