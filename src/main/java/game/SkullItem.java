/*
 * Places skull blocks from item stacks, and names, lists and upgrades the stack variants, which
 * are told apart by metadata. onItemUse picks the target position and checks permission and
 * placement. On the server it then sets the block and copies either the stack's metadata or, for
 * metadata 3, an owner profile from the stack tag into the tile entity, then spends one item. The
 * owner entry sits in the tag under TAGS[0], either as a plain string or as a compound.
 * getItemStackDisplayName reads both forms, and updateItemStackNBT turns a non-empty string into a
 * compound. The static initializer fills TAGS and NAMES through prepare and decode, and the length
 * of NAMES sets how many variants exist.
 */
package game;

import com.mojang.authlib.GameProfile;

import java.util.List;
import Lorvilix.Blocks;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.SkullProfileCodec;

public class SkullItem extends Item4
{
    /**
     * Suffixes appended to the base unlocalized name, one per metadata value; its length of five,
     * set in the static block, bounds valid metadata to 0 through 4 and sets the number of
     * sub-items.
     */
    private static final String[] NAMES;
    /**
     * Index 0 is the owner key in the stack tag, index 1 the name key inside an owner compound,
     * and index 2 the format key passed to Checks.format for player-head display names.
     */
    private static final String[] TAGS;

