/*
 * Keeps a falling player on a pillar: while enabled, once the player has fallen at least 2.5
 * blocks and is not flying, tick centres them on their block column, stops horizontal motion,
 * selects a named hotbar item and, if solid ground lies three blocks below, forces the view and
 * holds the use key through lockRotation. lockRotation saves the player's own yaw, pitch and roll
 * only once per lock, guarded by locked. Landing within 500 ms of the last ground check holds
 * sneak and sets active. The next tick spent off the ground with active set releases both keys and
 * restores the saved angles. Both hotbar helpers scan container slots 36 to 44.
 */
package mod;

import client.BaseTask;
import client.FontRenderer;
import client.Category;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;
import game.Material;
import client.Config;

public class AutoPillarTask extends BaseTask {
	
	/**
	 * Counts lockRotation calls made while the item is present; on every 20th call the item is
	 * selected again, the lock is repeated and the count goes back to zero.
	 */
	private int ticks;
    /**
     * Set once sneak has been held after landing; while it is set, the next airborne tick undoes
     * the keys and the view.
     */
    boolean active;
    /**
     * True while savedYaw, savedPitch and savedRoll hold the view from before the lock, so
     * repeated lockRotation calls do not overwrite them with the forced 90-degree values.
     */
    boolean locked;
    /**
     * Time in milliseconds of the last tick that found a block other than air or water three
     * below; tick compares it with the current time to allow a 500 ms window after landing.
     */
    private long lastTime;
    float savedYaw;
    float savedPitch;
    float savedRoll;

	/**
	 * Decoded once at class load. Index 0 is the item name matched against hotbar display names,
	 * and indexes 2 and 1 are passed to the BaseTask constructor.
	 */
	private static final String[] STRINGS;

	static {
		String[] encoded = { "", "", "" };
		STRINGS = new String[encoded.length];
		// Each entry is decoded on its own, so the key cycle starts again at position 0 for every
		// string.
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// every char is xored with a repeating five-step key
			while (pos < chars.length) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 127;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 116;
					break;
				case 3:
					key = 7;
					break;
				default:
					key = 119;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			}
			STRINGS[index] = new String(chars).intern();
		}
	}
	
	public AutoPillarTask() {
		super(STRINGS[2], STRINGS[1], Category.PLAYER, 24);
	}

	@Override
	public void tick() {
		if (!this.isEnabled()) {
			return;
		}
		if (Client.player.fallDistance >= 2.5f && !Client.player.capabilities.isFlying) {
			FontRenderer.refresh();
			// Centring and placement are skipped while sprinting or while ClientState.state22 is
			// enabled.
			if (!ClientState.state22.isEnabled() && !Client.player.isSprinting()) {
		
				// floor plus 0.5 gives the centre of the block column even for negative
				// coordinates: posX -3.2 floors to -4 and becomes -3.5.
				Client.player.setPosition(
		                Math.floor(Client.player.posX) + 0.5,
		                Client.player.posY,
		                Math.floor(Client.player.posZ) + 0.5
		        );
				

		        Client.player.motionX = 0.0;
		        Client.player.motionZ = 0.0;
		        Client.player.setVelocity(
		                0.0,
		                Client.player.motionY,
		                0.0
		        );


		        // The item is selected before the ground check, so the hotbar changes even on
		        // ticks when nothing is placed.
		        this.selectItem(STRINGS[0]);
				
				
			    // only place when the block three below the player is not air or water
			    Config blockState = FontRenderer.getBlockState(
			    		(int) Client.player.posX,
			    		(int) Client.player.posY - 3,
			    		(int) Client.player.posZ);
			    if (blockState.getMaterial() != Material.AIR && blockState.getMaterial() != Material.WATER) {
			    	if (this.hasItemNamed(STRINGS[0])) {
				    	this.lockRotation();
				        this.ticks++;
				         
				        if (this.ticks >= 20) {
				            this.selectItem(STRINGS[0]);
				            this.lockRotation();
				            this.ticks = 0;
				        }
			    	}
			    	// Updated even when the item is missing from the hotbar, so a later landing
			    	// can still trigger sneak.
			    	this.lastTime = System.currentTimeMillis();
			    }
			}
		}
	    if (Client.player.onGround) {
		    // For example, with lastTime 1000 and a current time of 1600, 1500 < 1600, so tick
		    // returns without touching sneak.
		    if (this.lastTime + 500L < System.currentTimeMillis()) {
		    	return;
		    }
			Client.minecraft.gameSettings.keyBindSneak.pressed = true;
		    this.active = true;
		    return;
	    }
	    // Airborne with nothing held after landing, so there is nothing to undo.
	    if (!this.active) {
	    	return;
	    }
	    Client.minecraft.gameSettings.keyBindSneak.pressed = false;
	    Client.minecraft.gameSettings.keyBindUseItem.pressed = false;
	    Client.player.rotationYaw = this.savedYaw;
	    Client.player.rotationPitch = this.savedPitch;
	    Client.player.roll = this.savedRoll;
	    this.active = false;
	    // Clearing locked makes the next lockRotation save fresh angles instead of keeping the old
	    // ones.
	    this.locked = false;
		
	}
	
	 /**
	  * Calls inventory.sync before anything else, records the current angles only if no lock is in
	  * place, then forces all three angles to 90 and holds the use key.
	  */
	 public void lockRotation() {
	        Client.player.inventory.sync();

	        if (!this.locked) {
	            this.savedYaw = Client.player.rotationYaw;
	            this.savedPitch = Client.player.rotationPitch;
	            this.savedRoll = Client.player.roll;
	            this.locked = true;
	        }

	        Client.player.rotationYaw = 90.0F;
	        Client.player.rotationPitch = 90.0F;
	        Client.player.roll = 90.0F;

	        Client.minecraft.gameSettings.keyBindUseItem.pressed = true;
	 }
	 
	    /**
	     * Display names are compared without regard to case. Empty slots are skipped, and the
	     * method returns false when no hotbar slot matches.
	     */
	    public boolean hasItemNamed(String itemName) {
	        for (int slot = 36; slot <= 44; slot++) {
	            if (Client.player.inventoryContainer.getSlot(slot).hasItem()) {
	            	if (Client.player.inventoryContainer.getSlot(slot).getItemStack().getDisplayName().equalsIgnoreCase(itemName)) {
	                    return true;
	                }
	            	
	            }
	            
	        }
	        return false;
	    }
	 
	 public void selectItem(String name) {
	        for (int i = 36; i <= 44; i++) {
	            if (Client.player.inventoryContainer.getSlot(i).hasItem() && Client.player.inventoryContainer.getSlot(i).getItemStack().getDisplayName().equalsIgnoreCase(name)) {
	                // The first matching slot wins; subtracting 36 maps container slots 36 to 44
	                // onto hotbar indexes 0 to 8. If nothing matches, the current item stays as it
	                // is.
	                Client.player.inventory.currentItem = i - 36;
	                return;
	            }
	        }
	 }

}
