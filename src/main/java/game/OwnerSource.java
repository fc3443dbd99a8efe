/*
 * Provides a head block variant whose owner is always the red flower colour.
 */
package game;

public class OwnerSource extends AbstractHeadBlock {
    @Override
    public FlowerType.FlowerColor getOwner() {
        return FlowerType.FlowerColor.RED;
    }
}
