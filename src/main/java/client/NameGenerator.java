/*
 * Singleton that joins randomly chosen words from a space-separated source into a short phrase,
 * using one shared Random that setSeed can reseed so output repeats for the same seed.
 */
package client;

import java.util.Random;

/**
 * Builds names from a fixed list of words.
 */
public class NameGenerator {

    private static final String source = "";

    private static final NameGenerator INSTANCE = new NameGenerator();

    private Random random = new Random();
    private String[] words = source.split(" ");

    public static NameGenerator getInstance() {
        return INSTANCE;
    }

    public String generate() {
        int mode = Config.mode;
        String message = "";
        // nextInt(2) yields 0 or 1, so a phrase has 3 or 4 words, with a space before every word
        // but the first.
        int messageLength = 3 + this.random.nextInt(2);

        for(int step = 0; ; ++step) {
            if(step < messageLength) {
                if(step > 0)
                    message += " ";
                message += this.words[this.random.nextInt(this.words.length)];
            } else if(mode == 0) {
                return message;
            }
        }
    }

    public void setSeed(long seed) {
        this.random.setSeed(seed);
    }
}
