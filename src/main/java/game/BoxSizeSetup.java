package game;

class BoxSizeSetup extends BaseBehavior {
    final ParentFactory parent;

    BoxSizeSetup(ParentFactory parent, DimensionSettings settings) {
        super(settings);
        this.parent = parent;
    }

    @Override
    protected void initBoxes() {
        this.halfBox = new BoxSize(0.5f, true);
        this.fullBox = new BoxSize(1.0f, true);
    }
}
