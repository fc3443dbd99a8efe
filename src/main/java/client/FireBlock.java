/*
 * Implements a fire block for a block-based world. It registers which blocks feed fire and how
 * readily each burns, ages and spreads the fire on scheduled ticks, and supplies render state,
 * smoke particles and sound. init fills two identity maps through setFireInfo on Blocks.fire.
 * getEncouragement and getBurnOdds read those maps, and their results drive canCatchFire,
 * tryCatchFire and getNeighborEncouragement. onBlockAdded schedules the first tick, and each
 * updateTick schedules the next while the fire survives. Most branches compare Config.controlFlag
 * with zero; the comments below describe the path taken when it is zero.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;
import game.BlockAccess;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.Material;
import game.TntBlock;
import game.Direction3;
import game.BoundingBox;
import game.AgentState;
import game.World;

/**
 * Built with the fire material. It has no collision box and no drops, and it ticks randomly as
 * well as on schedule.
 */
public class FireBlock extends Config
{
    /**
     * Age from 0 to 15. updateTick raises it, tryCatchFire and the spread loop copy it to new
     * fire, and it is the only value kept in metadata.
     */
    public static final IntegerProperty AGE;
    public static final BooleanProperty NORTH;
    public static final BooleanProperty EAST;
    public static final BooleanProperty SOUTH;
    public static final BooleanProperty WEST;
    public static final BooleanProperty UP;
    public static final BooleanProperty DOWN;
    /**
     * Takes 0, 1 or 2, as computed in getActualState.
     */
    public static final IntegerProperty SPREAD_MODE;
    /**
     * Identity map from block instance to encouragement, meaning how strongly that block draws
     * fire to an air space beside it. Keys are matched by reference, and a block with no entry
     * counts as 0.
     */
    private final Map encouragements;
    /**
     * Identity map from block instance to the odds that fire consumes that block, compared against
     * a random bound in tryCatchFire. A block with no entry counts as 0 and is never consumed.
     */
    private final Map burnOdds;
    /**
     * Index 0 is the sound played by randomDisplayTick; index 1 is the game rule name that
     * updateTick checks before doing anything.
     */
    private static final String[] NAMES;
    
    /**
     * Returns the default state when the block below has a solid top or can catch fire. Otherwise
     * it fills in the flags and spread mode from the neighbours and from the parity of the
     * coordinates.
     */
    @Override
    public BlockState getActualState(final BlockState blockstate, final BlockAccess blockaccess, final BlockPos3 blockpos) {
        final int guard = Config.controlFlag;
        final int x = blockpos.getX();
        final int y = blockpos.getY();
        final int z = blockpos.getZ();
        boolean solidBelow = World.hasSolidTopSurface(blockaccess, blockpos.down());
        FireBlock fire;
        if (guard == 0) {
            if (solidBelow) {
                return this.getDefaultState();
            }
            fire = Blocks.fire;
            if (guard != 0) {
                return fire.getDefaultState();
            }
            solidBelow = fire.canCatchFire(blockaccess, blockpos.down());
        }
        if (!solidBelow) {
            // Addition binds tighter than &, so this is (x+y+z)&1. For position (3,4,5) the sum is
            // 12, giving 0.
            int parity = (x + y + z & 0x1);
            if (guard == 0) {
                parity = ((parity == 1) ? 1 : 0);
            }
            final int alt = parity;
            // Integer division truncates toward zero, so -3/2 is -1. For (3,4,5) the halves are
            // 1+2+2=5, giving 1.
            int halfParity = (x / 2 + y / 2 + z / 2 & 0x1);
            if (guard == 0) {
                halfParity = ((halfParity == 1) ? 1 : 0);
            }
            final int flip = halfParity;
            int spreadMode = 0;
            // Spread mode stays 0 unless the block above can catch fire. If it can, the mode is 1
            // when alt is 1 and 2 when alt is 0; with flammable blocks above (3,4,5), alt is 0 and
            // the mode is 2.
            int upFlag = this.canCatchFire(blockaccess, blockpos.up()) ? 1 : 0;
            setMode: {
                if (guard == 0) {
                    if (upFlag == 0) {
                        break setMode;
                    }
                    upFlag = alt;
                }
                if (guard == 0) {
                    upFlag = ((upFlag != 0) ? 1 : 2);
                }
                spreadMode = upFlag;
            }
            // Starts from the incoming state, so AGE carries over. Four flags come from
            // canCatchFire on the horizontal neighbours, and NORTH and EAST take the two parity
            // bits.
            return blockstate.withProperty(FireBlock.SOUTH, this.canCatchFire(blockaccess, blockpos.north())).withProperty(FireBlock.WEST, this.canCatchFire(blockaccess, blockpos.east())).withProperty(FireBlock.UP, this.canCatchFire(blockaccess, blockpos.south())).withProperty(FireBlock.DOWN, this.canCatchFire(blockaccess, blockpos.west())).withProperty(FireBlock.SPREAD_MODE, spreadMode).withProperty(FireBlock.NORTH, flip != 0).withProperty(FireBlock.EAST, alt != 0);
        }
        // Reached only when the block below was solid or flammable, so no flags are computed.
        fire = this;
        return fire.getDefaultState();
    }
    
