/*
 * A chat command that adds enchantments to the player's selected item at one level, then prints
 * the level and a label. Config.MODE, read once per call, picks the branch. Mode 0 needs creative
 * mode and takes a level from the input, clamped to -127..127 with 127 as the default. In that
 * mode the rest of the input is matched against fixed table strings to pick single enchantments,
 * or all of them if none match. Any other mode keeps level 127 and applies Enchantment.ALL
 * starting at index 0 or 1. Any exception prints the usage text.
 */
package client;

import game.ItemStack;
import game.Enchantment;

public class FlyCommand extends Command {

    private static final String[] STRINGS;

    static {
        // Each entry is decoded once, at class load, into the same slot of STRINGS. The code reads
        // slots 0 through 32, so the table has to keep all 33 entries in this order.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i]);
        }
    }

    // the strings are stored XOR-ed with a five-value key
    private static String decode(String s) {
        // The key repeats every five characters, chosen by i % 5. For example, characters 2 and 7
        // both use the case-2 key.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 88;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // XOR with the same key sequence undoes itself, so decoding an output again gives back the
        // input. intern makes equal results share one instance.
        return new String(chars).intern();
    }

    public FlyCommand() {
        // The command is registered under table slot 0.
        super(STRINGS[0]);
    }

    @Override
    public void execute(String input, String[] params) {
        // Read once so that every later mode check in this call sees the same value.
        int mode = Config.MODE;
        try {
            PlayerState player = Minecraft2.getInstance().player;
            // In mode 0 a player who is not in creative mode gets a message and nothing is
            // changed.
            if(mode==0) {
                if(!player.capabilities.isCreativeMode) {
                    FontRenderer.printMessage(STRINGS[27]);
                    return;
                }
                player = Minecraft2.getInstance().player;
            }
            ItemStack stack = player.inventory.getSelectedItem();
            // The level defaults to 127 when no argument parses. The label starts as slot 22. t
            // stays true until a named match, and while it is true the apply-all fallback runs.
            int size = 127;
            String string = STRINGS[22];
            boolean t = true;

            String ender = null;
            boolean hasEnder = false;
            if(mode==0) {
                try {
                    // Only the last space-separated word is checked, and parse errors are ignored.
                    // A value outside -127..127 is rejected: "x 200" keeps 127 and "x -5" sets -5.
                    String last = input.split(" ")[input.split(" ").length - 1];
                    System.out.println(last);
                    if(Integer.parseInt(last)<=127) {
                        if(Integer.parseInt(last)>=-127)
                            size = Integer.parseInt(last);
                    }
                } catch (Exception e) {

                }
                try {
                    // This runs after the last-word check, so a valid params[1] overrides it. If
                    // there is no params[1], the index exception is caught and the size is left as
                    // it was.
                    if(Integer.parseInt(params[1])<=127) {
                        if(Integer.parseInt(params[1])>=-127) {
                            size = Integer.parseInt(params[1]);
                        }
                    }
                } catch (Exception e) {

                }
                try {
                    // replaceAll treats slot 23 as a regular expression, and every match is
                    // removed from the whole input. hasEnder is set only if this does not throw.
                    ender = input.replaceAll(STRINGS[23], "");
                    hasEnder = true;
                } catch (Exception e) {

                }
            } else {
                // the level stays unchanged; the second parameter is searched unless the last word is a number above 127
                boolean useParam;
                try {
                    String last = input.split(" ")[input.split(" ").length - 1];
                    System.out.println(last);
                    // For example, a last word of "200" gives false, while "abc" fails to parse
                    // and gives true.
                    useParam = Integer.parseInt(last) <= 127;
                } catch (Exception e) {
                    useParam = true;
                }
                if(useParam) {
                    try {
                        // A missing params[1] throws before hasEnder is set, which sends control
                        // to the fallback below.
                        ender = params[1];
                        hasEnder = true;
                    } catch (Exception e) {

                    }
                }
                if(!hasEnder) {
                    try {
                        ender = input.replaceAll(STRINGS[23], "");
                        hasEnder = true;
                    } catch (Exception e) {

                    }
                }
            }

            // The index into Enchantment.ALL where the non-zero-mode loop begins.
            int start = 1;
            if(hasEnder) {
                try {
                    System.out.println(ender);
                    if(mode==0) {
                        // The checks are separate ifs, not else-if, so one input can add several
                        // enchantments. The label ends up as the last match in this order. Each
                        // match clears t, which suppresses the apply-all fallback.
                        if (ender.contains(STRINGS[18])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_1, size);
                            string = STRINGS[18];
                            t = false;
                        }
                        if (ender.contains(STRINGS[31])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_2, size);
                            string = STRINGS[31];
                            t = false;
                        }
                        if (ender.contains(STRINGS[28])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_3, size);
                            string = STRINGS[28];
                            t = false;
                        }
                        if (ender.contains(STRINGS[5])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_4, size);
                            string = STRINGS[5];
                            t = false;
                        }
                        if (ender.contains(STRINGS[3])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_5, size);
                            string = STRINGS[3];
                            t = false;
                        }
                        if (ender.contains(STRINGS[19])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_6, size);
                            string = STRINGS[19];
                            t = false;
                        }
                        if (ender.contains(STRINGS[21])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_7, size);
                            string = STRINGS[21];
                            t = false;
                        }
                        if (ender.contains(STRINGS[20])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_8, size);
                            string = STRINGS[20];
                            t = false;
                        }
                        if (ender.contains(STRINGS[15])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_9, size);
                            string = STRINGS[15];
                            t = false;
                        }
                        if (ender.contains(STRINGS[32])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_10, size);
                            string = STRINGS[32];
                            t = false;
                        }
                        if (ender.contains(STRINGS[30])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_11, size);
                            string = STRINGS[30];
                            t = false;
                        }
                        if (ender.contains(STRINGS[17])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_12, size);
                            string = STRINGS[17];
                            t = false;
                        }
                        if (ender.contains(STRINGS[7])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_13, size);
                            string = STRINGS[7];
                            t = false;
                        }
                        if (ender.contains(STRINGS[25])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_14, size);
                            string = STRINGS[25];
                            t = false;
                        }
                        if (ender.contains(STRINGS[13])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_15, size);
                            string = STRINGS[13];
                            t = false;
                        }
                        if (ender.contains(STRINGS[11])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_16, size);
                            string = STRINGS[11];
                            t = false;
                        }
                        if (ender.contains(STRINGS[14])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_17, size);
                            string = STRINGS[14];
                            t = false;
                        }
                        if (ender.contains(STRINGS[4])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_18, size);
                            string = STRINGS[4];
                            t = false;
                        }
                        if (ender.contains(STRINGS[29])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_19, size);
                            string = STRINGS[29];
                            t = false;
                        }
                        if (ender.contains(STRINGS[8])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_20, size);
                            string = STRINGS[8];
                            t = false;
                        }
                        if (ender.contains(STRINGS[16])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_21, size);
                            string = STRINGS[16];
                            t = false;
                        }
                        if (ender.contains(STRINGS[12])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_22, size);
                            string = STRINGS[12];
                            t = false;
                        }
                        if (ender.contains(STRINGS[6])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_23, size);
                            string = STRINGS[6];
                            t = false;
                        }
                        if (ender.contains(STRINGS[9])) {
                            stack.addEnchantment(Enchantment.ENCHANTMENT_24, size);
                            string = STRINGS[9];
                            t = false;
                        }
                    } else {
                        // In other modes only slot 18 matters: the loop starts at 1 if the text
                        // contains it, and at 0 if not.
                        start = ender.contains(STRINGS[18]) ? 1 : 0;
                    }
                } catch (Exception ee) {

                }
            }

            if(mode==0) {
                if (t) {
                    // Runs only when no named string matched, giving every entry of ALL the same
                    // level.
                    for (int i = 0; i < Enchantment.ALL.length; i++) {
                        stack.addEnchantment(Enchantment.ALL[i], size);
                    }
                }
            } else {
                int i = start;
                // The do-while runs at least once, so ALL needs more than start entries. If it has
                // fewer, the index throws and the outer catch prints the usage text.
                do {
                    stack.addEnchantment(Enchantment.ALL[i], size);
                    i++;
                } while (i < Enchantment.ALL.length);
            }
            // The message is slot 24, then the level, then slot 26, then the label: the default
            // slot 22, or the last matched name.
            FontRenderer.printMessage(STRINGS[24] + size + STRINGS[26] + string + "" + "");

        } catch (Exception ex) {
            // Any uncaught failure above, such as a null player, shows slot 10 followed by the
            // usage text and prints the stack trace.
            FontRenderer.printMessage(STRINGS[10] + getUsage());
            ex.printStackTrace();
        }
    }

    @Override
    public String getName() {
        // The name comes from table slot 1.
        return STRINGS[1];
    }

    @Override
    public String getUsage() {
        // The usage text comes from table slot 2 and is also shown when execute fails.
        return STRINGS[2];
    }
}
