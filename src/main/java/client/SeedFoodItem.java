/*
 * An item that works only on the top face of a soil block. It places its block in the air above
 * and uses up one item. Both the block checked and the block placed are the Config values given to
 * the constructor.
 */
package client;

import game.BaseFeature;
import game.BlockPos3;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import game.World;

public class SeedFoodItem extends BaseFeature {

    private Config placed;
    private Config soil;

    public SeedFoodItem(int count, float scale, Config placed, Config soil) {
        super(count, scale, false);
        this.placed = placed;
        this.soil = soil;
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 face, float hitX, float hitY, float hitZ) {
        int flag = Config.mode;
        // Any face other than the top returns false before permissions are checked.
        if (face != Direction3.UP) {
            return false;
        } else {
            // Permission is checked for the position above the clicked block, which is where the
            // new block will go.
            boolean canEdit = player.canEdit(pos.offset(face), face, stack);
            if (flag == 0) {
                if (canEdit) {
                    World checkWorld = world;
                    BlockPos3 checkPos = pos;
                    if (flag == 0) {
                        // The clicked block must be the soil value itself, compared by reference
                        // with !=.
                        if (checkWorld.getBlockState(checkPos).getBlock() != this.soil) {
                            boolean valid = false;
                            return valid;
                        }

                        checkWorld = world;
                        checkPos = pos.up();
                    }

                    // The position above must be air, or nothing is placed and false is returned.
                    boolean canPlace = checkWorld.isAir(checkPos);
                    if (flag != 0) {
                        return canPlace;
                    }

                    if (canPlace) {
                        // The placed block's default state goes above the clicked block, and each
                        // successful use takes one from the stack.
                        world.setBlockState(pos.up(), this.placed.getDefaultState());
                        --stack.stackSize;
                        return true;
                    }

                    canPlace = false;
                    return canPlace;
                }

                canEdit = false;
            }

            return canEdit;
        }
    }
}
