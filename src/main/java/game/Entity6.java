package game;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import client.Entity;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.PacketSender;
import client.Component;
import Lanbelia.ActionPacket2;

import client.World2;
import client.Chunk4;
import client.Sections;
import client.SectionData;
import client.Packet;
import client.HealthPacket;
import client.IntArrayData;
import client.GameModePacket;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SPacketEntityEffect;
import client.Config;
import client.Container2;
import core.EntityFactory2;
/**
 * A player as the server keeps it: the connection it is reached through, its game mode (the interaction manager),
 * the chunks it is sent, the entities it must be told are gone, and its activity for the idle timeout.
 */
public class Entity6 extends Player2 implements client.ContainerListener2 {
	public PacketSender connection;
	public final Server server;
	public final InteractionManager interactionManager;
	/** Chunks still to be sent to the client. */
	public final List trackedChunks = new LinkedList();
	/**
	 * Entity ids gathered between ticks; onUpdate sends them and empties the list.
	 */
	private final List<Integer> destroyedItemsNetCache = new ArrayList<Integer>();
	private long lastActiveTime = System.currentTimeMillis();
	private Entity spectatingEntity;
	/**
	 * A health no player has, so the first onUpdateEntity always sends health and food;
	 * setHealthUpdated sets it back to force a resend.
	 */
	private float lastHealth = -1.0E8F;
	public int ping;
	/** True while the server changes a stack's size itself, so that no slot packet goes out for it. */
	public boolean updatingInventory;
	public boolean conqueredEnd;

	/** Which chat messages the client wants to see (from its settings). */
	private client.MessageKind chatVisibility = client.MessageKind.FULL;

	public Entity6(Server server, World2 world, GameProfile profile, InteractionManager interactionManager) {
		super(world, profile);
		interactionManager.thisPlayerMP = this;
		this.interactionManager = interactionManager;
		this.server = server;
		this.stepHeight = 0.0F;
		// A new player stands at the world's spawn place (on its top block where there is a sky), then climbs out of blocks.
		BlockPos3 spawn = world.getSpawnPoint();
		if (!world.provider.hasNoSky() && world.getWorldInfo().getGameType() != ColorType.ADVENTURE) {
			spawn = world.getTopSolidOrLiquidBlock(spawn);
		}
		this.moveToBlockPosAndAngles(spawn, 0.0F, 0.0F);
		// Rises a block at a time while it collides, stopping at height 255, so a spawn inside
		// solid blocks cannot loop forever.
		while (!world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty() && this.posY < 255.0D) {
			this.setPosition(this.posX, this.posY + 1.0D, this.posZ);
		}
	}

	@Override
	protected void onNewPotionEffect(EffectEntry effect) {
		super.onNewPotionEffect(effect);
		// New and changed effects use the same packet kind; a finished one goes out in a different
		// packet.
		this.connection.sendPacket(new PassengerPacket(this.getEntityId(), effect));
	}

	@Override
	protected void onChangedPotionEffect(EffectEntry effect) {
		super.onChangedPotionEffect(effect);
		this.connection.sendPacket(new PassengerPacket(this.getEntityId(), effect));
	}

	@Override
	protected void onFinishedPotionEffect(EffectEntry effect) {
		super.onFinishedPotionEffect(effect);
		this.connection.sendPacket(new client.EffectPacket(this.getEntityId(), effect));
	}

	@Override
	public void addChatMessage(Component message) {
		this.connection.sendPacket(new ActionPacket2(message, (byte) 0));
	}

	/** The player's statistics and achievements as the server keeps them. */
	public StatsManager getStatFile() {
		return this.server.getPlayerList().getPlayerData(this);
	}

	public World2 getServerWorld() {
		return (World2) this.world;
	}

	/** Notes that the player did something, for the idle kick. */
	public void markActive() {
		this.lastActiveTime = System.currentTimeMillis();
	}

	public long getLastActiveTime() {
		return this.lastActiveTime;
	}

	/** Remembers that the client must be told the entity is gone. */
	public void removeEntity(Entity entity) {
		this.destroyedItemsNetCache.add(Integer.valueOf(entity.getEntityId()));
	}

