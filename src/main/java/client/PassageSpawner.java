/*
 * Edible item with two subtypes, damage 0 and damage 1, both listed by addSubItems. The damage
 * value decides glint in hasEffect, rarity in getRarity, and which effects onFoodEaten grants.
 * Effects are added only when world.isRemote is false.
 */
package client;

import java.util.List;
import game.BaseFeature;
import game.CreativeTabs;
import game.EffectEntry;
import game.Item4;
import game.Player2;
import game.ItemStack;
import game.World;
import game.ItemTemplate;

public class PassageSpawner extends BaseFeature {
  public PassageSpawner(int quantity, float rarity, boolean enabled) {
    super(quantity, rarity, enabled);
    this.setHasSubtypes(true);
  }
  
  @Override
  public boolean hasEffect(ItemStack stack) {
    if (Config.FLAG != 0) {
      int j = stack.getDamage();
      // With a nonzero flag only the lowest bit of damage counts, so damage 1 glows and damage 2
      // does not.
      if ((j & 0x1) != 0)
        return true; 
      return false;
    } 
    int i = stack.getDamage();
    if (i > 0)
      return true; 
    return false;
  }
  
  @Override
  public ItemTemplate getRarity(ItemStack stack) {
    if (stack.getDamage() == 0)
      return ItemTemplate.STANDARD; 
    return ItemTemplate.ENCHANTED;
  }
  
  @Override
  protected void onFoodEaten(ItemStack stack, World world, Player2 player) {
    int flag = Config.FLAG;
    // state is 1 on the client and 0 on the server, then reused for the damage value.
    int state = world.isRemote ? 1 : 0;
    if (flag == 0) {
      // every variant gives this effect on the server side
      if (state == 0)
        player.addEffect(new EffectEntry(EffectType.EFFECT_22.id, 2400, 0)); 
      state = stack.getDamage();
    } 
    if (flag == 0) {
      // plain variant: nothing more than the usual food handling
      if (state <= 0) {
        super.onFoodEaten(stack, world, player);
        return;
      } 
      // Reached only for damage above 0; state goes back to the client/server marker.
      state = world.isRemote ? 1 : 0;
    } 
    // With flag 0, a damaged stack on the client stops here and skips the usual food handling.
    if (state != 0)
      return; 
    player.addEffect(new EffectEntry(EffectType.REGENERATION.id, 600, 4));
    player.addEffect(new EffectEntry(EffectType.FIRE_RESISTANCE.id, 6000, 0));
    player.addEffect(new EffectEntry(EffectType.RESISTANCE.id, 6000, 0));
    // With flag 0 the damaged variant, e.g. damage 1 on the server, gets EFFECT_22 plus these
    // three effects and no super call.
    if (flag == 0)
      return; 
    super.onFoodEaten(stack, world, player);
  }
  
  @Override
  public void addSubItems(Item4 item, CreativeTabs tab, List list) {
    list.add(new ItemStack(item, 1, 0));
    list.add(new ItemStack(item, 1, 1));
  }
}
