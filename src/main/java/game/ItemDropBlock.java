/*
 * Item that activates end portal frames and can also point the player toward a position found by a
 * search. Using it on an inactive frame (onItemUse) marks the frame active on the server, consumes
 * one item and spawns particles. If that frame completes a ring of twelve active frames around a
 * 3x3 area, the area is filled with portal blocks. Right-clicking (onItemRightClick) backs off
 * when the player aims at a frame, leaving that case to onItemUse. Otherwise the server calls
 * world.findNearest with strings[1] from the player's block and sends a seeking particle toward
 * the result.
 */
package game;

import Lorvilix.Blocks;
import client.ParticleType;
import client.BlockState;

public class ItemDropBlock extends Item4 {

	private static final String[] strings = { decode(""), decode("") };
	
	// Reverses the XOR masking applied to the string constants.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
			case 0:
				key = 96;
				break;
			case 1:
				key = 123;
				break;
			case 2:
				key = 121;
				break;
			case 3:
				key = 58;
				break;
			default:
				key = 62;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public ItemDropBlock() {
		setCreativeTab(CreativeTabs.SAND);
	}
	
	@Override
	public boolean onItemUse(ItemStack itemStack, Player2 player, World world, BlockPos3 pos, Direction3 side, float a, float b, float c) {
		BlockState state = world.getBlockState(pos);
		if(player.canPlayerEdit(pos.offset(side), side, itemStack)) {
			if(state.getBlock() == Blocks.endPortalFrame&& !(Boolean) state.getValue(BlockProperty2.ACTIVE)) {
				if(world.isRemote) return true;
				world.setBlockState(pos, state.withProperty(BlockProperty2.ACTIVE, Boolean.valueOf(true)), 2);
				world.updateComparatorOutputLevel(pos, Blocks.endPortalFrame);
				itemStack.stackSize--;
				for(int i = 0; i < 16; i++) {
					// Each particle gets a random x and z between 5/16 and 11/16 of the block and
					// sits 13/16 up; for example, nextFloat 0.5 gives (5 + 3) / 16 = 0.5, the
					// centre.
					double a2 = pos.getX() + (5 + itemRand.nextFloat() * 6) / 16F;
					double b2 = pos.getY() + 0.8125F;
					double c2 = pos.getZ() + (5 + itemRand.nextFloat() * 6) / 16F;
					world.spawnParticle(ParticleType.EYE_PLACED, a2, b2, c2, 0D, 0D, 0D);
				}
				Direction3 conv = (Direction3) state.getValue(BlockProperty2.FACING);
				int s = 0;
				int e = 0;
				boolean status = false;
				boolean app = true;
				// left runs along the frame row, and conv points from this row into the portal
				// interior; the far row lies 4 blocks along conv.
				Direction3 left = conv.rotateY();
				// Find the active frame row across the facing direction; any inactive frame aborts.
				for(int i = -2; i <= 2; i++) {
					BlockState st = world.getBlockState(pos.offset(left, i));
					if(st.getBlock() == Blocks.endPortalFrame) {
						boolean f = (Boolean) st.getValue(BlockProperty2.ACTIVE);
						if(f) {
							e = i;
						}
						else {
							app = false;
							break;
						}
						if(!status) {
							s = i;
							status = true;
						}
					}
				}
				// Three frames in a row pass, e.g. s = -1 and e = 1. The far row must then hold
				// active frames at the same offsets. Each side column, at s - 1 and at e + 1, must
				// hold active frames 1 to 3 blocks inward; the step of 4 reaches exactly e + 1 = s
				// + 3.
				if(app && e == s + 2) {
					BlockPos3 vec0 = pos.offset(conv, 4);
					for(int d = s; d <= e; d++) {
						BlockState st = world.getBlockState(vec0.offset(left, d));
						if(st.getBlock() == Blocks.endPortalFrame) {
							app = app && (Boolean) st.getValue(BlockProperty2.ACTIVE);
						}
						else {
							app = false;
						}
						if(!app) break;
					}
					for(int d = s - 1; d <= e + 1; d += 4) {
						BlockPos3 vec = pos.offset(left, d);
						boolean f = true;
						for(int i = 1; i <= 3; i++) {
							BlockState st = world.getBlockState(vec.offset(conv, i));
							if(st.getBlock() == Blocks.endPortalFrame) {
								f = f && (Boolean) st.getValue(BlockProperty2.ACTIVE);
							}
							else {
								f = false;
							}
							if(!f) break;
						}
						app = app && f;
					}
					if(app) {
						// Fills the 3x3 interior, offsets s..e across and 1..3 inward, using flag
						// 2 as the frame update did.
						for(int d = s; d <= e; d++) {
							for(int i = 1; i <= 3; i++) {
								world.setBlockState(pos.offset(left, d).offset(conv, i), Blocks.END_PORTAL.getDefaultState(), 2);
							}
						}
					}
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public ItemStack onItemRightClick(ItemStack item, World world, Player2 player) {
		HitResult mop = rayTrace(world, player, false);
		// Aiming at a frame returns the stack untouched so onItemUse handles it. The client also
		// stops below, which leaves the search, the spawn and the item use to the server.
		if(mop != null) {
			if(mop.typeOfHit == HitType.BLOCK) {
				if(world.getBlockState(mop.getBlockPos()).getBlock() == Blocks.endPortalFrame) {
					return item;
				}
			}
		}
		if(world.isRemote) return item;
		BlockPos3 pos = world.findNearest(strings[1], new BlockPos3(player));
		// A null result spawns nothing and does not use up the item.
		if(pos != null) {
			TargetSeekingParticle fx = new TargetSeekingParticle(world, player.posX, player.posY, player.posZ);
			fx.moveTowards(pos);
			world.spawnEntity(fx);
			// Pitch is 0.4 divided by a value in [0.8, 1.2), so it falls in (0.33, 0.5].
			world.playSoundAtEntity(player, strings[0], 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
			world.playAuxSFX(null, 1002, new BlockPos3(player), 0);
			if(!player.capabilities.isCreativeMode) {
				item.stackSize--;
			}
			player.addStat(CategoryTables.ITEM_USED[Item4.getId(this)]);
		}
		return item;
	}
	
}
