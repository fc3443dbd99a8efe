package game;

import client.AbstractSlot;
import client.Attributes;
import client.CompoundTag;
import client.Component;
import client.CraftingHandler;
import client.EntityFollowTask;
import client.Hopper;
import client.LivingEntity2;
import client.NbtList;
import client.RestrictDoorGoal;
import client.VillagerItemThrowGoal;

/**
 * A villager: has a profession, trades with one player at a time, carries food in its pockets that it shares with
 * other villagers, plays as a child, and breeds when the village has room and it has enough food.
 */
public class Villager extends AbstractHorseBase implements CraftingHandler, Hopper {
	private final AbstractSlot villagerInventory = new AbstractSlot(8);
	private boolean isMating;
	private boolean isPlaying;
	private boolean isWillingToMate;
	private Player2 buyingPlayer;
	private int ticksUntilVillageSearch;
	private Village village;

	public Villager(World world) {
		this(world, 0);
	}

	public Villager(World world, int profession) {
		super(world);
		this.setProfession(profession);
		this.setSize(0.6F, 1.8F);
		this.tasks.addTask(1, new EntityFollowTask(this));
		((client.GroundPathNavigator) this.getNavigator()).setBreakDoors(true);
		((client.GroundPathNavigator) this.getNavigator()).setEnterDoors(true);
		this.tasks.addTask(2, new BaseMover(this, new EntityTypePredicate(this), 8.0F, 0.6D, 0.6D));
		this.tasks.addTask(3, new RestrictDoorGoal(this));
		this.tasks.addTask(4, new client.ExpiringTask(this, true));
		this.tasks.addTask(6, new VillagerMateGoal(this));
		this.tasks.addTask(7, new VillagerAlertGoal(this, 0.32D));
		this.tasks.addTask(8, new TargetSeekGoal(this));
		this.tasks.addTask(9, new VillagerItemThrowGoal(this));
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		// This runs after super, so this base speed is the value that stands.
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5D);
	}

	/** Every 70 to 120 ticks: tells the villages where it is and takes the nearest village as its home area. */
	@Override
	protected void updateAITasks() {
		if (--this.ticksUntilVillageSearch <= 0) {
			BlockPos3 pos = new BlockPos3(this);
			// The position is reported at every search, whether or not a village is then found.
			this.world.getVillageCollection().addCandidate(pos);
			// 70 + nextInt(50) waits 70 to 119 ticks until the next search.
			this.ticksUntilVillageSearch = 70 + this.rand.nextInt(50);
			// With no village within 32 blocks, the home area is dropped; otherwise the home is
			// the village's centre and radius.
			this.village = this.world.getVillageCollection().getNearestVillage(pos, 32);
			if (this.village == null) {
				this.detachHome();
			} else {
				this.setHomeArea(this.village.getCenter(), this.village.getRadius());
			}
		}
		super.updateAITasks();
	}

	/** Who hurt it becomes an aggressor of its village. */
	@Override
	public void setRevengeTarget(LivingEntity2 target) {
		super.setRevengeTarget(target);
		// A cleared revenge target (null) is not added as an aggressor.
		if (this.village != null && target != null) {
			this.village.addAggressor(target);
		}
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Index 16 holds the profession; setProfession and getProfession read and write the same
		// index.
		this.dataWatcher.set(16, Integer.valueOf(0));
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		tag.putInt("Profession", this.getProfession());
		NbtList items = new NbtList();
		for (int i = 0; i < this.villagerInventory.getSize(); ++i) {
			ItemStack stack = this.villagerInventory.getStack(i);
			// Empty slots are skipped, so slot positions are not saved.
			if (stack != null) {
				items.add(stack.writeToNBT(new CompoundTag()));
			}
		}
		tag.put("Inventory", items);
		tag.putBoolean("Willing", this.isWillingToMate);
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setProfession(tag.getInt("Profession"));
		// Type 10 asks for the compound entries written above. Empty slots were not written, so
		// each stack is re-added through addItem and may land in a different slot than before.
		NbtList items = tag.getList("Inventory", 10);
		for (int i = 0; i < items.size(); ++i) {
			ItemStack stack = ItemStack.loadItemStackFromNBT(items.getCompound(i));
			if (stack != null) {
				this.villagerInventory.addItem(stack);
			}
		}
		this.isWillingToMate = tag.getBoolean("Willing");
	}

	@Override
	protected boolean canDespawn() {
		// Villagers are never despawned.
		return false;
	}

	public void setProfession(int profession) {
		this.dataWatcher.update(16, Integer.valueOf(profession));
	}

	public int getProfession() {
		// Stored values map onto 0 to 4: 7 gives 2, and a negative one such as -3 gives -3 % 5 =
		// -3, which is raised to 0.
		return Math.max(this.dataWatcher.getInt(16) % 5, 0);
	}

	public boolean isMating() {
		return this.isMating;
	}

	public void setMating(boolean mating) {
		this.isMating = mating;
	}

	/** Whether the villager is a child at play. */
	public boolean isActive() {
		return this.isPlaying;
	}

	public void setActive(boolean playing) {
		this.isPlaying = playing;
	}

	public void setWillingToMate(boolean willing) {
		this.isWillingToMate = willing;
	}

	/** Willing to breed: said so before, or (when it may eat for it) has enough food. */
	public boolean isWillingToMate(boolean updateFromFood) {
		// Once true, the flag stays set until setWillingToMate(false), and it is saved under
		// "Willing".
		if (!this.isWillingToMate && updateFromFood && this.hasFood(1)) {
			this.isWillingToMate = true;
		}
		return this.isWillingToMate;
	}

	public boolean isTrading() {
		return this.buyingPlayer != null;
	}

	/** The player now trading with it, or null. */
	@Override
	public Player2 getPlayer() {
		return this.buyingPlayer;
	}

	/** = {@link #getPlayer()} (who the villager looks at while trading). */
	public Player2 getCustomer() {
		return this.getPlayer();
	}

	@Override
	public void setPlayer(Player2 player) {
		this.buyingPlayer = player;
	}

	public AbstractSlot getVillagerInventory() {
		return this.villagerInventory;
	}

	/** Has food to spare for another villager. */
	public boolean canShareItems() {
		// Sharing needs two such stacks, and wanting needs none. A villager with exactly one stack
		// neither shares nor asks.
		return this.hasFood(2);
	}

	/** Wants food from other villagers. */
	public boolean wantsItems() {
		return !this.hasFood(1);
	}

	/** Whether the pockets hold at least `meals` stacks of some food. */
	private boolean hasFood(int meals) {
		int found = 0;
		for (int i = 0; i < this.villagerInventory.getSize(); ++i) {
			ItemStack stack = this.villagerInventory.getStack(i);
			// Counts stacks whose item is a BaseFeature, not the items in them: one stack of any
			// size is one meal.
			if (stack != null && stack.getItem() instanceof BaseFeature) {
				++found;
			}
		}
		return found >= meals;
	}

	@Override
	public Villager createChild(AbstractHorseBase parent) {
		// The child starts from profession 0 through the one-argument constructor, then
		// onInitialSpawn sets it up with no spawn data.
		Villager child = new Villager(this.world);
		child.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos3(child)), null);
		return child;
	}

	/** Its trades (none until they are given: the trade tables are not in the tree). */
	private OfferList offers;

	@Override
	public OfferList findChunk(Player2 player) {
		// The list is created on first use, and the same list serves every player, whatever player
		// is passed.
		if (this.offers == null) {
			this.offers = new OfferList();
		}
		return this.offers;
	}

	@Override
	public void setChunk(OfferList offers) {
		this.offers = offers;
	}

	/** A player took the offer: it counts one use. */
	@Override
	public void addLoot(LootDrop offer) {
		offer.incrementUses();
		// Sets the talk timer back by a whole talk interval.
		this.livingSoundTime = -this.getTalkInterval();
	}

	/** The trading window shows what the payment buys now: nothing for the villager to do. */
	@Override
	public void addItem(ItemStack stack) {
	}

	/** The name shown over the trading window. */
	@Override
	public Component getTitle() {
		return this.getDisplayName();
	}
}
