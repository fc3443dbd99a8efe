/*
 * A non-solid block of web material that calls setInWeb on every entity touching it, supplies no
 * collision box, drops string, allows silk harvesting and draws with cutout transparency.
 */
package Lanbelia;

import java.util.Random;
import game.BlockPos3;
import client.BlockState;
import game.CreativeTabs;
import game.Item4;
import mod.Items;
import game.Material;
import client.Entity;
import client.Config;
import game.BoundingBox;
import client.RenderShape;
import game.World;

public class DummyEntity extends Config {
    public DummyEntity() {
        super(Material.WEB);
        this.setCreativeTab(CreativeTabs.GRASS);
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos3 blockposi, BlockState iblockstate, Entity entity) {
        // Runs on each collision callback, so an entity standing inside the block has setInWeb
        // called again every time the callback fires.
        entity.setInWeb();
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 blockPos, BlockState blockState) {

        // Returning null supplies no collision box, so this block does not take part in solid
        // collision.
        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random rand, int fortune) {
        // Every break without silk harvest yields the string item, whatever the fortune level or
        // random source.
        return Items.STRING;
    }

    @Override
    protected boolean canSilkHarvest() {
        return true;
    }

    @Override
    public RenderShape getBlockLayer() {
        return RenderShape.CUTOUT;
    }
}