	@Override
	public void onUpdate() {
		this.interactionManager.updateBlockRemoving();
		this.sendTrackedChunks();
		// The entities the client no longer sees (gone, or out of range) go in one packet.
		if (!this.destroyedItemsNetCache.isEmpty()) {
			int[] ids = new int[this.destroyedItemsNetCache.size()];
			for (int i = 0; i < ids.length; ++i) {
				ids[i] = this.destroyedItemsNetCache.get(i);
			}
			// Cleared only once copied, so each id goes out in exactly one packet.
			this.destroyedItemsNetCache.clear();
			this.connection.sendPacket(new IntArrayData(ids));
		}
		if (this.hurtResistantTime > 0) {
			--this.hurtResistantTime;
		}
		// Slots changed on the server (items picked up, used, moved) go to the client.
		this.openContainer.detectAndSendChanges();
		// Any container other than the player's own inventory closes as soon as it can no longer
		// be used.
		if (!this.world.isRemote && this.openContainer != this.inventoryContainer && !this.openContainer.canInteractWith(this)) {
			this.closeContainer();
		}
		Entity view = this.getSpectatingEntity();
		// A dead target ends spectating and the view returns to the player; otherwise the player
		// follows the target's position and rotation each tick.
		if (view != this) {
			if (!view.isEntityAlive()) {
				this.setSpectating(this);
			} else {
				this.setPositionAndRotation(view.posX, view.posY, view.posZ, view.rotationYaw, view.rotationPitch);
			}
		}
	}

	/**
	 * Sends the client up to ten of the chunks it is to see (queued in trackedChunks by the chunk map) once they are
	 * populated, one packet for them all, then their tile entities and the entities standing in them.
	 */
	private void sendTrackedChunks() {
		if (this.trackedChunks.isEmpty()) {
			return;
		}
		List<Chunk4> chunks = new ArrayList<Chunk4>();
		List<TileEntity> tileEntities = new ArrayList<TileEntity>();
		java.util.Iterator iterator = this.trackedChunks.iterator();
		// At most ten chunks per tick. Chunks not yet loaded or populated stay queued for a later
		// tick and do not count, so chunks behind them can go first.
		while (iterator.hasNext() && chunks.size() < 10) {
			ChunkPos pos = (ChunkPos) iterator.next();
			// Null entries are dropped from the queue.
			if (pos == null) {
				iterator.remove();
			} else if (this.world.isBlockLoaded(new BlockPos3(pos.x << 4, 0, pos.z << 4))) {
				Chunk4 chunk = this.world.getChunk(pos.x, pos.z);
				if (chunk.isPopulated()) {
					chunks.add(chunk);
					// The chunk's whole 16 by 256 by 16 box: chunk (3, -2) covers x 48 to 64 and z
					// -32 to -16.
					tileEntities.addAll(this.getServerWorld().getTileEntitiesIn(pos.x * 16, 0, pos.z * 16, pos.x * 16 + 16, 256, pos.z * 16 + 16));
					iterator.remove();
				}
			}
		}
		if (chunks.isEmpty()) {
			return;
		}
		// One chunk goes as a section packet with all 16 sections (65535 has 16 bits set); several
		// go together as one packet.
		if (chunks.size() == 1) {
			this.connection.sendPacket(new Sections(chunks.get(0), true, 65535));
		} else {
			this.connection.sendPacket(new SectionData(chunks));
		}
		// These follow the chunk packet on the same connection, so they reach the client after the
		// chunk they stand in.
		for (TileEntity tileEntity : tileEntities) {
			Packet packet = tileEntity.getUpdatePacket();
			if (packet != null) {
				this.connection.sendPacket(packet);
			}
		}
		for (Chunk4 chunk : chunks) {
			this.getServerWorld().getEntityTracker().updatePlayerChunk(this, chunk);
		}
	}

	/** The player's own tick on the server (the client moves the player; this runs the living update). */
	public void onUpdateEntity() {
		super.onUpdate();
		FoodData food = this.getFoodStats();
		// Hunger here means saturation has run out to exactly 0.
		boolean hungry = food.getSaturationLevel() == 0.0F;
		// The client learns its health and food from the server whenever they change.
		if (this.getHealth() != this.lastHealth || this.lastFoodLevel != food.getFoodLevel() || hungry != this.wasHungry) {
			this.connection.sendPacket(new HealthPacket(this.getHealth(), food.getFoodLevel(), food.getSaturationLevel()));
			this.lastHealth = this.getHealth();
			this.lastFoodLevel = food.getFoodLevel();
			this.wasHungry = hungry;
		}
		// Each map it carries sends the client its data, when the map has a packet for the player.
		for (int i = 0; i < this.inventory.getSizeInventory(); ++i) {
			ItemStack stack = this.inventory.getStackInSlot(i);
			if (stack != null && stack.getItem() instanceof Tile) {
				Packet packet = ((Tile) stack.getItem()).createPacket(stack, this.world, this);
				if (packet != null) {
					this.connection.sendPacket(packet);
				}
			}
		}
	}

