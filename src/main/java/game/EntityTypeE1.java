/*
 * Keeps track of a block in motion: which block state it carries, which way it moves, whether it
 * is extending, and how far it has got (0 to 1). When Config.mode is 0, tick adds 0.5 to the
 * progress each call and pushes entities caught in the moving bounding box along the facing. Once
 * the previous tick has reached 1, it removes itself and puts the carried state back if the
 * position still holds Blocks.movingBlock. getOffsetX/Y/Z blend the last two progress values into
 * an offset for a partial tick. save and load keep the state, facing, progress and extending flag
 * under the keys held in STRINGS.
 */
package game;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import client.BlockState;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.EnumOrdinalMap7;
import client.Entity;
import client.Config;

public class EntityTypeE1 extends TileEntity implements Ticker {

    /**
     * Block state written back into the world when the motion ends; save stores it as a block id
     * plus metadata.
     */
    private BlockState state;
    /**
     * Direction of motion; its per-axis steps scale both the render offsets and the entity pushes.
     */
    private Direction3 facing;
    /**
     * Chooses the sign of the offsets, and whether tick pushes entities before the motion
     * finishes.
     */
    private boolean extending;
    private boolean source;
    /**
     * Progress runs from 0 to 1; lastProgress holds the previous tick's value, so the two can be
     * blended between ticks.
     */
    private float progress;
    private float lastProgress;
    /**
     * Scratch list filled and emptied within one pushEntities call, so entities never carry over
     * from one call to the next.
     */
    private List pushedEntities = Lists.newArrayList();
    /**
     * Tag keys used by load and save: index 0 progress, 1 block id, 2 metadata, 3 extending, 4
     * facing.
     */
    private static final String[] STRINGS;

