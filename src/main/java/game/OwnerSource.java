package game;

public class OwnerSource extends OwnerSourceBase {
    @Override
    public Owner getOwner() {
        return Owner.SOURCE;
    }
}
