package client;

public class SmallZombieModel extends ZombieModel {
    protected SmallZombieModel() {
        // Always builds the parent model with the flag set to true.
        super(true);
    }
}
