/*
 * Weighted entry that yields copies of a template item stack. A copy can be given random damage
 * capped by a ratio of the template's max damage, and can be randomly enchanted. The setters
 * return this, so they can be chained when building the entry.
 */
package game;

import java.util.Random;
import client.EnchantmentHelper;

public class  WeightedFeatureGenerator extends WeightedRandom {

    private final ItemStack template;
    private float ratio;
    private boolean enchant;

    public WeightedFeatureGenerator(final ItemStack template, final int weight) {
        super(weight);
        this.template = template;
    }

    public ItemStack generate(final Random rand) {
        final ItemStack stack = this.template.copy();

        if (this.ratio > 0f) {
            // With max damage 100 and ratio 0.25, maxCount is 25. count then starts between 75 and
            // 100 and is clamped to the range 1 to 25. A ratio whose maxCount truncates to 0 makes
            // nextInt throw.
            final int maxCount = (int) (this.template.getMaxDamage() * this.ratio);
            int count = stack.getMaxDamage() - rand.nextInt(rand.nextInt(maxCount) + 1);
            if (count > maxCount) {
                count = maxCount;
            }

            if (count < 1) {
                count = 1;
            }

            stack.setItemDamage(count);
        }

        // Enchanting runs after damage, so it works on the already damaged copy.
        if (this.enchant) {
            EnchantmentHelper.addRandomEnchantment(rand, stack, 30);
        }

        return stack;
    }

    public WeightedFeatureGenerator setRatio(final float ratio) {
        this.ratio = ratio;
        return this;

    }

    public WeightedFeatureGenerator withEnchantment() {
        this.enchant = true;
        return this;
    }

    // The names the fishing hook (game/Fish) uses.

    public WeightedFeatureGenerator setMaxDamagePercent(final float ratio) {
        return this.setRatio(ratio);
    }

    public WeightedFeatureGenerator setEnchantable() {
        return this.withEnchantment();
    }

    public ItemStack getItemStack(final Random rand) {
        return this.generate(rand);
    }
}
