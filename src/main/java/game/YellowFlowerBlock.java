package game;

/**
 * The yellow flower block (its red counterpart is {@link OwnerSource}).
 */
public class YellowFlowerBlock extends AbstractHeadBlock {
    @Override
    public FlowerType.FlowerColor getOwner() {
        // Every yellow flower block reports yellow, whatever its state.
        return FlowerType.FlowerColor.YELLOW;
    }
}
