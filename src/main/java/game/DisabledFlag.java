/*
 * A flag that always reports itself as not removable; nothing else inherited from Flag is changed.
 */
package game;

public class DisabledFlag extends Flag
{
    @Override
    public boolean isRemovable() {
        return false;
    }
}
