/*
 * Records where a hit landed, either on a block with its position and face or on an entity,
 * together with the exact hit point. Each constructor fills the primary fields and copies the same
 * references into the alias fields, so both sets of names read the same values right after
 * construction. No method keeps them in step afterwards, so a later write to one public field does
 * not reach its alias.
 */
package game;

import client.Entity;
import client.Vec3;

public class HitResult {
    /**
     * Null for entity hits; the two-argument block constructor puts BlockPos3.ORIGIN here instead.
     */
    private BlockPos3 pos;
    public HitType type;
    public Direction3 direction;
    public Vec3 location;
    public Entity entity;
    /** The same values, under the names some callers read. */
    public HitType typeOfHit;
    public Direction3 side;
    public Direction3 sideHit;
    public Vec3 hitVec;
    public Entity entityHit;
    /**
     * Built once by the static block below; toString reads indexes 0 to 4, so the table must keep
     * five entries.
     */
    private static final String[] strings;

    static {
        // Decodes the obfuscated string constants used by toString()
        String[] encoded = {"", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        // Each character is XORed with one of five masks picked by its index mod 5, and every
        // result is interned.
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            while (i < chars.length) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 98;
                        break;
                    case 1:
                        mask = 69;
                        break;
                    case 2:
                        mask = 25;
                        break;
                    case 3:
                        mask = 93;
                        break;
                    default:
                        mask = 70;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
                i++;
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    public HitResult(Vec3 vec, Direction3 direction, BlockPos3 pos) {
        this(HitType.BLOCK, vec, direction, pos);
    }

    public HitResult(Vec3 vec, Direction3 direction) {
        this(HitType.BLOCK, vec, direction, BlockPos3.ORIGIN);
    }

    public HitResult(Entity entity) {
        // With no hit point given, the point is taken from the entity's current position.
        this(entity, new Vec3(entity.posX, entity.posY, entity.posZ));
    }

    public HitResult(HitType type, Vec3 vec, Direction3 direction, BlockPos3 pos) {
        this.type = type;
        this.pos = pos;
        this.direction = direction;
        // The point is copied into a new Vec3, so later changes to the caller's vector do not move
        // this result.
        this.location = new Vec3(vec.x, vec.y, vec.z);
        this.typeOfHit = this.type;
        this.side = this.sideHit = this.direction;
        this.hitVec = this.location;
    }

    public HitResult(Entity entity, Vec3 location) {
        this.type = HitType.ENTITY;
        this.entity = entity;
        // The given vector is stored as is, and pos and direction stay null.
        this.location = location;
        this.typeOfHit = this.type;
        this.entityHit = this.entity;
        this.hitVec = this.location;
    }

    public BlockPos3 getPos() {
        return this.pos;
    }

    public BlockPos3 getBlockPos() {
        return this.getPos();
    }

    @Override
    public String toString() {
        // Fields that the chosen hit kind leaves unset print as null.
        return strings[2] + this.type + strings[0] + this.pos + strings[1] + this.direction + strings[4] + this.location + strings[3] + this.entity + '}';
    }
}
