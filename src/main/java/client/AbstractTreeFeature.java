package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.Material;
import game.World;


public abstract class AbstractTreeFeature extends Feature {
    public AbstractTreeFeature(boolean notify) {
        super(notify);
    }

    /** The huge (2×2) trees' settings: base height, extra random height, and the wood and leaf metadata. */
    protected int baseHeight;
    protected int extraRandomHeight;
    protected int woodMeta;
    protected int leavesMeta;

    public AbstractTreeFeature(boolean notify, int baseHeight, int extraRandomHeight, int woodMeta, int leavesMeta) {
        super(notify);
        this.baseHeight = baseHeight;
        this.extraRandomHeight = extraRandomHeight;
        this.woodMeta = woodMeta;
        this.leavesMeta = leavesMeta;
    }

    /** A huge tree's height: the base height plus 0..2, plus 0..extra-1 when there is extra. */
    protected int getHeight(Random rand) {
        int height = rand.nextInt(3) + this.baseHeight;
        if (this.extraRandomHeight > 1) {
            height += rand.nextInt(this.extraRandomHeight);
        }
        return height;
    }

    /**
     * Whether a huge tree of this height fits here (every block of its column, 1 wide at the base and 2 wide above,
     * replaceable, inside the world) on grass or dirt; if so the 2×2 ground under it becomes dirt.
     */
    protected boolean canGrow(World world, Random rand, BlockPos3 pos, int height) {
        return this.hasRoom(world, pos, height) && this.prepareGround(world, pos);
    }

    private boolean hasRoom(World world, BlockPos3 pos, int height) {
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256) {
            return false;
        }
        for (int dy = 0; dy <= 1 + height; ++dy) {
            int radius = dy == 0 ? 1 : 2;
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    int y = pos.getY() + dy;
                    if (y < 0 || y >= 256 || !this.canReplace(world.getBlockState(pos.add(dx, dy, dz)).getBlock())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean prepareGround(World world, BlockPos3 pos) {
        BlockPos3 below = pos.down();
        Config ground = world.getBlockState(below).getBlock();
        if ((ground == Blocks.GRASS || ground == Blocks.DIRT) && pos.getY() >= 2) {
            this.setDirt(world, below);
            this.setDirt(world, below.east());
            this.setDirt(world, below.south());
            this.setDirt(world, below.south().east());
            return true;
        }
        return false;
    }

    /** A layer of leaves for a 2×2 trunk: the disc of the radius around the four trunk columns, in air or leaves. */
    protected void growLeavesLayer(World world, BlockPos3 center, int radius) {
        int square = radius * radius;
        for (int dx = -radius; dx <= radius + 1; ++dx) {
            for (int dz = -radius; dz <= radius + 1; ++dz) {
                int ox = dx - 1;
                int oz = dz - 1;
                if (dx * dx + dz * dz <= square || ox * ox + oz * oz <= square || dx * dx + oz * oz <= square || ox * ox + dz * dz <= square) {
                    this.placeLeaves(world, center.add(dx, 0, dz), this.leavesMeta);
                }
            }
        }
    }

    /** A disc of leaves of the radius around one column, in air or leaves. */
    protected void growLeavesRing(World world, BlockPos3 center, int radius) {
        int square = radius * radius;
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                if (dx * dx + dz * dz <= square) {
                    this.placeLeaves(world, center.add(dx, 0, dz), this.leavesMeta);
                }
            }
        }
    }

    /** The same as setBlock with metadata, under the names the vine and bush code call. */
    protected void setBlockAndMeta(World world, BlockPos3 pos, Config block, int meta) {
        this.setBlock(world, pos, block, meta);
    }

    protected void setBlockAndMetadata(World world, BlockPos3 pos, Config block, int meta) {
        this.setBlock(world, pos, block, meta);
    }

    protected boolean canReplace(Config state) {
        Material material = state.getMaterial();
        return material == Material.air ||
               material == Material.leaves ||
               state == Blocks.grass ||
               state == Blocks.dirt ||
               state == Blocks.log ||
               state == Blocks.log2 ||
               state == Blocks.sapling ||
               state == Blocks.vine;
    }

    public void decorate(World world, Random rand, BlockPos3 pos) {
        // No decoration by default.
    }

    protected void setDirt(World world, BlockPos3 pos) {
        if (world.getBlockState(pos).getBlock() != Blocks.dirt) {
            setBlock(world, pos, Blocks.dirt.getDefaultState());
        }
    }

    /**
     * Whether a tree of this height fits here: inside the world, every block of the trunk column and of the crown
     * (within the radius, for the top three layers) replaceable, and grass or dirt under it.
     */
    protected boolean canGrow(World world, BlockPos3 pos, int height, int crownRadius) {
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256) {
            return false;
        }
        for (int y = pos.getY(); y <= pos.getY() + height + 1; ++y) {
            int radius = y >= pos.getY() + height - 2 ? crownRadius : (y == pos.getY() ? 0 : 1);
            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x) {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z) {
                    if (!this.canReplace(world.getBlockState(new BlockPos3(x, y, z)).getBlock())) {
                        return false;
                    }
                }
            }
        }
        Config ground = world.getBlockState(pos.down()).getBlock();
        return ground == Blocks.GRASS || ground == Blocks.DIRT;
    }

    protected void placeLeaves(World world, BlockPos3 pos, int meta) {
        Config block = world.getBlockState(pos).getBlock();
        if (block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) {
            this.setBlock(world, pos, Blocks.LEAVES, meta);
        }
    }

    protected void placeTrunk(World world, BlockPos3 pos, int height, int meta) {
        for (int i = 0; i < height; ++i) {
            if (this.canReplace(world.getBlockState(pos.up(i)).getBlock())) {
                this.setBlock(world, pos.up(i), Blocks.LOG, meta);
            }
        }
    }

    public void prepare() {
        this.reset();
    }

    /** The same as afterGenerate, under the name the forest biome uses. */
    public void finish(World world, Random rand, BlockPos3 pos) {
        this.afterGenerate(world, rand, pos);
    }

    public void afterGenerate(World world, Random rand, BlockPos3 pos) {
        this.decorate(world, rand, pos);
    }

    protected boolean isReplaceable(Config block) {
        return this.canReplace(block);
    }
}
