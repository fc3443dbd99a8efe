/*
 * Damage caused by a given entity, which builds the death message and decides difficulty scaling
 * from that entity. The message key is formed from the inherited damageType, switching to an
 * item-bearing key when the attacker holds a custom-named item and Checks knows that key.
 * Chainable setters mark the damage as ignoring armor or as thorns damage.
 */
package client;

import game.Player2;
import game.ItemStack;
import game.Translations;
import game.Checks;

public class ProjectileDamage extends DamageSource {
    /**
     * The causing entity, returned by getEntity; isDifficultyScaled treats null as not scaled.
     */
    protected Entity entity;

    /**
     * Two key parts: TEXTS[1] goes before damageType, and TEXTS[0] is appended for the item
     * variant.
     */
    private static final String[] TEXTS;

    private boolean ignoreArmor=false;

    public ProjectileDamage(String name, Entity entity) {
        super(name);
        this.entity = entity;
    }
    /**
     * Returns this so it can be chained after construction; nothing in this class clears the flag
     * again.
     */
    public ProjectileDamage setIgnoreArmor(){
        this.ignoreArmor = true;
        return this;
    }
    public boolean isIgnoreArmor(){
        return this.ignoreArmor;
    }

    @Override
    public Entity getEntity() {
        return this.entity;
    }

    @Override
    public Component getDeathMessage(LivingEntity2 target) {
        int i = Config.mode;
        ItemStack tempItemStack;
        // In mode 0 only a LivingEntity2 attacker supplies a held item; any other entity gives
        // none.
        if (i == 0) {
            if (!(this.entity instanceof LivingEntity2)) {
                tempItemStack = null;
            } else {
                tempItemStack = ((LivingEntity2) this.entity).getHeldItem();
            }
        } else {
            tempItemStack = ((LivingEntity2) this.entity).getHeldItem();
        }
        ItemStack itemStack = tempItemStack;
        String baseMessage = TEXTS[1] + damageType;
        String itemMessage = baseMessage + TEXTS[0];
        // The item key is used only when a held item exists, has a custom name, and Checks.isKnown
        // accepts the key; breaking out of this block at any failed test falls through to the
        // plain two-argument message.
        itemCheck:
        {
            if (i == 0) {
                if (itemStack == null) {
                    break itemCheck;
                }
            }

            boolean messageCheck = itemStack.hasCustomName();
            if (i == 0) {
                if (!messageCheck) {
                    break itemCheck;
                }
                messageCheck = Checks.isKnown(itemMessage);
            }

            if (messageCheck) {
                // Arguments in order: target name, attacker name, item text.
                return new ChatMessage2(itemMessage, new Object[]{target.getDisplayName(), this.entity.getDisplayName(), itemStack.getTextComponent()});
            }
        }

        return new ChatMessage2(baseMessage, new Object[]{target.getDisplayName(), this.entity.getDisplayName()});
    }

    @Override
    public boolean isDifficultyScaled() {
        // In mode 0 scaled only for a living attacker that is not a Player2; a null entity gives
        // false.
        int i = Config.mode;
        boolean tempReturn = false;
        if (i == 0) {
            if (this.entity == null) {
                return false;
            }

            tempReturn = this.entity instanceof LivingEntity2;
            if (tempReturn) {
                tempReturn = !(this.entity instanceof Player2);
            }
        } else {
            tempReturn = this.entity instanceof LivingEntity2;
        }

        return tempReturn;
    }

    static {
        String[] texts = new String[2];
        texts[0] = decodeText("");
        texts[1] = decodeText("");
        TEXTS = texts;
    }

    // Restores a scrambled string constant by XOR with a rotating five-value key.
    private static String decodeText(String s) {
        char[] chars = s.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    /**
     * Set only by setIsThornsDamage and false by default.
     */
    private boolean thornsDamage;

    /** Marks the damage as the thorns enchantment's answer to a hit. */
    public ProjectileDamage setIsThornsDamage() {
        this.thornsDamage = true;
        return this;
    }

    public boolean isThornsDamage() {
        return this.thornsDamage;
    }
}
