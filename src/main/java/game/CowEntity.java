/*
 * A breedable farm animal sized 0.9 by 1.3, with 10 health and a movement speed near 0.2, that can
 * open doors. It runs eight goals in priority order, including tempting with Items.item40 and
 * following a parent. Killing it drops leather and raw or cooked beef, and using a bucket on it
 * gives milk. Breeding yields a new CowEntity, and sounds come from a three-entry table filled by
 * the static initializer.
 */
package game;

import client.Attributes;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import mod.Items;
import client.Config;
import client.GroundPathNavigator;
import client.Shape2;
import client.EntityAiIgniteTnt;
import client.MoveToTargetGoal;
import client.SizedEntity;
import client.SmokeEmitterTask;

public class CowEntity extends ItemEntity2 {

    private static final String[] drops;

    public CowEntity(World tl) {
        super(tl);
        setSize(0.9f, 1.3f);
        ((GroundPathNavigator) this.getNavigation()).setCanOpenDoors(true);
        // Priorities 0 to 7 each hold one goal, and lower numbers take precedence.
        this.tasks.addGoal(0, new WaitGoal(this));
        this.tasks.addGoal(1, new Shape2(this, 2.0));
        this.tasks.addGoal(2, new EntityAiIgniteTnt(this, 1.0));
        this.tasks.addGoal(3, new TemptGoal(this, 1.25, Items.item40, false));
        this.tasks.addGoal(4, new FollowParentGoal(this, 1.25));
        this.tasks.addGoal(5, new MoveToTargetGoal(this, 1.0));
        this.tasks.addGoal(6, new SizedEntity(this, Player2.class, 6.0f));
        this.tasks.addGoal(7, new SmokeEmitterTask(this));
    }


    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0D);
        // This is the float 0.2 widened to double, which is why the literal is long.
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
    }

    @Override
    protected Item4 getDropItem() {
        return Items.LEATHER;
    }

    @Override
    protected String getLivingSound() {
        return drops[0];
    }

    @Override
    protected String getHurtSound() {
        // Hurt and death share entry 1 of the table.
        return drops[1];
    }

    @Override
    protected String getDeathSound() {
        return drops[1];
    }

    @Override
    protected void playStepSound(BlockPos3 cp, Config dr) {
        // Always plays its own step sound and ignores the block underfoot.
        this.playSound(drops[2], 0.15F, 1.0F);
    }


    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }


    @Override
    protected void dropFewItems(boolean flag, int i) {
        int j;
        int k;
        // Leather count is 0–2 plus 0 to i, so with i = 1 it ranges from 0 to 3.
        j = this.rand.nextInt(3) + this.rand.nextInt(1 + i);

        if (Config.MODE == 0) {
            for (k = 0; k < j; ++k) {
                this.spawnAtLocation(Items.LEATHER, 1);
            }
        } else {
            k = 0;
            do {
                this.spawnAtLocation(Items.LEATHER, 1);
                ++k;
            } while (k < j);
        }

        // Beef count has a floor of 1: it is 1–3 plus 0 to i, and each piece comes out cooked if
        // the cow is burning when it drops.
        j = this.rand.nextInt(3) + 1 + this.rand.nextInt(1 + i);

        if (Config.MODE == 0) {
            for (k = 0; k < j; ++k) {
                if (this.isOnFire()) {
                    this.spawnAtLocation(Items.COOKED_BEEF, 1);
                } else {
                    this.spawnAtLocation(Items.BEEF, 1);
                }
            }
        } else {
            while (true) {
                for (k = 1; k < j; ++k) {
                    this.spawnAtLocation(Items.LEATHER, 1);
                }
                j = this.rand.nextInt(3) + 1 + this.rand.nextInt(1 + i);
                break;
            }
        }

    }


    @Override
    public boolean interact(Player2 ep) {
        ItemStack itemstack = ep.inventory.getSelected();

        if (Config.MODE == 0) {
            // getSelected can return null; with MODE 0 an empty hand goes straight to the
            // inherited interaction.
            if (itemstack == null) {
                return super.interact(ep);
            }
        }

        if (itemstack.getItem() == Items.BUCKET) {

            if (Config.MODE != 0) {
                return ep.capabilities.isCreativeMode;
            }
            // Creative players skip the exchange and fall through to the inherited interaction.
            if (!ep.capabilities.isCreativeMode) {
                // One bucket is used up. If it was the last one, the milk bucket takes its slot;
                // otherwise the milk goes into the inventory, or is dropped at the player when the
                // inventory is full.
                itemstack.stackSize -= 1;

                if (itemstack.stackSize == 0) {
                    ep.inventory.setStack(ep.inventory.currentItem, new ItemStack(Items.MILK_BUCKET));
                    return true;
                }
                boolean add = ep.inventory.add(new ItemStack(Items.MILK_BUCKET));
                if (add) {
                    return true;

                } else {
                    ep.drop((new ItemStack(Items.MILK_BUCKET, 1, 0)), false);
                    return true;
                }
            }

        }

        return super.interact(ep);
    }


    public CowEntity getBreedOffspring(AbstractHorseBase eg) {
        // The partner is ignored, and every child is a fresh CowEntity in this cow's world.
        return new CowEntity(this.world);
    }

    @Override
    public float getEyeHeight() {
        // Eyes sit at the entity's current full height.
        return this.height;
    }

    @Override
    public AbstractHorseBase createChild(AbstractHorseBase eg) {
        return this.getBreedOffspring(eg);
    }

    static {
        // the string table is stored XOR-encoded
        String[] table = {"", "", ""};
        // Uses the same character-by-character scheme as AnimalEntity with a different mask cycle;
        // entries are 0 ambient, 1 hurt and death, and 2 step.
        for (int n = 0; n < table.length; n++) {
            char[] chars = table[n].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 5) {
                    case 0:
                        mask = 13;
                        break;
                    case 1:
                        mask = 41;
                        break;
                    case 2:
                        mask = 77;
                        break;
                    case 3:
                        mask = 26;
                        break;
                    default:
                        mask = 46;
                        break;
                }
                chars[k] = (char) (chars[k] ^ mask);
            }
            table[n] = new String(chars).intern();
        }
        drops = table;
    }

}
