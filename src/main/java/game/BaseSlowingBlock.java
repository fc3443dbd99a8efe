/*
 * Defines a durable, single-stack tool item whose numbers come from its tool material. The
 * constructor copies efficiency, maximum uses and damage bonus out of the material.
 * getDestroySpeed and onBlockDestroyed use those values when a block is mined, and hitEntity wears
 * the item down when it strikes. getAttributeModifiers exposes the stored attack value under a
 * name built once in the static initializer. Several methods branch on the shared static
 * Config.controlFlag; with a nonzero flag, mining speed ignores the exemption set and repair by
 * material is not offered.
 */
package game;

import com.google.common.collect.Multimap;

import java.util.Set;
import client.AttributeModifier;
import client.Attributes;
import client.LivingEntity2;
import client.Config;

public class BaseSlowingBlock extends Item4 {
   private static final String modifierName;
   /**
    * Blocks checked in getDestroySpeed; a block in this set is mined at the material's efficiency
    * instead of 1.0.
    */
   private Set exemptions;
   protected float slowFactor;
   /** = slowFactor (the digging speed on suitable blocks; the name the axe uses). */
   protected float speedFactor;
   private float slowAmount;
   protected Item4.ToolMaterial properties;

   protected BaseSlowingBlock(float slow, Item4.ToolMaterial props, Set exemptions) {
      this.slowFactor = 4.0F;
      this.properties = props;
      this.exemptions = exemptions;
      // One item per stack, so each stack carries its own durability, which starts at the
      // material's maximum uses.
      this.maxStackSize = 1;
      setMaxDamage(props.getMaxUses());
      this.slowFactor = props.getEfficiency();
      this.speedFactor = this.slowFactor;
      // Attack amount is the constructor's base plus the material bonus; for example a base of 3.0
      // with a bonus of 2.0 stores 5.0.
      this.slowAmount = slow + props.getDamageBonus();
      this.setCreativeTab(CreativeTabs.GLASS);
   }

   @Override
   public float getDestroySpeed(ItemStack itemstack, Config config) {
      // With the flag at zero, an exempted block gets slowFactor (the material efficiency) and any
      // other block gets 1.0.
      return (Config.controlFlag != 0 || this.exemptions.contains(config)) ? this.slowFactor : 1.0F;
   }

   @Override
   public boolean hitEntity(ItemStack itemstack, LivingEntity2 player, LivingEntity2 target) {
      // Each hit costs two durability points; the target entity is what gets passed to damageItem.
      itemstack.damageItem(2, target);
      return true;
   }

   @Override
   public boolean onBlockDestroyed(ItemStack itemstack, World world, Config config, BlockPos3 pos, LivingEntity2 player) {
      double hardness = config.getHardness(world, pos);
      // When the flag is nonzero nothing is worn, and the result just reports whether the block
      // had nonzero hardness.
      if (Config.controlFlag != 0) {
         return hardness != 0.0;
      }

      // Blocks with zero hardness break without costing durability; any other block costs one
      // point.
      if (hardness != 0.0) {
         itemstack.damageItem(1, player);
      }

      return true;
   }

   @Override
   public boolean isFull3D() {
      return true;
   }

   public Item4.ToolMaterial getProperties() {
      return this.properties;
   }

   @Override
   public int getItemEnchantability() {
      return this.properties.getEnchantability();
   }

   public String getDescription() {
      return this.properties.toString();
   }

   @Override
   public boolean getIsRepairable(ItemStack itemOne, ItemStack itemTwo) {
      // The material's repair item is accepted only while the flag is zero; otherwise the decision
      // falls through to the superclass.
      return Config.controlFlag == 0 && this.properties.getRepairItem() == itemTwo.getItem() || super.getIsRepairable(itemOne, itemTwo);
   }

   @Override
   public Multimap getAttributeModifiers() {
      Multimap multimap = super.getAttributeModifiers();
      // Adds the stored attack amount with operation 0 to whatever the superclass map already
      // holds.
      multimap.put(Attributes.attackDamage.getName(), new AttributeModifier(attackModifierId, modifierName, this.slowAmount, 0));
      return multimap;
   }

   // Unmasks the XOR-encoded modifier name, one character at a time.
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      int state;
      if (length == 1) {
         state = 0;
      } else {
         state = 1;
      }

      String decoded;
      while (true) {
         if (state == 0) {
            char[] target = buffer;
            int position = index;
            while (true) {
               char current = target[position];
               int key;
               // The key for each character cycles through five values by position, so index 5
               // uses the same key as index 0.
               switch (index % 5) {
               case 0:
                  key = 112;
                  break;
               case 1:
                  key = 99;
                  break;
               case 2:
                  key = 93;
                  break;
               case 3:
                  key = 19;
                  break;
               default:
                  key = 42;
                  break;
               }

               target[position] = (char)(current ^ key);
               ++index;
               // A nonzero limit means exactly one character is processed per pass, then state 1
               // checks whether the end is reached.
               if (limit != 0) {
                  break;
               }

               target = buffer;
               position = limit;
            }

            state = 1;
            continue;
         }

         if (limit <= index) {
            decoded = (new String(buffer)).intern();
            break;
         }

         state = 0;
      }

      modifierName = decoded;
   }

    /** The name of the tool material (WOOD, STONE, IRON, DIAMOND, GOLD): the furnace burns wooden tools. */
    public String getMaterialName() {
        return this.properties.toString();
    }

    /** The tool material (wood, stone, iron, diamond, gold). */
    public Item4.ToolMaterial getToolMaterial() {
        return this.properties;
    }
}
