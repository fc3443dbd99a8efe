/*
 * Models a stair block that takes its material, hardness, sound and most behavior from a model
 * block state, and works out its shape from neighboring stairs. The state holds a facing, a half
 * and a shape, but only half and facing go into metadata; getActualState recomputes the shape each
 * time by calling computeBounds, then getShapeRight or getShapeLeft. Collision is built from up to
 * three boxes (a half slab, a step from computeBounds and an inner-corner quarter from
 * computeBoundsAlt), each set into the block's shared bounds before the superclass adds it. Ray
 * tracing instead tests up to eight half-size sub-boxes through cornerMode and cornerIndex.
 * Comments follow the path where the local copy of FLAG is zero.
 */
package game;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Vec3;
import client.RenderShape;
import client.Property2;
import client.PropertyKey;
import client.DirectionProperty;

public class StairsBlock extends Config {
   /**
    * Limited to the horizontal plane; getMetaFromState stores it in the low two bits as 5 minus
    * its index, and collisionRayTrace uses its horizontal index to pick a SKIPS row.
    */
   public static final DirectionProperty FACING;
   /**
    * TOP puts the slab part in the upper half of the cell and the step in the lower half; it is
    * bit 4 of the metadata and adds 4 to the SKIPS row.
    */
   public static final PropertyKey HALF;
   /**
    * Never written to metadata: getMetaFromState ignores it and getActualState recomputes it from
    * neighbors, so a stored value is only the STRAIGHT default set at placement.
    */
   public static final PropertyKey SHAPE;
   // Per facing (plus 4 for the top half): the two sub-boxes that are left out of the ray trace.
   private static final int[][] SKIPS;
   /**
    * The model block; most events and queries are forwarded to it unchanged, so the stairs behave
    * like it apart from their shape.
    */
   private final Config base;
   /**
    * The model state handed to the model block in place of this block's own state, for example in
    * onBlockAdded, breakBlock, onBlockActivated and getMapColor.
    */
   private final BlockState baseState;
   // While set, the bounds follow the sub-box picked by cornerIndex.
   private boolean cornerMode;
   /**
    * Picks one of eight half-size sub-boxes: bit 0 selects the x half, bit 1 the z half and bit 2
    * the y half, as decoded in setBlockBoundsBasedOnState.
    */
   private int cornerIndex;

