package client;

import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import game.AbstractEntryMap;
import game.CropBlock3;

class FilteredMapSerializer extends AbstractEntryMap
{
  final SerializerHelper helper;
  
  FilteredMapSerializer(SerializerHelper helper)
  {
    this.helper = helper;
  }
  
  @Override
  protected ModelResourceLocation getModelLocation(BlockState state)
  {
    LinkedHashMap properties = Maps.newLinkedHashMap(state.getProperties());
    Comparable type = state.getValue(CropBlock3.TYPE_KEY);
    if (Config.flag == 0 && type != VariantType.HIDDEN_VARIANT) {
      properties.remove(CropBlock3.HIDDEN_KEY);
    }
    return new ModelResourceLocation((ResourceLocation)Config.REGISTRY.getKey(state.getBlock()), getPropertyString(properties));
  }
}
