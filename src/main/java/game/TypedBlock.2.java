package game;

import java.util.List;
import java.util.Random;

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
    public void onPlaced(final World world, final BlockPos pos, final BlockState state) {
        if (Config.FLAG != 0 || !world.isClient) {
            BlockHelper.update(world, pos);
        }
    }
    
    @Override
    public void onRemoved(final World world, final BlockPos pos, final BlockState state) {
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
