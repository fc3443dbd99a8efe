/*
 * Grows a tree with vines at the given position and returns whether it placed one. It picks a
 * trunk height, moves the base down through any water, and then checks that the volume the tree
 * needs is clear. It then requires grass or dirt under the base before it changes anything. Once
 * those checks pass, it places the canopy, then the trunk, then vines hanging from the canopy's
 * leaves, using placeVineColumn.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Material;
import game.World;

public class FlowerFeatureGenerator extends AbstractTreeFeature {

  public FlowerFeatureGenerator() {
    super(false);
  }

  @Override
  public boolean generate(World worldIn, Random rand, BlockPos3 position) {
    // Trunk height is 5 to 8 blocks.
    int i = rand.nextInt(4) + 5;

    // sink the base down through any water beneath it
    while(worldIn.getBlockState(position.down()).getBlock().getMaterial() == Material.WATER) {
      position = position.down();
    }

    boolean flag = true;

    // The whole tree, from the base up to one block above the trunk height, must fit between y = 1
    // and y = 256.
    if (position.getY() >= 1 && position.getY() + i + 1 <= 256) {
      int l = position.getY();

      // Clearance radius per layer: 0 at the base, 1 along the trunk, and 3 for the top three
      // layers. For example, with i = 5 and base 64, the radius is 0 at 64, 1 for 65 to 67, and 3
      // for 68 to 70.
      for(int j1 = l; j1 <= l + 1 + i; ++j1) {
        int k1 = 1;
        if (j1 == l) {
          k1 = 0;
        }

        if (j1 >= l + 1 + i - 2) {
          k1 = 3;
        }

        // Once a blocking block has been found, the inner loops stop early.
        for(int l1 = position.getX() - k1; l1 <= position.getX() + k1 && flag; ++l1) {
          for(int i2 = position.getZ() - k1; i2 <= position.getZ() + k1 && flag; ++i2) {
            if (j1 >= 0 && j1 < 256) {
              Config blockstate = worldIn.getBlockState(new BlockPos3(l1, j1, i2)).getBlock();
              Material material = blockstate.getMaterial();
              // Air and leaves never block. Water blocks only above the base, so a tree can stand
              // in shallow water.
              if (material != Material.AIR && material != Material.LEAVES) {
                if (blockstate != Blocks.FLOWING_WATER && blockstate != Blocks.WATER) {
                  flag = false;
                } else if (j1 > position.getY()) {
                  flag = false;
                }
              }
            } else {
              flag = false;
            }
          }
        }
      }

      // A failed check returns before any block is written.
      if (!flag) {
        return false;
      } else {
        Config blockstate1 = worldIn.getBlockState(position.down()).getBlock();
        if (blockstate1 != Blocks.GRASS && blockstate1 != Blocks.DIRT) {
          return false;
        } else if (position.getY() < 256 - i - 1) {
          setDirt(worldIn, position.down());
          // Builds the canopy over four layers, from y + i - 3 up to y + i. Because integer
          // division truncates toward zero, i3 values of -3, -2, -1 and 0 give radii of 3, 3, 2
          // and 2.
          int k2 = position.getY() - 3 + i;

          while(k2 <= position.getY() + i) {
            int i3 = k2 - (position.getY() + i);
            int i4 = 2 - i3 / 2;

            for(int k4 = position.getX() - i4; k4 <= position.getX() + i4; ++k4) {
              int k = k4 - position.getX();

              for(int l2 = position.getZ() - i4; l2 <= position.getZ() + i4; ++l2) {
                int i5 = l2 - position.getZ();
                // An edge position is always filled. A corner is filled only on a coin flip, and
                // never on the top layer. The random draw happens only for corners.
                if (Math.abs(k) != i4 || Math.abs(i5) != i4 || rand.nextInt(2) != 0 && i3 != 0) {
                  BlockPos3 blockpos = new BlockPos3(k4, k2, l2);
                  // Full blocks stay in place, so the canopy never overwrites solid terrain.
                  if (!worldIn.getBlockState(blockpos).getBlock().isFullBlock()) {
                    setBlock(worldIn, blockpos, Blocks.LEAVES);
                  }
                }
              }
            }

            ++k2;
          }

          // The trunk is placed after the leaves so that logs replace canopy leaves. It also
          // replaces air and water, but any other block stays and leaves a gap in the trunk.
          for(int l3 = 0; l3 < i; ++l3) {
            Config blockstate2 = worldIn.getBlockState(position.up(l3)).getBlock();
            if (blockstate2.getMaterial() == Material.AIR) {
              setBlock(worldIn, position.up(l3), Blocks.LOG);
            } else if (blockstate2.getMaterial() == Material.LEAVES) {
              setBlock(worldIn, position.up(l3), Blocks.LOG);
            } else if (blockstate2 == Blocks.WATER) {
              setBlock(worldIn, position.up(l3), Blocks.LOG);
            } else if (blockstate2 == Blocks.FLOWING_WATER) {
              setBlock(worldIn, position.up(l3), Blocks.LOG);
            }
          }

          // Rescans the canopy volume. For each leaf, each horizontal neighbour that is air gets a
          // vine column with a 1 in 4 chance.
          for(int j3 = position.getY() - 3 + i; j3 <= position.getY() + i; ++j3) {
            int l4 = j3 - (position.getY() + i);
            int j5 = 2 - l4 / 2;

            for(int j2 = position.getX() - j5; j2 <= position.getX() + j5; ++j2) {
              for(int j4 = position.getZ() - j5; j4 <= position.getZ() + j5; ++j4) {
                BlockPos3 blockpos = new BlockPos3(j2, j3, j4);
                if (worldIn.getBlockState(blockpos).getBlock().getMaterial() == Material.LEAVES) {
                  BlockPos3 blockpos1 = blockpos.west();
                  BlockPos3 blockpos2 = blockpos.east();
                  BlockPos3 blockpos3 = blockpos.north();
                  BlockPos3 blockpos4 = blockpos.south();
                  if (rand.nextInt(4) == 0 && worldIn.getBlockState(blockpos1).getBlock().getMaterial() == Material.AIR) {
                    // The face value is passed through as the vine's metadata.
                    this.placeVineColumn(worldIn, blockpos1, VineFace.NEG_X);
                  }

                  if (rand.nextInt(4) == 0 && worldIn.getBlockState(blockpos2).getBlock().getMaterial() == Material.AIR) {
                    this.placeVineColumn(worldIn, blockpos2, VineFace.POS_X);
                  }

                  if (rand.nextInt(4) == 0 && worldIn.getBlockState(blockpos3).getBlock().getMaterial() == Material.AIR) {
                    this.placeVineColumn(worldIn, blockpos3, VineFace.NEG_Z);
                  }

                  if (rand.nextInt(4) == 0 && worldIn.getBlockState(blockpos4).getBlock().getMaterial() == Material.AIR) {
                    this.placeVineColumn(worldIn, blockpos4, VineFace.POS_Z);
                  }
                }
              }
            }
          }

          return true;
        } else {
          return false;
        }
      }
    } else {
      return false;
    }
  }

  // hangs a vine at pos and extends it down through air, at most four more blocks
  private void placeVineColumn(World worldIn, BlockPos3 pos, int startPos) {
    setBlockAndMetadata(worldIn, pos, Blocks.VINE, startPos);
    // This counter allows at most 4 blocks below pos, so a column is never more than 5 vines long.
    int i = 4;
    BlockPos3 blockpos = pos.down();

    // The column stops at the first block that is not air.
    while(worldIn.getBlockState(blockpos).getBlock().getMaterial() == Material.AIR && i > 0) {
      setBlockAndMetadata(worldIn, blockpos, Blocks.VINE, startPos);
      blockpos = blockpos.down();
      --i;
    }
  }
}
