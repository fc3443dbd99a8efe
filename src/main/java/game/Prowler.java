package game;


/** The ocelot: a shy animal that can be tamed into a cat. */
public class Prowler extends MobEntity2 {

	public Prowler(World world) {
		super(world);
		this.setSize(0.6F, 0.7F);
	}

	@Override
	public Prowler createChild(AbstractHorseBase parent) {
		Prowler child = new Prowler(this.world);
		if (this.isTamed()) {
			child.setOwnerUuid(this.getOwnerId());
			child.setTamed(true);
		}
		return child;
	}
}