	/**
	 * Like lastHealth: a value no food level takes, so the first check always sends.
	 */
	private int lastFoodLevel = -99999999;
	private boolean wasHungry = true;

	@Override
	public boolean isSpectator() {
		return this.interactionManager.getGameType() == ColorType.SPECTATOR;
	}

	/**
	 * Commands of level 0 (help, messages) are open to every player; the others need a player the player list lets
	 * send commands (an operator, or the single-player owner with cheats on) and a level the server's operators reach.
	 */
	@Override
	public boolean hasPermission(int level, String command) {
		if (level <= 0) {
			return true;
		}
		return this.server.getPlayerList().canSendCommands(this.getGameProfile()) && this.server.getOpPermissionLevel() >= level;
	}

	public void setHealthUpdated() {
		this.lastHealth = -1.0E8F;
	}

	public Entity getSpectatingEntity() {
		// Never null: with no target, the player spectates itself.
		return this.spectatingEntity == null ? this : this.spectatingEntity;
	}

	public void setSpectating(Entity entity) {
		Entity current = this.getSpectatingEntity();
		// Null means the player itself. The player is moved only when the target really changes.
		this.spectatingEntity = entity == null ? this : entity;
		if (current != this.spectatingEntity) {
			this.setPositionAndUpdate(this.spectatingEntity.posX, this.spectatingEntity.posY, this.spectatingEntity.posZ);
		}
	}

	/** Closes the open container and returns to the player's own inventory. */
	public void closeContainer() {
		// The container hears that it closes before the player's own inventory takes its place.
		this.openContainer.onContainerClosed(this);
		this.openContainer = this.inventoryContainer;
	}

	@Override
	public void closeScreen() {
		this.closeContainer();
	}

	/** Listens to its open container (at login and respawn: its own inventory), which sends it the contents. */
	public void refreshContainer() {
		this.openContainer.onCraftGuiOpened(this);
	}

	/** Sends the held stack again after the server changed it. */
	public void updateHeldItem() {
		// While updatingInventory is set, the server changes stacks itself and no slot packets go
		// out (see setSlot).
		if (!this.updatingInventory) {
			this.inventoryContainer.detectAndSendChanges();
		}
	}

	/** Its own client hears that the player gets on or off, as the tracker tells those who watch it, and where it is. */
	@Override
	public void mountEntity(Entity entity) {
		Entity old = this.ridingEntity;
		super.mountEntity(entity);
		// Only a real change of mount is sent, and the client is then put at the server's
		// position.
		if (entity != old) {
			this.connection.sendPacket(new client.PositionHolder(0, this, this.ridingEntity));
			this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
		}
	}

	/** The player is moved through its connection, so that its own client moves it too. */
	@Override
	public void setPositionAndUpdate(double x, double y, double z) {
		this.connection.setPlayerLocation(x, y, z, this.rotationYaw, this.rotationPitch);
	}

	/** A rider who sneaks gets off. */
	@Override
	public void updateRidden() {
		// Sneaking gets the player off and is cleared; the ridden update is skipped for that tick.
		if (this.isSneaking()) {
			this.mountEntity(null);
			this.setSneaking(false);
			return;
		}
		super.updateRidden();
	}

	/** The player goes to another dimension through the player list, which sends it the new world. */
	@Override
	public void changeDimension(int dimension) {
		this.server.getPlayerList().changeDimension(this, dimension);
	}

	/** Gets off what the player rides and out of bed. */
	public void dismountAndWake() {
		if (this.riddenByEntity != null) {
			this.riddenByEntity.mountEntity(this);
		}
		if (this.sleeping) {
			this.wakeUpPlayer(true, false, false);
		}
	}

	/** The player, held at the bed, and those who watch it hear that it lies down. */
	@Override
	public boolean trySleep(BlockPos3 pos) {
		// Nothing is sent when the player could not lie down.
		if (!super.trySleep(pos)) {
			return false;
		}
		client.LeashPacket packet = new client.LeashPacket(this, pos);
		// Watchers hear first; then the player is held at its position and gets the same packet.
		this.getServerWorld().getEntityTracker().sendToTracking(this, packet);
		this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
		this.connection.sendPacket(packet);
		return true;
	}

	/** The player and those who watch it see it get up; the player is held where it stands up. */
	@Override
	public void wakeUpPlayer(boolean immediately, boolean updateWorld, boolean setSpawn) {
		// Checked before the super call, so it tests the state from before waking.
		if (this.sleeping) {
			this.getServerWorld().getEntityTracker().sendToTrackingAndSelf(this, new client.AnimationPacket(this, 2));
		}
		super.wakeUpPlayer(immediately, updateWorld, setSpawn);
		this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
	}

