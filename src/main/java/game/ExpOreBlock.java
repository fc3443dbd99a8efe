/*
 * Defines a rock block that never drops an item and releases experience when it is broken. It is
 * not treated as an opaque cube and renders with cutout transparency.
 */
package game;

import java.util.Random;
import client.BlockState;
import client.RenderShape;

public class ExpOreBlock extends BaseBlock {

    public ExpOreBlock() {
        super(Material.ROCK);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        // Returns a new LogicBlockEntity on every call.
        return new LogicBlockEntity();
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return null;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos3 pos, BlockState blockState, float chance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, blockState, chance, fortune);
        // The super call runs first. The experience is 15 plus two separate rolls of 0 to 14, so
        // it ranges from 15 to 43, for example 15 + 4 + 9 = 28.
        dropExperience(world, pos,  15 + world.rand.nextInt(15) + world.rand.nextInt(15));
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public int getRenderType(){
        return 3;
    }

    @Override
    public RenderShape getBlockLayer(){
        return RenderShape.CUTOUT;
    }

    @Override
    public Item4 getItem(World world, BlockPos3 pos) {
        return null;
    }

}
