/*
 * Defines a melee item whose durability, enchantability, repair item and bonus damage all come
 * from one tool material. It loses durability on hits and when breaking blocks that are not
 * instantly broken. Using it starts a long BLOCK action, and it adds its attack damage as an
 * attribute modifier.
 */
package game;

import com.google.common.collect.Multimap;
import client.AttributeModifier;
import client.Attributes;
import Lorvilix.Blocks;
import client.LivingEntity2;
import client.Config;

public class SwordItem extends Item4 {
    /**
     * The material's bonus plus a base of 4. For example, a bonus of 2 gives 6, which is the
     * amount used in getAttributeModifiers.
     */
    private float attackDamage;
    private final Item4.ToolMaterial material;

    /**
     * The name for the attack damage modifier, built once when the class loads.
     */
    private static final String MODIFIER_NAME;

    static {
        // XOR-decodes the attack modifier name
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        MODIFIER_NAME = new String(chars).intern();
    }

    public SwordItem(Item4.ToolMaterial material) {
        this.material = material;
        // A stack size of 1 lets every sword keep its own durability.
        this.maxStackSize = 1;
        this.setMaxDamage(material.getMaxUses());
        this.setCreativeTab(CreativeTabs.ORE);
        this.attackDamage = 4.0F + material.getDamageBonus();
    }

    public float getAttackDamage() {
        return this.material.getDamageBonus();
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Config block) {
        // Cobweb breaks at speed 15, plant-like materials at 1.5, and everything else at normal
        // speed.
        if (block == Blocks.WEB) return 15.0F;
        Material m = block.getMaterial();
        return (m == Material.PLANTS || m == Material.VINE || m == Material.CORAL ||
                m == Material.LEAVES || m == Material.GOURD) ? 1.5F : 1.0F;
    }

    @Override
    public boolean hitEntity(ItemStack stack, LivingEntity2 target, LivingEntity2 attacker) {
        // Each hit costs one point of durability.
        stack.damageItem(1, attacker);
        return true;
    }

    @Override
    public boolean onBlockDestroyed(ItemStack stack, World world, Config block, BlockPos3 pos, LivingEntity2 entity) {
        // Blocks with zero hardness cost nothing. Every other block costs two points.
        if ((double) block.getBlockHardness(world, pos) != 0.0) {
            stack.damageItem(2, entity);
        }
        return true;
    }

    @Override
    public boolean isFull3D() { return true; }

    @Override
    public EnumAction getItemUseAction(ItemStack stack) { return EnumAction.BLOCK; }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) { return 72000; }

    @Override
    public ItemStack useItem(ItemStack stack, World world, Player2 player) {
        // Use is requested for the full duration, so the blocking action lasts until the player
        // lets go.
        player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        return stack;
    }

    @Override
    public boolean canHarvestBlock(Config block) {
        // Cobweb is the only block this item counts as able to harvest.
        return block == Blocks.WEB;
    }

    @Override
    public int getItemEnchantability() {
        return this.material.getEnchantability();
    }

    public String getMaterialName() {
        return this.material.toString();
    }

    @Override
    public boolean getIsRepairable(ItemStack stack, ItemStack repair) {
        // The material's repair item works, as does anything the superclass accepts.
        return this.material.getRepairItem() == repair.getItem() || super.getIsRepairable(stack, repair);
    }

    @Override
    public Multimap getAttributeModifiers() {
        // The superclass's modifiers are kept, and attackDamage is added under the attack damage
        // attribute name with operation 0.
        Multimap multimap = super.getAttributeModifiers();
        multimap.put(
                Attributes.ATTACK_DAMAGE.getName(),
                new AttributeModifier(itemModifierUUID, MODIFIER_NAME, this.attackDamage, 0)
        );
        return multimap;
    }
}
