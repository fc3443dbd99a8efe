/*
 * Grows a tree at a position. It first checks that the trunk column and crown area are free, then
 * requires grass or dirt below. The trunk leans up to three blocks in one random horizontal
 * direction near its top and is capped with two leaf layers. A second branch may grow in another
 * random direction with a smaller leaf cap. Config.controlFlag is read at the start of generate
 * and again on every placeLeaf call.
 */
package worldgen;

import java.util.Random;
import client.AbstractTreeFeature;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Material;
import client.Config;
import game.Direction3;
import game.World;

import game.WoodType;
import game.Plane;
public class TreeGenerator extends AbstractTreeFeature {
    public TreeGenerator(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos3 pos) {
        int controlFlag = Config.controlFlag;
        // Two draws give a height from 5 to 9, with middle values more likely; for example 2 + 1 +
        // 5 = 8.
        int height = rand.nextInt(3) + rand.nextInt(3) + 5;
        boolean flag = true;
        // 控制标志非零时只按坐标奇偶返回
        if (controlFlag != 0) {
            // Returns without changing the world; an odd Y gives true.
            return (pos.getY() & 1) != 0;
        }
        // Keeps the trunk and the two rows above it below 256; for example with height 8 and Y
        // 248, 248 + 9 = 257 fails.
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256) {
            return false;
        }

        // 检查树干和树冠所占的空间是否可以放置
        for (int int_1 = pos.getY(); int_1 <= pos.getY() + 1 + height; ++int_1) {
            int radius = 0;
            // Only the top three checked rows (height-1 to height+1 above pos) use radius 2 for
            // the crown; lower rows check only the trunk column.
            if (int_1 >= pos.getY() + 1 + height - 2) {
                radius = 2;
            }
            // Once a cell fails, flag stops the inner loops, so no more blocks are read.
            for (int x = pos.getX() - radius; x <= pos.getX() + radius && flag; ++x) {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius && flag; ++z) {
                    if (int_1 >= 0 && int_1 < 256) {
                        if (!canReplace(world.getBlockState(new BlockPos3(x, int_1, z)).getBlock())) {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                }
            }
        }
        if (!flag) {
            return false;
        }

        Config blockState_1 = world.getBlockState(pos.down()).getBlock();
        if (blockState_1 != Blocks.GRASS && blockState_1 != Blocks.DIRT) {
            return false;
        }
        if (pos.getY() >= 256 - height - 1) {
            return false;
        }

        setDirt(world, pos.down());
        Direction3 direction_1 = Plane.HORIZONTAL.random(rand);
        // The trunk starts leaning at row height-1 to height-4 and leans by 1 to 3 blocks.
        int int_7 = height - rand.nextInt(4) - 1;
        int int_2 = 3 - rand.nextInt(3);
        int int_3 = pos.getX();
        int int_4 = pos.getZ();
        int int_5 = 0;
        // 树干：到一定高度后向随机方向倾斜
        for (int int_6 = 0; int_6 < height; ++int_6) {
            int y = pos.getY() + int_6;
            // With height 8, lean row 5 and two lean steps, rows 5 and 6 each shift one block, and
            // row 7 stays on the shifted column.
            if (int_6 >= int_7 && int_2 > 0) {
                int_3 += direction_1.getOffsetX();
                int_4 += direction_1.getOffsetZ();
                --int_2;
            }
            BlockPos3 blockPos_3 = new BlockPos3(int_3, y, int_4);
            Material material_1 = world.getBlockState(blockPos_3).getBlock().getMaterial();
            if (material_1 == Material.AIR || material_1 == Material.LEAVES) {
                setBlock(world, blockPos_3, Blocks.LOG, WoodType.ACACIA.getMetadata() - 4);
                // Records the height of the last log placed; the crown is centred there.
                int_5 = y;
            }
        }

        BlockPos3 blockPos_4 = new BlockPos3(int_3, int_5, int_4);
        // 向四周产生树叶方块
        for (int x = -3; x <= 3; ++x) {
            for (int z = -3; z <= 3; ++z) {
                if (Math.abs(x) != 3 || Math.abs(z) != 3) {
                    placeLeaf(world, blockPos_4.add(x, 0, z));
                }
            }
        }

        // The upper layer is a 3x3 square plus four tips two blocks out.
        blockPos_4 = blockPos_4.up();

        for (int x = -1; x <= 1; ++x) {
            for (int z = -1; z <= 1; ++z) {
                placeLeaf(world, blockPos_4.add(x, 0, z));
            }
        }
        placeLeaf(world, blockPos_4.north(2));
        placeLeaf(world, blockPos_4.south(2));
        placeLeaf(world, blockPos_4.west(2));
        placeLeaf(world, blockPos_4.east(2));

        // 第二根树枝，方向与树干相同时不生成
        int_3 = pos.getX();
        int_4 = pos.getZ();
        Direction3 direction_2 = Plane.HORIZONTAL.random(rand);
        if (direction_2 == direction_1) {
            return true;
        }
        // The branch starts one or two rows below the trunk's lean row and takes 1 to 3 steps.
        int int_9 = int_7 - rand.nextInt(2) - 1;
        int int_10 = 1 + rand.nextInt(3);
        int int_12 = 0;
        for (int int_11 = int_9; int_11 < height && int_10 > 0; ++int_11, --int_10) {
            // Rows below 1 still use up a step but place nothing; each counted row moves the
            // branch one block sideways.
            if (int_11 >= 1) {
                int y = pos.getY() + int_11;
                int_3 += direction_2.getOffsetX();
                int_4 += direction_2.getOffsetZ();
                BlockPos3 blockPos_5 = new BlockPos3(int_3, y, int_4);
                Material material_2 = world.getBlockState(blockPos_5).getBlock().getMaterial();
                if (material_2 == Material.AIR || material_2 == Material.LEAVES) {
                    setBlock(world, blockPos_5, Blocks.LOG, WoodType.ACACIA.getMetadata() - 4);
                    int_12 = y;
                }
            }
        }

        // The cap is skipped when no branch log was placed.
        if (int_12 > 0) {
            BlockPos3 blockPos_6 = new BlockPos3(int_3, int_12, int_4);
            for (int x = -2; x <= 2; ++x) {
                for (int z = -2; z <= 2; ++z) {
                    if (Math.abs(x) != 2 || Math.abs(z) != 2) {
                        placeLeaf(world, blockPos_6.add(x, 0, z));
                    }
                }
            }

            blockPos_6 = blockPos_6.up();

            for (int x = -1; x <= 1; ++x) {
                for (int z = -1; z <= 1; ++z) {
                    placeLeaf(world, blockPos_6.add(x, 0, z));
                }
            }
        }
        return true;
    }

    private void placeLeaf(World world, BlockPos3 blockPos_1) {
        Material material_1 = world.getBlockState(blockPos_1).getBlock().getMaterial();
        // Leaves replace only material01, or material10 when controlFlag is zero; logs and other
        // blocks are left as they are.
        if (material_1 == Material.material01 || (Config.controlFlag == 0 && material_1 == Material.material10)) {
            setBlock(world, blockPos_1, Blocks.LEAVES, 0);
        }
    }
}
