/*
 * Defines a stackable item (up to 16) whose type comes from its stack data and which places a
 * standing or wall block when used on a solid block. onItemUse checks the clicked face, the target
 * cell and permissions, then on the server sets the block state and copies the stack into the new
 * tile entity. The name, tooltip and tint methods all resolve the type through getSignType. Keys
 * and text pieces come from the STRINGS table, which the static initializer fills once before any
 * of these methods can run.
 */
package game;

import java.util.List;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.EntityTypeC1;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.NbtList;

/**
 * Item whose type value lives either in a sub-compound of the stack or in its damage value.
 */
public class ItemSign extends BlockBase2
{
    /**
     * Seven entries, filled in index order by the initializer and only read afterwards; the
     * methods here use every slot from 0 to 6.
     */
    private static final String[] STRINGS;

    // Decodes the XOR-masked string table when the class loads.
    static
    {
        String[] table = new String[7];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int next = -1;
        // Each outer pass turns one source string into table[index]; the switch on current then
        // picks the next slot, so slots fill in the order 0, 1, 2 … 6 and the sixth pass publishes
        // the table.
        decode:
        while (true)
        {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length == 1)
            {
                phase = 0;
            }
            else
            {
                phase = 1;
            }
            while (true)
            {
                if (phase == 0)
                {
                    char[] work = buffer;
                    int at = pos;
                    while (true)
                    {
                        char c = work[at];
                        int key;
                        // The key depends on the character's position modulo 5, so the keys repeat
                        // every five characters; for example position 7 uses the case 2 key.
                        switch (pos % 5)
                        {
                            case 0:
                                key = 69;
                                break;
                            case 1:
                                key = 9;
                                break;
                            case 2:
                                key = 52;
                                break;
                            case 3:
                                key = 76;
                                break;
                            default:
                                key = 24;
                                break;
                        }
                        work[at] = (char) (c ^ key);
                        pos++;
                        if (limit != 0)
                        {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                // Once every character has been processed, the result is interned and stored, and
                // the switch sets up the next slot.
                if (limit <= pos)
                {
                    String decoded = new String(buffer).intern();
                    switch (current)
                    {
                        case 0:
                            target[index] = decoded;
                            target = table;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        case 1:
                            target[index] = decoded;
                            target = table;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue decode;
                        case 2:
                            target[index] = decoded;
                            target = table;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue decode;
                        case 3:
                            target[index] = decoded;
                            target = table;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue decode;
                        case 4:
                            target[index] = decoded;
                            target = table;
                            index = 6;
                            encoded = "";
                            next = 5;
                            continue decode;
                        case 5:
                            target[index] = decoded;
                            STRINGS = table;
                            break decode;
                        default:
                            target[index] = decoded;
                            target = table;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                phase = 0;
            }
        }
    }

    public ItemSign()
    {
        // Max damage 0 together with subtypes lets the damage value serve as the type when the
        // stack has no type key.
        super(Blocks.STANDING_BANNER);
        this.maxStackSize = 16;
        this.setCreativeTab(CreativeTabs.GRASS);
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
    }

    /**
     * Places the standing or wall block next to the given face of a solid block.
     */
    @Override
    public boolean onItemUse(ItemStack stack, Player2 playerIn, World worldIn, BlockPos3 pos,
                             Direction3 facing, float hitX, float hitY, float hitZ)
    {
        // A click on the underside is refused, so the placement code below only has to handle the
        // up face and the four side faces.
        if (facing == Direction3.DOWN)
        {
            return false;
        }
        else
        {
            // The clicked block must have solid material before anything is placed next to it.
            boolean flag = worldIn.getBlockState(pos).getBlock().getMaterial().isSolid();
            if (!flag)
            {
                return false;
            }

            // From here on pos is the neighbouring cell on the clicked face, so the permission and
            // placement checks test that cell.
            pos = pos.offset(facing);

            if (!playerIn.canPlayerEdit(pos, facing, stack))
            {
                return false;
            }
            else if (!Blocks.STANDING_BANNER.canPlaceBlockAt(worldIn, pos))
            {
                return false;
            }
            else if (worldIn.isRemote)
            {
                // The client reports success without changing the world, and only the server
                // places the block and uses up the item.
                return true;
            }
            else
            {
                if (facing == Direction3.UP)
                {
                    // Yaw is mapped to 16 rotation steps and masked into the range 0 to 15; for
                    // example yaw 90 gives 270*16/360+0.5 = 12.5, so 12, and yaw 180 gives 16.5,
                    // so 16 & 15 = 0.
                    int i = MathHelper.floor((playerIn.rotationYaw + 180.0F) * 16.0F / 360.0F + 0.5D) & 15;
                    worldIn.setBlockState(pos, Blocks.STANDING_BANNER.getDefaultState().withProperty(PedestalBlock.CHARGE, Integer.valueOf(i)), 3);
                }
                else
                {
                    // Only side faces reach this branch, and the clicked face becomes the wall
                    // block's facing.
                    worldIn.setBlockState(pos, Blocks.WALL_BANNER.getDefaultState().withProperty(PedestalBlock.FACING, facing), 3);
                }

                // The count drops before the tile entity is filled, so setFromStack sees the
                // already-reduced stack.
                --stack.stackSize;
                TileEntity tileentity = worldIn.getTileEntity(pos);

                // Stack data is copied only when the new tile entity is an EntityTypeC1.
                if (tileentity instanceof EntityTypeC1)
                {
                    ((EntityTypeC1)tileentity).setFromStack(stack);
                }

                return true;
            }
        }
    }

    /**
     * Returns the unlocalized name of this item.
     */
    @Override
    public String getUnlocalizedName(ItemStack stack)
    {
        // The name is built from a prefix, the resolved type's name and a suffix, then passed
        // through Checks.format.
        String s = STRINGS[0];
        DyeColor blocksBlockType$enumtype = this.getSignType(stack);
        return Checks.format(s + blocksBlockType$enumtype.getName() + STRINGS[1]);
    }

    @Override
    public void addInformation(ItemStack stack, Player2 playerIn, List list, boolean advanced)
    {
        // Reads the same sub-compound that getSignType reads. If that compound or its list key is
        // missing, no lines are added.
        CompoundTag compoundtag = stack.getSubCompound(STRINGS[5], false);

        if (compoundtag != null && compoundtag.hasKey(STRINGS[4]))
        {
            // Tag type 10 asks for a list of compound tags.
            NbtList nbttaglist = compoundtag.getTagList(STRINGS[4], 10);
            // No more than six entries are shown, even when the list holds more.
            for (int i = 0; i < nbttaglist.tagCount() && i < 6; ++i)
            {
                CompoundTag nbttagcompound1 = nbttaglist.getCompoundTagAt(i);
                DyeColor blocksBlockType$enumtype = DyeColor.of(nbttagcompound1.getString(STRINGS[3]));
                BannerPattern gameprofile = BannerPattern.of(nbttagcompound1.getCompound(STRINGS[2]));

                // Entries whose pattern does not resolve are skipped rather than shown.
                if (gameprofile != null)
                {
                    list.add(Checks.format(STRINGS[0] + gameprofile.getName() + "" + blocksBlockType$enumtype.getName()));
                }
            }
        }
    }

    /**
     * Returns the tint color for the given render pass; pass 0 is untinted.
     */
    @Override
    public int getColorFromItemStack(ItemStack stack, int renderPass)
    {
        if (renderPass != 0)
        {
            // Passes other than 0 use the map colour of the type resolved from the stack.
            return getSignType(stack).getMapColor().color;
        }
        // 16777215 is 0xFFFFFF, full white.
        return 16777215;
    }

    /**
     * Adds one stack per type to the list.
     */
    @Override
    public void getSubItems(Item4 itemIn, CreativeTabs tab, List list)
    {
        // Adds one stack of count 1 for each DyeColor value, with that value's meta as damage, so
        // getSignType later resolves it through the damage branch.
        for (DyeColor blocksBlockType$enumtype : DyeColor.values())
        {
            list.add(new ItemStack(itemIn, 1, blocksBlockType$enumtype.getMeta()));
        }
    }

    /**
     * Gets the CreativeTab this item is displayed on
     */
    @Override
    public CreativeTabs getCreativeTab()
    {
        // Matches the tab set in the constructor.
        return CreativeTabs.GRASS;
    }

    /**
     * A string type key in the sub-compound takes precedence. Without the compound or the key, the
     * type comes from the stack's damage value.
     */
    private DyeColor getSignType(ItemStack stack)
    {
        CompoundTag nbttagcompound = stack.getSubCompound(STRINGS[5], false);
        return nbttagcompound != null && nbttagcompound.hasKey(STRINGS[6]) ?
                DyeColor.of(nbttagcompound.getString(STRINGS[6])) :
                DyeColor.of(stack.getDamage());
    }
}
