/*
 * Manages a chest block that can pair with one horizontally adjacent chest of the same block into
 * a double chest. When a chest is placed or added, onBlockPlacedBy, onBlockAdded and
 * checkForSurroundingChests choose and write a FACING for it and its partner from the placer's
 * yaw, the partner's facing and nearby solid blocks. setBlockBoundsBasedOnState and
 * getLockableContainer look at the same four neighbours to widen the collision box and to join
 * both halves' ChestTileEntity objects into one CompositeSequence. That combined container feeds
 * the GUI, the comparator output and, for chestType 1, a redstone signal equal to the number of
 * players using the chest. A chest is unusable while a normal cube or a sitting Prowler is
 * directly above it or its partner.
 */
package game;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.Container2;
import client.InventoryDropper;
import client.InventoryHolder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Property2;
import client.DirectionProperty;

public class BlockChest extends BaseBlock {

	/**
	 * Horizontal-only direction property and the only property in the state container, so the
	 * block's metadata is just this facing's index.
	 */
	public static final DirectionProperty FACING;
	private final Random random = new Random();
	/**
	 * Only the value 1 makes canProvidePower true, which turns on the viewer-count redstone
	 * output.
	 */
	public final int chestType;
	/**
	 * Name given to each CompositeSequence that getLockableContainer builds when it joins two
	 * halves.
	 */
	private static final String INVENTORY_NAME;

	static {
		// Both static names are produced by decodeChars followed by decodeString; FACING must
		// exist before any constructor runs, because setDefaultState reads it.
		INVENTORY_NAME = decodeString(decodeChars(""));
		FACING = DirectionProperty.create(decodeString(decodeChars("")), Plane.HORIZONTAL);
	}

