/*
 * Projectile that cannot be collided with or damaged, never burns, and explodes where it lands. A
 * watched byte in slot 10, set through setTipped, raises the eye height and caps most blocks'
 * explosion resistance at 0.8. On the server, onHit damages any struck entity and may wither
 * living targets. Every server-side hit ends with one non-fire explosion of power 1, whose last
 * flag is read from the game rule named by SOUND_NAME.
 */
package client;
import game.AbstractArrow;
import Lorvilix.Blocks;
import game.EffectEntry;
import game.HitResult;
import game.BlockPos3;
import game.World;
import game.Difficulty;
import game.Explosion;

public class EffectArrow extends AbstractArrow
{
	private static final String SOUND_NAME;

	// XOR-masked constant, unmasked once at class load
	static
	{
		// Same scheme as elsewhere, with keys 1, 62, 58, 99, 7 chosen by index mod 5.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		int limit = length;
		char[] buffer = chars;
		int state;

		if(length == 1)
		{
			state = 0;
		}
		else
		{
			state = 1;
		}

		while(true)
		{
			if(state == 0)
			{
				char[] target = buffer;
				int position = index;

				while(true)
				{
					char c = target[position];
					int key;

					switch(index % 5)
					{
						case 0:
							key = 1;
							break;
						case 1:
							key = 62;
							break;
						case 2:
							key = 58;
							break;
						case 3:
							key = 99;
							break;
						default:
							key = 7;
							break;
					}

					target[position] = (char)(c ^ key);
					index++;

					if(limit != 0)
					{
						break;
					}

					target = buffer;
					position = limit;
				}

				state = 1;
				continue;
			}

			if(limit <= index)
			{
				SOUND_NAME = new String(buffer).intern();
				break;
			}

			state = 0;
		}
	}

	@Override
	public float getEyeHeight()
	{
		return IsTipped() ? 0.73F : super.getEyeHeight();
	}

	public EffectArrow(World world)
	{
		super(world);
		// All three constructors set the same 0.3125 square size.
		setSize(0.3125F, 0.3125F);
	}

	public EffectArrow(World world, double x, double y, double z, double accelX, double accelY, double accelZ)
	{
		super(world, x, y, z, accelX, accelY, accelZ);
		setSize(0.3125F, 0.3125F);
	}

	public EffectArrow(World world, LivingEntity2 owner, double accelX, double accelY, double accelZ)
	{
		super(world, owner, accelX, accelY, accelZ);
		setSize(0.3125F, 0.3125F);
	}

	@Override
	public boolean canBeCollidedWith()
	{
		return false;
	}

	@Override
	public boolean isBurning()
	{
		return false;
	}

	@Override
	public float getExplosionResistance(Explosion explosion, World world, BlockPos3 pos, BlockState state)
	{
		float resistance = super.getExplosionResistance(explosion, world, pos, state);

		if(IsTipped())
		{
			Config block = state.getBlock();

			// These four blocks keep their normal resistance even when tipped. Any other block is
			// capped, so 6.0 becomes 0.8 while 0.5 stays 0.5.
			if(block == Blocks.bedrock || block == Blocks.endPortal || block == Blocks.endPortalFrame || block == Blocks.commandBlock)
			{
				return resistance;
			}

			resistance = Math.min(0.8F, resistance);
		}

		return resistance;
	}

	@Override
	protected void onHit(HitResult hit)
	{
		// Damage and explosions happen only on the server side.
		if(this.world.isRemote)
		{
			return;
		}

		boolean living;

		if(hit.entity != null)
		{
			if(shooter != null)
			{
				// With a shooter, deals 8 damage credited to it. If the hit lands and kills, the
				// shooter heals 5; otherwise enchantments are applied.
				living = hit.entity.attackEntityFrom(DamageSource.mob(shooter), 8.0F);
				if(!living)
				{
					// Whether or not damage landed, only the target's type decides the living
					// branch.
					living = hit.entity instanceof LivingEntity2;
				}
				else
				{
					if(!hit.entity.isEntityAlive())
					{
						shooter.heal(5.0F);
					}
					else
					{
						applyEnchantments(shooter, hit.entity);
					}

					living = hit.entity instanceof LivingEntity2;
				}
			}
			else
			{
				// Without a shooter, deals 5 magic damage.
				hit.entity.attackEntityFrom(DamageSource.magic, 5.0F);
				living = hit.entity instanceof LivingEntity2;
			}

			if(living)
			{
				// Other difficulties leave this at 0, so no effect is added. On hard, 40 becomes
				// 800 after the multiply by 20.
				byte seconds = 0;
				if(this.world.getDifficulty() == Difficulty.NORMAL)
				{
					seconds = 10;
				}
				else if(this.world.getDifficulty() == Difficulty.HARD)
				{
					seconds = 40;
				}

				if(seconds > 0)
				{
					((LivingEntity2)hit.entity)
					.addEffect(new EffectEntry(EffectType.wither.id, seconds * 20, 1));
				}
			}
			else
			{
				// Non-living target: explode, remove, and return so the shared explosion below is
				// not run a second time.
				this.world.newExplosion(this, this.posX, this.posY, this.posZ, 1.0F, false, this.world.getGameRules()
						.getBoolean(SOUND_NAME));
				remove();
				return;
			}
		}

		// Reached for living targets and for hits with no entity.
		this.world.newExplosion(this, this.posX, this.posY, this.posZ, 1.0F, false, this.world.getGameRules()
				.getBoolean(SOUND_NAME));
		remove();
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount)
	{
		// Rejects all damage.
		return false;
	}

	@Override
	protected void entityInit()
	{
		// Slot 10 starts at 0, so new arrows begin untipped.
		dataWatcher.addObject(10, Byte.valueOf((byte)0));
	}

	public boolean IsTipped()
	{
		// Only the value 1 counts as tipped.
		byte value = dataWatcher.getWatchableObjectByte(10);

		if(value == 1)
		{
			return true;
		}

		return false;
	}

	public void setTipped(boolean tipped)
	{
		dataWatcher.updateObject(10, Byte.valueOf((byte)(tipped ? 1 : 0)));
	}
}