    /**
     * Returns true when the click is consumed, including on the client where nothing is placed;
     * returns false when the side is DOWN, the clicked block is neither replaceable nor solid, the
     * player may not edit the position, or the skull cannot be placed there.
     */
    @Override
    public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ)
    {
        // Skulls are never attached to the underside of a block.
        if (side == Direction3.DOWN)
        {
            return false;
        }
        else if (!world.getBlockState(pos).getBlock().isReplaceable(world, pos))
        {
            // A non-replaceable block must be solid to carry the skull, which then goes into the
            // neighbouring position on the clicked side; a replaceable block is overwritten in
            // place.
            if (!world.getBlockState(pos).getBlock().getMaterial().isSolid())
            {
                return false;
            }

            pos = pos.offset(side);
        }

        // Permission and placement are checked against the final position, after any shift to the
        // neighbour.
        if (!player.canPlayerEdit(pos, side, stack))
        {
            return false;
        }
        else if (!Blocks.SKULL.canPlaceBlockAt(world, pos))
        {
            return false;
        }
        else if (world.isRemote)
        {
            // The client reports success without placing; the block, tile data and stack count
            // change only where isRemote is false.
            return true;
        }
        else
        {
            world.setBlockState(pos, Blocks.SKULL.getDefaultState().withProperty(SkullBlock.FACING, side), 3);
            int rotation = 0;

            // Only skulls standing on top of a block turn with the player's yaw.
            if (side == Direction3.UP)
            {
                // Yaw maps to one of 16 steps of 22.5 degrees, rounded to nearest, and & 15 wraps
                // negatives: yaw 90 gives 4.0 + 0.5, floor 4; yaw -90 gives -3.5, floor -4, and -4
                // & 15 = 12.
                rotation = MathHelper.floor((double)(player.rotationYaw * 16.0F / 360.0F) + 0.5D) & 15;
            }

            TileEntity tileEntity = world.getTileEntity(pos);

            // Tile data is set only when the tile entity has the expected type, but the item is
            // spent either way.
            if (tileEntity instanceof EntityTypeW1)
            {
                EntityTypeW1 skull = (EntityTypeW1)tileEntity;

                // Metadata 3 stores an owner profile instead of a skull type; without a usable tag
                // the profile stays null.
                if (stack.getMetadata() == 3)
                {
                    GameProfile profile = null;

                    if (stack.hasTagCompound())
                    {
                        CompoundTag tag = stack.getTagCompound();

                        // A compound owner (tag type 10) is read in full, and a non-empty string
                        // owner (type 8) becomes a profile with a name and a null id; an empty
                        // string leaves the profile null.
                        if (tag.hasKey(TAGS[0], 10))
                        {
                            profile = SkullProfileCodec.readGameProfile(tag.getCompoundTag(TAGS[0]));
                        }
                        else if (tag.hasKey(TAGS[0], 8) && tag.getString(TAGS[0]).length() > 0)
                        {
                            profile = new GameProfile(null, tag.getString(TAGS[0]));
                        }
                    }

                    skull.setPlayerProfile(profile);
                }
                else
                {
                    skull.setSkullType(stack.getMetadata());
                }

                skull.setSkullRotation(rotation);
                // onSkullPlaced runs last, after the tile entity holds its type or profile and its
                // rotation.
                Blocks.SKULL.onSkullPlaced(world, pos, skull);
            }

            // One item is removed, and only after the server has placed the block.
            --stack.stackSize;
            return true;
        }
    }

    /**
     * Damage is never used, and subtypes let metadata tell the variants apart; getMetadata hands
     * the damage value straight through as that metadata.
     */
    public SkullItem()
    {
        this.setCreativeTab(CreativeTabs.GRASS);
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    /**
     * Returns a list of items with the same ID, but different meta.
     */
    @Override
    public void getSubItems(Item4 item, CreativeTabs tab, List list)
    {
        // One stack per NAMES entry, with metadata 0 up to NAMES.length - 1.
        for (int meta = 0; meta < NAMES.length; ++meta)
        {
            list.add(new ItemStack(item, 1, meta));
        }
    }

    /**
     * Converts the given data to a damage/metadata value.
     */
    @Override
    public int getMetadata(int damage)
    {
        return damage;
    }

    /**
     * Out-of-range metadata falls back to entry 0, so metadata 7 or -1 yields the base name plus
     * NAMES[0].
     */
    @Override
    public String getUnlocalizedName(ItemStack stack)
    {
        int meta = stack.getMetadata();

        if (meta < 0 || meta >= NAMES.length)
        {
            meta = 0;
        }

        return new StringBuilder(String.valueOf(super.getUnlocalizedName())).append("").append(NAMES[meta]).toString();
    }

    /**
     * Player heads (metadata 3) are named after the owner stored in the tag.
     */
    @Override
    public String getItemStackDisplayName(ItemStack stack)
    {
        if (stack.getMetadata() != 3)
        {
            return super.getItemStackDisplayName(stack);
        }
        else
        {
            // A string owner takes priority, and even an empty string is formatted in as the name.
            boolean hasOwner = stack.hasTagCompound() && stack.getTagCompound().hasKey(TAGS[0], 8);
            if(hasOwner){
                String name = stack.getTagCompound().getString(TAGS[0]);
                return Checks.format(TAGS[2], new Object[] {name});
            }
            else
            {
                // A compound owner is used only if it holds a string under TAGS[1]; every other
                // case keeps the superclass name.
                hasOwner = stack.hasTagCompound() && stack.getTagCompound().hasKey(TAGS[0], 10);
                if (!hasOwner)
                {
                    return super.getItemStackDisplayName(stack);
                }
                else {
                    CompoundTag owner = stack.getTagCompound().getCompoundTag(TAGS[0]);

                    if (owner.hasKey(TAGS[1], 8))
                    {
                        return Checks.format(TAGS[2], new Object[] {owner.getString(TAGS[1])});
                    }
                    else
                    {
                        return super.getItemStackDisplayName(stack);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a non-empty string owner was replaced; an empty string, a compound
     * owner or no owner leaves the tag as the superclass call left it.
     */
    @Override
    public boolean updateItemStackNBT(CompoundTag tag)
    {
        super.updateItemStackNBT(tag);
        boolean updated = false;

        // A plain owner name is replaced by a full profile compound.
        if (tag.hasKey(TAGS[0], 8) && tag.getString(TAGS[0]).length() > 0)
        {
            // completeProfile receives a name-only profile with a null id, and its result is
            // written back under the same key, so afterwards hasKey(TAGS[0], 10) holds and
            // onItemUse takes the compound branch.
            GameProfile profile = EntityTypeW1.completeProfile(new GameProfile(null, tag.getString(TAGS[0])));
            tag.setTag(TAGS[0], SkullProfileCodec.writeGameProfile(new CompoundTag(), profile));
            updated = true;
        }

        return updated;
    }

    /**
     * Runs once at class load, so both arrays are filled before any method reads them; each entry
     * goes through prepare and then decode.
     */
    static
    {
        String[] strings = new String[3];
        strings[0] = decode(prepare(""));
        strings[1] = decode(prepare(""));
        strings[2] = decode(prepare(""));
        TAGS = strings;
        strings = new String[5];
        strings[0] = decode(prepare(""));
        strings[1] = decode(prepare(""));
        strings[2] = decode(prepare(""));
        strings[3] = decode(prepare(""));
        strings[4] = decode(prepare(""));
        NAMES = strings;
    }

    /**
     * Masks the first char of a one-char string; an empty string never leaves the loop.
     */
    private static char[] prepare(String text)
    {
        // Only a one-char array changes: its single char is XORed with 62, the inner check is
        // always true there, and break ends the loop after one pass; any other length skips the
        // loop and returns the chars as given.
        char[] chars = text.toCharArray();

        while (chars.length == 1)
        {
            if (chars.length != 0)
            {
                chars[0] ^= 62;
                break;
            }
        }

        return chars;
    }

    /**
     * XORs each char with a key that repeats every five positions.
     */
    private static String decode(char[] chars)
    {
        int index = 0;

        while (index < chars.length) {
            int key;

            // The key cycles with index % 5, so indices 0, 5 and 10 share one key and index 7 uses
            // the case 2 key; XOR undoes itself, so applying the same keys again restores the
            // input.
            switch (index % 5)
            {
                case 0:
                    key = 16;
                    break;

                case 1:
                    key = 68;
                    break;

                case 2:
                    key = 94;
                    break;

                case 3:
                    key = 46;
                    break;

                default:
                    key = 62;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }

        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }
}
