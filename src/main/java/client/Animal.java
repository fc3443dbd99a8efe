/*
 * A small fire projectile with a 0.3125-square hitbox. In mode 0 on the server, a hit deals 5
 * fireball damage to the struck entity and sets it burning unless it is fire-immune. A hit on no
 * entity may instead place a fire block beside the hit face. On the server, each path through
 * onHit ends with setDead, and the projectile ignores collisions and incoming damage.
 */
package client;

import game.AbstractArrow;
import Lorvilix.Blocks;
import game.HitResult;
import game.BlockPos3;
import game.World;

public class Animal extends AbstractArrow {
    private static final String RULE_NAME = "".intern();

    /** Made by its id when read back from a saved world (the saved fields then fill it in). */

    public Animal(World world) {

        super(world);

        this.setSize(0.3125F, 0.3125F);

    }


    public Animal(World world, double x, double y, double z, double dx, double dy, double dz) {
        super(world, x, y, z, dx, dy, dz);
        this.setSize(0.3125F, 0.3125F);
    }

    @Override
    protected void onHit(HitResult hit) {
        int mode = Config.mode;
        Entity target = this;
        if (mode == 0) {
            if (this.world.isRemote) {
                // Client copies do nothing here, so hit effects are decided only on the server.
                return;
            }
            target = hit.entity;
        }

        // an entity was hit: damage it and set it on fire
        if (hit.entity != null) {
            if (mode == 0) {
                target = hit.entity;
            }
            boolean result = target.hurt(DamageSource.causeFireballDamage(this, this.shooter), 5.0F);
            if (mode == 0) {
                // When hurt returns false the projectile is removed without enchantment effects or
                // igniting the target.
                if (!result) {
                    this.setDead();
                    return;
                }
                this.applyEnchantments(this.shooter, hit.entity);
                // result is reused from here as fire immunity, so an immune target is removed
                // against without being set burning.
                result = hit.entity.isImmuneToFire();
            }
            if (result) {
                this.setDead();
                return;
            }
            hit.entity.setFire(5);
            // In mode 0 an entity hit never goes on to place a fire block.
            if (mode == 0) {
                this.setDead();
                return;
            }
        }

        // a mob shooter may only place fire when the game rule allows it
        boolean allowed = true;
        boolean placeFire;
        // A null shooter always permits fire, and only an Entity3 shooter is held to the game rule
        // named by RULE_NAME.
        if (mode == 0 && this.shooter == null) {
            placeFire = allowed;
        } else {
            placeFire = this.shooter instanceof Entity3;
            if (mode == 0) {
                if (placeFire) {
                    allowed = this.world.getGameRules().getBoolean(RULE_NAME);
                }
                placeFire = allowed;
            }
        }

        if (placeFire) {
            // Fire goes into the block next to the hit face, and only outside-mode-0 checks skip
            // it; in mode 0 an existing non-air block is never replaced.
            BlockPos3 pos = hit.getPos().offset(hit.direction);
            if (mode == 0 && this.world.isAirBlock(pos)) {
                this.world.setBlockState(pos, Blocks.fire.getDefaultState());
            }
        }

        this.setDead();
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        return false;
    }

}
