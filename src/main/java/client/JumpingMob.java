/*
 * Fire-immune jumping mob whose armour, jump speed, lava jump and jump sound scale with its size;
 * it renders fully lit and drops magma cream. It spawns outside peaceful difficulty where
 * isNotColliding allows, jumps at a quarter of its parent's rate and deals two extra damage.
 * Config.branchFlag picks the full spawn-space and drop logic at zero and a shortened path
 * otherwise. The two jump sound names come from SOUNDS, decoded once in the static initializer.
 */
package client;
import mod.Items;
import game.Mob2;
import game.Item4;
import game.World;
import game.Difficulty;

public class JumpingMob extends Mob2 {

    private static final String[] SOUNDS;

    static {
        // Decodes the string constants.
        String[] values = new String[2];
        int slot = 0;
        String source = "";
        int state = -1;
        // State -1 stores slot 0 and moves to state 0, which stores slot 1 and then assigns
        // SOUNDS.
        outer:
        while (true) {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int pos = 0;
            int step;
            if (length == 1) {
                step = 0;
            } else {
                step = 1;
            }
            while (true) {
                if (step == 0) {
                    int index = pos;
                    while (true) {
                        char c = chars[index];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 89;
                                break;
                            case 1:
                                key = 1;
                                break;
                            case 2:
                                key = 93;
                                break;
                            case 3:
                                key = 120;
                                break;
                            default:
                                key = 118;
                                break;
                        }
                        chars[index] = (char) (c ^ key);
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    step = 1;
                    continue;
                }
                if (length <= pos) {
                    String decoded = new String(chars).intern();
                    switch (state) {
                        case 0:
                            values[slot] = decoded;
                            SOUNDS = values;
                            break outer;
                        default:
                            values[slot] = decoded;
                            slot = 1;
                            source = "";
                            state = 0;
                            continue outer;
                    }
                }
                step = 0;
            }
        }
    }

    public JumpingMob(World worldIn) {
        super(worldIn);
        this.immuneToFire = true;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.20000000298023224);
    }

    @Override
    public boolean getCanSpawnHere() {
        if (this.world.getDifficulty() != Difficulty.PEACEFUL) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isNotColliding() {
        int mode = Config.branchFlag;
        boolean canSpawn = this.world.checkNoEntityCollision(this.getBoundingBox(), this);
        if (mode == 0) {
            // Mode 0 allows spawning only with no overlapping entity, no colliding block boxes and
            // no liquid in the bounding box, and any failed check returns false; a non-zero mode
            // returns only the entity check.
            if (canSpawn) {
                canSpawn = this.world.getCollidingBoxes(this, this.getBoundingBox()).isEmpty();
                if (canSpawn) {
                    canSpawn = this.world.isAnyLiquid(this.getBoundingBox());
                    if (!canSpawn) {
                        return true;
                    }
                }
            }
            canSpawn = false;
        }
        return canSpawn;
    }

    @Override
    public int getTotalArmorValue() {
        // Three armour points per size step, e.g. size 4 gives 12.
        return this.getSize() * 3;
    }

    @Override
    public int getBrightnessForRender(float f) {
        return 0xF000F0;
    }

    @Override
    public float getBrightness(float f) {
        return 1.0F;
    }

    @Override
    protected ParticleType getParticle() {
        return ParticleType.FLAME;
    }

    @Override
    protected Mob2 createChild() {
        // The child is a fresh instance in the same world; its size is not set here.
        return new JumpingMob(this.world);
    }

    @Override
    protected Item4 getDropItem() {
        return Items.magmaCream;
    }

    @Override
    protected void dropFewItems(boolean flag, int i) {
        int mode = Config.branchFlag;
        Item4 itemdrop = this.getDropItem();
        if (itemdrop != null) {
            int k = this.getSize();
            int base = 1;
            if (mode == 0) {
                // Mode 0 drops nothing for size 1 or less; above that the count is a roll of 0 to
                // 3 minus 2, so -2 to 1 before the bonus from i.
                if (k <= base) {
                    return;
                }
                k = this.rand.nextInt(4);
                base = 2;
            }
            k -= base;
            int start = i;
            if (mode == 0) {
                if (start > 0) {
                    // A positive i adds 0 to i more, e.g. i = 2 with a roll of 3 allows up to 3
                    // drops; a total of zero or less drops nothing.
                    k += this.rand.nextInt(i + 1);
                }
                start = 0;
            }
            // With a non-zero mode the first item is dropped before the count is checked.
            boolean dropFirst = mode != 0;
            // In a non-zero mode k is size minus 1 and j starts at i, e.g. size 4 with i = 0 drops
            // three items and size 1 drops one.
            for (int j = start; dropFirst || j < k; j++) {
                dropFirst = false;
                this.dropItem(itemdrop, 1);
            }
        }
    }

    @Override
    public boolean isBurning() {
        // Reports not burning even though the mob is immune to fire.
        return false;
    }

    @Override
    public int getJumpDelay() {
        return super.getJumpDelay() * 4;
    }

    @Override
    protected void decaySquish() {
        // Squish shrinks by 10% per call, e.g. 1.0 becomes 0.9.
        this.targetSquish *= 0.9F;
    }

    @Override
    protected void jump() {
        // Jump speed grows with size, e.g. size 4 gives 0.42 + 0.4 = 0.82.
        this.motionY = 0.42F + (float)this.getSize() * 0.1F;
        this.isAirBorne = true;
    }

    @Override
    protected void handleJumpLava() {
        // Jumping in lava uses a smaller base and half the size factor, e.g. size 4 gives 0.22 +
        // 0.2 = 0.42.
        this.motionY = 0.22F + (float)this.getSize() * 0.05F;
        this.isAirBorne = true;
    }

    @Override
    public void fall(float strafe, float forward) {}

    @Override
    protected boolean canDamagePlayer() {
        return true;
    }

    @Override
    protected int getAttackDamage() {
        return super.getAttackDamage() + 2;
    }

    @Override
    protected String getJumpSound() {
        // Sizes above 1 use SOUNDS[1]; size 1 or less uses SOUNDS[0].
        return this.getSize() > 1 ? SOUNDS[1] : SOUNDS[0];
    }

    @Override
    protected boolean makesLandSound() {
        return true;
    }
}