   /**
    * Passes the model block's material to the superclass, then copies hardness, step sound and a
    * reduced resistance from it, so modelState must return a block from getBlock before anything
    * else is set.
    */
   public StairsBlock(BlockState modelState) {
      super(modelState.getBlock().material);
      // The default is a bottom stair facing NORTH with a straight shape; onBlockPlaced replaces
      // facing and half.
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH).withProperty(HALF, Half.BOTTOM).withProperty(SHAPE, StairShape.STRAIGHT));
      this.base = modelState.getBlock();
      this.baseState = modelState;
      this.setHardness(this.base.hardness);
      // Resistance is a third of the model block's field value; getExplosionResistance below still
      // asks the model block directly, so this field does not feed that query.
      this.setResistance(this.base.resistance / 3.0F);
      this.setStepSound(this.base.stepSound);
      // Light opacity is set to 255 on its own, apart from isOpaqueCube, which still reports
      // false.
      this.setLightOpacity(255);
      this.setCreativeTab(CreativeTabs.SOLID);
   }

   /**
    * The bounds here depend only on cornerMode and cornerIndex, not on the block state at pos;
    * collisionRayTrace sets both before each sub-box trace.
    */
   @Override
   public void setBlockBoundsBasedOnState(BlockAccess access, BlockPos3 pos) {
      int flag = FLAG;
      if (flag == 0) {
         if (this.cornerMode) {
            // x uses bit 0, y uses bit 2 (index / 4) and z uses bit 1 (index / 2) of cornerIndex.
            // Example: cornerIndex 5 gives x 0.5 to 1, y 0.5 to 1 and z 0 to 0.5, while 0 gives
            // the sub-box at the origin corner.
            this.setBlockBounds(0.5F * (float)(this.cornerIndex % 2), 0.5F * (float)(this.cornerIndex / 4 % 2), 0.5F * (float)(this.cornerIndex / 2 % 2), 0.5F + 0.5F * (float)(this.cornerIndex % 2), 0.5F + 0.5F * (float)(this.cornerIndex / 4 % 2), 0.5F + 0.5F * (float)(this.cornerIndex / 2 % 2));
            if (flag == 0) {
               return;
            }
         }
      }

      // Reached when cornerMode is clear: the whole unit cube.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   /**
    * Stairs leave part of the cell empty, so neither this nor isFullCube reports a full cube.
    */
   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   /**
    * Sets the slab part of the stair: the upper half of the cell for a TOP stair, the lower half
    * otherwise. addCollisionBoxesToList calls it first, so the slab is the first box added.
    */
   public void setHalfBounds(BlockAccess access, BlockPos3 pos) {
      if (access.getBlockState(pos).getValue(HALF) == Half.TOP) {
         this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
         if (FLAG == 0) {
            return;
         }
      }

      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
   }

   /**
    * True for any instance of this class whatever its model block, so stairs of different
    * materials still join into corners.
    */
   public static boolean isStairs(Config block) {
      return block instanceof StairsBlock;
   }

   /**
    * True only when the block at pos is stairs with the same HALF and the same FACING as
    * reference; the property values are compared by identity. The corner checks use it to see
    * whether a stair beside the corner continues the run, which stops the corner from forming.
    */
   public static boolean isSameStairs(BlockAccess access, BlockPos3 pos, BlockState reference) {
      int flag = FLAG;
      BlockState state = access.getBlockState(pos);
      boolean same = isStairs(state.getBlock());
      if (flag == 0) {
         check: {
            if (same) {
               Comparable value = state.getValue(HALF);
               Comparable other = reference.getValue(HALF);
               if (flag == 0) {
                  if (value != other) {
                     break check;
                  }

                  value = state.getValue(FACING);
                  other = reference.getValue(FACING);
               }

               if (value == other) {
                  return true;
               }
            }
         }

         same = false;
      }

      return same;
   }

   /**
    * Returns 0 for no corner, or 1 or 2 for the two outer-corner variants, by looking at the block
    * in front along the facing direction. A corner needs that neighbor to be stairs of the same
    * half facing at a right angle, and the block beside pos on the side opposite the neighbor's
    * facing must not be a matching stair. getActualState maps 1 to OUTER_RIGHT and 2 to
    * OUTER_LEFT.
    */
   public int getShapeLeft(BlockAccess access, BlockPos3 pos) {
      int flag = FLAG;
      BlockState state = access.getBlockState(pos);
      Direction3 facing = (Direction3)state.getValue(FACING);
      Half half = (Half)state.getValue(HALF);
      // top swaps which of 1 and 2 each branch returns, as the traces below show.
      int top = half == Half.TOP ? 1 : 0;
      Direction3 current = facing;
      Direction3 expected = Direction3.EAST;
      int result;
      done: {
         if (flag == 0) {
            // EAST: the neighbor checked is the one east of pos; a non-stair or a neighbor of the
            // other half ends in 0.
            if (current == expected) {
               BlockState neighbor = access.getBlockState(pos.east());
               result = isStairs(neighbor.getBlock()) ? 1 : 0;
               if (flag == 0) {
                  if (result != 0) {
                     Comparable value = half;
                     if (flag == 0) {
                        if (value != neighbor.getValue(HALF)) {
                           break done;
                        }

                        value = neighbor.getValue(FACING);
                     }

                     Direction3 neighborFacing = (Direction3)value;
                     Direction3 compared = neighborFacing;
                     Direction3 target = Direction3.NORTH;
                     if (flag == 0) {
                        first: {
                           if (compared == target) {
                              // Example: a bottom stair facing EAST with a bottom stair facing
                              // NORTH to its east and no matching stair to its south returns 2;
                              // the same layout with TOP halves returns 1. A matching stair to the
                              // south breaks out, and the method falls through to 0.
                              int same = isSameStairs(access, pos.south(), state) ? 1 : 0;
                              if (flag == 0) {
                                 if (same != 0) {
                                    break first;
                                 }

                                 same = top;
                              }

                              if (flag == 0) {
                                 same = same != 0 ? 1 : 2;
                              }

                              return same;
                           }
                        }

                        compared = neighborFacing;
                        target = Direction3.SOUTH;
                     }

                     if (compared == target) {
                        // Neighbor facing SOUTH: the block north of pos is checked instead, and
                        // the values swap relative to the NORTH case, bottom giving 1 and top 2.
                        result = isSameStairs(access, pos.north(), state) ? 1 : 0;
                        if (flag != 0) {
                           return result;
                        }

                        if (result == 0) {
                           int shape = top;
                           if (flag == 0) {
                              shape = shape != 0 ? 2 : 1;
                           }

                           return shape;
                        }
                     }
                  }
                  // Any other neighbor facing, parallel or opposite to this stair's, forms no
                  // corner and ends in 0.
                  break done;
               }

               return result;
            }

            current = facing;
            expected = Direction3.WEST;
         }

         if (flag == 0) {
            // WEST mirrors EAST, using the neighbor to the west and the same north and south
            // checks, but each pair of results is reversed: for a bottom stair a NORTH-facing
            // neighbor gives 1 and a SOUTH-facing one gives 2.
            if (current == expected) {
               BlockState neighbor = access.getBlockState(pos.west());
               result = isStairs(neighbor.getBlock()) ? 1 : 0;
               if (flag == 0) {
                  if (result != 0) {
                     Comparable value = half;
                     if (flag == 0) {
                        if (value != neighbor.getValue(HALF)) {
                           break done;
                        }

                        value = neighbor.getValue(FACING);
                     }

                     Direction3 neighborFacing = (Direction3)value;
                     Direction3 compared = neighborFacing;
                     Direction3 target = Direction3.NORTH;
                     if (flag == 0) {
                        first: {
                           if (compared == target) {
                              int same = isSameStairs(access, pos.south(), state) ? 1 : 0;
                              if (flag == 0) {
                                 if (same != 0) {
                                    break first;
                                 }

                                 same = top;
                              }

                              if (flag == 0) {
                                 same = same != 0 ? 2 : 1;
                              }

                              return same;
                           }
                        }

                        compared = neighborFacing;
                        target = Direction3.SOUTH;
                     }

                     if (compared == target) {
                        result = isSameStairs(access, pos.north(), state) ? 1 : 0;
                        if (flag != 0) {
                           return result;
                        }

                        if (result == 0) {
                           int shape = top;
                           if (flag == 0) {
                              shape = shape != 0 ? 1 : 2;
                           }

                           return shape;
                        }
                     }
                  }
                  break done;
               }

               return result;
            }

            current = facing;
            expected = Direction3.SOUTH;
         }

         if (flag == 0) {
            // SOUTH looks south and tests neighbors facing WEST or EAST, checking east or west of
            // pos respectively; for a bottom stair WEST gives 1 and EAST gives 2.
            if (current == expected) {
               BlockState neighbor = access.getBlockState(pos.south());
               result = isStairs(neighbor.getBlock()) ? 1 : 0;
               if (flag == 0) {
                  if (result != 0) {
                     Comparable value = half;
                     if (flag == 0) {
                        if (value != neighbor.getValue(HALF)) {
                           break done;
                        }

                        value = neighbor.getValue(FACING);
                     }

                     Direction3 neighborFacing = (Direction3)value;
                     Direction3 compared = neighborFacing;
                     Direction3 target = Direction3.WEST;
                     if (flag == 0) {
                        first: {
                           if (compared == target) {
                              int same = isSameStairs(access, pos.east(), state) ? 1 : 0;
                              if (flag == 0) {
                                 if (same != 0) {
                                    break first;
                                 }

                                 same = top;
                              }

                              if (flag == 0) {
                                 same = same != 0 ? 2 : 1;
                              }

                              return same;
                           }
                        }

                        compared = neighborFacing;
                        target = Direction3.EAST;
                     }

                     if (compared == target) {
                        result = isSameStairs(access, pos.west(), state) ? 1 : 0;
                        if (flag != 0) {
                           return result;
                        }

                        if (result == 0) {
                           int shape = top;
                           if (flag == 0) {
                              shape = shape != 0 ? 1 : 2;
                           }

                           return shape;
                        }
                     }
                  }
                  break done;
               }

               return result;
            }

            current = facing;
            expected = Direction3.NORTH;
         }

         // NORTH looks north; for a bottom stair a WEST-facing neighbor gives 2 and an EAST-facing
         // one gives 1.
         if (current == expected) {
            BlockState neighbor = access.getBlockState(pos.north());
            result = isStairs(neighbor.getBlock()) ? 1 : 0;
            if (flag != 0) {
               return result;
            }

            if (result != 0) {
               Comparable value = half;
               if (flag == 0) {
                  if (value != neighbor.getValue(HALF)) {
                     break done;
                  }

                  value = neighbor.getValue(FACING);
               }

               Direction3 neighborFacing = (Direction3)value;
               Direction3 compared = neighborFacing;
               Direction3 target = Direction3.WEST;
               if (flag == 0) {
                  first: {
                     if (compared == target) {
                        int same = isSameStairs(access, pos.east(), state) ? 1 : 0;
                        if (flag == 0) {
                           if (same != 0) {
                              break first;
                           }

                           same = top;
                        }

                        if (flag == 0) {
                           same = same != 0 ? 1 : 2;
                        }

                        return same;
                     }
                  }

                  compared = neighborFacing;
                  target = Direction3.EAST;
               }

               if (compared == target) {
                  result = isSameStairs(access, pos.west(), state) ? 1 : 0;
                  if (flag != 0) {
                     return result;
                  }

                  if (result == 0) {
                     int shape = top;
                     if (flag == 0) {
                        shape = shape != 0 ? 2 : 1;
                     }

                     return shape;
                  }
               }
            }
         }
      }

      // Reached for a missing or mismatched neighbor, a parallel neighbor, or a matching stair
      // beside the corner.
      result = 0;
      return result;
   }

   /**
    * Uses the same 0, 1, 2 scheme as getShapeLeft, but for inner corners: it looks at the block
    * behind, opposite the facing direction, and checks the block beside pos on the side the
    * neighbor faces. getActualState maps 1 to INNER_RIGHT and 2 to INNER_LEFT.
    */
   public int getShapeRight(BlockAccess access, BlockPos3 pos) {
      int flag = FLAG;
      BlockState state = access.getBlockState(pos);
      Direction3 facing = (Direction3)state.getValue(FACING);
      Half half = (Half)state.getValue(HALF);
      int top = half == Half.TOP ? 1 : 0;
      Direction3 current = facing;
      Direction3 expected = Direction3.EAST;
      int result;
      done: {
         if (flag == 0) {
            if (current == expected) {
               // EAST looks west of pos. Example: a bottom stair facing EAST with a bottom stair
               // facing NORTH to its west and no matching stair north of pos returns 2; a
               // SOUTH-facing neighbor with no match to the south returns 1.
               BlockState neighbor = access.getBlockState(pos.west());
               result = isStairs(neighbor.getBlock()) ? 1 : 0;
               if (flag == 0) {
                  if (result != 0) {
                     Comparable value = half;
                     if (flag == 0) {
                        if (value != neighbor.getValue(HALF)) {
                           break done;
                        }

                        value = neighbor.getValue(FACING);
                     }

                     Direction3 neighborFacing = (Direction3)value;
                     Direction3 compared = neighborFacing;
                     Direction3 target = Direction3.NORTH;
                     if (flag == 0) {
                        first: {
                           if (compared == target) {
                              int same = isSameStairs(access, pos.north(), state) ? 1 : 0;
                              if (flag == 0) {
                                 if (same != 0) {
                                    break first;
                                 }

                                 same = top;
                              }

                              if (flag == 0) {
                                 same = same != 0 ? 1 : 2;
                              }

                              return same;
                           }
                        }

                        compared = neighborFacing;
                        target = Direction3.SOUTH;
                     }

                     if (compared == target) {
                        result = isSameStairs(access, pos.south(), state) ? 1 : 0;
                        if (flag != 0) {
                           return result;
                        }

                        if (result == 0) {
                           int shape = top;
                           if (flag == 0) {
                              shape = shape != 0 ? 2 : 1;
                           }

                           return shape;
                        }
                     }
                  }
                  break done;
               }

               return result;
            }

            current = facing;
            expected = Direction3.WEST;
         }

         if (flag == 0) {
            if (current == expected) {
               // WEST looks east of pos; its results are the reverse of EAST's, a bottom stair
               // giving 1 for a NORTH-facing neighbor and 2 for a SOUTH-facing one.
               BlockState neighbor = access.getBlockState(pos.east());
               result = isStairs(neighbor.getBlock()) ? 1 : 0;
               if (flag == 0) {
                  if (result != 0) {
                     Comparable value = half;
                     if (flag == 0) {
                        if (value != neighbor.getValue(HALF)) {
                           break done;
                        }

                        value = neighbor.getValue(FACING);
                     }

                     Direction3 neighborFacing = (Direction3)value;
                     Direction3 compared = neighborFacing;
                     Direction3 target = Direction3.NORTH;
                     if (flag == 0) {
                        first: {
                           if (compared == target) {
                              int same = isSameStairs(access, pos.north(), state) ? 1 : 0;
                              if (flag == 0) {
                                 if (same != 0) {
                                    break first;
                                 }

                                 same = top;
                              }

                              if (flag == 0) {
                                 same = same != 0 ? 2 : 1;
                              }

                              return same;
                           }
                        }

                        compared = neighborFacing;
                        target = Direction3.SOUTH;
                     }

                     if (compared == target) {
                        result = isSameStairs(access, pos.south(), state) ? 1 : 0;
                        if (flag != 0) {
                           return result;
                        }

                        if (result == 0) {
                           int shape = top;
                           if (flag == 0) {
                              shape = shape != 0 ? 1 : 2;
                           }

                           return shape;
                        }
                     }
                  }
                  break done;
               }

               return result;
            }

            current = facing;
            expected = Direction3.SOUTH;
         }

         if (flag == 0) {
            if (current == expected) {
               // SOUTH looks north of pos; a WEST-facing neighbor is tested against the block west
               // of pos and an EAST-facing one against the block east, a bottom stair giving 1 and
               // 2 respectively.
               BlockState neighbor = access.getBlockState(pos.north());
               result = isStairs(neighbor.getBlock()) ? 1 : 0;
               if (flag == 0) {
                  if (result != 0) {
                     Comparable value = half;
                     if (flag == 0) {
                        if (value != neighbor.getValue(HALF)) {
                           break done;
                        }

                        value = neighbor.getValue(FACING);
                     }

                     Direction3 neighborFacing = (Direction3)value;
                     Direction3 compared = neighborFacing;
                     Direction3 target = Direction3.WEST;
                     if (flag == 0) {
                        first: {
                           if (compared == target) {
                              int same = isSameStairs(access, pos.west(), state) ? 1 : 0;
                              if (flag == 0) {
                                 if (same != 0) {
                                    break first;
                                 }

                                 same = top;
                              }

                              if (flag == 0) {
                                 same = same != 0 ? 2 : 1;
                              }

                              return same;
                           }
                        }

                        compared = neighborFacing;
                        target = Direction3.EAST;
                     }

                     if (compared == target) {
                        result = isSameStairs(access, pos.east(), state) ? 1 : 0;
                        if (flag != 0) {
                           return result;
                        }

                        if (result == 0) {
                           int shape = top;
                           if (flag == 0) {
                              shape = shape != 0 ? 1 : 2;
                           }

                           return shape;
                        }
                     }
                  }
                  break done;
               }

               return result;
            }

            current = facing;
            expected = Direction3.NORTH;
         }

         if (current == expected) {
            // NORTH looks south of pos; for a bottom stair a WEST-facing neighbor gives 2 and an
            // EAST-facing one gives 1.
            BlockState neighbor = access.getBlockState(pos.south());
            result = isStairs(neighbor.getBlock()) ? 1 : 0;
            if (flag != 0) {
               return result;
            }

            if (result != 0) {
               Comparable value = half;
               if (flag == 0) {
                  if (value != neighbor.getValue(HALF)) {
                     break done;
                  }

                  value = neighbor.getValue(FACING);
               }

               Direction3 neighborFacing = (Direction3)value;
               Direction3 compared = neighborFacing;
               Direction3 target = Direction3.WEST;
               if (flag == 0) {
                  first: {
                     if (compared == target) {
                        int same = isSameStairs(access, pos.west(), state) ? 1 : 0;
                        if (flag == 0) {
                           if (same != 0) {
                              break first;
                           }

                           same = top;
                        }

                        if (flag == 0) {
                           same = same != 0 ? 1 : 2;
                        }

                        return same;
                     }
                  }

                  compared = neighborFacing;
                  target = Direction3.EAST;
               }

               if (compared == target) {
                  result = isSameStairs(access, pos.east(), state) ? 1 : 0;
                  if (flag != 0) {
                     return result;
                  }

                  if (result == 0) {
                     int shape = top;
                     if (flag == 0) {
                        shape = shape != 0 ? 2 : 1;
                     }

                     return shape;
                  }
               }
            }
         }
      }

      // No inner corner formed.
      result = 0;
      return result;
   }

   /**
    * Sets the block bounds to the step part of the stair and returns true for a full-width step,
    * or false once the step has been cut to an outer-corner quarter. Both callers change the
    * bounds through it as a side effect, so whatever reads the bounds next sees this box until
    * they are reset.
    */
   public boolean computeBounds(BlockAccess access, BlockPos3 pos) {
      int flag = FLAG;
      BlockState state = access.getBlockState(pos);
      Direction3 facing = (Direction3)state.getValue(FACING);
      Half half = (Half)state.getValue(HALF);
      int top = half == Half.TOP ? 1 : 0;
      // The step sits in the half opposite the slab: y 0.5 to 1 for a bottom stair, 0 to 0.5 for a
      // top one.
      float minY = 0.5F;
      float maxY = 1.0F;
      if (flag == 0) {
         if (top != 0) {
            minY = 0.0F;
            maxY = 0.5F;
         }
      } else {
         maxY = 0.5F;
      }

      // These defaults are the NORTH step, the z 0 to 0.5 half; each other facing overwrites x or
      // z at the start of its branch.
      float minX = 0.0F;
      float maxX = 1.0F;
      float minZ = 0.0F;
      float maxZ = 0.5F;
      boolean straight = true;
      Direction3 current = facing;
      Direction3 expected = Direction3.EAST;
      boolean result;
      done: {
         if (flag == 0) {
            if (current == expected) {
               // EAST step: the east half, x 0.5 to 1, across the full depth.
               minX = 0.5F;
               maxZ = 1.0F;
               BlockState neighbor = access.getBlockState(pos.east());
               result = isStairs(neighbor.getBlock());
               if (flag != 0) {
                  return result;
               }

               // A non-stair or other-half neighbor in front leaves the full step and straight set
               // to true.
               if (!result) {
                  break done;
               }

               Comparable value = half;
               if (flag == 0) {
                  if (value != neighbor.getValue(HALF)) {
                     break done;
                  }

                  value = neighbor.getValue(FACING);
               }

               Direction3 neighborFacing = (Direction3)value;
               Direction3 compared = neighborFacing;
               Direction3 target = Direction3.NORTH;
               if (flag == 0) {
                  first: {
                     if (compared == target) {
                        boolean same = isSameStairs(access, pos.south(), state);
                        if (flag == 0) {
                           if (same) {
                              break first;
                           }

                           // Outer corner with a NORTH-facing neighbor and no matching stair to
                           // the south: the step shrinks to z 0 to 0.5. Example: a bottom stair
                           // facing EAST then gets bounds 0.5, 0.5, 0 to 1, 1, 0.5 and returns
                           // false.
                           maxZ = 0.5F;
                           same = false;
                        }

                        straight = same;
                        if (flag == 0) {
                           break done;
                        }
                     }
                  }

                  compared = neighborFacing;
                  target = Direction3.SOUTH;
               }

               if (compared != target) {
                  break done;
               }

               // A SOUTH-facing neighbor shrinks the step to the z 0.5 to 1 quarter unless a
               // matching stair lies north of pos.
               result = isSameStairs(access, pos.north(), state);
               if (flag != 0) {
                  return result;
               }

               if (result) {
                  break done;
               }

               minZ = 0.5F;
               straight = false;
               if (flag == 0) {
                  break done;
               }
            }

            current = facing;
            expected = Direction3.WEST;
         }

         if (flag == 0) {
            if (current == expected) {
               // WEST step: the west half, x 0 to 0.5; the corner cuts below use the same z halves
               // as EAST.
               maxX = 0.5F;
               maxZ = 1.0F;
               BlockState neighbor = access.getBlockState(pos.west());
               result = isStairs(neighbor.getBlock());
               if (flag != 0) {
                  return result;
               }

               if (!result) {
                  break done;
               }

               Comparable value = half;
               if (flag == 0) {
                  if (value != neighbor.getValue(HALF)) {
                     break done;
                  }

                  value = neighbor.getValue(FACING);
               }

               Direction3 neighborFacing = (Direction3)value;
               Direction3 compared = neighborFacing;
               Direction3 target = Direction3.NORTH;
               if (flag == 0) {
                  first: {
                     if (compared == target) {
                        boolean same = isSameStairs(access, pos.south(), state);
                        if (flag == 0) {
                           if (same) {
                              break first;
                           }

                           maxZ = 0.5F;
                           same = false;
                        }

                        straight = same;
                        if (flag == 0) {
                           break done;
                        }
                     }
                  }

                  compared = neighborFacing;
                  target = Direction3.SOUTH;
               }

               if (compared != target) {
                  break done;
               }

               result = isSameStairs(access, pos.north(), state);
               if (flag != 0) {
                  return result;
               }

               if (result) {
                  break done;
               }

               minZ = 0.5F;
               straight = false;
               if (flag == 0) {
                  break done;
               }
            }

            current = facing;
            expected = Direction3.SOUTH;
         }

         if (flag == 0) {
            if (current == expected) {
               // SOUTH step: z 0.5 to 1. A WEST-facing neighbor in front keeps x 0 to 0.5 and an
               // EAST-facing one keeps x 0.5 to 1, unless a matching stair sits east or west of
               // pos respectively.
               minZ = 0.5F;
               maxZ = 1.0F;
               BlockState neighbor = access.getBlockState(pos.south());
               result = isStairs(neighbor.getBlock());
               if (flag != 0) {
                  return result;
               }

               if (!result) {
                  break done;
               }

               Comparable value = half;
               if (flag == 0) {
                  if (value != neighbor.getValue(HALF)) {
                     break done;
                  }

                  value = neighbor.getValue(FACING);
               }

               Direction3 neighborFacing = (Direction3)value;
               Direction3 compared = neighborFacing;
               Direction3 target = Direction3.WEST;
               if (flag == 0) {
                  first: {
                     if (compared == target) {
                        boolean same = isSameStairs(access, pos.east(), state);
                        if (flag == 0) {
                           if (same) {
                              break first;
                           }

                           maxX = 0.5F;
                           same = false;
                        }

                        straight = same;
                        if (flag == 0) {
                           break done;
                        }
                     }
                  }

                  compared = neighborFacing;
                  target = Direction3.EAST;
               }

               if (compared != target) {
                  break done;
               }

               result = isSameStairs(access, pos.west(), state);
               if (flag != 0) {
                  return result;
               }

               if (result) {
                  break done;
               }

               minX = 0.5F;
               straight = false;
               if (flag == 0) {
                  break done;
               }
            }

            current = facing;
            expected = Direction3.NORTH;
         }

         // NORTH keeps the default z 0 to 0.5 and cuts x the same way as SOUTH.
         if (current == expected) {
            BlockState neighbor = access.getBlockState(pos.north());
            result = isStairs(neighbor.getBlock());
            if (flag != 0) {
               return result;
            }

            if (result) {
               Comparable value = half;
               if (flag == 0) {
                  if (value != neighbor.getValue(HALF)) {
                     break done;
                  }

                  value = neighbor.getValue(FACING);
               }

               Direction3 neighborFacing = (Direction3)value;
               Direction3 compared = neighborFacing;
               Direction3 target = Direction3.WEST;
               if (flag == 0) {
                  first: {
                     if (compared == target) {
                        boolean same = isSameStairs(access, pos.east(), state);
                        if (flag == 0) {
                           if (same) {
                              break first;
                           }

                           maxX = 0.5F;
                           same = false;
                        }

                        straight = same;
                        if (flag == 0) {
                           break done;
                        }
                     }
                  }

                  compared = neighborFacing;
                  target = Direction3.EAST;
               }

               if (compared == target) {
                  result = isSameStairs(access, pos.west(), state);
                  if (flag != 0) {
                     return result;
                  }

                  if (!result) {
                     minX = 0.5F;
                     straight = false;
                  }
               }
            }
         }
      }

      // Written on every path that reaches here, straight ones included, so the step box is left
      // in the bounds for the caller.
      this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
      result = straight;
      return result;
   }

   /**
    * Supplies the extra quarter box of an inner corner. It looks at the block behind, as
    * getShapeRight does, and when a corner forms it sets the bounds to the quarter of the step
    * layer that the step box does not cover and returns true. When no inner corner forms it
    * returns false and does not touch the bounds, so the caller's previous bounds remain.
    */
   public boolean computeBoundsAlt(BlockAccess access, BlockPos3 pos) {
      int flag = FLAG;
      BlockState state = access.getBlockState(pos);
      Direction3 facing = (Direction3)state.getValue(FACING);
      Half half = (Half)state.getValue(HALF);
      int top = half == Half.TOP ? 1 : 0;
      float minY = 0.5F;
      float maxY = 1.0F;
      if (flag == 0) {
         if (top != 0) {
            minY = 0.0F;
            maxY = 0.5F;
         }
      } else {
         maxY = 0.5F;
      }

      // The defaults describe the x 0 to 0.5, z 0.5 to 1 quarter, which the EAST branch keeps as
      // is for a SOUTH-facing neighbor.
      float minX = 0.0F;
      float maxX = 0.5F;
      float minZ = 0.5F;
      float maxZ = 1.0F;
      boolean extra = false;
      Direction3 current = facing;
      Direction3 expected = Direction3.EAST;
      boolean result;
      outer: {
         done: {
            if (flag == 0) {
               if (current == expected) {
                  // EAST looks west of pos; a NORTH-facing neighbor with no matching stair north
                  // of pos yields the x 0 to 0.5, z 0 to 0.5 quarter.
                  BlockState neighbor = access.getBlockState(pos.west());
                  result = isStairs(neighbor.getBlock());
                  if (flag != 0) {
                     break outer;
                  }

                  if (!result) {
                     break done;
                  }

                  Comparable value = half;
                  if (flag == 0) {
                     if (value != neighbor.getValue(HALF)) {
                        break done;
                     }

                     value = neighbor.getValue(FACING);
                  }

                  Direction3 neighborFacing = (Direction3)value;
                  Direction3 compared = neighborFacing;
                  Direction3 target = Direction3.NORTH;
                  if (flag == 0) {
                     first: {
                        if (compared == target) {
                           boolean same = isSameStairs(access, pos.north(), state);
                           if (flag == 0) {
                              if (same) {
                                 break first;
                              }

                              minZ = 0.0F;
                              maxZ = 0.5F;
                              same = true;
                           }

                           extra = same;
                           if (flag == 0) {
                              break done;
                           }
                        }
                     }

                     compared = neighborFacing;
                     target = Direction3.SOUTH;
                  }

                  if (compared != target) {
                     break done;
                  }

                  result = isSameStairs(access, pos.south(), state);
                  if (flag != 0) {
                     break outer;
                  }

                  if (result) {
                     break done;
                  }

                  // SOUTH-facing neighbor without a match to the south: the z 0.5 to 1 quarter.
                  minZ = 0.5F;
                  maxZ = 1.0F;
                  extra = true;
                  if (flag == 0) {
                     break done;
                  }
               }

               current = facing;
               expected = Direction3.WEST;
            }

            if (flag == 0) {
               if (current == expected) {
                  // WEST looks east of pos and uses the same z choices as EAST.
                  BlockState neighbor = access.getBlockState(pos.east());
                  result = isStairs(neighbor.getBlock());
                  if (flag != 0) {
                     break outer;
                  }

                  if (!result) {
                     break done;
                  }

                  Comparable value = half;
                  if (flag == 0) {
                     if (value != neighbor.getValue(HALF)) {
                        break done;
                     }

                     // The x range moves to 0.5 to 1 as soon as the neighbor is stairs of the same
                     // half, before its facing is tested; the bounds are written only if extra
                     // ends up true.
                     minX = 0.5F;
                     maxX = 1.0F;
                     value = neighbor.getValue(FACING);
                  }

                  Direction3 neighborFacing = (Direction3)value;
                  Direction3 compared = neighborFacing;
                  Direction3 target = Direction3.NORTH;
                  if (flag == 0) {
                     first: {
                        if (compared == target) {
                           boolean same = isSameStairs(access, pos.north(), state);
                           if (flag == 0) {
                              if (same) {
                                 break first;
                              }

                              minZ = 0.0F;
                              maxZ = 0.5F;
                              same = true;
                           }

                           extra = same;
                           if (flag == 0) {
                              break done;
                           }
                        }
                     }

                     compared = neighborFacing;
                     target = Direction3.SOUTH;
                  }

                  if (compared != target) {
                     break done;
                  }

                  result = isSameStairs(access, pos.south(), state);
                  if (flag != 0) {
                     break outer;
                  }

                  if (result) {
                     break done;
                  }

                  minZ = 0.5F;
                  maxZ = 1.0F;
                  extra = true;
                  if (flag == 0) {
                     break done;
                  }
               }

               current = facing;
               expected = Direction3.SOUTH;
            }

            if (flag == 0) {
               if (current == expected) {
                  // SOUTH looks north of pos; a same-half stair moves z to 0 to 0.5 before the
                  // facing test. A WEST-facing neighbor with no match west of pos then keeps x 0
                  // to 0.5, and an EAST-facing one with no match east moves x to 0.5 to 1.
                  BlockState neighbor = access.getBlockState(pos.north());
                  result = isStairs(neighbor.getBlock());
                  if (flag != 0) {
                     break outer;
                  }

                  if (!result) {
                     break done;
                  }

                  Comparable value = half;
                  if (flag == 0) {
                     if (value != neighbor.getValue(HALF)) {
                        break done;
                     }

                     minZ = 0.0F;
                     maxZ = 0.5F;
                     value = neighbor.getValue(FACING);
                  }

                  Direction3 neighborFacing = (Direction3)value;
                  Direction3 compared = neighborFacing;
                  Direction3 target = Direction3.WEST;
                  if (flag == 0) {
                     first: {
                        if (compared == target) {
                           boolean same = isSameStairs(access, pos.west(), state);
                           if (flag == 0) {
                              if (same) {
                                 break first;
                              }

                              same = true;
                           }

                           extra = same;
                           if (flag == 0) {
                              break done;
                           }
                        }
                     }

                     compared = neighborFacing;
                     target = Direction3.EAST;
                  }

                  if (compared != target) {
                     break done;
                  }

                  result = isSameStairs(access, pos.east(), state);
                  if (flag != 0) {
                     break outer;
                  }

                  if (result) {
                     break done;
                  }

                  minX = 0.5F;
                  maxX = 1.0F;
                  extra = true;
                  if (flag == 0) {
                     break done;
                  }
               }

               current = facing;
               expected = Direction3.NORTH;
            }

            if (current == expected) {
               // NORTH looks south of pos, keeps z 0.5 to 1, and picks the x half the same way as
               // SOUTH.
               BlockState neighbor = access.getBlockState(pos.south());
               result = isStairs(neighbor.getBlock());
               if (flag != 0) {
                  break outer;
               }

               if (result) {
                  Comparable value = half;
                  if (flag == 0) {
                     if (value != neighbor.getValue(HALF)) {
                        break done;
                     }

                     value = neighbor.getValue(FACING);
                  }

                  Direction3 neighborFacing = (Direction3)value;
                  Direction3 compared = neighborFacing;
                  Direction3 target = Direction3.WEST;
                  if (flag == 0) {
                     first: {
                        if (compared == target) {
                           boolean same = isSameStairs(access, pos.west(), state);
                           if (flag == 0) {
                              if (same) {
                                 break first;
                              }

                              same = true;
                           }

                           extra = same;
                           if (flag == 0) {
                              break done;
                           }
                        }
                     }

                     compared = neighborFacing;
                     target = Direction3.EAST;
                  }

                  if (compared == target) {
                     result = isSameStairs(access, pos.east(), state);
                     if (flag != 0) {
                        break outer;
                     }

                     if (!result) {
                        minX = 0.5F;
                        maxX = 1.0F;
                        extra = true;
                     }
                  }
               }
            }
         }

         result = extra;
      }

      // The bounds change only when an inner corner formed, and the return value reports whether
      // it did.
      if (flag == 0) {
         if (result) {
            this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
         }

         result = extra;
      }

      return result;
   }

   /**
    * Adds up to three boxes for the stair: the slab, the step and, for a full-width step, the
    * inner-corner quarter. Each one is made by setting the shared bounds and then calling the
    * superclass with the same arguments, so every superclass call is paired with the bounds set
    * just before it, and the order of the steps must stay as it is.
    */
   @Override
   public void addCollisionBoxesToList(World world, BlockPos3 pos, BlockState state, BoundingBox mask, List list, Entity entity) {
      int flag = FLAG;
      this.setHalfBounds(world, pos);
      super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
      // Returns false for an outer corner, whose step is already a quarter, so no extra box is
      // tried then.
      boolean straight = this.computeBounds((BlockAccess)world, pos);
      super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
      if (flag == 0) {
         // The extra quarter is added only when computeBoundsAlt found an inner corner; otherwise
         // it left the step bounds in place and no third call is made.
         if (straight && this.computeBoundsAlt((BlockAccess)world, pos)) {
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
         }

         // Restores full-cube bounds so later callers don't inherit the last box.
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      }
   }

   /**
    * The methods from here on forward events and queries to the model block; most pass their own
    * arguments through, while a few substitute baseState.
    */
   @Override
   public void randomDisplayTick(World world, BlockPos3 pos, BlockState state, Random random) {
      this.base.randomDisplayTick(world, pos, state, random);
   }

   @Override
   public void onBlockClicked(World world, BlockPos3 pos, Player2 player) {
      this.base.onBlockClicked(world, pos, player);
   }

   @Override
   public void onBlockDestroyedByPlayer(World world, BlockPos3 pos, BlockState state) {
      this.base.onBlockDestroyedByPlayer(world, pos, state);
   }

   /**
    * Brightness comes from the model block's getMixedBrightness.
    */
   @Override
   public int getMixedBrightnessForBlock(BlockAccess access, BlockPos3 pos) {
      return this.base.getMixedBrightness(access, pos);
   }

   /**
    * Uses the model block's answer, not the resistance set in the constructor.
    */
   @Override
   public float getExplosionResistance(Entity entity) {
      return this.base.getExplosionResistance(entity);
   }

   @Override
   public RenderShape getBlockLayer() {
      return this.base.getBlockLayer();
   }

   @Override
   public int tickRate(World world) {
      return this.base.tickRate(world);
   }

   /**
    * The selection outline comes from the model block, not from the stair boxes built here.
    */
   @Override
   public BoundingBox getSelectedBoundingBox(World world, BlockPos3 pos) {
      return this.base.getSelectedBoundingBox(world, pos);
   }

   /**
    * Entity motion near the stair is adjusted as the model block would adjust it.
    */
   @Override
   public Vec3 modifyAcceleration(World world, BlockPos3 pos, Entity entity, Vec3 motion) {
      return this.base.modifyAcceleration(world, pos, entity, motion);
   }

   @Override
   public boolean isCollidable() {
      return this.base.isCollidable();
   }

   @Override
   public boolean canCollideCheck(BlockState state, boolean hitIfLiquid) {
      return this.base.canCollideCheck(state, hitIfLiquid);
   }

   /**
    * Placement is allowed wherever the model block could be placed.
    */
   @Override
   public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
      return this.base.canPlaceBlockAt(world, pos);
   }

   /**
    * Runs this block's neighbor-change handling first, with the model state and air as the changed
    * block, then lets the model block react as if its own state had been added.
    */
   @Override
   public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
      this.onNeighborBlockChange(world, pos, this.baseState, Blocks.AIR);
      this.base.onBlockAdded(world, pos, this.baseState);
   }

   /**
    * The model block's breakBlock receives baseState rather than the broken stair's state.
    */
   @Override
   public void breakBlock(World world, BlockPos3 pos, BlockState state) {
      this.base.breakBlock(world, pos, this.baseState);
   }

   @Override
   public void onEntityCollidedWithBlock(World world, BlockPos3 pos, Entity entity) {
      this.base.onEntityCollidedWithBlock(world, pos, entity);
   }

   @Override
   public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
      this.base.updateTick(world, pos, state, random);
   }

   /**
    * Activation is forwarded with baseState, side DOWN and zero hit coordinates, so the model
    * block never sees where or on which face the stair was clicked.
    */
   @Override
   public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
      return this.base.onBlockActivated(world, pos, this.baseState, player, Direction3.DOWN, 0.0F, 0.0F, 0.0F);
   }

   @Override
   public void onBlockDestroyedByExplosion(World world, BlockPos3 pos, Explosion explosion) {
      this.base.onBlockDestroyedByExplosion(world, pos, explosion);
   }

   /**
    * Map color depends only on the model state; the state argument is ignored.
    */
   @Override
   public AgentState getMapColor(BlockState state) {
      return this.base.getMapColor(this.baseState);
   }

   /**
    * Facing follows the placer's horizontal facing and the shape starts STRAIGHT; the half comes
    * from where the click landed.
    */
   @Override
   public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      BlockState placed = super.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, meta, placer).withProperty(FACING, placer.getHorizontalFacing()).withProperty(SHAPE, StairShape.STRAIGHT);
      if (FLAG == 0) {
         // Bottom when the clicked face is UP, or a side face hit at hitY 0.5 or lower; clicking
         // the DOWN face, or a side face above the middle, gives a top stair. Example: a side hit
         // at hitY 0.7 yields TOP.
         if (side != Direction3.DOWN && (side == Direction3.UP || hitY <= 0.5)) {
            return placed.withProperty(HALF, Half.BOTTOM);
         }
      }

      return placed.withProperty(HALF, Half.TOP);
   }

   /**
    * Traces the ray against the half-size sub-boxes that make up the stair and returns the nearest
    * hit, or null when none is hit.
    */
   @Override
   public HitResult collisionRayTrace(World world, BlockPos3 pos, Vec3 start, Vec3 end) {
      int flag = FLAG;
      HitResult[] hits = new HitResult[8];
      BlockState state = world.getBlockState(pos);
      int index = ((Direction3)state.getValue(FACING)).getHorizontalIndex();
      int top = state.getValue(HALF) == Half.TOP ? 1 : 0;
      int offset = top;
      if (flag == 0) {
         // Top stairs use SKIPS rows 4 to 7. Example: a top stair with horizontal index 2 uses row
         // 6, {6, 7}, which lists two upper-layer corners.
         offset = offset != 0 ? 4 : 0;
      }

      // index + offset stays within the eight rows only while getHorizontalIndex returns 0 to 3.
      int[] skipped = SKIPS[index + offset];
      // From here on, setBlockBoundsBasedOnState returns the sub-box named by cornerIndex instead
      // of the full cube.
      this.cornerMode = true;
      int corner = 0;
      // Visits corners 0 through 7, setting cornerIndex before each test.
      while (true) {
         if (corner >= 8) {
            if (flag == 0) {
               break;
            }
         } else {
            this.cornerIndex = corner;
         }

         // binarySearch needs each SKIPS row sorted ascending; a negative result means the corner
         // belongs to the stair and is traced. Example: a bottom stair with row {4, 5} traces
         // corners 0, 1, 2, 3, 6 and 7.
         if (Arrays.binarySearch(skipped, corner) < 0) {
            hits[corner] = super.collisionRayTrace(world, pos, start, end);
         }

         ++corner;
      }

      // Clears the entries of skipped corners, so only traced hits reach the selection below.
      for (int i = 0; i < skipped.length; ++i) {
         hits[skipped[i]] = null;
      }

      // The hit farthest from the ray end is the one closest to its start.
      HitResult closest = null;
      // Because best starts at 0, a hit exactly at the ray end, at distance 0, is never chosen.
      double best = 0.0;
      for (HitResult hit : hits) {
         if (hit != null) {
            // The squared distance is enough to compare hits, so no square root is taken.
            double distance = hit.hitVec.squareDistanceTo(end);
            if (distance > best) {
               closest = hit;
               best = distance;
            }
         }
      }

      // Null when no traced sub-box was hit.
      return closest;
   }

   /**
    * Bit 4 gives the half and the low two bits give the facing through getFront(5 - bits).
    * Example: meta 6 is a TOP stair with facing getFront(3). The shape is left at its default.
    */
   @Override
   public BlockState getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(HALF, (meta & 4) > 0 ? Half.TOP : Half.BOTTOM).withProperty(FACING, Direction3.getFront(5 - (meta & 3)));
   }

   /**
    * Inverse of getStateFromMeta for facings whose index is 2 to 5, which map to low bits 3 to 0;
    * the shape is not stored.
    */
   @Override
   public int getMetaFromState(BlockState state) {
      int meta = 0;
      if (FLAG == 0) {
         if (state.getValue(HALF) == Half.TOP) {
            meta |= 4;
         }

         meta |= 5 - ((Direction3)state.getValue(FACING)).getIndex();
      }

      return meta;
   }

   /**
    * Recomputes the shape from neighbors. A full-width step from computeBounds may still become an
    * inner corner through getShapeRight; otherwise getShapeLeft picks between straight and the two
    * outer corners. The block bounds are also changed through computeBounds as a side effect.
    */
   @Override
   public BlockState getActualState(BlockState state, BlockAccess access, BlockPos3 pos) {
      int flag = FLAG;
      int shape = this.computeBounds(access, pos) ? 1 : 0;
      if (flag == 0) {
         if (shape != 0) {
            unchanged: {
               innerLeft: {
                  // 0 keeps the shape straight, 1 gives INNER_RIGHT and 2 gives INNER_LEFT.
                  switch (this.getShapeRight(access, pos)) {
                     case 0:
                        state = state.withProperty(SHAPE, StairShape.STRAIGHT);
                        if (flag != 0) {
                           break;
                        }

                        return state;
                     case 1:
                        break;
                     case 2:
                        break innerLeft;
                     default:
                        break unchanged;
                  }

                  state = state.withProperty(SHAPE, StairShape.INNER_RIGHT);
                  if (flag == 0) {
                     return state;
                  }
               }

               state = state.withProperty(SHAPE, StairShape.INNER_LEFT);
            }

            if (flag == 0) {
               return state;
            }
         }

         // Reached only when computeBounds reported an outer-corner cut.
         shape = this.getShapeLeft(access, pos);
      }

      // 0 gives STRAIGHT, 1 OUTER_RIGHT and 2 OUTER_LEFT. Example: a bottom stair facing EAST with
      // a bottom stair facing NORTH in front and no match to its south gets 2 from getShapeLeft,
      // so OUTER_LEFT.
      switch (shape) {
         case 0:
            state = state.withProperty(SHAPE, StairShape.STRAIGHT);
            if (flag != 0) {
               break;
            }

            return state;
         case 1:
            break;
         case 2:
            state = state.withProperty(SHAPE, StairShape.OUTER_LEFT);
            return state;
         default:
            return state;
      }

      state = state.withProperty(SHAPE, StairShape.OUTER_RIGHT);
      if (flag == 0) {
         return state;
      }

      state = state.withProperty(SHAPE, StairShape.OUTER_LEFT);
      return state;
   }

   /**
    * Registers the three properties this class sets and reads, in the order FACING, HALF, SHAPE.
    */
   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new Property2[]{FACING, HALF, SHAPE});
   }

   static {
      // Property names are stored XOR-encoded.
      String[] names = new String[]{"", "", ""};
      // Each name is rebuilt in place: every character is XORed with a value chosen by its
      // position modulo 5, so positions 0, 5 and 10 share one value.
      for (int n = 0; n < names.length; ++n) {
         char[] chars = names[n].toCharArray();
         for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 5) {
               case 0:
                  key = 9;
                  break;
               case 1:
                  key = 33;
                  break;
               case 2:
                  key = 21;
                  break;
               case 3:
                  key = 49;
                  break;
               default:
                  key = 35;
                  break;
            }

            chars[i] = (char)(chars[i] ^ key);
         }

         // Interning lets equal property names share one String instance.
         names[n] = new String(chars).intern();
      }

      // names[0], names[1] and names[2] become the FACING, HALF and SHAPE names, so their order in
      // the array must match.
      FACING = DirectionProperty.create(names[0], Plane.HORIZONTAL);
      HALF = PropertyKey.create(names[1], Half.class);
      SHAPE = PropertyKey.create(names[2], StairShape.class);
      // Rows 0 to 3 list only corners 4 to 7, the upper layer, for bottom stairs, and rows 4 to 7
      // list only corners 0 to 3 for top stairs; each pair shares one x or z half within that
      // layer. Every row is kept ascending for binarySearch.
      SKIPS = new int[][]{{4, 5}, {5, 7}, {6, 7}, {4, 6}, {0, 1}, {1, 3}, {2, 3}, {0, 2}};
   }

    /**
     * The values of this block's shape property; the metadata of a value is its position.
     */
    public enum StairShape {
        /**
         * STRAIGHT is the shape set by the constructor and onBlockPlaced, and by getActualState
         * when no corner forms.
         */
        STRAIGHT,
        INNER_LEFT,
        INNER_RIGHT,
        OUTER_LEFT,
        OUTER_RIGHT;
    }

    /**
     * The values of this block's half property; the metadata of a value is its position.
     */
    public enum Half {
        /**
         * TOP is the half whose slab lies in the upper half of the cell; it sets metadata bit 4
         * and selects SKIPS rows 4 to 7.
         */
        TOP,
        BOTTOM;
    }
}
