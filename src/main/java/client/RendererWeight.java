/*
 * Wraps a Renderer3 as a weighted-random entry with a natural order: higher weight first, then
 * fewer total elements first. The element count sums the renderer's general elements and its side
 * elements for every Direction3 value. Raw compareTo delegates to the typed compare.
 */
package client;

import com.google.common.collect.ComparisonChain;
import game.Direction3;
import game.WeightedRandom;

class RendererWeight extends WeightedRandom implements Comparable {

    protected final Renderer3 renderer;
    private static final String[] strings;

    static {
        // Both labels are decoded once at class load, so each toString call reuses the interned
        // results.
        strings = new String[] { decode(""), decode("") };
    }

    // XOR-decodes an embedded string constant with a five-byte repeating key
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 62;
                    break;
            }
            // The key follows the position modulo 5, so index 7 takes the same key as index 2.
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    public RendererWeight(Renderer3 renderer3, int weight) {
        super(weight);
        renderer = renderer3;
    }

    public int compare(RendererWeight rendererweight) {
        // The first compare takes its arguments in reverse order, so weight 5 sorts ahead of
        // weight 3. Equal weights fall back to totalSize, with the smaller count first.
        return ComparisonChain.start().compare(rendererweight.weight, weight).compare(totalSize(), rendererweight.totalSize()).result();
    }

    protected int totalSize() {
        int size = renderer.getGeneralElements().size();
        Direction3[] directions;
        // For example, 2 general elements plus sides holding 1 and 3 elements give 6.
        int count = (directions = Direction3.values()).length;
        for (int index = 0; index < count; index++) {
            Direction3 direction = directions[index];
            size += renderer.getSideElements(direction).size();
        }
        return size;
    }

    @Override
    public String toString() {
        return strings[1] + weight + strings[0] + renderer + '}';
    }

    @Override
    public int compareTo(Object obj) {
        // The cast is unchecked, so comparing with any other type throws ClassCastException.
        return compare((RendererWeight) obj);
    }
}
