/*
 * Arrow-type projectile that deals zero damage to any entity it strikes and scatters portal
 * particles. On the server it then moves its owner to the impact point with five fall damage, or
 * it is discarded when the owner can't be moved. Its update also discards it once a Player2 owner
 * is no longer alive.
 */
package game;

import client.LivingEntity2;
import client.ParticleType;
import client.DamageSource;

public class Slime extends AbstractArrowEntity {
    /** Made by its id when read back from a saved world (the saved fields then fill it in). */
    public Slime(World world) {
        super(world);
    }

    public Slime(World world, LivingEntity2 livingEntity) {
        super(world, livingEntity);
    }

    public Slime(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(HitResult result) {
    	LivingEntity2 owner = getOwnerLiving();
    	if (result.entity != null) {
	        // The zero-damage hit still passes this projectile and its owner to the struck entity
	        // through the arrow source.
	        result.entity.hurt(DamageSource.arrow(this, owner), 0);
    	}
    	
    	for (int i = 0; i < 32; i ++) {
	        this.world.addParticle(ParticleType.PORTAL,
                posX, posY + rand.nextDouble() * 2D, posZ, rand.nextGaussian(), 0D, rand.nextGaussian());
    	}
    	// Particles are added on both sides, but the owner is moved only on the server side.
    	if (world.isRemote) {
    		return;
    	}
    	// A null owner also fails this instanceof check, so an ownerless projectile is just
    	// discarded.
    	if (!(owner instanceof Entity6)) {
    		discard();
    	} else if (!((Entity6)owner).connection.connection.isChannelOpen()) {
    		discard();
    	} else if (((Entity6)owner).world != world) {
    		discard();
    	} else if (((Entity6)owner).isPlayerSleeping()) {
    		discard();
    	} else {
    		float random = this.rand.nextFloat();
    		// 5% chance to spawn a companion entity at the owner's old position
    		if (random < 0.05F) {
    			if (world.getGameRules().getBoolean(spawnRule)) {
    				// This runs before setPosition below, so it uses the owner's position from
    				// before the move, and only when the game rule named by spawnRule is on.
    				PlayerEntity entity = new PlayerEntity(world);
    				entity.setInvisible(true);
    				entity.setLocationAndAngles(owner.posX, owner.posY, owner.posZ, owner.rotationYaw, owner.rotationPitch);
    				world.spawnEntityInWorld(entity);
    			}
    		}
    		if (owner.isRiding()) {
    			owner.mountEntity(null);
    		}
    		owner.setPosition(posX, posY, posZ);
    		// Fall distance is cleared first, so the only fall damage from the move is the fixed 5
    		// below.
    		owner.fallDistance = 0F;
    		owner.hurt(DamageSource.FALL, 5);
    		discard();
    	}
    }
    
    @Override
    public void onUpdate() {
        LivingEntity2 livingEntity = getOwnerLiving();
        // An ownerless or non-player-owned projectile keeps updating normally; only a dead Player2
        // owner removes it.
        if (livingEntity == null) {
        	super.onUpdate();
        } else if (!(livingEntity instanceof Player2)) {
        	super.onUpdate();
        } else if (!livingEntity.isEntityAlive()) {
        	discard();
        } else {
        	super.onUpdate();
        }
    }
    
    private static final String spawnRule = decode("");

    // Reverses the XOR encoding of string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters, so character i is XORed with the key for i
            // mod 5.
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
