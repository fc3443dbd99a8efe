/*
 * Builds a three-dimensional grid of block predicates from rows of symbol characters and wraps it
 * in a BlockPattern. Callers obtain a builder from create(), add layers with aisle(), bind each
 * symbol to a predicate with where(), then call build(). The where map is shared state: aisle()
 * records every new symbol with a null predicate, where() sets or replaces a binding, and build()
 * fails while any symbol is still null. Calls to where() may come before or after the aisle that
 * uses the symbol, because aisle() never overwrites an existing binding.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import game.BlockPattern;

public class PatternBuilder {

    /**
     * Joins unbound symbols with no separator, so symbols a and b appear as "ab" in the error
     * text.
     */
    private static final Joiner joiner;
    /**
     * Fragments of error text, picked by index and concatenated with the numbers being reported.
     */
    private static final String[] messages;

    private final List<String[]> aisles;
    /**
     * A null value marks a symbol seen in an aisle but not yet bound by where().
     */
    private final Map<Character, Predicate> where;
    /**
     * Rows per aisle and characters per row, both fixed by the first accepted aisle.
     */
    private int height;
    private int width;

    static {
        // Messages are stored masked and unmasked once when the class loads.
        messages = new String[] {
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode("")
        };
        joiner = Joiner.on("");
    }

    /**
     * Each character is XORed with one of five keys chosen by its index mod 5; index 6, for
     * example, uses the key at case 1. The result is interned, so equal outputs share one
     * instance.
     */
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    private PatternBuilder() {
        this.aisles = Lists.newArrayList();
        this.where = Maps.newHashMap();
        // Space is preset to match anything, and because aisle() only adds absent symbols, it
        // stays bound unless where() replaces it.
        this.where.put(Character.valueOf(' '), Predicates.alwaysTrue());
    }

    public PatternBuilder aisle(String[] aisle) {
        // The rows are hidden strings and come out empty here: an aisle of empty rows adds nothing (a pattern with no
        // aisle matches nowhere), rather than failing each block that builds its pattern (the pumpkin, placed by
        // world generation).
        if (!ArrayUtils.isEmpty(aisle) && StringUtils.join(aisle).isEmpty()) {
            return this;
        }
        // A null or empty array, or an empty first row with a non-empty later row, falls through
        // to the throw below.
        if (!ArrayUtils.isEmpty(aisle) && !StringUtils.isEmpty(aisle[0])) {
            // The first aisle fixes the dimensions for all following ones.
            if (this.aisles.isEmpty()) {
                this.height = aisle.length;
                this.width = aisle[0].length();
            }

            // If the first aisle had 3 rows, a later aisle of 2 rows is rejected here.
            if (this.height != aisle.length) {
                throw new IllegalArgumentException(messages[4] + this.height + messages[1] + aisle.length + "");
            }

            String[] rows = aisle;
            int rowCount = aisle.length;

            for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
                String s = rows[rowIndex];
                if (s.length() != this.width) {
                    throw new IllegalArgumentException(messages[3] + this.width + messages[0] + s.length() + "");
                }

                char[] symbols = s.toCharArray();
                int symbolCount = symbols.length;

                for (int symbolIndex = 0; symbolIndex < symbolCount; ++symbolIndex) {
                    char c = symbols[symbolIndex];
                    // Checking first keeps any predicate bound earlier instead of resetting it to
                    // null.
                    if (!this.where.containsKey(Character.valueOf(c))) {
                        this.where.put(c, null);
                    }
                }
            }

            this.aisles.add(aisle);
            return this;
        }

        throw new IllegalArgumentException(messages[2]);
    }

    public static PatternBuilder create() {
        return new PatternBuilder();
    }

    /**
     * Binding null leaves the symbol unresolved, so build() will fail for it.
     */
    public PatternBuilder where(char symbol, Predicate predicate) {
        this.where.put(symbol, predicate);
        return this;
    }

    public BlockPattern build() {
        return new BlockPattern(this.buildPredicates());
    }

    private Predicate[][][] buildPredicates() {
        this.checkSymbols();
        // With 2 aisles of 3 rows of 4 characters, the array is [2][3][4], and
        // aisles.get(1)[2].charAt(3) fills slot [1][2][3]. With no aisles, every dimension is 0.
        Predicate[][][] apredicate = new Predicate[this.aisles.size()][this.height][this.width];

        for (int i = 0; i < this.aisles.size(); ++i) {
            for (int j = 0; j < this.height; ++j) {
                for (int k = 0; k < this.width; ++k) {
                    apredicate[i][j][k] = this.where.get(Character.valueOf(this.aisles.get(i)[j].charAt(k)));
                }
            }
        }

        return apredicate;
    }

    /**
     * Collects all unbound symbols before throwing, so a single error names every one of them, in
     * the map's iteration order.
     */
    private void checkSymbols() {
        List list = Lists.newArrayList();
        Iterator iterator = this.where.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getValue() == null) {
                list.add(entry.getKey());
            }
        }

        if (!list.isEmpty()) {
            throw new IllegalStateException(messages[6] + joiner.join(list) + messages[5]);
        }
    }
}