    protected FireBlock() {
        super(Material.fire);
        // Both tables start empty, so nothing can catch fire until init registers blocks.
        this.encouragements = Maps.newIdentityHashMap();
        this.burnOdds = Maps.newIdentityHashMap();
        // The default state has age 0, every side flag false and spread mode 0; placing fire and
        // tryCatchFire both start from it.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FireBlock.AGE, 0).withProperty(FireBlock.NORTH, false).withProperty(FireBlock.EAST, false).withProperty(FireBlock.SOUTH, false).withProperty(FireBlock.WEST, false).withProperty(FireBlock.UP, false).withProperty(FireBlock.DOWN, false).withProperty(FireBlock.SPREAD_MODE, 0));
        // Random ticks are enabled here in addition to the updates scheduled in onBlockAdded and
        // updateTick.
        this.setTickRandomly(true);
    }
    
    /**
     * Registers through Blocks.fire, so it must run after that block exists. The first number is
     * the encouragement and the second the burn odds. For example, leaves at 30/60 attract fire
     * far more and burn up far faster than logs at 5/5.
     */
    public static void init() {
        Blocks.fire.setFireInfo(Blocks.planks, 5, 20);
        Blocks.fire.setFireInfo(Blocks.doubleWoodenSlab, 5, 20);
        Blocks.fire.setFireInfo(Blocks.woodenSlab, 5, 20);
        Blocks.fire.setFireInfo(Blocks.oakFenceGate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.spruceFenceGate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.birchFenceGate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.jungleFenceGate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.darkOakFenceGate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.acaciaFenceGate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.oakFence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.spruceFence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.birchFence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.jungleFence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.darkOakFence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.acaciaFence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.oakStairs, 5, 20);
        Blocks.fire.setFireInfo(Blocks.birchStairs, 5, 20);
        Blocks.fire.setFireInfo(Blocks.spruceStairs, 5, 20);
        Blocks.fire.setFireInfo(Blocks.jungleStairs, 5, 20);
        // Logs and coal blocks get burn odds of only 5, so fire next to them consumes them rarely
        // and keeps burning longer.
        Blocks.fire.setFireInfo(Blocks.log, 5, 5);
        Blocks.fire.setFireInfo(Blocks.log2, 5, 5);
        Blocks.fire.setFireInfo(Blocks.leaves, 30, 60);
        Blocks.fire.setFireInfo(Blocks.leaves2, 30, 60);
        Blocks.fire.setFireInfo(Blocks.bookshelf, 30, 20);
        // TNT is listed so that tryCatchFire can consume it, which then triggers its explosion.
        Blocks.fire.setFireInfo(Blocks.tnt, 15, 100);
        Blocks.fire.setFireInfo(Blocks.tallgrass, 60, 100);
        Blocks.fire.setFireInfo(Blocks.doublePlant, 60, 100);
        Blocks.fire.setFireInfo(Blocks.yellowFlower, 60, 100);
        Blocks.fire.setFireInfo(Blocks.redFlower, 60, 100);
        Blocks.fire.setFireInfo(Blocks.deadbush, 60, 100);
        Blocks.fire.setFireInfo(Blocks.wool, 30, 60);
        Blocks.fire.setFireInfo(Blocks.vine, 15, 100);
        Blocks.fire.setFireInfo(Blocks.coalBlock, 5, 5);
        Blocks.fire.setFireInfo(Blocks.hayBlock, 60, 20);
        Blocks.fire.setFireInfo(Blocks.carpet, 60, 20);
    }
    
