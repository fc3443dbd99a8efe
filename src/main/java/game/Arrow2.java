/*
 * Damage from a projectile that keeps the projectile entity, held by the superclass, apart from
 * the entity that fired it. Credit goes to the shooter, and the death message names the shooter
 * or, without one, the projectile.
 */
package game;

import client.ProjectileDamage;
import client.Entity;
import client.LivingEntity2;
import client.Component;
import client.ChatMessage2;

public class Arrow2 extends ProjectileDamage
{
    /**
     * May be null; getDeathMessage then names the projectile instead.
     */
    private Entity shooter;

    public Arrow2(String damageTypeIn, Entity source, Entity shooter)
    {
        super(damageTypeIn, source);
        this.shooter = shooter;
    }

    /**
     * Returns the source entity.
     */
    @Override
    public Entity getSourceOfDamage()
    {
        return this.entity;
    }

    /**
     * Returns the entity responsible for this damage, if any.
     */
    @Override
    public Entity getEntity()
    {
        // Possibly null; kill credit goes to the shooter rather than to the projectile.
        return this.shooter;
    }

    @Override
    public Component getDeathMessage(LivingEntity2 entityLivingBaseIn)
    {
        Component component = this.shooter == null ? this.entity.getDisplayName() : this.shooter.getDisplayName();
        // Only a living shooter yields a held item; any other shooter, or none, gives null.
        ItemStack itemstack = this.shooter instanceof LivingEntity2 ? ((LivingEntity2)this.shooter).getHeldItem() : null;
        String messageKey = KEY_PARTS[0] + this.damageType;
        String itemMessageKey = messageKey + KEY_PARTS[1];
        // The item variant, the base key with KEY_PARTS[1] appended, is used only when an item is
        // held, the item has a custom name and that key is translatable.
        return itemstack != null && itemstack.hasDisplayName() && Checks.isTranslatable(itemMessageKey) ? new ChatMessage2(itemMessageKey, new Object[] {entityLivingBaseIn.getDisplayName(), component, itemstack.getTextComponent()}): new ChatMessage2(messageKey, new Object[] {entityLivingBaseIn.getDisplayName(), component});
    }

    private static final String[] KEY_PARTS;

    /**
     * The loop runs twice: with index -1 the default branch stores the first string and sets index
     * 0, then case 0 stores the second string and exits.
     */
    static
    {
        String[] decoded = new String[2];
        String encoded = "";
        int index = -1;

        decode:
        while (true)
        {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;

            // each string is XOR-decoded with a five-value repeating key
            while (length > pos) {
                int key;

                // The key repeats every five chars, so position 7 uses the case-2 key.
                switch (pos % 5)
                {
                case 0:
                    key = 68;
                    break;

                case 1:
                    key = 83;
                    break;

                case 2:
                    key = 51;
                    break;

                case 3:
                    key = 23;
                    break;

                default:
                    key = 64;
                }

                chars[pos] = (char)(chars[pos] ^ key);
                ++pos;
            }

            String value = new String(chars).intern();

            switch (index)
            {
            case 0:
                decoded[1] = value;
                break decode;

            default:
                decoded[0] = value;
                encoded = "";
                index = 0;
            }
        }

        KEY_PARTS = decoded;
    }
}
