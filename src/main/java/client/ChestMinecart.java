/*
 * Minecart entity with a 27-slot inventory that renders a north-facing block57 inside the cart,
 * drops one block57 item after the parent's death drops and opens a ChestContainer for a player.
 * The GUI id it reports is a string decoded once in the static initializer and shared by every
 * instance.
 */
package client;

import game.BlockChest;
import game.AbstractInventoryEntity;
import Lorvilix.Blocks;
import game.Facing;
import game.Player2;
import game.PlayerInventory;
import game.Item4;
import game.Direction3;
import game.World;
import game.Container;

public class ChestMinecart extends AbstractInventoryEntity {

    private static final String NAME;

    static {
        // Decodes the string constant.
        char[] chars = "".toCharArray();
        // Each character is XORed in place with one of five keys chosen by its position modulo 5,
        // and the result is interned into NAME once pos reaches the length.
        int length = chars.length;
        int pos = 0;
        int step;
        // Step 0 decodes the next character and step 1 checks for completion; a zero-length array
        // goes straight to the check and never enters the XOR loop.
        if (length == 1) {
            step = 0;
        } else {
            step = 1;
        }
        while (true) {
            if (step == 0) {
                int index = pos;
                while (true) {
                    char c = chars[index];
                    int key;
                    switch (pos % 5) {
                        case 0:
                            key = 49;
                            break;
                        case 1:
                            key = 86;
                            break;
                        case 2:
                            key = 116;
                            break;
                        case 3:
                            key = 54;
                            break;
                        default:
                            key = 34;
                            break;
                    }
                    chars[index] = (char) (c ^ key);
                    pos++;
                    // A non-empty array leaves after one character, so each pass of the outer loop
                    // decodes exactly one position.
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                step = 1;
                continue;
            }
            if (length <= pos) {
                NAME = new String(chars).intern();
                break;
            }
            step = 0;
        }
    }

    /** Made by its id when read back from a saved world (the saved fields then fill it in). */

    public ChestMinecart(World world) {

        super(world);

    }


    public ChestMinecart(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    @Override
    public void onDeath(DamageSource damageSourceIn) {
        super.onDeath(damageSourceIn);
        // The parent's death handling runs first; the extra drop is one block57 item with no
        // vertical offset.
        this.dropItemWithOffset(Item4.getItemByConfig(Blocks.block57), 1, 0.0F);
    }

    @Override
    public int getSizeInventory() {
        return 27;
    }

    @Override
    public EntityType getType() {
        return EntityType.CHEST;
    }

    @Override
    public BlockState getDisplayState() {
        return Blocks.block57.getDefaultState().withProperty(BlockChest.FACING, Direction3.NORTH);
    }

    @Override
    public int getDisplayOffset() {
        return 8;
    }

    @Override
    public String getGuiId() {
        return NAME;
    }

    @Override
    public Container createContainer(PlayerInventory playerInventoryIn, Player2 playerIn) {
        // A new container is built on each call, pairing the opening player's inventory with this
        // cart's slots.
        return new ChestContainer(playerInventoryIn, this, playerIn);
    }

}