    // decodes the string table once on class load
    static {
        String[] encoded = {"", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int index = 0;
            while (index < chars.length) {
                int mask;
                // The XOR key repeats every five characters by position, so character 7 uses the
                // entry for 7 % 5 = 2, which is 5.
                switch (index % 5) {
                    case 0:
                        mask = 99;
                        break;
                    case 1:
                        mask = 26;
                        break;
                    case 2:
                        mask = 5;
                        break;
                    case 3:
                        mask = 90;
                        break;
                    default:
                        mask = 9;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            }
            // Interning makes equal keys share one String instance.
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    /**
     * Leaves every field unset; load is expected to fill them before the entity is used.
     */
    public EntityTypeE1() {
    }

    public EntityTypeE1(BlockState state,
                        Direction3 facing,
                        boolean extending,
                        boolean source) {
        this.state = state;
        this.facing = facing;
        this.extending = extending;
        this.source = source;
    }

    public BlockState getState() {
        return this.state;
    }

    /** = {@link #getState()} (the moving block's name). */
    public BlockState getPistonState() {
        return this.getState();
    }

    @Override
    public int getBlockMetadata() {
        return 0;
    }

    public boolean isExtending() {
        return this.extending;
    }

    public Direction3 getFacing() {
        return this.facing;
    }

    public boolean isSource() {
        return this.source;
    }

    /**
     * Blends linearly from lastProgress toward progress. f is capped at 1 but has no lower bound.
     * With lastProgress 0.5, progress 1.0 and f 0.5, the result is 0.75.
     */
    public float getProgress(float f) {
        if (Config.mode == 0) {
            if (f > 1.0F) {
                f = 1.0F;
            }

            return this.lastProgress + (this.progress - this.lastProgress) * f;
        } else {
            return f + 1.0F;
        }
    }

    /**
     * While extending, the block starts one block back and closes to 0; while retracting, it moves
     * from 0 toward one block. Facing step X of 1, extending, at progress 0.5 gives -0.5.
     */
    public float getOffsetX(float f) {
        if (Config.mode == 0) {
            return this.extending ? (this.getProgress(f) - 1.0F) * this.facing.getStepX() : (1.0F - this.getProgress(f)) * this.facing.getStepX();
        } else {
            return (this.getProgress(f) - 1.0F) * this.facing.getStepX();
        }
    }

    public float getOffsetY(float f) {
        if (Config.mode == 0) {
            return this.extending ? (this.getProgress(f) - 1.0F) * this.facing.getStepY() : (1.0F - this.getProgress(f)) * this.facing.getStepY();
        } else {
            return (this.getProgress(f) - 1.0F) * this.facing.getStepY();
        }
    }

    public float getOffsetZ(float f) {
        if (Config.mode == 0) {
            return this.extending ? (this.getProgress(f) - 1.0F) * this.facing.getStepZ() : (1.0F - this.getProgress(f)) * this.facing.getStepZ();
        } else {
            return (this.getProgress(f) - 1.0F) * this.facing.getStepZ();
        }
    }

    /**
     * f is the progress and f1 the distance to move each entity. When extending, f becomes 1 - f;
     * otherwise it becomes f - 1. The result is the offset passed to the moving block's bounding
     * box.
     */
    private void pushEntities(float f,
                              float f1) {
        int mode = Config.mode;
        if (this.extending) {
            f = 1.0F - f;
            if (mode != 0) {
                f -= 1.0F;
            }
        } else {
            f -= 1.0F;
        }

        BoundingBox axisalignedbb = Blocks.movingBlock.getMovingBoundingBox(this.world, this.pos, this.state, f, this.facing);

        if (axisalignedbb != null) {
            List list = this.world.getEntitiesInBox((Entity) null, axisalignedbb);

            // In mode 0, nothing happens when the box holds no entities.
            if (mode == 0) {
                if (list.isEmpty()) {
                    return;
                }

                this.pushedEntities.addAll(list);
            }

            Iterator iterator = this.pushedEntities.iterator();

            if (mode != 0) {
                // with the flag set the first element is taken unchecked and the loop never ends normally
                Entity entity = (Entity) iterator.next();
                while (true) {
                    if (this.extending) {
                        entity.motionX = this.facing.getStepX();
                        entity.motionY = this.facing.getStepY();
                        entity.motionZ = this.facing.getStepZ();
                    }

                    entity.move(f1 * this.facing.getStepX(), f1 * this.facing.getStepY(), f1 * this.facing.getStepZ());
                    entity = (Entity) (iterator.hasNext() ? iterator.next() : this.pushedEntities);
                }
            }

            while (iterator.hasNext()) {
                Entity entity = (Entity) iterator.next();

                // A bouncyBlock that is extending sets the entity's velocity on the facing axis to
                // the step, instead of moving the entity by f1.
                if (this.state.getBlock() == Blocks.bouncyBlock && this.extending) {
                    // The axis ordinal goes through the EnumOrdinalMap7 table; values 1, 2 and 3
                    // pick X, Y and Z, and any other value leaves the entity as it is.
                    switch (EnumOrdinalMap7.axisOrdinals[this.facing.getAxis().ordinal()]) {
                    case 1:
                        entity.motionX = this.facing.getStepX();
                        break;

                    case 2:
                        entity.motionY = this.facing.getStepY();
                        break;

                    case 3:
                        entity.motionZ = this.facing.getStepZ();
                    }
                } else {
                    entity.move(f1 * this.facing.getStepX(), f1 * this.facing.getStepY(), f1 * this.facing.getStepZ());
                }
            }

            this.pushedEntities.clear();
        }
    }

    /** = {@link #finishMove()} (the moving block's name, when it is broken). */
    public void finishMovement() {
        this.finishMove();
    }

    /**
     * In mode 0 this runs only while lastProgress is below 1 and a world is attached. It snaps
     * both progress values to 1 so a later call does nothing, then removes the block entity. It
     * places the carried state with flag 3 and notifies neighbours only if the position still
     * holds the moving block.
     */
    public void finishMove() {
        if (Config.mode == 0) {
            if (!(this.lastProgress < 1.0F)) {
                return;
            }

            if (this.world == null) {
                return;
            }

            this.progress = 1.0F;
            this.lastProgress = 1.0F;
            this.world.removeBlockEntity(this.pos);
            this.invalidate();
            if (this.world.getBlockState(this.pos).getBlock() != Blocks.movingBlock) {
                return;
            }

            this.world.setBlockState(this.pos, this.state, 3);
        }

        this.world.notifyNeighbors(this.pos, this.state.getBlock());
    }

    @Override
    public void tick() {
        int mode = Config.mode;
        // Copied first so that the blend in getProgress covers exactly this tick's step.
        this.lastProgress = this.progress;
        if (mode == 0) {
            if (this.lastProgress >= 1.0F) {
                // Last push at full progress, with a fixed distance of 0.25, before the carried
                // block is put back.
                this.pushEntities(1.0F, 0.25F);
                this.world.removeBlockEntity(this.pos);
                this.invalidate();
                if (this.world.getBlockState(this.pos).getBlock() != Blocks.movingBlock) {
                    return;
                }

                this.world.setBlockState(this.pos, this.state, 3);
                this.world.notifyNeighbors(this.pos, this.state.getBlock());
                return;
            }

            // Starting at 0, progress goes to 0.5, then 1.0, and the third tick sees lastProgress
            // 1.0 and finishes, so a move lasts three ticks.
            this.progress += 0.5F;
            if (this.progress >= 1.0F) {
                this.progress = 1.0F;
            }

            // A retracting block does not push entities until its final tick.
            if (!this.extending) {
                return;
            }
        } else if (this.lastProgress == 1.0F) {
            return;
        }

        // Entities move by the step plus 0.0625. A step from 0.5 to 1.0 moves them 0.5625.
        this.pushEntities(this.progress, this.progress - this.lastProgress + 0.0625F);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        this.state = Config.blockById(tag.getInt(STRINGS[1])).getStateFromData(tag.getInt(STRINGS[2]));
        this.facing = Direction3.byIndex(tag.getInt(STRINGS[4]));
        // Both progress values get the saved value, so the first blend after loading does not
        // jump.
        this.lastProgress = this.progress = tag.getFloat(STRINGS[0]);
        this.extending = tag.getBoolean(STRINGS[3]);
    }

    @Override
    public void save(CompoundTag tag) {
        super.save(tag);
        tag.putInt(STRINGS[1], Config.getIdFromBlock(this.state.getBlock()));
        tag.putInt(STRINGS[2], this.state.getBlock().getMetaFromState(this.state));
        tag.setInt(STRINGS[4], this.facing.getIndex());
        // lastProgress is saved rather than progress, so a reload repeats the step of the current
        // tick.
        tag.setFloat(STRINGS[0], this.lastProgress);
        tag.setBoolean(STRINGS[3], this.extending);
    }
}
