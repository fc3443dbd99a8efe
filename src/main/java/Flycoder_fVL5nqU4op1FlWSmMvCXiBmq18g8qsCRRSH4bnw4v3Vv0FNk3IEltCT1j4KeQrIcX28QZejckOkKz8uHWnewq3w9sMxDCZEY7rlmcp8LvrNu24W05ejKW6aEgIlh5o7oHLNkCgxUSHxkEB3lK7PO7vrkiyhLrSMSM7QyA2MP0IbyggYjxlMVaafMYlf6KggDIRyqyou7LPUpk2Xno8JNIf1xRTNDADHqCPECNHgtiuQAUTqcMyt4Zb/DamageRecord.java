/*
 * Holds an immutable snapshot of one damage event: its source, a tick count, health, damage
 * amount, message and a maximum-damage value. The accessors read these fields directly, except
 * two: the living-source check and the display-name lookup go through the source's entity, and
 * getMaxDamage replaces the stored cap for one source constant.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.Entity;
import client.LivingEntity2;
import client.Component;
import client.DamageSource;

public class DamageRecord {
    private final DamageSource damageSource;
    private final int ticks;
    private final float damage;
    private final float health;
    private final String message;
    private final float maxDamage;

    /**
     * Health comes before damage here, the reverse of the field order, so swapping the two
     * arguments silently exchanges the values.
     */
    public DamageRecord(DamageSource damageSource, int ticks, float health, float damage, String message, float maxDamage) {
        this.damageSource = damageSource;
        this.ticks = ticks;
        this.damage = damage;
        this.health = health;
        this.message = message;
        this.maxDamage = maxDamage;
    }

    public DamageSource getDamageSource() {
        return this.damageSource;
    }

    public float getDamage() {
        return this.damage;
    }

    /**
     * An instanceof test is false for null, so a source without an entity gives false instead of
     * throwing.
     */
    public boolean isLivingSource() {
        return this.damageSource.getEntity() instanceof LivingEntity2;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Returns null when the source has no entity; otherwise it fetches the entity again and
     * returns its display name.
     */
    public Component getEntityComponent() {
        Entity entity = this.getDamageSource().getEntity();
        return entity == null ? null : this.getDamageSource().getEntity().getDisplayName();
    }

    public float getMaxDamage() {
        // The comparison is by reference against the OUT_OF_WORLD constant; for that source the
        // stored value is ignored and Float.MAX_VALUE is returned.
        return this.damageSource == DamageSource.OUT_OF_WORLD ? Float.MAX_VALUE : this.maxDamage;
    }
}
