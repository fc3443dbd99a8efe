/*
 * Builds the model location for a block state from the block's registry key and a string made from
 * its properties. The hidden property is left out unless the type property is Direction3.UP.
 */
package client;

import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import game.AbstractEntryMap;
import game.CropBlock3;
import game.Direction3;

class PropertyStateMapper extends AbstractEntryMap{
      PropertyStateMapper(Helper helper) {
         this.helper = helper;
      }

      @Override
      protected ModelResourceLocation getModelLocation(BlockState state) {
         // The copy is changed here, not the state's own property map, and it keeps the properties
         // in their original order.
         LinkedHashMap properties = Maps.newLinkedHashMap(state.getProperties());
         Comparable variant = state.getValue(CropBlock3.TYPE_KEY);
         // Only states whose type is UP keep the hidden property in their model name.
         if (Config.enabled == 0 && variant != Direction3.UP) {
            properties.remove(CropBlock3.HIDDEN_KEY);
         }

         return new ModelResourceLocation((ResourceLocation)Config.REGISTRY.getKey(state.getBlock()), this.getPropertyString(properties));
      }

      final Helper helper;
   }