    /**
     * Calling this twice for the same block replaces both earlier values, because each map is
     * keyed by the block instance.
     */
    public void setFireInfo(final Config blockfire, final int encouragement, final int flammability) {
        this.encouragements.put(blockfire, encouragement);
        this.burnOdds.put(blockfire, flammability);
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox(final World world, final BlockPos3 blockpos, final BlockState blockstate) {
        // With no collision box, entities pass through the fire.
        return null;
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
    public int quantityDropped(final Random random) {
        // Burning out through setBlockToAir never leaves an item.
        return 0;
    }
    
    @Override
    public int tickRate(final World world) {
        // A base delay of 30 ticks. Every scheduling call adds random.nextInt(10), so the real
        // delay is 30 to 39 ticks.
        return 30;
    }
    
    @Override
    public void updateTick(final World world, final BlockPos3 blockpos, BlockState blockstate, final Random random) {
        final int guard = Config.controlFlag;
        // When this game rule is false the method returns before rescheduling, so this fire stops
        // ticking on schedule.
        boolean enabled = world.getGameRules().getBoolean(FireBlock.NAMES[1]);
        Config block;
        checkRules: {
            if (guard == 0) {
                if (!enabled) {
                    return;
                }
                block = this;
                if (guard != 0) {
                    break checkRules;
                }
                // The fire is placeable only if the block below has a solid top or a neighbour can
                // catch fire.
                enabled = ((FireBlock)block).canPlaceBlockAt(world, blockpos);
            }
            if (!enabled) {
                world.setBlockToAir(blockpos);
            }
            // The block below decides whether the fire burns forever.
            block = world.getBlockState(blockpos.down()).getBlock();
        }
        final Config below = block;
        // The fire burns forever on netherrack, or on bedrock when the world provider is an
        // EndProvider. A fire that burns forever skips the rain check and the burn-out checks
        // below.
        int infinite = (below == Blocks.netherrack) ? 1 : 0;
        int value = (world.provider instanceof EndProvider) ? 1 : 0;
        if (guard == 0) {
            if (value != 0 && below == Blocks.bedrock) {
                infinite = 1;
            }
            value = infinite;
        }
        if (guard == 0) {
            if (value == 0) {
                // Rain removes a fire that does not burn forever only if canDie finds rain at it
                // or at a horizontal neighbour. It then returns without rescheduling.
                value = world.isRaining() ? 1 : 0;
                if (guard == 0) {
                    if (value != 0) {
                        value = this.canDie(world, blockpos) ? 1 : 0;
                        if (guard == 0) {
                            if (value != 0) {
                                world.setBlockToAir(blockpos);
                                if (guard == 0) {
                                    return;
                                }
                            }
                            value = (Integer)blockstate.getValue(FireBlock.AGE);
                        }
                    }
                    else {
                        value = (Integer)blockstate.getValue(FireBlock.AGE);
                    }
                }
            }
            else {
                value = (Integer)blockstate.getValue(FireBlock.AGE);
            }
        }
        final int age = value;
        int check = age;
        if (guard == 0) {
            if (check < 15) {
                // random.nextInt(3)/2 is 1 only for a roll of 2, so age rises by 1 with odds 1 in
                // 3. It is never raised past 15. Flag 4 is passed to setBlockState.
                blockstate = blockstate.withProperty(FireBlock.AGE, age + random.nextInt(3) / 2);
                world.setBlockState(blockpos, blockstate, 4);
            }
            // Rescheduling happens before the burn-out checks, so a fire removed below still gets
            // one more update that finds no fire.
            world.scheduleUpdate(blockpos, this, this.tickRate(world) + random.nextInt(10));
            check = infinite;
        }
        if (guard == 0) {
            if (check == 0) {
                // With no flammable neighbour, a fire without a solid top below is removed at
                // once. A fire on solid ground is removed only once its age exceeds 3; for
                // example, age 2 on stone survives this tick.
                check = this.canNeighborCatchFire(world, blockpos) ? 1 : 0;
                if (guard == 0) {
                    if (check == 0) {
                        final boolean solid = World.hasSolidTopSurface(world, blockpos.down());
                        if (guard == 0 && (!solid || (guard == 0 && age > 3))) {
                            world.setBlockToAir(blockpos);
                        }
                        return;
                    }
                    // When the block below cannot catch fire, a fire at the maximum age 15 goes
                    // out with odds 1 in 4 on each tick.
                    check = this.canCatchFire(world, blockpos.down()) ? 1 : 0;
                }
                if (guard == 0) {
                    if (check == 0) {
                        check = age;
                        if (guard == 0) {
                            if (check == 15) {
                                check = random.nextInt(4);
                                if (guard == 0) {
                                    if (check == 0) {
                                        world.setBlockToAir(blockpos);
                                        return;
                                    }
                                    // High humidity lowers every spread chance below: it takes 50
                                    // off the direct burn bounds and halves the odds used in the
                                    // area spread.
                                    check = world.isHighHumidity(blockpos) ? 1 : 0;
                                }
                            }
                            else {
                                check = world.isHighHumidity(blockpos) ? 1 : 0;
                            }
                        }
                    }
                    else {
                        check = world.isHighHumidity(blockpos) ? 1 : 0;
                    }
                }
            }
            else {
                check = world.isHighHumidity(blockpos) ? 1 : 0;
            }
        }
        final int humid = check;
        int penalty = 0;
        int start = humid;
        if (guard == 0) {
            if (start != 0) {
                penalty = -50;
            }
            // tryCatchFire succeeds when nextInt(chance) falls below the target's burn odds, so a
            // smaller bound burns faster. Horizontal neighbours use 300 (250 when humid), and the
            // blocks above and below use 250 (200 when humid).
            this.tryCatchFire(world, blockpos.east(), 300 + penalty, random, age);
            this.tryCatchFire(world, blockpos.west(), 300 + penalty, random, age);
            this.tryCatchFire(world, blockpos.down(), 250 + penalty, random, age);
            this.tryCatchFire(world, blockpos.up(), 250 + penalty, random, age);
            this.tryCatchFire(world, blockpos.north(), 300 + penalty, random, age);
            this.tryCatchFire(world, blockpos.south(), 300 + penalty, random, age);
            start = -1;
        }
        // Spreads into the surrounding 3x6x3 area (dy from -1 to 4)
        int dx = start;
        // Each loop uses a flag meaning "test the bound next": the bound is tested before the
        // first pass and again after every increment. dx runs from -1 to 1 here, and dz from -1 to
        // 1 below.
        int checkX = (guard != 0) ? 0 : 1;
        xLoop:
        while (true) {
            if (checkX == 0) {
                int dz = -1;
                int checkZ = (guard != 0) ? 0 : 1;
                while (true) {
                    if (checkZ != 0) {
                        if (dz > 1) {
                            ++dx;
                            checkX = 1;
                            continue xLoop;
                        }
                        checkZ = 0;
                        continue;
                    }
                    int dy = -1;
                    int checkY = (guard != 0) ? 0 : 1;
                    while (true) {
                        if (checkY != 0) {
                            if (dy > 4) {
                                ++dz;
                                checkZ = 1;
                                break;
                            }
                            checkY = 0;
                            continue;
                        }
                        spread: {
                            // Every offset except the fire's own position gets base chance 100;
                            // the centre, with all three offsets 0, is skipped.
                            int chance = dx;
                            if (guard == 0) {
                                if (chance == 0) {
                                    chance = dy;
                                    if (guard == 0) {
                                        if (chance == 0) {
                                            chance = dz;
                                            if (guard == 0) {
                                                if (chance == 0) {
                                                    break spread;
                                                }
                                                chance = 100;
                                            }
                                        }
                                        else {
                                            chance = 100;
                                        }
                                    }
                                }
                                else {
                                    chance = 100;
                                }
                            }
                            int bound = chance;
                            int base = dy;
                            int step = 1;
                            if (guard == 0) {
                                // The random bound grows with height to make upward spread less
                                // likely. For dy of 1 or less it is 100; for dy=4 it is
                                // 100+(4-1)*100=400.
                                if (base > step) {
                                    base = bound;
                                    step = (dy - 1) * 100;
                                    bound = base + step;
                                }
                            }
                            else {
                                bound = base + step;
                            }
                            final BlockPos3 target = blockpos.add(dx, dy, dz);
                            // Only air spaces next to a registered block get an encouragement
                            // above 0. Any other target is skipped.
                            final int encouragement = this.getNeighborEncouragement(world, target);
                            int odds = encouragement;
                            if (guard == 0) {
                                if (odds <= 0) {
                                    break spread;
                                }
                                // Higher difficulty raises the odds and older fire lowers them.
                                // For encouragement 60, difficulty id 2 and age 0, the odds are
                                // (60+40+14)/30=3.
                                odds = (encouragement + 40 + world.getDifficulty().getDifficultyId() * 7) / (age + 30);
                            }
                            int adjusted = odds;
                            int roll = humid;
                            if (guard == 0) {
                                if (roll != 0) {
                                    // Humidity halves the odds with integer division, so odds of 3
                                    // become 1 and odds of 1 become 0, which skips the target.
                                    adjusted /= 2;
                                }
                                roll = adjusted;
                            }
                            if (guard == 0) {
                                if (roll <= 0) {
                                    break spread;
                                }
                                // The new fire is placed when the roll from 0 to bound-1 is at
                                // most adjusted. For adjusted 3 and bound 100 the chance is 4 in
                                // 100.
                                roll = random.nextInt(bound);
                            }
                            if (guard == 0) {
                                if (roll > adjusted) {
                                    break spread;
                                }
                                roll = world.isRaining() ? 1 : 0;
                            }
                            if (guard == 0) {
                                if (roll != 0) {
                                    // When it rains, a target where canDie finds rain at it or
                                    // beside it gets no fire.
                                    roll = this.canDie(world, target) ? 1 : 0;
                                    if (guard == 0) {
                                        if (roll != 0) {
                                            break spread;
                                        }
                                        // random.nextInt(5)/4 is 1 only for a roll of 4, so spread
                                        // fire is one step older with odds 1 in 5. It is then
                                        // limited to 15.
                                        roll = age + random.nextInt(5) / 4;
                                    }
                                }
                                else {
                                    roll = age + random.nextInt(5) / 4;
                                }
                            }
                            int newAge = roll;
                            final int limit = newAge;
                            if (guard == 0) {
                                if (limit > 15) {
                                    newAge = 15;
                                }
                                // The new fire copies this fire's current state except for AGE.
                                // Flag 3 is passed to setBlockState.
                                world.setBlockState(target, blockstate.withProperty(FireBlock.AGE, newAge), 3);
                            }
                        }
                        ++dy;
                        checkY = 1;
                    }
                }
            }
            if (dx > 1) {
                break;
            }
            checkX = 0;
        }
    }
    
    /**
     * True when rain falls at the position or at any of its four horizontal neighbours. The checks
     * stop at the first hit, in the order west, east, north, south.
     */
    protected boolean canDie(final World world, final BlockPos3 blockpos) {
        final int guard = Config.controlFlag;
        boolean raining = world.isRainingAt(blockpos);
        if (guard == 0) {
            if (!raining) {
                raining = world.isRainingAt(blockpos.west());
                if (guard != 0) {
                    return raining;
                }
                if (!raining) {
                    raining = world.isRainingAt(blockpos.east());
                    if (guard != 0) {
                        return raining;
                    }
                    if (!raining) {
                        raining = world.isRainingAt(blockpos.north());
                        if (guard != 0) {
                            return raining;
                        }
                        if (!raining) {
                            raining = world.isRainingAt(blockpos.south());
                            if (guard != 0) {
                                return raining;
                            }
                            if (!raining) {
                                return false;
                            }
                        }
                    }
                }
            }
            raining = true;
        }
        return raining;
    }
    
    @Override
    public boolean isCollidable() {
        return false;
    }
    
    private int getBurnOdds(final Config blockfire) {
        // An unregistered block yields null here and 0 below, so it is never consumed.
        final Integer odds = (Integer)this.burnOdds.get(blockfire);
        if (Config.controlFlag == 0) {
            if (odds == null) {
                return 0;
            }
        }
        return odds;
    }
    
    private int getEncouragement(final Config blockfire) {
        // An unregistered block yields null here and 0 below, so it neither counts as flammable
        // nor draws fire.
        final Integer encouragement = (Integer)this.encouragements.get(blockfire);
        if (Config.controlFlag == 0) {
            if (encouragement == null) {
                return 0;
            }
        }
        return encouragement;
    }
    
    private void tryCatchFire(final World world, final BlockPos3 blockpos, final int chance, final Random random, final int age) {
        final int guard = Config.controlFlag;
        // The block is read before any change so its burn odds decide whether it is consumed. For
        // planks at 20 with bound 300, the chance is 20 in 300 per call.
        final int burnOdds = this.getBurnOdds(world.getBlockState(blockpos).getBlock());
        if (random.nextInt(chance) < burnOdds) {
            // Kept so the original block is still known after this position has been replaced.
            final BlockState previous = world.getBlockState(blockpos);
            // Older fire replaces consumed blocks with fire less often. The roll must be under 5:
            // that is 5 in 10 at age 0 and 5 in 25 at age 15. A failed roll, or rain at the spot,
            // leaves air.
            final int roll = random.nextInt(age + 10);
            if (guard == 0) {
                if (roll < 5) {
                    final boolean raining = world.isRainingAt(blockpos);
                    if (guard == 0) {
                        if (!raining) {
                            // The new fire is 0 or 1 age steps older, with odds 1 in 5 for the
                            // extra step, and is limited to 15.
                            int newAge = age + random.nextInt(5) / 4;
                            final int limit = newAge;
                            if (guard == 0) {
                                if (limit > 15) {
                                    newAge = 15;
                                }
                                world.setBlockState(blockpos, this.getDefaultState().withProperty(FireBlock.AGE, newAge), 3);
                            }
                            if (guard != 0) {
                                world.setBlockToAir(blockpos);
                            }
                        }
                        else {
                            world.setBlockToAir(blockpos);
                        }
                    }
                }
                else {
                    world.setBlockToAir(blockpos);
                }
            }
            // For TNT, onBlockDestroyedByPlayer is called with the remembered state set to
            // explode, so consumed TNT detonates instead of simply vanishing.
            Config block = previous.getBlock();
            if (guard == 0) {
                if (block != Blocks.tnt) {
                    return;
                }
                block = Blocks.tnt;
            }
            block.onBlockDestroyedByPlayer(world, blockpos, previous.withProperty(TntBlock.EXPLODE, true));
        }
    }
    
    /**
     * Checks every value of Direction3 and returns true at the first neighbour that can catch
     * fire.
     */
    private boolean canNeighborCatchFire(final World world, final BlockPos3 blockpos) {
        Direction3[] values;
        for (int length = (values = Direction3.values()).length, i = 0; Config.controlFlag != 0 || i < length; ++i) {
            final boolean canCatch = this.canCatchFire(world, blockpos.offset(values[i]));
            if (Config.controlFlag != 0) {
                return canCatch;
            }
            if (canCatch) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns 0 for any position that is not air. For air it returns the highest encouragement
     * among the six neighbours; air between leaves (30) and planks (5) scores 30.
     */
    private int getNeighborEncouragement(final World world, final BlockPos3 blockpos) {
        int encouragement = world.isAirBlock(blockpos) ? 1 : 0;
        if (Config.controlFlag == 0) {
            if (encouragement == 0) {
                return 0;
            }
            encouragement = 0;
        }
        Direction3[] values;
        for (int length = (values = Direction3.values()).length, i = 0; i < length; ++i) {
            encouragement = Math.max(this.getEncouragement(world.getBlockState(blockpos.offset(values[i])).getBlock()), encouragement);
        }
        return encouragement;
    }
    
    @Override
    public boolean requiresUpdates() {
        return false;
    }
    
    /**
     * True exactly when the block has a registered encouragement above 0; burn odds play no part.
     */
    public boolean canCatchFire(final BlockAccess blockaccess, final BlockPos3 blockpos) {
        int encouragement = this.getEncouragement(blockaccess.getBlockState(blockpos).getBlock());
        if (Config.controlFlag == 0) {
            if (encouragement > 0) {
                return true;
            }
            encouragement = 0;
        }
        // Reached with encouragement set to 0, so the result is false.
        return (encouragement & 0x1) != 0x0;
    }
    
    /**
     * Fire may stand where the block below has a solid top or any of the six neighbours can catch
     * fire.
     */
    @Override
    public boolean canPlaceBlockAt(final World world, final BlockPos3 blockpos) {
        boolean b = World.hasSolidTopSurface(world, blockpos.down());
        if (Config.controlFlag == 0) {
            if (!b) {
                b = this.canNeighborCatchFire(world, blockpos);
                if (Config.controlFlag != 0) {
                    return b;
                }
                if (!b) {
                    return false;
                }
            }
            b = true;
        }
        return b;
    }
    
    /**
     * Removes the fire once neither support remains: no solid top below and no flammable
     * neighbour.
     */
    @Override
    public void onNeighborBlockChange(final World world, final BlockPos3 blockpos, final BlockState blockstate, final Config block) {
        boolean solidBelow = World.hasSolidTopSurface(world, blockpos.down());
        if (Config.controlFlag == 0) {
            if (solidBelow) {
                return;
            }
            solidBelow = this.canNeighborCatchFire(world, blockpos);
        }
        if (Config.controlFlag == 0 && !solidBelow) {
            world.setBlockToAir(blockpos);
        }
    }
    
    @Override
    public void onBlockAdded(final World world, final BlockPos3 blockpos, final BlockState blockstate) {
        final int guard = Config.controlFlag;
        // Dimension ids of 0 or less first try to turn the fire into a portal; if a portal is
        // created, no update is scheduled.
        int check = world.provider.getDimensionId();
        World target;
        BlockPos3 targetPos;
        portalCheck: {
            if (guard == 0) {
                if (check <= 0) {
                    check = Blocks.portal.tryCreatePortal(world, blockpos) ? 1 : 0;
                    if (guard != 0) {
                        break portalCheck;
                    }
                    if (check != 0) {
                        return;
                    }
                }
                target = world;
                targetPos = blockpos.down();
                if (guard != 0) {
                    target.scheduleUpdate(targetPos, this, this.tickRate(world) + world.rand.nextInt(10));
                    return;
                }
                // The solid-top test below picks between scheduling the fire and checking its
                // neighbours.
                check = World.hasSolidTopSurface(target, targetPos) ? 1 : 0;
            }
        }
        if (check == 0) {
            // Without a solid top below, the fire stays and is scheduled only if a neighbour can
            // catch fire; otherwise it is removed at once.
            final boolean canSpread = this.canNeighborCatchFire(world, blockpos);
            if (guard == 0) {
                if (canSpread) {
                    world.scheduleUpdate(blockpos, this, this.tickRate(world) + world.rand.nextInt(10));
                    return;
                }
                world.setBlockToAir(blockpos);
            }
            if (guard == 0) {
                return;
            }
        }
        // Reached when the block below has a solid top, so the first tick is scheduled 30 to 39
        // ticks ahead.
        target = world;
        targetPos = blockpos;
        target.scheduleUpdate(targetPos, this, this.tickRate(world) + world.rand.nextInt(10));
    }
    
    @Override
    public void randomDisplayTick(final World world, final BlockPos3 blockpos, final BlockState blockstate, final Random random) {
        final int guard = Config.controlFlag;
        // Plays the sound with odds 1 in 24 at the block centre, with volume 1 to 2 and pitch 0.3
        // to 1.0.
        int nextInt = random.nextInt(24);
        if (guard == 0) {
            if (nextInt == 0) {
                world.playSound(blockpos.getX() + 0.5F, blockpos.getY() + 0.5F, blockpos.getZ() + 0.5F, FireBlock.NAMES[0], 1.0f + random.nextFloat(), random.nextFloat() * 0.7f + 0.3f, false);
            }
            // Fire standing on a solid or flammable block uses the upper-half smoke at the end.
            // Otherwise smoke hugs the faces of flammable neighbours.
            nextInt = (World.hasSolidTopSurface(world, blockpos.down()) ? 1 : 0);
        }
        if (guard == 0) {
            if (nextInt == 0) {
                nextInt = (Blocks.fire.canCatchFire(world, blockpos.down()) ? 1 : 0);
                if (guard == 0) {
                    if (nextInt == 0) {
                        int side = Blocks.fire.canCatchFire(world, blockpos.west()) ? 1 : 0;
                        if (guard == 0) {
                            if (side != 0) {
                                for (int i = 0; i < 2; ++i) {
                                    // Places smoke within about 0.1 block of the west face, at
                                    // random height and depth.
                                    final double px = blockpos.getX() + random.nextDouble() * 0.10000000149011612;
                                    final double py = blockpos.getY() + random.nextDouble();
                                    final double pz = blockpos.getZ() + random.nextDouble();
                                    world.spawnParticle(ParticleType.SMOKE_LARGE, px, py, pz, 0.0, 0.0, 0.0, new int[0]);
                                }
                            }
                            side = Blocks.fire.canCatchFire(world, blockpos.east()) ? 1 : 0;
                        }
                        if (guard == 0) {
                            if (side != 0) {
                                for (int i = 0; i < 2; ++i) {
                                    final double px = blockpos.getX() + 1 - random.nextDouble() * 0.10000000149011612;
                                    final double py = blockpos.getY() + random.nextDouble();
                                    final double pz = blockpos.getZ() + random.nextDouble();
                                    world.spawnParticle(ParticleType.SMOKE_LARGE, px, py, pz, 0.0, 0.0, 0.0, new int[0]);
                                }
                            }
                            side = Blocks.fire.canCatchFire(world, blockpos.north()) ? 1 : 0;
                        }
                        if (guard == 0) {
                            if (side != 0) {
                                for (int i = 0; i < 2; ++i) {
                                    final double px = blockpos.getX() + random.nextDouble();
                                    final double py = blockpos.getY() + random.nextDouble();
                                    final double pz = blockpos.getZ() + random.nextDouble() * 0.10000000149011612;
                                    world.spawnParticle(ParticleType.SMOKE_LARGE, px, py, pz, 0.0, 0.0, 0.0, new int[0]);
                                }
                            }
                            side = Blocks.fire.canCatchFire(world, blockpos.south()) ? 1 : 0;
                        }
                        if (guard == 0) {
                            if (side != 0) {
                                for (int i = 0; i < 2; ++i) {
                                    final double px = blockpos.getX() + random.nextDouble();
                                    final double py = blockpos.getY() + random.nextDouble();
                                    final double pz = blockpos.getZ() + 1 - random.nextDouble() * 0.10000000149011612;
                                    world.spawnParticle(ParticleType.SMOKE_LARGE, px, py, pz, 0.0, 0.0, 0.0, new int[0]);
                                }
                            }
                            side = Blocks.fire.canCatchFire(world, blockpos.up()) ? 1 : 0;
                        }
                        if (guard == 0) {
                            if (side == 0) {
                                return;
                            }
                            // Each face with a flammable neighbour gets two particles. When the
                            // block above is flammable, the loop below runs twice from 0 near the
                            // top face.
                            side = 0;
                        }
                        int upCount = side;
                        do {
                            final double px = blockpos.getX() + random.nextDouble();
                            final double py = blockpos.getY() + 1 - random.nextDouble() * 0.10000000149011612;
                            final double pz = blockpos.getZ() + random.nextDouble();
                            world.spawnParticle(ParticleType.SMOKE_LARGE, px, py, pz, 0.0, 0.0, 0.0, new int[0]);
                            ++upCount;
                        } while (upCount < 2);
                        return;
                    }
                    nextInt = 0;
                }
            }
            else {
                nextInt = 0;
            }
        }
        // Starts at 0, so the loop spawns three particles with heights between 0.5 and 1.0 above
        // the block base.
        int count = nextInt;
        do {
            final double px = blockpos.getX() + random.nextDouble();
            final double py = blockpos.getY() + random.nextDouble() * 0.5 + 0.5;
            final double pz = blockpos.getZ() + random.nextDouble();
            world.spawnParticle(ParticleType.SMOKE_LARGE, px, py, pz, 0.0, 0.0, 0.0, new int[0]);
            ++count;
        } while (count < 3);
    }
    
    @Override
    public AgentState getMapColor(final BlockState blockstate) {
        return AgentState.COLOR_INDEX_4;
    }
    
    @Override
    public RenderShape getBlockLayer() {
        return RenderShape.CUTOUT;
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Only AGE is restored from metadata. The other flags return to their defaults, and
        // getActualState computes them again.
        return this.getDefaultState().withProperty(FireBlock.AGE, meta);
    }
    
    @Override
    public int getMetaFromState(final BlockState blockstate) {
        return (Integer)blockstate.getValue(FireBlock.AGE);
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        // These properties must include every one passed to withProperty in this class.
        return new BlockStateContainer(this, new Property2[] { FireBlock.AGE, FireBlock.SOUTH, FireBlock.WEST, FireBlock.UP, FireBlock.DOWN, FireBlock.SPREAD_MODE, FireBlock.NORTH, FireBlock.EAST });
    }
    
    // First step of the string constant decoding: single-character input gets its char flipped
    private static char[] mask(final String text) {
        char[] chars = text.toCharArray();
        char[] current = chars;
        int length;
        char[] result;
        do {
            length = current.length;
            result = chars;
            if (length != 1) {
                return result;
            }
            chars = result;
            current = result;
        } while (length == 0);
        result = chars;
        current[0] ^= 0x1e;
        return result;
    }
    
    // Second step of the string constant decoding: XOR with a repeating five-value key
    private static String decode(final char[] chars) {
        final int length = chars.length;
        int index = 0;
        final int end = length;
        final char[] buffer = chars;
        int check;
        if (length == 1) {
            check = 0;
        }
        else {
            check = 1;
        }
        while (true) {
            if (check != 0) {
                if (end <= index) {
                    // Returns the interned string once the index reaches the length; an input of
                    // length 0 returns at the first bound check.
                    return new String(buffer).intern();
                }
                check = 0;
                continue;
            }
            char[] target = buffer;
            int position = index;
            while (true) {
                final char c = target[position];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 75;
                        break;
                    case 1:
                        key = 73;
                        break;
                    case 2:
                        key = 105;
                        break;
                    case 3:
                        key = 78;
                        break;
                    default:
                        key = 30;
                        break;
                }
                target[position] = (char)(c ^ key);
                ++index;
                // The length is never 0 here, so each pass processes one character and then goes
                // back to the bound check.
                if (end != 0) {
                    check = 1;
                    break;
                }
                target = buffer;
                position = end;
            }
        }
    }
    
    static {
        // Runs once at class load, before any instance exists. AGE is limited to 0 to 15 and
        // SPREAD_MODE to 0 to 2, so setting a value outside those ranges through withProperty is
        // not a valid state.
        AGE = IntegerProperty.create(decode(mask("")), 0, 15);
        NORTH = BooleanProperty.create(decode(mask("")));
        EAST = BooleanProperty.create(decode(mask("")));
        SOUTH = BooleanProperty.create(decode(mask("")));
        WEST = BooleanProperty.create(decode(mask("")));
        UP = BooleanProperty.create(decode(mask("")));
        DOWN = BooleanProperty.create(decode(mask("")));
        SPREAD_MODE = IntegerProperty.create(decode(mask("")), 0, 2);
        // The order matters: updateTick reads index 1 and randomDisplayTick reads index 0.
        NAMES = new String[] { decode(mask("")), decode(mask("")) };
    }
}
