/*
 * Biome provider whose item color shows a fixed tint for certain decorator variants read from an
 * item's damage value. With the config flag at 0, both the TINTED_PRIMARY and TINTED_SECONDARY
 * variants get ColorMap.getColor(0.5, 1.0); otherwise only TINTED_PRIMARY does, and every other
 * variant falls through to the parent provider's color.
 */
package game;

import game.TwoPartBlock.ChunkDecorator;

import com.google.common.base.Function;
import client.BiomeProvider;
import client.ColorMap;
import client.Config;

public class WeightedBiomeSource extends BiomeProvider
{
    public WeightedBiomeSource(Config config1, Config config2, Function func)
    {
        super(config1, config2, func);
    }
    
    @Override
    public int getColor(ItemStack stack, int index)
    {
        ChunkDecorator decorator1 = ChunkDecorator.fromDamage(stack.getDamageValue());
    	ChunkDecorator decorator2 = decorator1;
    	ChunkDecorator decorator3 = ChunkDecorator.TINTED_PRIMARY;
    	final int configFlag = Config.ENABLED;
    	
    	// With the flag at 0 the primary variant returns here, and the comparison below is
    	// switched to the secondary variant.
    	if(configFlag == 0)
    	{
    		if (decorator2 == decorator3)
            {
                return ColorMap.getColor(0.5D, 1.0D);
            }
    		
    		decorator2 = decorator1;
			decorator3 = ChunkDecorator.TINTED_SECONDARY;
    	}
    	
    	// Reached with decorator3 still TINTED_PRIMARY when the flag is set, or TINTED_SECONDARY
    	// when it is 0.
    	if(decorator2 != decorator3)
    	{
    		return super.getColor(stack, index);
    	}
    	else
    	{
    		return ColorMap.getColor(0.5D, 1.0D);
    	}
    }
    
}
