/*
 * Supplies a crash-report detail describing the OpenGL context. describe joins three
 * GL11.glGetString results with two separator strings from a table that the static initializer
 * fills once at class load. call simply returns describe, so it needs a current GL context on the
 * calling thread.
 */
package game;
import client.Minecraft2;

import java.util.concurrent.Callable;

import org.lwjgl.opengl.GL11;

public class GlInfoCallable implements Callable
{
    final Minecraft2 minecraft;
    private static final String[] strings;
    
    public GlInfoCallable(final Minecraft2 minecraft) {
        this.minecraft = minecraft;
    }
    
    public String describe() {
        // Table slot 0 goes between the first and second GL values, and slot 1 between the second
        // and third.
        return String.valueOf(GL11.glGetString(7937)) + GlInfoCallable.strings[0] + GL11.glGetString(7938) + GlInfoCallable.strings[1] + GL11.glGetString(7936);
    }
    
    @Override
    public Object call() {
        return this.describe();
    }
    
    // decodes the XOR-masked string table
    static {
        // Each encoded string is decoded in its own char array. The inner loop alternates between
        // XOR-ing the char at pos with a key picked by pos % 5 and checking whether pos has
        // reached the length; the decoded text is then interned and stored.
        final String[] result = new String[2];
        String[] target = result;
        int index = 0;
        String encoded = "";
        // stage drives the outer loop: the first pass (stage -1) fills slot 0 and moves on to slot
        // 1, and the pass at stage 0 fills slot 1 and only then publishes the array to strings.
        int stage = -1;
    outer:
        while (true) {
            final int currentStage = stage;
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int pos = 0;
            final int limit = length;
            final char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        final char ch = work[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 106;
                                break;
                            case 1:
                                key = 49;
                                break;
                            case 2:
                                key = 1;
                                break;
                            case 3:
                                key = 109;
                                break;
                            default:
                                key = 10;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    state = 1;
                    continue;
                }
                if (limit <= pos) {
                    final String decoded = new String(buffer).intern();
                    switch (currentStage) {
                        case 0:
                            target[index] = decoded;
                            strings = result;
                            break outer;
                        default:
                            target[index] = decoded;
                            target = result;
                            index = 1;
                            encoded = "";
                            stage = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }
}
