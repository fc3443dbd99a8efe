package client;

import game.InventoryContainerScreen;
import game.ActionPacket;
import game.BlockPos3;
import game.ChatMessagePacket;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;
import game.CommandSource;
import game.ConnectionFactory;
import game.DualSlotScreen;
import core.EntityFactory2;
import game.Facing;
import game.GuiPanel;
import Lanbelia.ItemEntity3;
import mod.Items;
import game.MovePacket;
import game.PlayerTickEvent;
import game.ItemStack;
import game.Item4;
import game.Direction3;
import game.World;
import game.SignTileEntity;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CraftingTableScreen;
import game.BaseItem;
import game.Sentry;
import game.FoodData;

public class PlayerState extends AbstractPlayer
{
    // =============
    // Fields
    // =============

    public final PacketSender2 packetSender;
    private final GuiPanel guiPanel;

    private double lastX;
    private double lastY;
    private double lastZ;
    private float  lastYaw;
    private float  lastPitch;
    private boolean lastSneaking;
    private boolean lastSprinting;
    /**
     * Used to track when to resend the position to the server.
     */
    private int positionReminder;
    private boolean healthPending;
    private String clientBrand;
    public MovementInput movementInput;
    protected Minecraft2 minecraft;
    protected int jumpTicks;
    public int sleepTimer;
    public float smoothYaw;
    public float smoothPitch;
    public float prevSmoothYaw;
    public float prevSmoothPitch;
    private int attackTicks;
    /** Ticks left in which a second jump toggles flying. */
    private int flightToggleDelay;
    /** A third angle the mod's tasks keep beside yaw and pitch. */
    public float roll;
    private float attackStrength;
    public float portalTime;
    public float prevPortalTime;
    private static final String[] STRINGS;

    static
    {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];

