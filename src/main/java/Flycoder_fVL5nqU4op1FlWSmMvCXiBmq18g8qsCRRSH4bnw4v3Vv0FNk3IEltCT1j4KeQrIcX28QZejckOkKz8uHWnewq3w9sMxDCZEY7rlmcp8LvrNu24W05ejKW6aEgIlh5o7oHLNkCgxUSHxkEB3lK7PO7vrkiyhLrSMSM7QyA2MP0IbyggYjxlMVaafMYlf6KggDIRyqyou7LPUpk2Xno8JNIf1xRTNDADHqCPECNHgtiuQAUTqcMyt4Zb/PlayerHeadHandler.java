/*
 * Dispenser behaviour that places a skull block in the position the dispenser faces, if that spot
 * is air and the skull block accepts the stack there. After placing, it sets either an owner
 * profile read from the stack's tag or a skull type taken from the stack metadata, sets a rotation
 * from the facing, and takes one item from the stack. dispenseStack records failure in the success
 * field, which playSound reads later, so the sound reflects the dispense that ran before it.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.mojang.authlib.GameProfile;
import game.AbstractDispenseBehavior;
import game.BlockPos3;
import client.BlockSource;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.SkullProfileCodec;
import game.TileEntity;
import game.ItemStack;
import game.Direction3;
import game.EntityTypeW1;
import game.World;
import game.DispenserUtil;
import game.SkullBlock;

class PlayerHeadHandler extends AbstractDispenseBehavior {
    /**
     * Starts true and is set to false only by a failed dispense in dispenseStack.
     */
    private boolean success = true;
    private static final String ownerKey;

    static {
        // decodes the key; at least one character is always processed
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;

        while (index < length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 39;
            }

            chars[index] = (char)(chars[index] ^ key);
            index++;
        }

        ownerKey = (new String(chars)).intern();
    }

    @Override
    protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        Direction3 facing = DispenserUtil.getFacing(source.getBlockMetadata());
        // The target is the block one step from the dispenser in the direction given by its
        // metadata.
        BlockPos3 blockpos = source.getBlockPos().offset(facing);
        SkullBlock skullBlock = Blocks.SKULL;
        if (world.isAirBlock(blockpos) && skullBlock.canDispenserPlace(world, blockpos, stack)) {
            if (!world.isRemote) {
                // Only the server sets the block state; the tile entity lookup below still runs on
                // both sides.
                world.setBlockState(blockpos, skullBlock.getDefaultState().withProperty(SkullBlock.FACING, Direction3.UP), 3);
            }

            TileEntity tileentity = world.getTileEntity(blockpos);
            if (tileentity instanceof EntityTypeW1) {
                // Metadata 3 takes an owner profile. Any other metadata value is stored directly
                // as the skull type.
                if (stack.getMetadata() == 3) {
                    GameProfile gameprofile = null;
                    if (stack.hasTagCompound()) {
                        CompoundTag nbttagcompound = stack.getTagCompound();
                        // Tag type 10 (compound) is checked before type 8 (string). If neither is
                        // present, the profile stays null.
                        if (nbttagcompound.hasKey(ownerKey, 10)) {
                            gameprofile = SkullProfileCodec.readGameProfile(nbttagcompound.getCompoundTag(ownerKey));
                        } else if (nbttagcompound.hasKey(ownerKey, 8)) {
                            // A plain string gives a profile with only a name and a null id.
                            gameprofile = new GameProfile(null, nbttagcompound.getString(ownerKey));
                        }
                    }

                    ((EntityTypeW1)tileentity).setPlayerProfile(gameprofile);
                } else {
                    ((EntityTypeW1)tileentity).setSkullType(stack.getMetadata());
                }

                ((EntityTypeW1)tileentity).setSkullRotation(facing.getOpposite().getHorizontalIndex() * 4);
                skullBlock.onSkullPlaced(world, blockpos, (EntityTypeW1)tileentity);
            }

            // One item is used only when the spot was air and placement was allowed, even if the
            // tile entity turned out to be of another type.
            --stack.stackSize;
        } else {
            this.success = false;
        }

        return stack;
    }

    @Override
    protected void playSound(BlockSource source) {
        if (this.success) {
            // Event 1000 follows a successful dispense and 1001 a failed one, both at the
            // dispenser's position.
            source.getWorld().playEvent(1000, source.getBlockPos(), 0);
        } else {
            source.getWorld().playEvent(1001, source.getBlockPos(), 0);
        }

    }

}
