/*
 * Defines a plant block whose one state property holds a FlowerType, and each subclass picks
 * through getOwner the flower colour whose types it may take. getProperty builds the property
 * lazily and shares it with the constructor, createBlockState and the metadata methods. Metadata
 * and state convert both ways through FlowerType.getMeta and FlowerType.byColorAndMeta.
 */
package game;

import java.util.List;
import client.BaseBlock2;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.EntityTypePredicate3;
import client.Property2;
import client.PropertyKey;

public abstract class AbstractHeadBlock
        extends BaseBlock2 {
    protected PropertyKey property;
    private static final String PROPERTY_NAME = decode("".toCharArray());
    
    public Property2 getProperty() {
         if (this.property == null) {
             // Whichever caller asks first, the constructor or createBlockState, builds the
             // property, and every later call reuses that same instance.
             this.property = PropertyKey.create(PROPERTY_NAME,
                                          FlowerType.class,
                                          new EntityTypePredicate3(this));
         }
         return this.property;
     }

    
     public abstract FlowerType.FlowerColor getOwner();

    
     protected AbstractHeadBlock() {
         super(Material.PLANTS);
         // getOwner runs here during construction, before subclass fields are set, so
         // implementations must not rely on those fields; a YELLOW owner defaults to DANDELION and
         // any other colour to POPPY.
         setDefaultState(stateContainer.getDefaultState().withProperty(getProperty(),
                                            getOwner() == FlowerType.FlowerColor.YELLOW
                                                  ? FlowerType.DANDELION
                                                  : FlowerType.POPPY));
     }

    
     @Override
     public int damageDropped(BlockState state) {
         // The drop's damage value is the current flower's meta, the same number getMetaFromState
         // stores.
         return ((FlowerType) state.get(getProperty())).getMeta();
     }

    
     @Override
     public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
         // One stack per flower type of the owner colour, each carrying that type's meta as its
         // damage value.
         for (FlowerType entityType : FlowerType.byColor(getOwner()))
             list.add(new ItemStack(item, 1, entityType.getMeta()));
     }

    
     @Override
     public int getMetaFromState(BlockState state) {
         return ((FlowerType) state.get(getProperty())).getMeta();
     }

    
     @Override
     public BlockState getStateFromMeta(int meta) {
         // Inverse of getMetaFromState, resolving the meta only among the owner colour's flower
         // types.
         return getDefaultState().with(getProperty(),
                                     FlowerType.byColorAndMeta(getOwner(), meta));
     }

    
     @Override
     protected BlockStateContainer createBlockState() {
         return new BlockStateContainer(this, new Property2[] { getProperty() });
     }

    
     @Override
     public int getRenderType() {
         return 3;
     }

    // Undoes the XOR masking applied to the stored string.
    private static String decode(char[] chars) {
         for (int i = 0; i < chars.length; i++) {
             int mask;
             switch (i % 5) {
                 case 0:
                     mask = 19;
                     break;
                 case 1:
                     mask = 31;
                     break;
                 case 2:
                     mask = 42;
                     break;
                 case 3:
                     mask = 67;
                     break;
                 default:
                     mask = 45;
                     break;
             }
             // XOR with the same mask twice restores a character; for example index 7 gives 7 % 5
             // = 2 and so mask 42.
             chars[i] = (char) (chars[i] ^ mask);
         }
         return new String(chars).intern();
     }
}
