/*
 * Builds the model location for a block state: the name of the TYPE property becomes the resource
 * name, and the remaining properties become the variant string.
 */
package client;

import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import game.AbstractEntryMap;
import game.BlockProperty4;

class BlockStateMapper extends AbstractEntryMap
{
    final Helper helper;

    BlockStateMapper(Helper blockModelShapes)
    {
        this.helper = blockModelShapes;
    }

    @Override
    protected VariantResourceLocation getResourceLocation(BlockState iBlockState)
    {
    	LinkedHashMap map = Maps.newLinkedHashMap(iBlockState.getProperties());
        String s = BlockProperty4.TYPE.getName((Comparable)map.remove(BlockProperty4.TYPE));
        
        if(Config.mode==0)
        {
        	// In mode 0, EXTRA stays in the variant only for CONNECTED types, so every other type
        	// shares one model whatever its EXTRA value.
        	if (BlockProperty4.FeatureConfig.CONNECTED != iBlockState.getValue(BlockProperty4.TYPE))
            {
                map.remove(BlockProperty4.EXTRA);
            }
        }
        
        return new ModelResourceLocation(s, getPropertyString(map));
    }
}
