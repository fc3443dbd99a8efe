/*
 * Item that, when used, either wears itself down by the damage amount of the player's existing
 * fish entity or plays a sound and spawns a new Fish. It stacks to one and is drawn held in 3D.
 */
package game;

import client.Entity;
import client.Config;

public class ConsumableItem extends Item4 {
	private static final String sound = decode("".toCharArray());
	
	public ConsumableItem() {
		this.setMaxStackSize(1);
		// The 64 points of durability are spent in useItem, by the fish entity's damage amount per
		// use.
		this.setMaxDamage(64);
		this.setCreativeTab(CreativeTabs.GLASS);
	}
	
	/** Removes the XOR mask from a stored string constant. */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 39;
					break;
				case 1:
					key = 124;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 11;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	@Override
	public boolean isFull3D() {
		return true;
	}
	
	@Override
	public boolean rotatesWhenHeld() {
		return true;
	}
	
	@Override
	public ItemStack useItem(ItemStack stack, World world, Player2 player) {
		// With a fish entity out, the stack takes its damage; otherwise a new one is spawned.
		if (Config.FLAG != 0 || player.fishEntity != null) {
			stack.damageItem(player.fishEntity.getDamageAmount(), player);
			player.swingArm();
			if (Config.FLAG == 0)
				return stack;
		}
		
		// The pitch is 0.4 divided by a value in [0.8, 1.2), so it lands between about 0.33 and
		// 0.5.
		world.playSound((Entity) player, sound, 0.5f, 0.4f / (random.nextFloat() * 0.4f + 0.8f));
		if (Config.FLAG == 0) {
			// The Fish is spawned only when the world is not remote, but the arm swing below runs
			// on both sides.
			if (!world.isRemote)
				world.spawnEntity(new Fish(world, player));
			
			player.swingArm();
		}
		player.addStat(CategoryTables.STATS[Item4.getId(this)]);
		
		return stack;
	}
	
	@Override
	public boolean hasEffect(ItemStack stack) {
		return super.hasEffect(stack);
	}
	
	@Override
	public int getItemEnchantability() {
		return 1;
	}
}
