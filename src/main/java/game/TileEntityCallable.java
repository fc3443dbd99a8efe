/*
 * Supplies a text description of a tile entity as a Callable result: its registered name, a fixed
 * decoded separator, then its canonical class name. The separator is built once in the static
 * initializer, so every instance shares it.
 */
package game;

import java.util.concurrent.Callable;

class TileEntityCallable implements Callable
{
    final TileEntity tileEntity;
    private static final String PREFIX;

    static {
        // XOR-decodes the text placed between the registered name and the class name
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            // The key depends only on the position modulo five, so it repeats every five
            // characters.
            switch (i % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] ^= key;
        }
        PREFIX = new String(chars).intern();
    }
    
    TileEntityCallable(final TileEntity par2TileEntity) {
        this.tileEntity = par2TileEntity;
    }
    
    public String getName() {
        // If the class has no registered name, String.valueOf turns the null into "null";
        // getCanonicalName is null for anonymous or local classes and then also prints as "null".
        return String.valueOf((String)TileEntity.classNames.get(this.tileEntity.getClass())) + TileEntityCallable.PREFIX + this.tileEntity.getClass().getCanonicalName();
    }
    
    @Override
    public Object call() {
        return this.getName();
    }
}