	public BlockChest(int i) {
		super(Material.WOOD);
		// New chests face north by default; onBlockPlaced and onBlockPlacedBy replace this when a
		// player places one.
		this.setDefaultState(stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH));
		this.chestType = i;
		this.setCreativeTab(CreativeTabs.GRASS);
		// The box is inset by 1/16 on all four horizontal sides and ends at 14/16 height;
		// setBlockBoundsBasedOnState stretches one side out to the block edge when a partner is
		// adjacent.
		this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 2;
	}

	/**
	 * Checks north, south, west and east in that order and widens only toward the first side that
	 * holds this same block. With a chest only to the south, max z becomes 1.0 so the box meets
	 * the partner; with chests both north and south, only the north side is widened.
	 */
	@Override
	public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
		// every branch on the flag below takes the normal path while it is zero
		int i = Config.FLOW_FLAG;
		Config block = world.getBlockState(pos.north()).getBlock();
		BlockChest chest = this;
		if (i == 0) {
			if (block == chest) {
				this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
				if (i == 0) {
					return;
				}
			}

			block = world.getBlockState(pos.south()).getBlock();
			chest = this;
		}

		if (i == 0) {
			if (block == chest) {
				this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
				if (i == 0) {
					return;
				}
			}

			block = world.getBlockState(pos.west()).getBlock();
			chest = this;
		}

		if (i == 0) {
			if (block == chest) {
				this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
				if (i == 0) {
					return;
				}
			}

			block = world.getBlockState(pos.east()).getBlock();
			chest = this;
		}

		if (block == chest) {
			this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
			if (i == 0) {
				return;
			}
		}

		// Falls back to the same single-chest box that the constructor sets.
		this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
	}

	/**
	 * Resolves the new chest's facing first, then re-resolves each horizontal neighbour that is
	 * this block, so both halves of a new pair end up with matching facings.
	 */
	@Override
	public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
		int i = Config.FLOW_FLAG;
		this.checkForSurroundingChests(world, pos, state);
		Iterator iterator = Plane.HORIZONTAL.iterator();
		int step;
		if (i != 0) {
			step = 0;
		} else {
			step = 1;
		}

		// step alternates between testing hasNext (1) and handling the next side (0); it starts at
		// 1, so hasNext is always checked before next is called.
		neighbours: while (true) {
			if (step != 0) {
				if (!iterator.hasNext()) {
					return;
				}
				step = 0;
				continue;
			}
			BlockPos3 neighbourPos = pos.offset((Direction3) iterator.next());
			BlockState neighbourState = world.getBlockState(neighbourPos);
			BlockState current = neighbourState;
			while (current.getBlock() == this) {
				// Each matching neighbour is handled once, because the labelled continue moves
				// straight on to the next direction after the single call.
				current = this.checkForSurroundingChests(world, neighbourPos, neighbourState);
				if (i == 0) {
					step = 1;
					continue neighbours;
				}
			}
			step = 1;
		}
	}

	/**
	 * The first state faces the same way as the placer; onBlockPlacedBy then recomputes the facing
	 * from yaw and may also rewrite a partner.
	 */
	@Override
	public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
		return this.getDefaultState().withProperty(FACING, placer.getHorizontalFacing());
	}

	@Override
	public void onBlockPlacedBy(World world, BlockPos3 pos, BlockState state, LivingEntity2 placer, ItemStack stack) {
		int i = Config.FLOW_FLAG;
		// Example: yaw 100 gives 100*4/360 = 1.11, plus 0.5 = 1.61, floor 1; yaw 350 gives 4.39,
		// floor 4, and &3 wraps it to 0, the same index as yaw 0. The opposite of that horizontal
		// direction is used.
		Direction3 facing = Direction3.byHorizontalIndex(MathHelper.floor(placer.rotationYaw * 4.0F / 360.0F + 0.5) & 3)
				.getOpposite();
		BlockState placedState = state.withProperty(FACING, facing);
		BlockPos3 north = pos.north();
		BlockPos3 south = pos.south();
		BlockPos3 west = pos.west();
		BlockPos3 east = pos.east();
		boolean chestNorth = this == world.getBlockState(north).getBlock();
		boolean chestSouth = this == world.getBlockState(south).getBlock();
		boolean chestWest = this == world.getBlockState(west).getBlock();
		boolean chestEast = this == world.getBlockState(east).getBlock();
		boolean anyChest = chestNorth;
		boolean applyName;
		named: {
			placed: {
				paired: {
					// With no adjacent chest, only the placed position is written, and control
					// jumps straight to the custom-name step.
					if (i == 0) {
						if (anyChest) {
							break paired;
						}
						anyChest = chestSouth;
					}
					if (i == 0) {
						if (anyChest) {
							break paired;
						}
						anyChest = chestWest;
					}
					if (i == 0) {
						if (anyChest) {
							break paired;
						}
						anyChest = chestEast;
					}
					if (i == 0) {
						if (anyChest) {
							break paired;
						}
						world.setBlockState(pos, placedState, 3);
					}
					if (i == 0) {
						break placed;
					}
				}

				// A partner is set to the same facing only when it lies across the facing axis.
				// Facing along X pairs with a chest to the north or south, and facing along Z
				// pairs with one to the west or east. If the only neighbour lies along the facing
				// axis, neither check matches and nothing is written here.
				Axis axis = facing.getAxis();
				Axis targetAxis = Axis.X;
				if (i == 0) {
					alongX: {
						if (axis == targetAxis) {
							boolean useNorth = chestNorth;
							if (i == 0) {
								if (!useNorth) {
									useNorth = chestSouth;
									if (i == 0) {
										if (!useNorth) {
											break alongX;
										}
										useNorth = chestNorth;
									}
								} else {
									useNorth = chestNorth;
								}
							}
							if (i == 0) {
								if (useNorth) {
									world.setBlockState(north, placedState, 3);
									if (i != 0) {
										world.setBlockState(south, placedState, 3);
									}
								} else {
									world.setBlockState(south, placedState, 3);
								}
							}
							// The partner is written before the placed position, so both halves
							// carry placedState.
							world.setBlockState(pos, placedState, 3);
							if (i == 0) {
								break placed;
							}
						}
					}

					axis = facing.getAxis();
					targetAxis = Axis.Z;
				}

				if (axis == targetAxis) {
					boolean useWest = chestWest;
					if (i == 0) {
						if (!useWest) {
							applyName = chestEast;
							if (i != 0) {
								break named;
							}
							if (!applyName) {
								break placed;
							}
						}
						useWest = chestWest;
					}
					if (i == 0) {
						if (useWest) {
							world.setBlockState(west, placedState, 3);
							if (i != 0) {
								world.setBlockState(east, placedState, 3);
							}
						} else {
							world.setBlockState(east, placedState, 3);
						}
					}
					world.setBlockState(pos, placedState, 3);
				}
			}
			// Every path that leaves the placed block reaches this line, so a named item is
			// honoured whether or not a pair was formed.
			applyName = stack.hasDisplayName();
		}

		// The item's display name is copied only when the tile entity at pos is a ChestTileEntity.
		if (applyName) {
			TileEntity tileEntity = world.getTileEntity(pos);
			TileEntity chestEntity = tileEntity;
			if (i == 0) {
				if (!(chestEntity instanceof ChestTileEntity)) {
					return;
				}
				chestEntity = tileEntity;
			}
			((ChestTileEntity) chestEntity).setCustomName(stack.getDisplayName());
		}
	}

	/**
	 * On a remote world, returns the given state unchanged. Otherwise it works out a facing from
	 * the four neighbours, writes it at pos with flag 3 and returns it. With no neighbouring
	 * chest, the current facing is kept but is still written. A north or south partner is checked
	 * first, and a west or east one only when neither of those is a chest.
	 */
	public BlockState checkForSurroundingChests(World world, BlockPos3 pos, BlockState state) {
		int i = Config.FLOW_FLAG;
		World source = world;
		if (i == 0) {
			if (source.isRemote) {
				return state;
			}
			source = world;
		}

		BlockState northState = source.getBlockState(pos.north());
		BlockState southState = world.getBlockState(pos.south());
		BlockState westState = world.getBlockState(pos.west());
		BlockState eastState = world.getBlockState(pos.east());
		Direction3 facing = (Direction3) state.getValue(FACING);
		Config northBlock = northState.getBlock();
		Config southBlock = southState.getBlock();
		Config westBlock = westState.getBlock();
		Config eastBlock = eastState.getBlock();
		Config candidate = northBlock;
		BlockChest chest = this;
		resolved: {
			if (i == 0) {
				if (candidate != chest) {
					candidate = southBlock;
					chest = this;
					if (i == 0) {
						if (candidate != chest) {
							// no chest to the north or south, so look for one to the west or east
							boolean northFull = northBlock.isFullBlock();
							boolean southFull = southBlock.isFullBlock();
							Config sideBlock = westBlock;
							BlockChest sideChest = this;
							if (i == 0) {
								if (sideBlock != sideChest) {
									sideBlock = eastBlock;
									sideChest = this;
									if (i == 0) {
										if (sideBlock != sideChest) {
											break resolved;
										}
										sideBlock = westBlock;
										sideChest = this;
									}
								} else {
									sideBlock = westBlock;
									sideChest = this;
								}
							}

							// otherPos is the partner: the west neighbour if that holds this
							// block, otherwise the east one.
							BlockPos3 otherPos = sideBlock == sideChest ? pos.west() : pos.east();
							BlockState otherNorthState = world.getBlockState(otherPos.north());
							BlockState otherSouthState = world.getBlockState(otherPos.south());
							// The facing starts as SOUTH and becomes NORTH only when the partner
							// faces NORTH. A partner facing EAST, for example, still gives SOUTH.
							Direction3 defaultFacing = Direction3.SOUTH;
							Direction3 otherFacing;
							if (i == 0) {
								facing = defaultFacing;
								if (westBlock == this) {
									otherFacing = (Direction3) westState.getValue(FACING);
									if (i != 0) {
										defaultFacing = (Direction3) eastState.getValue(FACING);
										otherFacing = defaultFacing;
									}
								} else {
									defaultFacing = (Direction3) eastState.getValue(FACING);
									otherFacing = defaultFacing;
								}
							} else {
								otherFacing = defaultFacing;
							}

							Direction3 chosen = otherFacing;
							if (i == 0) {
								if (chosen == Direction3.NORTH) {
									chosen = Direction3.NORTH;
									facing = chosen;
								}
							} else {
								facing = chosen;
							}

							Config otherNorthBlock = otherNorthState.getBlock();
							Config otherSouthBlock = otherSouthState.getBlock();
							boolean full = northFull;
							// Solid-block override for an east/west pair. If the north side of
							// this chest or of the partner is a full block and both south sides
							// are clear, the result is SOUTH. If a south side is full and both
							// north sides are clear, it is NORTH. Example: a full block north of
							// the partner, with nothing south of either chest, gives SOUTH.
							northSide: {
								if (i == 0) {
									if (!full) {
										full = otherNorthBlock.isFullBlock();
										if (i != 0) {
											break northSide;
										}
										if (!full) {
											full = southFull;
											break northSide;
										}
									}
									full = southFull;
								}
								if (i == 0) {
									if (!full) {
										full = otherSouthBlock.isFullBlock();
										if (i == 0) {
											if (!full) {
												facing = Direction3.SOUTH;
											}
											full = southFull;
										}
									} else {
										full = southFull;
									}
								}
							}

							if (i == 0) {
								if (!full) {
									boolean otherSouthFull = otherSouthBlock.isFullBlock();
									if (i != 0) {
										return state;
									}
									if (!otherSouthFull) {
										break resolved;
									}
								}
								full = northFull;
							}
							if (i != 0) {
								return state;
							}
							if (full) {
								break resolved;
							}
							boolean otherNorthFull = otherNorthBlock.isFullBlock();
							if (i != 0) {
								return state;
							}
							if (otherNorthFull) {
								break resolved;
							}
							// Reached only when a south side is blocked and both north sides are
							// clear.
							facing = Direction3.NORTH;
							if (i == 0) {
								break resolved;
							}
						}
						candidate = northBlock;
						chest = this;
					}
				} else {
					candidate = northBlock;
					chest = this;
				}
			}

			// The partner is the north neighbour if that is a chest, otherwise the south one.
			BlockPos3 pairPos = candidate == chest ? pos.north() : pos.south();
			BlockState pairWestState = world.getBlockState(pairPos.west());
			BlockState pairEastState = world.getBlockState(pairPos.east());
			// The facing starts as EAST and becomes WEST only when the partner faces WEST.
			Direction3 startFacing = Direction3.EAST;
			Direction3 pairFacing;
			if (i == 0) {
				facing = startFacing;
				if (northBlock == this) {
					pairFacing = (Direction3) northState.getValue(FACING);
					if (i != 0) {
						startFacing = (Direction3) southState.getValue(FACING);
						pairFacing = startFacing;
					}
				} else {
					startFacing = (Direction3) southState.getValue(FACING);
					pairFacing = startFacing;
				}
			} else {
				pairFacing = startFacing;
			}

			Direction3 picked = pairFacing;
			if (i == 0) {
				if (picked == Direction3.WEST) {
					picked = Direction3.WEST;
					facing = picked;
				}
			} else {
				facing = picked;
			}

			Config pairWestBlock = pairWestState.getBlock();
			Config pairEastBlock = pairEastState.getBlock();
			boolean sideFull = westBlock.isFullBlock();
			// The same override along x. A full block on the west of this chest or of the partner,
			// with both east sides clear, gives EAST. A full block on the east, with both west
			// sides clear, gives WEST.
			westSide: {
				if (i == 0) {
					if (!sideFull) {
						sideFull = pairWestBlock.isFullBlock();
						if (i != 0) {
							break westSide;
						}
						if (!sideFull) {
							sideFull = eastBlock.isFullBlock();
							break westSide;
						}
					}
					sideFull = eastBlock.isFullBlock();
				}
				if (i == 0) {
					if (!sideFull) {
						sideFull = pairEastBlock.isFullBlock();
						if (i == 0) {
							if (!sideFull) {
								facing = Direction3.EAST;
							}
							sideFull = eastBlock.isFullBlock();
						}
					} else {
						sideFull = eastBlock.isFullBlock();
					}
				}
			}

			if (i == 0) {
				if (!sideFull) {
					boolean pairEastFull = pairEastBlock.isFullBlock();
					if (i != 0) {
						return state;
					}
					if (!pairEastFull) {
						break resolved;
					}
				}
				sideFull = westBlock.isFullBlock();
			}
			if (i != 0) {
				return state;
			}
			if (!sideFull) {
				boolean pairWestFull = pairWestBlock.isFullBlock();
				if (i != 0) {
					return state;
				}
				if (!pairWestFull) {
					facing = Direction3.WEST;
				}
			}
		}

		// Flag 3 is the same value used for every setBlockState call in this class.
		state = state.withProperty(FACING, facing);
		world.setBlockState(pos, state, 3);
		return state;
	}

	/**
	 * Returns an adjusted state without writing it to the world. The state comes back unchanged as
	 * soon as an examined neighbour holds this block.
	 */
	public BlockState correctFacing(World world, BlockPos3 pos, BlockState state) {
		int i = Config.FLOW_FLAG;
		Direction3 solidSide = null;
		// The first full-block side is kept in solidSide; a second one clears it and ends the
		// loop. solidSide is therefore non-null only when exactly one of the four sides is a full
		// block.
		sides: for (Direction3 side : (Iterable<Direction3>) Plane.HORIZONTAL) {
			while (true) {
				Direction3 current = side;
				BlockState neighbourState = world.getBlockState(pos.offset(current));
				Config neighbourBlock = neighbourState.getBlock();
				if (i == 0) {
					if (neighbourBlock == this) {
						return state;
					}
					neighbourBlock = neighbourState.getBlock();
				}
				if (!neighbourBlock.isFullBlock()) {
					continue sides;
				}
				side = solidSide;
				if (i == 0) {
					if (i == 0) {
						if (side != null) {
							solidSide = null;
							break;
						}
						side = current;
					}
					solidSide = side;
					continue sides;
				}
			}
			break;
		}

		// With exactly one solid side, the chest faces away from it. Example: only the east side
		// is solid, so the result faces west.
		Direction3 facing = solidSide;
		if (i == 0) {
			if (facing != null) {
				return state.withProperty(FACING, solidSide.getOpposite());
			}
			facing = (Direction3) state.getValue(FACING);
		}

		// Otherwise the chest turns away from solid blocks. If its front is full it is flipped; if
		// that side is full too it is turned with rotateY; if that side is full as well it is
		// flipped again. Example: facing north with north and south both solid, it flips to south
		// and is then rotated.
		Direction3 corrected = facing;
		boolean full = world.getBlockState(pos.offset(corrected)).getBlock().isFullBlock();
		if (i == 0) {
			if (full) {
				corrected = corrected.getOpposite();
			}
			full = world.getBlockState(pos.offset(corrected)).getBlock().isFullBlock();
		}

		BlockState result;
		if (i == 0) {
			if (full) {
				corrected = corrected.rotateY();
			}
			result = world.getBlockState(pos.offset(corrected));
			if (i != 0) {
				return result;
			}
			full = result.getBlock().isFullBlock();
		}

		if (full) {
			corrected = corrected.getOpposite();
		}

		result = state.withProperty(FACING, corrected);
		return result;
	}

	/**
	 * Returns false if any adjacent chest already belongs to a pair, or if two or more adjacent
	 * single chests would join here. Example: one single chest to the west gives a count of 1 and
	 * true; single chests both west and east give 2 and false.
	 */
	@Override
	public boolean canPlaceBlockAt(World world, BlockPos3 pos) {
		int i = Config.FLOW_FLAG;
		int adjacentChests = 0;
		BlockPos3 west = pos.west();
		BlockPos3 east = pos.east();
		BlockPos3 north = pos.north();
		BlockPos3 south = pos.south();
		Config block = world.getBlockState(west).getBlock();
		BlockChest chest = this;
		if (i == 0) {
			if (block == chest) {
				boolean doubleChest = this.isDoubleChest(world, west);
				if (i != 0) {
					return doubleChest;
				}
				if (doubleChest) {
					return false;
				}
				++adjacentChests;
			}
			block = world.getBlockState(east).getBlock();
			chest = this;
		}

		if (i == 0) {
			if (block == chest) {
				boolean doubleChest = this.isDoubleChest(world, east);
				if (i != 0) {
					return doubleChest;
				}
				if (doubleChest) {
					return false;
				}
				++adjacentChests;
			}
			block = world.getBlockState(north).getBlock();
			chest = this;
		}

		if (i == 0) {
			if (block == chest) {
				boolean doubleChest = this.isDoubleChest(world, north);
				if (i != 0) {
					return doubleChest;
				}
				if (doubleChest) {
					return false;
				}
				++adjacentChests;
			}
			block = world.getBlockState(south).getBlock();
			chest = this;
		}

		if (block == chest) {
			boolean doubleChest = this.isDoubleChest(world, south);
			if (i != 0) {
				return doubleChest;
			}
			if (doubleChest) {
				return false;
			}
			++adjacentChests;
		}

		int result = adjacentChests;
		if (i == 0) {
			if (result <= 1) {
				return true;
			}
			result = 0;
		}

		// result is zero at this point, so a count above 1 returns false.
		return (result & 1) != 0;
	}

	/**
	 * True when pos holds this block and at least one of its horizontal neighbours also holds this
	 * block.
	 */
	private boolean isDoubleChest(World world, BlockPos3 pos) {
		if (world.getBlockState(pos).getBlock() != this) {
			return false;
		}
		Iterator iterator = Plane.HORIZONTAL.iterator();
		do {
			if (!iterator.hasNext()) {
				return false;
			}
		} while (world.getBlockState(pos.offset((Direction3) iterator.next())).getBlock() != this);
		return true;
	}

	/**
	 * After the base handling, tells the chest tile entity to refresh its cached block
	 * information; other tile entities are ignored.
	 */
	@Override
	public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
		super.onNeighborBlockChange(world, pos, state, neighborBlock);
		TileEntity tileEntity = world.getTileEntity(pos);
		TileEntity chestEntity = tileEntity;
		if (Config.FLOW_FLAG == 0) {
			if (!(chestEntity instanceof ChestTileEntity)) {
				return;
			}

			chestEntity = tileEntity;
		}

		chestEntity.updateContainingBlockInfo();
	}

	/**
	 * The contents are dropped and the comparator output updated before super.breakBlock runs.
	 */
	@Override
	public void breakBlock(World world, BlockPos3 pos, BlockState state) {
		TileEntity tileEntity = world.getTileEntity(pos);
		if (Config.FLOW_FLAG == 0) {
			if (tileEntity instanceof Container2) {
				InventoryDropper.dropInventoryItems(world, pos, (Container2) tileEntity);
				world.updateComparatorOutputLevel(pos, this);
			}

			super.breakBlock(world, pos, state);
		}
	}

	/**
	 * The GUI opens only on the non-remote side, and only when getLockableContainer returns a
	 * container; a blocked chest or a missing entity opens nothing. Both sides still return true.
	 */
	@Override
	public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
		boolean remote = world.isRemote;
		if (Config.FLOW_FLAG == 0) {
			if (!remote) {
				InventoryHolder container = this.getLockableContainer(world, pos);
				if (container != null) {
					player.displayGUIChest((Container2) container);
				}
				return true;
			}
			remote = true;
		}
		return remote;
	}

	/** = {@link #getLockableContainer(World, BlockPos3)}: the chest's inventory, a double chest joined. */
	public Container2 getInventory(World world, BlockPos3 pos) {
		return this.getLockableContainer(world, pos);
	}

	/**
	 * Returns null when pos has no ChestTileEntity or when this chest is blocked. Otherwise it
	 * returns this chest's entity, wrapped with each adjacent chest's entity into a
	 * CompositeSequence.
	 */
	public InventoryHolder getLockableContainer(World world, BlockPos3 pos) {
		int i = Config.FLOW_FLAG;
		TileEntity tileEntity = world.getTileEntity(pos);
		TileEntity chestEntity = tileEntity;
		if (i == 0) {
			if (!(chestEntity instanceof ChestTileEntity)) {
				return null;
			}
			chestEntity = tileEntity;
		}

		Object container = (ChestTileEntity) chestEntity;
		if (this.isBlocked(world, pos)) {
			return null;
		}

		Iterator iterator = Plane.HORIZONTAL.iterator();
		int step;
		if (i != 0) {
			step = 0;
		} else {
			step = 1;
		}

		sides: while (true) {
			boolean hasNext;
			if (step != 0) {
				hasNext = iterator.hasNext();
			} else {
				Direction3 side = (Direction3) iterator.next();
				BlockPos3 neighbourPos = pos.offset(side);
				Config neighbourBlock = world.getBlockState(neighbourPos).getBlock();
				do {
					if (neighbourBlock != this) {
						step = 1;
						continue sides;
					}
					neighbourBlock = this;
				} while (i != 0);

				// A blocked partner makes the whole double chest unavailable, not just that half.
				if (((BlockChest) neighbourBlock).isBlocked(world, neighbourPos)) {
					return null;
				}

				TileEntity neighbourEntity = world.getTileEntity(neighbourPos);
				hasNext = neighbourEntity instanceof ChestTileEntity;
				if (i == 0) {
					if (hasNext) {
						// a neighbour to the west or north becomes the first half of the pair
						Direction3 compared = side;
						Direction3 reference = Direction3.WEST;
						firstHalf: {
							if (i == 0) {
								if (compared == reference) {
									break firstHalf;
								}
								compared = side;
								reference = Direction3.NORTH;
							}
							// An east or south partner goes second. Example: for A west of B, A
							// sees B to the east and builds (A, B), and B sees A to the west and
							// also builds (A, B). Both halves therefore expose the same slot
							// order.
							if (compared != reference) {
								container = new CompositeSequence(INVENTORY_NAME, (InventoryHolder) container,
										(ChestTileEntity) neighbourEntity);
								if (i == 0) {
									step = 1;
									continue;
								}
							}
						}
						container = new CompositeSequence(INVENTORY_NAME, (ChestTileEntity) neighbourEntity,
								(InventoryHolder) container);
						step = 1;
						continue;
					}
					step = 1;
					continue;
				}
			}

			if (!hasNext) {
				return (InventoryHolder) container;
			}
			step = 0;
		}
	}

	@Override
	public TileEntity createNewTileEntity(World world, int meta) {
		return new ChestTileEntity();
	}

	/**
	 * Only chestType 1 returns true.
	 */
	@Override
	public boolean canProvidePower() {
		int type = this.chestType;
		if (Config.FLOW_FLAG == 0) {
			if (type == 1) {
				return true;
			}

			type = 0;
		}

		return (type & 1) != 0;
	}

	/**
	 * Emits the ChestTileEntity's numPlayersUsing clamped to 0..15. For example, 3 users give 3
	 * and 20 users give 15. The result is 0 when the block cannot provide power or has no chest
	 * entity.
	 */
	@Override
	public int getWeakPower(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 side) {
		int i = Config.FLOW_FLAG;
		int powered = this.canProvidePower() ? 1 : 0;
		if (i == 0) {
			if (powered == 0) {
				return 0;
			}

			powered = 0;
		}

		int viewers = powered;
		TileEntity tileEntity = world.getTileEntity(pos);
		int power = tileEntity instanceof ChestTileEntity ? 1 : 0;
		if (i == 0) {
			if (power != 0) {
				viewers = ((ChestTileEntity) tileEntity).numPlayersUsing;
			}
			power = MathHelper.clamp(viewers, 0, 15);
		}

		return power;
	}

	/**
	 * Strong power equals weak power only when the side is UP; every other side gets 0.
	 */
	@Override
	public int getStrongPower(BlockAccess world, BlockPos3 pos, BlockState state, Direction3 side) {
		return side == Direction3.UP
				? this.getWeakPower(world, pos, state, side)
				: 0;
	}

	/**
	 * Blocked when the block above is a normal cube or a sitting Prowler is above; the entity
	 * search runs only when the block above is not a normal cube.
	 */
	private boolean isBlocked(World world, BlockPos3 pos) {
		int i = Config.FLOW_FLAG;
		boolean blocked = this.isBelowSolidBlock(world, pos);
		if (i == 0) {
			if (!blocked) {
				blocked = this.isOcelotSittingOnChest(world, pos);
				if (i != 0) {
					return blocked;
				}
				if (!blocked) {
					return false;
				}
			}
			blocked = true;
		}

		return blocked;
	}

	/**
	 * Looks only at the block directly above pos.
	 */
	private boolean isBelowSolidBlock(World world, BlockPos3 pos) {
		return world.getBlockState(pos.up()).getBlock().isNormalCube();
	}

	/**
	 * The box spans exactly the one-block cell above the chest, from y+1 to y+2. The method
	 * returns true at the first sitting Prowler found.
	 */
	private boolean isOcelotSittingOnChest(World world, BlockPos3 pos) {
		int i = Config.FLOW_FLAG;
		for (Entity entity : (List<? extends Entity>) world.getEntitiesWithinAABB(Prowler.class,
				new BoundingBox(pos.getX(), pos.getY() + 1, pos.getZ(), pos.getX() + 1,
						pos.getY() + 2, pos.getZ() + 1))) {
			boolean sitting = ((Prowler) entity).isSitting();
			while (sitting) {
				sitting = true;
				if (i == 0) {
					return sitting;
				}
			}
		}

		return false;
	}

	@Override
	public boolean hasComparatorInputOverride() {
		return true;
	}

	/**
	 * Reads the combined container, so both halves of a pair report the same level; the container
	 * is null when the chest is blocked.
	 */
	@Override
	public int getComparatorInputOverride(World world, BlockPos3 pos) {
		return Container.calcRedstoneFromInventory(this.getLockableContainer(world, pos));
	}

	/**
	 * An index that maps to a vertical direction falls back to NORTH, so the state always holds a
	 * horizontal facing.
	 */
	@Override
	public BlockState getStateFromMeta(int i) {
		Direction3 facing = Direction3.fromIndex(i);
		Direction3 checked = facing;
		if (Config.FLOW_FLAG == 0) {
			if (checked.getAxis() == Axis.Y) {
				checked = Direction3.NORTH;
				facing = checked;
			}
		} else {
			facing = checked;
		}

		return this.getDefaultState().withProperty(FACING, facing);
	}

	/**
	 * Inverse of getStateFromMeta for horizontal facings.
	 */
	@Override
	public int getMetaFromState(BlockState state) {
		return ((Direction3) state.getValue(FACING)).getIndex();
	}

	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, new Property2[] { FACING });
	}

	// first step of decoding a protected string literal
	private static char[] decodeChars(String s) {
		// The array is returned untouched unless it holds exactly one character, which is then
		// XORed with 0x2a in place.
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			if (length != 1) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 0x2a;
		return chars;
	}

	// second step: XORs every character with a repeating five-value key
	private static String decodeString(char[] chars) {
		int length = chars.length;
		int index = 0;

		while (index < length) {
			int key;
			// The key is chosen by index % 5, and the array passed in is changed in place.
			switch (index % 5) {
				case 0:
					key = 17;
					break;
				case 1:
					key = 88;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 29;
					break;
				default:
					key = 42;
					break;
			}

			chars[index] = (char) (chars[index] ^ key);
			++index;
		}

		// The result is interned, so equal decoded values share one String instance.
		return new String(chars).intern();
	}
}
