/*
 * Models a thrown potion: an arrow-like projectile holding an ItemStack whose metadata is its
 * damage value. On the server, a hit spreads the stack's effects over living entities within four
 * blocks, scaled by distance. It then plays a world event and removes the entity. The stack is
 * saved as a compound tag and read back either from that compound or from a plain integer damage
 * value.
 */
package client;

import java.util.List;
import game.AbstractArrowEntity;
import game.BlockPos3;
import game.EffectEntry;
import game.HitResult;
import mod.Items;
import game.ItemStack;
import game.BoundingBox;
import game.World;

public class FishingHookEntity extends AbstractArrowEntity {
    private ItemStack stack;
    private static final String[] TAG_KEYS;

    /** Made by its id when read back from a saved world (the saved fields then fill it in). */

    public FishingHookEntity(World world) {

        super(world);

    }


    public FishingHookEntity(World world, LivingEntity2 thrower, int damage) {
        // The int-damage constructors wrap the value in a one-item potion stack, so both
        // construction paths leave stack set.
        this(world, thrower, new ItemStack(Items.potion, 1, damage));
    }

    public FishingHookEntity(World world, LivingEntity2 thrower, ItemStack stack) {
        super(world, thrower);
        this.stack = stack;
    }

    public FishingHookEntity(World world, double x, double y, double z, int damage) {
        this(world, x, y, z, new ItemStack(Items.potion, 1, damage));
    }

    public FishingHookEntity(World world, double x, double y, double z, ItemStack stack) {
        super(world, x, y, z);
        this.stack = stack;
    }

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    @Override
    protected float getVelocity() {
        return 0.5F;
    }

    @Override
    protected float getPitchOffset() {
        return -20.0F;
    }

    public void setDamage(int damage) {
        // Here and in getDamage, a missing stack is created with metadata 0, because the
        // world-only constructor leaves stack null.
        if (this.stack == null) {
            this.stack = new ItemStack(Items.potion, 1, 0);
        }

        this.stack.setMetadata(damage);
    }

    public int getDamage() {
        if (this.stack == null) {
            this.stack = new ItemStack(Items.potion, 1, 0);
        }

        return this.stack.getMetadata();
    }

    @Override
    protected void onHit(HitResult hit) {
        // Effects are applied only where world.isRemote is false, so a client copy neither spreads
        // effects nor removes itself here.
        if (!this.world.isRemote) {
            List<EffectEntry> effects = Items.potion.getEffects(this.stack);
            if (effects != null && !effects.isEmpty()) {
                // The box expanded by 4 horizontally and 2 vertically only gathers candidates; the
                // squared-distance test below narrows them to a radius of 4.
                BoundingBox area = this.getBoundingBox().expand(4.0D, 2.0D, 4.0D);
                List<LivingEntity2> targets = this.world.getEntitiesInBox(LivingEntity2.class, area);
                if (!targets.isEmpty()) {
                    for (LivingEntity2 target : targets) {
                        double distanceSq = this.getDistanceSq(target);
                        if (distanceSq < 16.0D) {
                            // Strength falls linearly with distance: 2 blocks away gives 0.5, and
                            // the entity struck directly always gets 1.0.
                            double strength = 1.0D - Math.sqrt(distanceSq) / 4.0D;
                            if (target == hit.entityHit) {
                                strength = 1.0D;
                            }

                            for (EffectEntry effect : effects) {
                                int id = effect.getId();
                                if (EffectType.TYPES[id].isInstant()) {
                                    EffectType.TYPES[id].applyInstant(this, this.getThrower(), target, effect.getAmplifier(), strength);
                                } else {
                                    // The duration is rounded to the nearest tick and dropped
                                    // unless it is above 20. A base of 3600 at strength 0.5 gives
                                    // 1800, while at 0.005 it gives 18 and is skipped.
                                    int duration = (int)(strength * (double)effect.getDuration() + 0.5D);
                                    if (duration > 20) {
                                        target.addEffect(new EffectEntry(id, duration, effect.getAmplifier()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // This runs on every server-side hit, with or without effects, and getDamage here
            // creates a default stack if none exists.
            this.world.playEvent(2002, new BlockPos3(this), this.getDamage());
            this.setDead();
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        // Type 10 is the NBT compound tag. Without one, the integer under the second key is
        // applied through setDamage, which always leaves a stack.
        if (tag.contains(TAG_KEYS[0], 10)) {
            this.stack = ItemStack.fromTag(tag.getCompound(TAG_KEYS[0]));
        } else {
            this.setDamage(tag.getInt(TAG_KEYS[1]));
        }

        // If the stored compound produced no stack, the entity is removed.
        if (this.stack == null) {
            this.setDead();
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        if (this.stack != null) {
            // Only the compound form is written, so the integer key is read only as a fallback for
            // data that lacks it.
            tag.put(TAG_KEYS[0], this.stack.save(new CompoundTag()));
        }
    }

    static {
        // Decodes the string constants with a repeating five-value XOR key.
        String[] encoded = new String[]{"", ""};
        String[] decoded = new String[2];
        for (int slot = 0; slot < decoded.length; slot++) {
            // Each string is decoded on its own, and its index restarts at 0, so the key cycle
            // starts fresh for each string.
            char[] chars = encoded[slot].toCharArray();
            int index = 0;
            while (index < chars.length) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 17;
                        break;
                    case 1:
                        key = 52;
                        break;
                    case 2:
                        key = 101;
                        break;
                    case 3:
                        key = 20;
                        break;
                    default:
                        key = 70;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            }
            decoded[slot] = new String(chars).intern();
        }
        TAG_KEYS = decoded;
    }

    public int getData() {
        // getData and setPotionDamage are aliases for getDamage and setDamage.
        return this.getDamage();
    }

    public void setPotionDamage(int damage) {
        this.setDamage(damage);
    }
}
