/*
 * Holds an optional custom name for a block entity and advances animation values each tick. The
 * yaw turns toward the closest player within 3 blocks and drifts otherwise, while intensity fades
 * in or out. A swing value follows a randomly wandering target. The prev fields keep each value
 * from before the tick's update. A non-empty custom name replaces the default name and display
 * text and is the only extra value save and load handle.
 */
package game;

import java.util.Random;
import client.ChatComponent;
import client.ChatComponentText;
import client.ChatMessage;
import client.CompoundTag;
import client.Component;
import client.ChatMessage2;
import core.EntityFactory2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class EnchantingTableEntity extends TileEntity implements Ticker, EntityFactory2 {
	public int ticks;
	public float swing;
	public float prevSwing;
	public float targetSwing;
	public float swingVelocity;
	public float intensity;
	public float prevIntensity;
	public float bodyYaw;
	public float prevBodyYaw;
	public float targetYaw;
	private String customName;
	private static Random random = new Random();

	@Override
	public void save(CompoundTag tag) {
		super.save(tag);
		if (hasCustomName()) {
			tag.putString(strings[2], customName);
		}
	}

	@Override
	public void load(CompoundTag tag) {
		super.load(tag);
		// Type 8 is the NBT string tag type, which matches what save writes with putString.
		if (tag.contains(strings[2], 8)) {
			customName = tag.getString(strings[2]);
		}
	}

	@Override
	public void tick() {
		prevIntensity = intensity;
		prevBodyYaw = bodyYaw;

		Player2 player = world.getClosestPlayer(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, 3.0D);

		if (player != null) {
			double dx = player.posX - (pos.getX() + 0.5F);
			double dz = player.posZ - (pos.getZ() + 0.5F);
			targetYaw = (float) Math.atan2(dz, dx);
			intensity += 0.1F;

			// While intensity is under 0.5 (the first ticks near a player), or on one draw in 40,
			// the target swing moves by -3 to 3. The loop repeats on a zero step so the target
			// always changes.
			if (intensity < 0.5F || random.nextInt(40) == 0) {
				float previousTarget = targetSwing;

				do {
					targetSwing += random.nextInt(4) - random.nextInt(4);
				} while (previousTarget == targetSwing);
			}
		} else {
			targetYaw += 0.02F;
			intensity -= 0.1F;
		}

		while (bodyYaw >= 3.1415927F) {
			bodyYaw -= 6.2831855F;
		}

		while (bodyYaw < -3.1415927F) {
			bodyYaw += 6.2831855F;
		}
		while (targetYaw >= 3.1415927F) {
			targetYaw -= 6.2831855F;
		}

		while (targetYaw < -3.1415927F) {
			targetYaw += 6.2831855F;
		}

		float yawDelta;

		// Wraps the difference into [-π, π) so the body turns the short way round. For example,
		// target 3.0 and body -3.0 give 6.0 - 6.283 = -0.283, a turn of -0.113 this tick.
		for (yawDelta = targetYaw - bodyYaw; yawDelta >= 3.1415927F; yawDelta -= 6.2831855F)
			;
		while (yawDelta < -3.1415927F) {
			yawDelta += 6.2831855F;
		}
		bodyYaw += yawDelta * 0.4F;
		intensity = MathHelper.clamp(intensity, 0.0F, 1.0F);
		ticks += 1;
		prevSwing = swing;
		// The step is 40% of the gap, capped at ±0.2, and velocity moves 90% toward it. For
		// example, a gap of 3 gives a step of 0.2 and a velocity of 0.18 from rest.
		float swingStep = (targetSwing - swing) * 0.4F;
		float maxStep = 0.2F;
		swingStep = MathHelper.clamp(swingStep, -maxStep, maxStep);
		swingVelocity += (swingStep - swingVelocity) * 0.9F;
		swing += swingVelocity;
	}

	@Override
	public String getName() {
		return hasCustomName() ? customName : strings[0];
	}

	@Override
	public boolean hasCustomName() {
		return customName != null && customName.length() > 0;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	@Override
	public Component getDisplayName() {
		return hasCustomName() ? new ChatComponentText(getName()) : new ChatMessage2(getName(), new Object[0]);
	}

	@Override
	public Container create(PlayerInventory inventory, Player2 player) {
		return new ItemContainer(inventory, world, pos);
	}

	@Override
	public String getGuiId() {
		return strings[1];
	}

	private static final String[] strings = { decode(""), decode(""), decode("") };

	// Decodes an XOR-masked string constant.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 84;
				break;
			case 1:
				key = 76;
				break;
			case 2:
				key = 78;
				break;
			case 3:
				key = 75;
				break;
			default:
				key = 65;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}

	public boolean isVisible() {
		return this.hasCustomName();
	}

	public Component getComponent() {
		return this.getDisplayName();
	}
}
