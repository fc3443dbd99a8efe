package client;

import java.util.Random;

/**
 * Makes the nonsense names the enchanting screen shows beside each offer: a few short words of random letters,
 * the same words for the same seed (the screen reseeds it with the table's seed each frame).
 */
public class EnchantNameGenerator
{
    private static final EnchantNameGenerator INSTANCE = new EnchantNameGenerator();
    private final Random random = new Random();

    public static EnchantNameGenerator getInstance()
    {
        return INSTANCE;
    }

    public void reseed(long seed)
    {
        this.random.setSeed(seed);
    }

    public String generateName()
    {
        int words = this.random.nextInt(2) + 3;
        StringBuilder name = new StringBuilder();

        for (int word = 0; word < words; ++word)
        {
            if (word > 0)
            {
                name.append(' ');
            }

            int letters = this.random.nextInt(6) + 2;

            for (int letter = 0; letter < letters; ++letter)
            {
                name.append((char)('a' + this.random.nextInt(26)));
            }
        }

        return name.toString();
    }
}
