/*
 * Declares a block that is not solid and can be walked through, with a narrowed outline, an
 * EntityTypeC1 tile entity, a horizontal facing property and a charge property from 0 to 15. When
 * the block breaks, both drop paths copy the tile entity's saved data into an Items.banner stack
 * carrying the tile entity's variant. They strip some keys and attach the remaining compound under
 * LABELS[1]. During class loading, every string constant passes through prepare and then decode.
 */
package game;

import java.util.Random;
import client.BlockState;
import client.CompoundTag;
import mod.Items;
import client.Config;
import client.DirectionProperty;
import client.IntegerProperty;
import client.EntityTypeC1;

public class PedestalBlock extends BaseBlock {
    
    private static final String[] LABELS;
    public static final DirectionProperty FACING;
    public static final IntegerProperty CHARGE;

    // The property names and tag keys are stored masked and unmasked on class load
    static {
        // LABELS[0] names a key removed from the dropped data, and LABELS[1] names the tag under
        // which that data is stored on the stack.
        String[] labels = new String[2];
        labels[0] = decode(prepare(""));
        labels[1] = decode(prepare(""));
        LABELS = labels;
        FACING = DirectionProperty.create(decode(prepare("")), Plane.HORIZONTAL);
        CHARGE = IntegerProperty.create(decode(prepare("")), 0, 15);
    }
    
    protected PedestalBlock() {
        super(Material.WOOD);
        float inset = 0.25F;
        // An inset of 0.25 around the centre 0.5 gives x and z from 0.25 to 0.75, at full height
        // from 0 to 1.
        this.setBounds(0.5F - inset, 0.0F, 0.5F - inset, 0.5F + inset, 1.0F, 0.5F + inset);
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox(final World world, final BlockPos3 pos, final BlockState state) {
        // With no collision box, entities move through the block, which matches isPassable
        // returning true.
        return null;
    }
    
    @Override
    public BoundingBox getSelectedBoundingBox(final World world, final BlockPos3 pos) {
        // The bounds are refreshed for this position before the base class reads them, so the
        // selection box follows them.
        this.updateBounds((BlockAccess)world, pos);
        return super.getSelectedBoundingBox(world, pos);
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public boolean isPassable(final BlockAccess world, final BlockPos3 pos) {
        return true;
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public TileEntity createNewTileEntity(final World world, final int meta) {
        return new EntityTypeC1();
    }
    
    @Override
    public Item4 getItemDropped(final BlockState state, final Random rand, final int fortune) {
        return Items.banner;
    }
    
    @Override
    public Item4 getItem(final World world, final BlockPos3 pos) {
        return Items.banner;
    }
    
    @Override
    public void dropBlockAsItemWithChance(final World world, final BlockPos3 pos, final BlockState state, final float chance, final int fortune) {
        final TileEntity te = world.getTileEntity(pos);
        // Only an EntityTypeC1 tile entity gets the custom drop; any other tile entity, or none,
        // goes straight to the default drop.
        if (te instanceof EntityTypeC1) {
            final ItemStack stack = new ItemStack(Items.banner, 1, ((EntityTypeC1)te).getVariant());
            final CompoundTag compound = new CompoundTag();
            // The full state is written first and then trimmed, so the stack carries everything
            // except the removed keys.
            te.writeTo(compound);
            compound.remove("");
            compound.remove("");
            compound.remove("");
            compound.remove(PedestalBlock.LABELS[0]);
            stack.setTag(PedestalBlock.LABELS[1], compound);
            this.dropStack(world, pos, stack);
            // When Config.FLAG is 0, the custom stack replaces the default drop; for any other
            // value, the default drop follows as well.
            if (Config.FLAG == 0) {
                return;
            }
        }
        super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
    }
    
    @Override
    public void harvestBlock(final World world, final Player2 player, final BlockPos3 pos, final BlockState state, final TileEntity te) {
        if (te instanceof EntityTypeC1) {
            final ItemStack stack = new ItemStack(Items.banner, 1, ((EntityTypeC1)te).getVariant());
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
        // The base method receives null instead of te, so it never sees the tile entity that was
        // handled above.
        super.harvestBlock(world, player, pos, state, null);
    }

    // Strings shorter than two characters carry an extra mask on their first character
    private static char[] prepare(final String s) {
        // Only a one-character array has its first character XORed with 0x74. Arrays of length 0,
        // 2 or more are returned unchanged. The array is changed in place and returned so it can
        // be passed to decode.
        char[] chars = s.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x74;
        return chars;
    }

    // XORs every character with a key that repeats every five positions
    private static String decode(final char[] chars) {
        int i = 0;
        while (i < chars.length) {
            int key;
            // For example, index 7 gives 7 % 5 = 2 and uses key 72.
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
        }
        // Interning returns the canonical instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }
}
