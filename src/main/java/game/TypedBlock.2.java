package game;

import java.util.List;
import java.util.Random;
import client.BlockHelper;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.RenderLayer;
import client.SimpleBlock;
import client.Config;
import client.Property2;
import client.PropertyKey;

public class TypedBlock extends SimpleBlock
{
    public static final EnumProperty TYPE;

    // The property name is stored masked and unmasked on class load
    static {
        char[] chars = "".toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < chars.length);
        TYPE = EnumProperty.create(new String(chars).intern(), Variant.class);
    }
    
    public TypedBlock(final Material material) {
        super(material, false);
        this.setDefaultState(this.stateContainer.getBaseState().with(TypedBlock.TYPE, Variant.DEFAULT));
        this.setCreativeTab(CreativeTabs.SOLID);
    }
    
    @Override
    public int getDropMeta(final BlockState state) {
        return ((Variant)state.get(TypedBlock.TYPE)).getMeta();
    }
    
    @Override
    public void addVariants(final Item4 itemIn, final CreativeTabs tab, final List list) {
        for (final Variant type : Variant.values()) {
            list.add(new ItemStack(itemIn, 1, type.getMeta()));
        }
    }
    
    @Override
    public AgentState getAgentState(final BlockState state) {
        return ((Variant)state.get(TypedBlock.TYPE)).getAgentState();
    }
    
    @Override
    public RenderLayer getRenderLayer() {
        return RenderLayer.TRANSLUCENT;
    }
    
    @Override
    public int getDropCount(final Random rand) {
        return 0;
    }
    
    @Override
    protected boolean canHarvestIntact() {
        return true;
    }
    
    @Override
    public boolean isFullBlock() {
        return false;
    }
    
    @Override
    public BlockState fromMeta(final int meta) {
        return this.getDefaultState().with(TypedBlock.TYPE, Variant.fromMeta(meta));
    }
    
    @Override
    public void onPlaced(final World world, final BlockPos3 pos, final BlockState state) {
        if (Config.FLAG != 0 || !world.isClient) {
            BlockHelper.update(world, pos);
        }
    }
    
    @Override
    public void onRemoved(final World world, final BlockPos3 pos, final BlockState state) {
        if (Config.FLAG != 0 || !world.isClient) {
            BlockHelper.update(world, pos);
        }
    }
    
    @Override
    public int toMeta(final BlockState state) {
        return ((Variant)state.get(TypedBlock.TYPE)).getMeta();
    }
    
    @Override
    protected BlockStateContainer createStateContainer() {
        return new BlockStateContainer(this, new Property2[] { TypedBlock.TYPE });
    }
}
