package game;

import java.util.Random;
import client.BlockState;
import client.CompoundTag;
import mod.Items;
import client.Config;
import client.DirectionProperty;
import client.IntegerProperty;

public class PedestalBlock extends Block {
    
    private static final String[] LABELS;
    public static final FacingProperty FACING;
    public static final IntProperty CHARGE;

    // The property names and tag keys are stored masked and unmasked on class load
    static {
        String[] labels = new String[2];
        labels[0] = decode(prepare(""));
        labels[1] = decode(prepare(""));
        LABELS = labels;
        FACING = FacingProperty.create(decode(prepare("")), Directions.ALLOWED);
        CHARGE = IntProperty.create(decode(prepare("")), 0, 15);
    }
    
    protected PedestalBlock() {
        super(Material.STANDARD);
        float inset = 0.25F;
        this.setBounds(0.5F - inset, 0.0F, 0.5F - inset, 0.5F + inset, 1.0F, 0.5F + inset);
    }
    
    @Override
    public BoundingBox getCollisionBox(final World world, final BlockPos pos, final BlockState state) {
        return null;
    }
    
    @Override
    public BoundingBox getSelectionBox(final World world, final BlockPos pos) {
        this.updateBounds((WorldView)world, pos);
        return super.getSelectionBox(world, pos);
    }
    
    @Override
    public boolean isFullBlock() {
        return false;
    }
    
    @Override
    public boolean isPassable(final WorldView world, final BlockPos pos) {
        return true;
    }
    
    @Override
    public boolean isOpaque() {
        return false;
    }
    
    @Override
    public BlockEntity createBlockEntity(final World world, final int meta) {
        return new PedestalEntity();
    }
    
    @Override
    public Item4 getDroppedItem(final BlockState state, final Random rand, final int fortune) {
        return Items.PEDESTAL;
    }
    
    @Override
    public Item4 getPickItem(final World world, final BlockPos pos) {
        return Items.PEDESTAL;
    }
    
    @Override
    public void dropItems(final World world, final BlockPos pos, final BlockState state, final float chance, final int fortune) {
        final BlockEntity te = world.getBlockEntity(pos);
        if (te instanceof PedestalEntity) {
            final ItemStack stack = new ItemStack(Items.PEDESTAL, 1, ((PedestalEntity)te).getItemMeta());
            final CompoundTag compound = new CompoundTag();
            te.writeTo(compound);
            compound.remove("");
            compound.remove("");
            compound.remove("");
            compound.remove(PedestalBlock.LABELS[0]);
            stack.setTag(PedestalBlock.LABELS[1], compound);
            this.dropStack(world, pos, stack);
            if (Config.FLAG == 0) {
                return;
            }
        }
        super.dropItems(world, pos, state, chance, fortune);
    }
    
    @Override
    public void harvest(final World world, final Player player, final BlockPos pos, final BlockState state, final BlockEntity te) {
        if (te instanceof PedestalEntity) {
            final ItemStack stack = new ItemStack(Items.PEDESTAL, 1, ((PedestalEntity)te).getItemMeta());
            final CompoundTag compound = new CompoundTag();
            te.writeTo(compound);
            compound.remove("");
            compound.remove("");
            compound.remove("");
            compound.remove(PedestalBlock.LABELS[0]);
            stack.setTag(PedestalBlock.LABELS[1], compound);
            this.dropStack(world, pos, stack);
            if (Config.FLAG == 0) {
                return;
            }
        }
        super.harvest(world, player, pos, state, null);
    }

    // Strings shorter than two characters carry an extra mask on their first character
    private static char[] prepare(final String s) {
        char[] chars = s.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x74;
        return chars;
    }

    // XORs every character with a key that repeats every five positions
    private static String decode(final char[] chars) {
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
