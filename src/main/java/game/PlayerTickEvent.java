/*
 * A toggleable tied to one player and one item entity. While that item is alive and the player is
 * riding it, each tick sets scaleX from the item's horizontal speed. Otherwise the tick sets
 * enabled. The constructor fixes the category to NEUTRAL, active to true and mode to 0, and builds
 * its ResourceLocation from a decoded constant.
 */
package game;
import client.ItemType3;

import client.AbstractToggleable;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ResourceLocation;
import client.ItemEntity;

public class PlayerTickEvent extends AbstractToggleable {

  /**
   * The player entity.
   */
  private final Player2 player;
  private final ItemEntity item;
  private static final String LOCATION = decode("");

  public PlayerTickEvent(Player2 player, ItemEntity item) {
    super(new ResourceLocation(LOCATION));
    this.player = player;
    this.item = item;
    category = ItemType3.NEUTRAL;
    active = true;
    mode = 0;
  }

  @Override
  public void tick() {
    // All three checks are needed: the item must be alive, the player must be riding, and the
    // ridden entity must be this same item rather than some other mount.
    if (!this.item.isDead && this.player.isRiding() && this.player.ridingEntity == this.item) {
      // volume follows the horizontal speed of the item
      float fl = MathHelper.sqrt(this.item.motionX * this.item.motionX + this.item.motionZ * this.item.motionZ);
      // Worked example: motionX 0.3 and motionZ 0.4 give a speed of 0.5, so scaleX = 0.5 × 0.75 =
      // 0.375. Any speed above 1 clamps to give 0.75, and any speed below 0.01 gives 0.
      if (fl >= 0.01) {
        this.scaleX = 0.0f + MathHelper.clamp(fl, 0.0f, 1.0f) * 0.75f;
      } else {
        this.scaleX = 0.0f;
      }
    } else {
      // After the ride ends or the item dies, this branch sets enabled to true on every tick and
      // leaves scaleX at its last value.
      this.enabled = true;
    }
  }

  // XOR-decodes an obfuscated string constant.
  private static String decode(String string) {
    // Each character is XORed with one of five keys selected by index mod 5, and the resulting
    // string is interned.
    char[] chars = string.toCharArray();
    for (int n = 0; n < chars.length; n++) {
      int key;
      switch (n % 5) {
        case 0:
          key = 63;
          break;
        case 1:
          key = 81;
          break;
        case 2:
          key = 114;
          break;
        case 3:
          key = 80;
          break;
        default:
          key = 18;
          break;
      }
      chars[n] = (char) (chars[n] ^ key);
    }
    return new String(chars).intern();
  }
}
