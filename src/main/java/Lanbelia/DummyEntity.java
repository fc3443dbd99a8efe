package Lanbelia;

import java.util.Random;
import game.BlockPos3;
import client.BlockState;
import game.CreativeTabs;
import game.Item4;
import mod.Items;
import game.Material;

public class DummyEntity extends Config {
    public DummyEntity() {
        super(Material.WEB);
        this.setCreativeTab(CreativeTabs.GRASS);
    }

    @Override
    public void onEntityCollision(World world, BlockPos3 blockposi, BlockState iblockstate, Entity entity) {
        entity.setInWeb();
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos3 blockPos, BlockState blockState) {

        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random rand, int fortune) {
        return Items.STRING;
    }

    @Override
    protected boolean canSilkHarvest() {
        return true;
    }

    @Override
    public RenderShape getRenderLayer() {
        return RenderShape.CUTOUT;
    }
}
