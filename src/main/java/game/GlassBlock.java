/*
 * A translucent coloured block whose only state property is a DyeColor, stored as the block's
 * metadata both ways. The property's name is built from a masked char array when the class loads.
 * It drops nothing when broken normally but can be silk-harvested. When added or removed it has
 * BlockHelper update the position, on the non-remote side or whenever Config.FLAG is nonzero.
 */
package game;

import client.ConnectingConfig;
import java.util.List;
import java.util.Random;
import client.BlockHelper;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.RenderShape;
import client.Config;
import client.Property2;
import client.PropertyKey;

public class GlassBlock extends ConnectingConfig
{
    /**
     * The colour property every state of this block carries.
     */
    public static final PropertyKey TYPE;

    // The property name is stored masked and unmasked on class load
    static {
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // The key cycles through five values by character position, so index 5 reuses the key
            // of index 0.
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
            // XOR with the same key restores each character, so the same loop both masks and
            // unmasks.
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        TYPE = PropertyKey.create(new String(chars).intern(), DyeColor.class);
    }
    
    public GlassBlock(final Material material) {
        super(material, false);
        // New blocks start with DyeColor.DEFAULT until getStateFromMeta or with sets another
        // colour.
        this.setDefaultState(this.stateContainer.getDefaultState().with(GlassBlock.TYPE, DyeColor.DEFAULT));
        this.setCreativeTab(CreativeTabs.SOLID);
    }
    
    @Override
    public int damageDropped(final BlockState state) {
        // The dropped item's damage is the colour's metadata, so a harvested block keeps its
        // colour.
        return ((DyeColor)state.get(GlassBlock.TYPE)).getMetadata();
    }
    
    @Override
    public void getSubBlocks(final Item4 itemIn, final CreativeTabs tab, final List list) {
        // One creative stack for each colour, with the colour's metadata as damage.
        for (final DyeColor type : DyeColor.values()) {
            list.add(new ItemStack(itemIn, 1, type.getMetadata()));
        }
    }
    
    @Override
    public AgentState getAgentState(final BlockState state) {
        return ((DyeColor)state.get(GlassBlock.TYPE)).getMapColor();
    }
    
    @Override
    public RenderShape getBlockLayer() {
        return RenderShape.TRANSLUCENT;
    }
    
    @Override
    public int quantityDropped(final Random rand) {
        // Normal breaking drops nothing; with canSilkHarvest true below, silk harvesting gives the
        // block back.
        return 0;
    }
    
    @Override
    protected boolean canSilkHarvest() {
        return true;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Metadata goes through DyeColor.byMetadata, the reverse of getMetaFromState below, so
        // saving and loading keep the colour.
        return this.getDefaultState().with(GlassBlock.TYPE, DyeColor.byMetadata(meta));
    }
    
    @Override
    public void onBlockAdded(final World world, final BlockPos3 pos, final BlockState state) {
        // Runs the update on the non-remote side, or on both sides when Config.FLAG is nonzero;
        // breakBlock below uses the same test.
        if (Config.FLAG != 0 || !world.isRemote) {
            BlockHelper.updateAt(world, pos);
        }
    }
    
    @Override
    public void breakBlock(final World world, final BlockPos3 pos, final BlockState state) {
        if (Config.FLAG != 0 || !world.isRemote) {
            BlockHelper.updateAt(world, pos);
        }
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        return ((DyeColor)state.get(GlassBlock.TYPE)).getMetadata();
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        // TYPE is the block's only property, so its colours are the block's only states.
        return new BlockStateContainer(this, new Property2[] { GlassBlock.TYPE });
    }
}
