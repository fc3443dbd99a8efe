/*
 * Builds a block state's model location from the block's registry key and a property string,
 * leaving out the hidden property when Config.flag is zero and the type value is not
 * Direction3.UP.
 */
package client;

import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import game.AbstractEntryMap;
import game.CropBlock3;
import game.Direction3;

class FilteredMapSerializer extends AbstractEntryMap
{
  final Helper helper;
  
  FilteredMapSerializer(Helper helper)
  {
    this.helper = helper;
  }
  
  @Override
  protected ModelResourceLocation getModelLocation(BlockState state)
  {
    // The copy keeps the original key order, and removing a key from it leaves the state's own
    // property map untouched.
    LinkedHashMap properties = Maps.newLinkedHashMap(state.getProperties());
    Comparable type = state.getValue(CropBlock3.TYPE_KEY);
    if (Config.flag == 0 && type != Direction3.UP) {
      properties.remove(CropBlock3.HIDDEN_KEY);
    }
    return new ModelResourceLocation((ResourceLocation)Config.REGISTRY.getKey(state.getBlock()), getPropertyString(properties));
  }
}