        for (int index = 0; index < encoded.length; index++)
        {
            STRINGS[index] = decode(encoded[index]);
        }
    }

    /** Reverses the XOR masking applied to the string table. */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++)
        {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 58;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        return new String(chars).intern();
    }

    // =============
    // Constructors
    // =============

    public PlayerState(Minecraft2 minecraft, World world, PacketSender2 packetSender, GuiPanel guiPanel)
    {
        super(world, packetSender.getProfile());
        this.packetSender = packetSender;
        this.guiPanel = guiPanel;
        this.minecraft = minecraft;
        this.dimension = 0;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount)
    {
        return false;
    }

    @Override
    public boolean isClientPlayer()
    {
        return true;
    }

    protected void sendAttackAction()
    {
        this.packetSender.send(new ActionPacket(this, PlayerActionType.SWING, (int)(this.getAttackStrength() * 100.0F)));
    }

    public void sendOpenInventory()
    {
        this.packetSender.send(new ActionPacket(this, PlayerActionType.OPEN_INVENTORY));
    }

    @Override
    public void heal(float fallDistance)
    {

    }

    @Override
    public void mountEntity(Entity entity)
    {
        super.mountEntity(entity);

        if (entity instanceof ItemEntity)
        {
            this.minecraft.getSoundHandler().playSound(new PlayerTickEvent(this, (ItemEntity)entity));
        }
    }

    @Override
    public void onUpdate()
    {
        if (!this.world.isLoaded(new BlockPos3(this.posX, 0.0D, this.posZ)))
        {
            return;
        }

        super.onUpdate();

        FontRenderer.getInstance();

        mod.Client.onTick();

        if (this.isRiding())
        {
            this.packetSender.send(new ChatMessage(this.rotationYaw, this.rotationPitch, this.onGround));
            this.packetSender.send(new SteerPacket(this.moveStrafing, this.moveForward, this.movementInput.jump, this.movementInput.sneak));
        }
        else
        {
            this.sendMovementPackets();
        }
    }

    public void sendMovementPackets()
    {
        FontRenderer.getInstance();

        if (ClientState.movementPacketBlocker.isEnabled())
        {
            return;
        }

        FontRenderer.getInstance();

        mod.Client.onUpdate();

        boolean sprinting = this.isSprinting();
        boolean sneaking = this.isSneaking();

        // update sprint/sneak toggles
        if (sprinting != this.lastSprinting)
        {
            if (sprinting)
            {
                this.packetSender.send(new ActionPacket(this, PlayerActionType.START_SPRINTING));
            }
            else
            {
                this.packetSender.send(new ActionPacket(this, PlayerActionType.STOP_SPRINTING));
            }

            this.lastSprinting = sprinting;
        }

        if (sneaking != this.lastSneaking)
        {
            if (sneaking)
            {
                this.packetSender.send(new ActionPacket(this, PlayerActionType.START_SNEAKING));
            }
            else
            {
                this.packetSender.send(new ActionPacket(this, PlayerActionType.STOP_SNEAKING));
            }

            this.lastSneaking = sneaking;
        }

        // position and rotation updates
        if (this.isCurrentViewEntity())
        {
            double nX = this.posX - this.lastX;
            double nY = this.getBoundingBox().minY - this.lastY;
            double nZ = this.posZ - this.lastZ;
            double nYaw = this.rotationYaw - this.lastYaw;
            double nPitch = this.rotationPitch - this.lastPitch;

            boolean posDiff = nX * nX + nY * nY + nZ * nZ > 9.0E-4D;
            boolean posChange = posDiff || this.positionReminder >= 20;
            boolean viewChange = nYaw != 0.0D || nPitch != 0.0D;

            if (this.ridingEntity == null)
            {
                if (posChange && viewChange)
                {
                    this.packetSender.send(new MovePacket(this.posX, this.getBoundingBox().minY, this.posZ, this.rotationYaw, this.rotationPitch, this.onGround));
                }
                else if (posChange)
                {
                    this.packetSender.send(new HeadLookPacket(this.posX, this.getBoundingBox().minY, this.posZ, this.onGround));
                }
                else if (viewChange)
                {
                    this.packetSender.send(new ChatMessage(this.rotationYaw, this.rotationPitch, this.onGround));
                }
                else
                {
                    this.packetSender.send(new UseItemPacket(this.onGround));
                }
            }
            else
            {
                this.packetSender.send(new MovePacket(this.motionX, -999.0D, this.motionZ, this.rotationYaw, this.rotationPitch, this.onGround));
                posChange = false;
            }

            ++this.positionReminder;

            if (posChange)
            {
                this.lastX = this.posX;
                this.lastY = this.getBoundingBox().minY;
                this.lastZ = this.posZ;
                this.positionReminder = 0;
            }

            if (viewChange)
            {
                this.lastYaw = this.rotationYaw;
                this.lastPitch = this.rotationPitch;
            }
        }
    }

    @Override
    public ItemEntity3 dropItem(boolean easting)
    {
        DigAction action = easting ? DigAction.DROP_ALL_ITEMS : DigAction.DROP_ITEM;
        this.packetSender.send(new OutboundPacket(action, BlockPos3.ORIGIN, Direction3.DOWN));
        return null;
    }

    @Override
    protected void addItemToWorld(ItemEntity3 itemIn)
    {

    }

    public void sendChatMessage(String statusMessage)
    {
        FontRenderer.getCommandHandler();

        if (statusMessage.startsWith(Character.toString(CommandRegistry.prefix)))
        {
            FontRenderer.getCommandHandler().handle(statusMessage);
            return;
        }

        FontRenderer.getInstance();

        this.packetSender.send(new ChatMessagePacket(statusMessage));
    }

    @Override
    public void respawn()
    {
        super.respawn();
        this.packetSender.send(new ClientStatusRequest(ClientStatusAction.PERFORM_RESPAWN));
    }

    /** Swings the arm and tells the server (the payload-free packet the server answers with the player's swing). */
    @Override
    public void swingItem()
    {
        super.swingItem();
        this.packetSender.send(new ClientStatusPacket());
    }

    public void sendStatusRequest()
    {
        this.packetSender.send(new ClientStatusRequest(ClientStatusAction.REQUEST_STATS));
    }

    @Override
    protected void damageEntity(DamageSource source, float amount)
    {
        if (!this.isInvulnerableTo(source))
        {
            this.setHealth(this.getHealth() - amount);
        }
    }

    @Override
    public void closeScreen()
    {
        this.packetSender.send(new CloseWindowPacket(this.openContainer.windowId));
        this.closeScreenLocally();
    }

    public void closeScreenLocally()
    {
        this.inventory.setItemStack(null);
        super.closeScreen();
        this.minecraft.displayScreen((GuiScreen2)null);
    }

    public void setPlayerHealth(float amount)
    {
        if (this.healthPending)
        {
            float diff = this.getHealth() - amount;

            if (diff <= 0.0F)
            {
                this.setHealth(amount);

                if (diff < 0.0F)
                {
                    this.hurtResistantTime = this.maxHurtResistantTime / 2;
                }
            }
            else
            {
                this.lastDamage = diff;
                this.setHealth(this.getHealth());
                this.hurtResistantTime = this.maxHurtResistantTime;
                this.damageEntity(DamageSource.GENERIC, diff);
                this.maxHurtTime = 10;
                this.hurtTime = 10;
            }
        }
        else
        {
            this.setHealth(amount);
            this.healthPending = true;
        }
    }

    @Override
    public void addStat(BaseItem u, int level)
    {
        if (u == null)
            return;

        if (u.flag)
        {
            super.addStat(u, level);
        }
    }

    public void sendAbilities()
    {
        this.packetSender.send(new AbilitiesPacket(this.capabilities));
    }

    @Override
    public void playSound(String message, float volume, float pitch)
    {
        this.world.playSound(this.posX, this.posY, this.posZ, message, volume, pitch, false);
    }

    @Override
    public boolean isServerWorld()
    {
        return true;
    }

    public boolean isRidingChargeable()
    {
        if (this.ridingEntity == null)
        {
            return false;
        } else {
            return this.ridingEntity instanceof Sentry ? ((Sentry) this.ridingEntity).canCharge() : false;
        }
    }

    public float getAttackStrength()
    {
        return this.attackStrength;
    }

    @Override
    protected boolean pushOutOfBlocks(double x, double y, double z)
    {
        if (this.noClip)
        {
            return false;
        }
        BlockPos3 pos = new BlockPos3(x, y, z);
        double offsetX = x - (double)pos.getX();
        double offsetZ = z - (double)pos.getZ();

        if (!isOpenSpace(pos))
        {
            int side = -1;
            double nearest = 9999.0D;

            if (isOpenSpace(pos.west()) && offsetX < nearest)
            {
                nearest = offsetX;
                side = 0;
            }

            if (isOpenSpace(pos.east()) && 1.0D - offsetX < nearest)
            {
                nearest = 1.0D - offsetX;
                side = 1;
            }

            if (isOpenSpace(pos.north()) && offsetZ < nearest)
            {
                nearest = offsetZ;
                side = 4;
            }

            if (isOpenSpace(pos.south()) && 1.0D - offsetZ < nearest)
            {
                double remaining = 1.0D - offsetZ;
                side = 5;
            }

            float f = 0.1F;

            if (side == 0)
            {
                this.motionX = (double)(-f);
            }

            if (side == 1)
            {
                this.motionX = (double)f;
            }

            if (side == 4)
            {
                this.motionZ = (double)(-f);
            }

            if (side == 5)
            {
                this.motionZ = (double)f;
            }
        }

        return false;
    }

    private boolean isOpenSpace(BlockPos3 pos)
    {
        return !this.world.getBlockState(pos).getBlock().isNormalCube() && !this.world.getBlockState(pos.up()).getBlock().isNormalCube();
    }

    @Override
    public void setSprinting(boolean sprinting)
    {
        super.setSprinting(sprinting);
        this.sleepTimer = sprinting ? 600 : 0;
    }

    public void setStats(float yaw, int maxHealth, int score)
    {
        this.experience = yaw;
        this.experienceTotal = maxHealth;
        this.experienceLevel = score;
    }

    @Override
    public void sendStatusMessage(Component message)
    {
        this.minecraft.ingameGui.getChatGui().print(message);
    }

    @Override
    public boolean canUseCommand(int permLevel, String commandName)
    {
        return permLevel <= 0;
    }

    @Override
    public BlockPos3 getPosition()
    {
        return new BlockPos3(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D);
    }

    @Override
    public void openSignEditor(SignTileEntity tileEntityCommandBlock)
    {
        this.minecraft.displayScreen(new SignEditScreen(tileEntityCommandBlock));
    }

    @Override
    public void openCommandEditor(CommandSource commandBlock)
    {
        this.minecraft.displayScreen(new CommandBlockScreen(commandBlock));
    }

    @Override
    public void openBook(ItemStack itemStackIn)
    {
        if (itemStackIn.getItem() == Items.WRITABLE_BOOK)
        {
            this.minecraft.displayScreen(new BookEditScreen(this, itemStackIn, true));
        }
    }

    @Override
    public void displayContainer(Container2 chestInventory)
    {
        String s = chestInventory instanceof EntityFactory2 ? ((EntityFactory2) chestInventory).getGuiId() : STRINGS[10];

        if (STRINGS[8].equals(s))
        {
            this.minecraft.displayScreen(new DualSlotScreen(this.inventory, chestInventory));
        }
        else if (STRINGS[9].equals(s))
        {
            this.minecraft.displayScreen(new HopperScreen(this.inventory, chestInventory));
        }
        else if (STRINGS[7].equals(s))
        {
            this.minecraft.displayScreen(new FurnaceGui(this.inventory, chestInventory));
        }
        else if (STRINGS[5].equals(s))
        {
            this.minecraft.displayScreen(new ProgressContainerScreen(this.inventory, chestInventory));
        }
        else if (STRINGS[4].equals(s))
        {
            this.minecraft.displayScreen(new BlockSelectionScreen(this.inventory, chestInventory));
        }
        else if (STRINGS[11].equals(s) || STRINGS[6].equals(s))
        {
            this.minecraft.displayScreen(new InventoryContainerScreen(this.inventory, chestInventory));
        }
        else
        {
            this.minecraft.displayScreen(new DualSlotScreen(this.inventory, chestInventory));
        }
    }

    @Override
    public void openRideableInventory(Sentry horseInventory, Container2 chestInventory)
    {
        this.minecraft.displayScreen(new RideableInventoryScreen(this.inventory, chestInventory, horseInventory));
    }

    @Override
    public void displayInteraction(EntityFactory2 k)
    {
        String s = k.getGuiId();
        if (STRINGS[2].equals(s))
        {
            this.minecraft.displayScreen(new CraftingTableScreen(this.inventory, this.world));
        }
        else if (STRINGS[3].equals(s))
        {
            this.minecraft.displayScreen(new BookScreen(this.inventory, this.world, k));
        }
        else if (STRINGS[1].equals(s))
        {
            this.minecraft.displayScreen(new AnvilScreen(this.inventory, this.world));
        }
    }

    @Override
    public void displayTrade(CraftingHandler partner)
    {
        this.minecraft.displayScreen(new MerchantScreen(this.inventory, partner, this.world));
    }

    public void setClientBrand(String clientBrand)
    {
        this.clientBrand = clientBrand;
    }

    public String getClientBrand()
    {
        return this.clientBrand;
    }

    @Override
    public void onMagicCriticalHit(Entity entityIn)
    {
        this.minecraft.effectRenderer.spawnAt(entityIn, ParticleType.MAGIC_CRIT);
    }

    @Override
    public void onCriticalHit(Entity entityIn)
    {
        this.minecraft.effectRenderer.spawnAt(entityIn, ParticleType.CRIT);
    }

    public GuiPanel getGuiPanel()
    {
        return this.guiPanel;
    }

    @Override
    public void addChatMessage(Component message)
    {
        this.minecraft.ingameGui.getChatGui().print(message);
    }

    @Override
    public boolean isSneaking()
    {
        return this.movementInput == null ? false : this.movementInput.sneak && !this.sleeping;
    }

    @Override
    public void updateEntityActionState()
    {
        super.updateEntityActionState();

        if (this.isCurrentViewEntity())
        {
            this.moveStrafing = this.movementInput.moveStrafe;
            this.moveForward = this.movementInput.moveForward;
            this.isJumping = this.movementInput.jump;
            this.prevSmoothYaw = this.smoothYaw;
            this.prevSmoothPitch = this.smoothPitch;
            this.smoothPitch = (float)((double)this.smoothPitch + (double)(this.rotationPitch - this.smoothPitch) * 0.5D);
            this.smoothYaw = (float)((double)this.smoothYaw + (double)(this.rotationYaw - this.smoothYaw) * 0.5D);
        }
    }

    protected boolean isCurrentViewEntity()
    {
        return this.minecraft.getViewEntity() == this;
    }

    @Override
    public void onLivingUpdate()
    {
        if (this.sleepTimer > 0)
        {
            --this.sleepTimer;

            if (this.sleepTimer == 0)
            {
                this.setSprinting(false);
            }
        }

        if (this.jumpTicks > 0)
        {
            --this.jumpTicks;
        }

        if (this.flightToggleDelay > 0)
        {
            --this.flightToggleDelay;
        }

        this.prevPortalTime = this.portalTime;

        if (this.inPortal)
        {
            if (this.minecraft.currentScreen != null && !this.minecraft.currentScreen.staysOpen())
            {
                this.minecraft.displayScreen((GuiScreen2)null);
            }

            if (this.portalTime == 0.0F)
            {
                this.minecraft.getSoundHandler().playSound(ConnectionFactory.create(new ResourceLocation(STRINGS[0]), this.rand.nextFloat() * 0.4F + 0.8F));
            }

            this.portalTime += 0.0125F;

            if (this.portalTime >= 1.0F)
            {
                this.portalTime = 1.0F;
            }

            this.inPortal = false;
        }
        else if (this.isPotionActive(EffectType.NAUSEA) && this.getActivePotionEffect(EffectType.NAUSEA).getDuration() > 60)
        {
            this.portalTime += 0.006666667F;

            if (this.portalTime > 1.0F)
            {
                this.portalTime = 1.0F;
            }
        }
        else
        {
            if (this.portalTime > 0.0F)
            {
                this.portalTime -= 0.05F;
            }

            if (this.portalTime < 0.0F)
            {
                this.portalTime = 0.0F;
            }
        }

        if (this.timeUntilPortal > 0)
        {
            --this.timeUntilPortal;
        }

        boolean wasJumping = this.movementInput.jump;
        boolean wasSneaking = this.movementInput.sneak;
        float sprintThreshold = 0.8F;
        boolean wasMovingForward = this.movementInput.moveForward >= sprintThreshold;
        this.movementInput.update();

        if (this.isUsingItem() && !this.isRiding())
        {
            FontRenderer.getInstance();

            if (!ClientState.itemSlowdownBypass.isEnabled())
            {
                this.movementInput.moveStrafe *= 0.2F;
                this.movementInput.moveForward *= 0.2F;
            }
            else
            {
                this.movementInput.moveStrafe *= 0.91032743F;
                this.movementInput.moveForward *= 0.91032743F;
            }

            this.jumpTicks = 0;
        }

        this.pushOutOfBlocks(this.posX - (double)this.width * 0.35D, this.getBoundingBox().minY + 0.5D, this.posZ + (double)this.width * 0.35D);
        this.pushOutOfBlocks(this.posX - (double)this.width * 0.35D, this.getBoundingBox().minY + 0.5D, this.posZ - (double)this.width * 0.35D);
        this.pushOutOfBlocks(this.posX + (double)this.width * 0.35D, this.getBoundingBox().minY + 0.5D, this.posZ - (double)this.width * 0.35D);
        this.pushOutOfBlocks(this.posX + (double)this.width * 0.35D, this.getBoundingBox().minY + 0.5D, this.posZ + (double)this.width * 0.35D);
        boolean canSprint = this.getFoodStats().getFoodLevel() > 6.0F || this.capabilities.allowFlying;

        if (this.onGround && !wasSneaking && !wasMovingForward && this.movementInput.moveForward >= sprintThreshold && !this.isSprinting() && canSprint && !this.isUsingItem() && !this.isPotionActive(EffectType.BLINDNESS))
        {
            if (this.jumpTicks <= 0 && !this.minecraft.gameSettings.keySprint.isDown())
            {
                this.jumpTicks = 7;
            }
            else
            {
                this.setSprinting(true);
            }
        }

        if (!this.isSprinting() && this.movementInput.moveForward >= sprintThreshold && canSprint && !this.isUsingItem() && !this.isPotionActive(EffectType.BLINDNESS) && this.minecraft.gameSettings.keySprint.isDown())
        {
            this.setSprinting(true);
        }

        if (this.isSprinting() && (this.movementInput.moveForward < sprintThreshold || this.isCollidedHorizontally || !canSprint))
        {
            this.setSprinting(false);
        }

        if (this.capabilities.allowFlying)
        {
            if (this.minecraft.playerController.isSpectator())
            {
                if (!this.capabilities.isFlying)
                {
                    this.capabilities.isFlying = true;
                    this.sendAbilities();
                }
            }
            else if (!wasJumping && this.movementInput.jump)
            {
                if (this.flightToggleDelay == 0)
                {
                    this.flightToggleDelay = 7;
                }
                else
                {
                    this.capabilities.isFlying = !this.capabilities.isFlying;
                    this.sendAbilities();
                    this.flightToggleDelay = 0;
                }
            }
        }

        if (this.capabilities.isFlying && this.isCurrentViewEntity())
        {
            if (this.movementInput.sneak)
            {
                this.motionY -= (double)(this.capabilities.getFlySpeed() * 3.0F);
            }

            if (this.movementInput.jump)
            {
                this.motionY += (double)(this.capabilities.getFlySpeed() * 3.0F);
            }
        }

        if (this.isRidingChargeable())
        {
            if (this.attackTicks < 0)
            {
                ++this.attackTicks;

                if (this.attackTicks == 0)
                {
                    this.attackStrength = 0.0F;
                }
            }

            if (wasJumping && !this.movementInput.jump)
            {
                this.attackTicks = -10;
                this.sendAttackAction();
            }
            else if (!wasJumping && this.movementInput.jump)
            {
                this.attackTicks = 0;
                this.attackStrength = 0.0F;
            }
            else if (wasJumping)
            {
                ++this.attackTicks;

                if (this.attackTicks < 10)
                {
                    this.attackStrength = (float) this.attackTicks * 0.1F;
                }
                else
                {
                    this.attackStrength = 0.8F + 2.0F / (float)(this.attackTicks - 9) * 0.1F;
                }
            }
        }
        else
        {
            this.attackStrength = 0.0F;
        }

        super.onLivingUpdate();

        if (this.onGround && this.capabilities.isFlying && !this.minecraft.playerController.isSpectator())
        {
            this.capabilities.isFlying = false;
            this.sendAbilities();
        }
    }

    @Override
    public void syncHeldItem()
    {
        this.packetSender.send(new ShortValuePacket(this.inventory.currentItem));
    }

    public void sendChat(String message)
    {
        this.sendChatMessage(message);
    }

    /** Whether the server asks the debug screen to hide the coordinates and such. */
    private boolean reducedDebug;

    public void setReducedDebugInfo(boolean reducedDebug)
    {
        this.reducedDebug = reducedDebug;
    }

    public boolean hasReducedDebug()
    {
        return this.reducedDebug;
    }

    public void setHealthFromServer(float health)
    {
        this.setPlayerHealth(health);
    }

    public FoodData getHunger()
    {
        return this.getFoodStats();
    }

    /** The experience the server reports: the progress through the level, the total points and the level. */
    public void setExperience(float progress, int total, int level)
    {
        this.setStats(progress, total, level);
    }

    public void openInventory(Container2 inventory)
    {
        this.displayGUIChest(inventory);
    }

    public void closeScreenFromServer()
    {
        this.closeScreenLocally();
    }

    public void addStatusMessage(Component message)
    {
        this.addChatMessage(message);
    }

    public void setServerBrand(String brand)
    {
        this.setClientBrand(brand);
    }

    @Override
    public boolean isHiddenFromView()
    {
        return true;
    }

    /** The client's statistics and achievements (the server sends them). */
    public GuiPanel getStats()
    {
        return this.getGuiPanel();
    }

    public void openHorseInventory(Sentry horse, Container2 inventory)
    {
        this.openRideableInventory(horse, inventory);
    }
}