	@Override
	public void onDeath(client.DamageSource cause) {
		// The death message goes out before super.onDeath runs; the open container closes last.
		this.connection.sendPacket(new GameModePacket(this.getCombatTracker(), GameModePacket.GameMode.ENTITY_DIED));
		super.onDeath(cause);
		this.closeContainer();
	}

	/** Its client hears when the player's fight starts and ends (for the stream's marks). */
	@Override
	public void sendEnterCombat() {
		this.connection.sendPacket(new GameModePacket(this.getCombatTracker(), GameModePacket.GameMode.ENTER_COMBAT));
	}

	@Override
	public void sendEndCombat() {
		this.connection.sendPacket(new GameModePacket(this.getCombatTracker(), GameModePacket.GameMode.END_COMBAT));
	}

	@Override
	public boolean attackEntityFrom(client.DamageSource source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}
		return super.attackEntityFrom(source, amount);
	}

	// Other names callers use for the members above.

	public StatsManager getAchievements() {
		return this.getStatFile();
	}

	public StatsManager getStats() {
		return this.getStatFile();
	}

	public String getEntityName() {
		return this.getName();
	}

	/** The name shown for the player in the tab list; null shows the plain name. */
	public Component getTabListDisplayName() {
		return null;
	}

	/** The client's settings: which chat it shows, and the skin parts it shows (watched as data 10). */
	public void applyStatus(client.StatusMessage settings) {
		this.chatVisibility = settings.getKind();
		this.dataWatcher.update(10, Byte.valueOf((byte) settings.getLevel()));
	}

	public client.MessageKind getChatVisibility() {
		return this.chatVisibility;
	}

	/** The client steers what it rides with these (sideways, forward, jump, sneak). */
	public void setMovementInput(float strafe, float forward, boolean jumping, boolean sneaking) {
		if (this.ridingEntity != null) {
			// Values outside -1 to 1 are ignored and the old value kept; NaN fails the check as
			// well.
			if (strafe >= -1.0F && strafe <= 1.0F) {
				this.moveStrafing = strafe;
			}
			if (forward >= -1.0F && forward <= 1.0F) {
				this.moveForward = forward;
			}
			this.isJumping = jumping;
			this.setSneaking(sneaking);
		}
	}

	/** The server counts the player's fall from the moves the client reports (fall damage on landing). */
	public void handleFalling(double y, boolean onGround) {
		// The block 0.2 below the feet: standing on a block top at y 64.0 gives 63.8, so the block
		// at y 63.
		BlockPos3 below = new BlockPos3(MathHelper.floor(this.posX), MathHelper.floor(this.posY - 0.20000000298023224D), MathHelper.floor(this.posZ));
		// super, because this class's own override counts no fall.
		super.updateFallState(y, onGround, this.world.getBlockState(below).getBlock(), below);
	}

	/** The server's own moves of the player count no fall: only the client's reported moves do (handleFalling). */
	@Override
	protected void updateFallState(double y, boolean onGround, Config block, BlockPos3 pos) {
	}

	/** Changes its game mode (the gamemode command); its client is told (game state change 3). */
	public void setGameType(ColorType type) {
		this.interactionManager.setGameType(type);
		this.connection.sendPacket(new SPacketEntityEffect(3, (float)type.getId()));
	}

	public void setColorType(ColorType type) {
		this.setGameType(type);
	}

	/** Gives it the achievement or statistic (the achievement command). */
	public void grant(BaseItem stat) {
		this.triggerAchievement(stat);
	}

	/** Takes the achievement or statistic away again (its count back to 0). */
	public void revoke(BaseItem stat) {
		StatsManager stats = this.getStatFile();
		int count = stats.readStat(stat);
		// Only a positive count is taken back; a statistic at 0 or below stays as it is.
		if (count > 0) {
			stats.increaseStat(this, stat, -count);
		}
	}

	/** Counts the statistic in the player's statistics file (sent to the client on request); none for a null entry of a table. */
	@Override
	public void addStat(BaseItem stat, int amount) {
		if (stat != null) {
			this.getStatFile().increaseStat(this, stat, amount);
		}
	}

	// The windows: the server player opens them with a window id of its own and listens to their slots.

	private int currentWindowId;

	private void getNextWindowId() {
		// Window ids run 1 to 100 and wrap: 99, 100, then 1. 0 is never given out.
		this.currentWindowId = this.currentWindowId % 100 + 1;
	}

	@Override
	public void displayContainer(Container2 inventory) {
		// An open window closes first, so its container hears onContainerClosed before the new one
		// takes its place.
		if (this.openContainer != this.inventoryContainer) {
			this.closeScreen();
		}
		this.getNextWindowId();
		if (inventory instanceof EntityFactory2) {
			EntityFactory2 factory = (EntityFactory2) inventory;
			this.connection.sendPacket(new ObjectivePacket(this.currentWindowId, factory.getGuiId(), inventory.getDisplayName(), inventory.getSize()));
			this.openContainer = factory.create(this.inventory, this);
		} else {
			this.connection.sendPacket(new ObjectivePacket(this.currentWindowId, "", inventory.getDisplayName(), inventory.getSize()));
			this.openContainer = new client.ChestContainer(this.inventory, inventory, this);
		}
		// The id is set before onCraftGuiOpened, which sends the contents under that id.
		this.openContainer.windowId = this.currentWindowId;
		this.openContainer.onCraftGuiOpened(this);
	}

	/** Opens the horse's inventory window (the client is told which horse it is). */
	@Override
	public void openRideableInventory(Sentry horse, Container2 inventory) {
		if (this.openContainer != this.inventoryContainer) {
			this.closeScreen();
		}
		this.getNextWindowId();
		this.connection.sendPacket(new ObjectivePacket(this.currentWindowId, "", inventory.getDisplayName(), inventory.getSize(), horse.getEntityId()));
		this.openContainer = new RideableContainer(this.inventory, inventory, horse, this);
		this.openContainer.windowId = this.currentWindowId;
		this.openContainer.onCraftGuiOpened(this);
	}

	@Override
	public void displayInteraction(EntityFactory2 interaction) {
		this.getNextWindowId();
		this.connection.sendPacket(new ObjectivePacket(this.currentWindowId, interaction.getGuiId(), interaction.getDisplayName()));
		this.openContainer = interaction.create(this.inventory, this);
		this.openContainer.windowId = this.currentWindowId;
		this.openContainer.onCraftGuiOpened(this);
	}

	/** The client opens its sign editor; the lines it sends back are kept from this player only. */
	@Override
	public void openSignEditor(SignTileEntity sign) {
		sign.setEditingPlayer(this);
		this.connection.sendPacket(new OwnerReference(sign.getPos()));
	}

	public void sendContainerToPlayer(Container container) {
		this.sendContents(container, container.getInventory());
	}

	@Override
	public void sendContents(Container container, java.util.List items) {
		this.connection.sendPacket(new Lanbelia.InventoryPacket(container.windowId, items));
		// Window -1 and slot -1 address no window slot; this packet carries the inventory's
		// getItemStack after the contents.
		this.connection.sendPacket(new client.EntityState(-1, -1, this.inventory.getItemStack()));
	}

	/** = {@link #sendContents(Container, java.util.List)} (the creative inventory's refresh). */
	public void sendContainerContents(Container container, java.util.List items) {
		this.sendContents(container, items);
	}

	@Override
	public void setSlot(Container container, int slot, ItemStack stack) {
		// No packet while the server itself is changing stacks.
		if (!this.updatingInventory) {
			this.connection.sendPacket(new client.EntityState(container.windowId, slot, stack));
		}
	}

	@Override
	public void setProperty(Container container, int property, int value) {
		this.connection.sendPacket(new client.WindowPropertyPacket(container.windowId, property, value));
	}

	@Override
	public void sendContainer(Container container, Container2 inventory) {
		for (int i = 0; i < inventory.getPropertyCount(); ++i) {
			this.connection.sendPacket(new client.WindowPropertyPacket(container.windowId, i, inventory.getMaxCountFor(i)));
		}
	}

	/** Tells the client to use the server's resource pack. */
	public void loadResourcePack(String url, String hash) {
		this.connection.sendPacket(new client.ServerInfo(url, hash));
	}

	/** Takes over what the old player object of a respawn kept besides its state: where its command results go. */
	public void copySettings(Entity6 old) {
		this.getCommandStats().copyFrom(old.getCommandStats());
	}

	/** The address of its connection, as text (the ban-ip command). */
	public String getAddress() {
		// An address text reads as "host/a.b.c.d:port" or "/a.b.c.d:port"; what lies between the
		// slash and the first colon is kept, here "a.b.c.d". With no slash, indexOf gives -1 and
		// the text starts at 0.
		String address = this.connection.connection.getRemoteAddress().toString();
		address = address.substring(address.indexOf("/") + 1);
		return address.substring(0, address.indexOf(":"));
	}
}
