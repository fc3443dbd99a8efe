package client;

import game.BlockPos3;
import game.Direction3;
import game.GuiPanel;
import game.ItemStack;
import game.Player2;
import game.ColorType;

/**
 * The local player's actions on the world, sent to the server: digging and placing blocks, using items,
 * attacking and using entities, and clicks in open containers. It knows the player's game mode.
 */
public class PlayerController
{
    private final Minecraft2 minecraft;
    private final PacketSender2 netHandler;
    private ColorType currentGameType = ColorType.SURVIVAL;
    private BlockPos3 currentBlock;
    private boolean isHittingBlock;
    /** How far the dig of the current block has come (done at 1). */
    private float curBlockDamage;
    /**
     * This is the last slot sent. It starts at 0, so a first slot of 0 is never sent.
     */
    private int currentPlayerItem;
    /**
     * Pre-incremented, so clicks are numbered from 1. As a short it wraps from 32767 to -32768.
     */
    private short actionCounter;

    public PlayerController(Minecraft2 minecraft, PacketSender2 netHandler)
    {
        this.minecraft = minecraft;
        this.netHandler = netHandler;
    }

    public void setGameType(ColorType type)
    {
        this.currentGameType = type;

        // Without a player only the mode is stored, and no capabilities are set.
        if (this.minecraft.player != null)
        {
            this.setPlayerCapabilities(this.minecraft.player);
        }
    }

    public ColorType getCurrentGameType()
    {
        return this.currentGameType;
    }

    /** Gives the player the abilities of the game mode (flying, instant building ...). */
    public void setPlayerCapabilities(PlayerState player)
    {
        this.currentGameType.configurePlayerCapabilities(player.capabilities);
    }

    public boolean isSpectator()
    {
        return this.currentGameType == ColorType.SPECTATOR;
    }

    /** Turns the new player to face the way the view faces when it spawns. */
    public void flipPlayer(PlayerState player)
    {
        player.rotationYaw = -180.0F;
    }

    /** The local player for a world. */
    public PlayerState createPlayer(Container3 world)
    {
        return new PlayerState(this.minecraft, world, this.netHandler, new GuiPanel());
    }

    /** Starts (or in creative mode: finishes at once) digging the block on the given side. */
    public boolean clickBlock(BlockPos3 pos, Direction3 side)
    {
        // Called before the spectator check, so it sees every click.
        mod.Client.onBlock(pos, side);

        if (this.isSpectator())
        {
            return false;
        }

        // Any dig already in progress is aborted before the new one starts.
        this.resetBlockRemoving();
        // The slot is synced first, so the dig packet follows the current hotbar choice.
        this.syncCurrentPlayItem();
        this.netHandler.sendPacket(new OutboundPacket(DigAction.START_DESTROY_BLOCK, pos, side));

        // Creative sends start and stop together and tracks no dig.
        if (this.currentGameType == ColorType.CREATIVE)
        {
            this.netHandler.sendPacket(new OutboundPacket(DigAction.STOP_DESTROY_BLOCK, pos, side));
            this.isHittingBlock = false;
        }
        else
        {
            this.isHittingBlock = true;
            this.currentBlock = pos;
            this.curBlockDamage = 0.0F;
        }

        return true;
    }

    /**
     * One tick of the attack button held on a block: the dig goes on by the block's hardness for the player, and its
     * finish is sent when it is done; another block starts a new dig.
     */
    public void onPlayerDamageBlock(BlockPos3 pos, Direction3 side)
    {
        // With no dig, or a different block, a new dig starts outside creative. In creative
        // nothing happens here.
        if (!this.isHittingBlock || !pos.equals(this.currentBlock))
        {
            if (this.currentGameType != ColorType.CREATIVE)
            {
                this.clickBlock(pos, side);
            }

            return;
        }

        Config block = this.minecraft.world.getBlockState(pos).getBlock();
        float hardness = block.getBlockHardness(this.minecraft.world, pos);
        // Each tick adds efficiency / hardness / 30 when harvestable, else / 100. Efficiency 1 on
        // hardness 0.5 adds 1/0.5/30 ≈ 0.067, finishing in 15 ticks. Negative hardness adds 0, so
        // the dig never finishes.
        this.curBlockDamage += hardness < 0.0F ? 0.0F : this.minecraft.player.getToolDigEfficiency(block) / hardness / (this.minecraft.player.canHarvestBlock(block) ? 30.0F : 100.0F);

        if (this.curBlockDamage >= 1.0F)
        {
            this.isHittingBlock = false;
            this.netHandler.sendPacket(new OutboundPacket(DigAction.STOP_DESTROY_BLOCK, pos, side));
        }
    }

    /** Stops digging the block the player was hitting. */
    public void resetBlockRemoving()
    {
        if (this.isHittingBlock)
        {
            // The side of the dig is not kept, so DOWN is sent.
            this.netHandler.sendPacket(new OutboundPacket(DigAction.ABORT_DESTROY_BLOCK, this.currentBlock, Direction3.DOWN));
            this.isHittingBlock = false;
        }
    }

    /**
     * A use of the block side that was clicked, sent to the server and done on the client as the server does it: the
     * block's activation (unless sneaking with an item), else the item used on the block. Answers whether either acted.
     */
    public boolean onPlayerRightClick(PlayerState player, Container3 world, ItemStack stack, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ)
    {
        this.syncCurrentPlayItem();
        // The packet goes out before the spectator check, so a spectator's use still reaches the
        // server.
        this.netHandler.sendPacket(new ItemUseEvent(pos, side.getIndex(), player.inventory.getCurrentItem(), hitX, hitY, hitZ));

        if (this.isSpectator())
        {
            return false;
        }

        // Sneaking with an item in hand skips the block's activation.
        if (!player.isSneaking() || player.getHeldItem() == null)
        {
            BlockState state = world.getBlockState(pos);

            if (state.getBlock().onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ))
            {
                return true;
            }
        }

        return stack != null && stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);
    }

    /** Uses the held item in the air, on the server and on the client (a bow or food is put into use; the changed stack is held). */
    public boolean sendUseItem(PlayerState player, Container3 world, ItemStack stack)
    {
        if (this.isSpectator())
        {
            return false;
        }

        this.syncCurrentPlayItem();
        // Position (-1, -1, -1) with side 255 is the form sent for a use in the air.
        this.netHandler.sendPacket(new ItemUseEvent(new BlockPos3(-1, -1, -1), 255, player.inventory.getCurrentItem(), 0.0F, 0.0F, 0.0F));
        // The count is read first because the use may change the stack in place.
        int size = stack.stackSize;
        ItemStack result = stack.useItemRightClick(world, player);

        // The same object with an unchanged count means the use did nothing.
        if (result == stack && result.stackSize == size)
        {
            return false;
        }

        // An emptied stack is stored as null.
        player.inventory.mainInventory[player.inventory.currentItem] = result != null && result.stackSize == 0 ? null : result;
        return true;
    }

    /** Stops using the held item (e.g. lets a drawn bow go). */
    public void onStoppedUsingItem(PlayerState player)
    {
        this.syncCurrentPlayItem();
        this.netHandler.sendPacket(new OutboundPacket(DigAction.RELEASE_USE_ITEM, BlockPos3.ORIGIN, Direction3.DOWN));
        player.stopUsingItem();
    }

    /** Attacks an entity. */
    public void attackEntity(Player2 player, Entity target)
    {
        mod.Client.onAttack(player, target);
        this.syncCurrentPlayItem();
        // The attack is always sent; only the local attack is skipped for a spectator.
        this.netHandler.sendPacket(new PositionPacket3(target, InteractAction.ATTACK));

        if (!this.isSpectator())
        {
            player.attackTargetEntityWithCurrentItem(target);
        }
    }

    /** Uses an entity (trading, riding ...). */
    public boolean interactWithEntity(Player2 player, Entity target)
    {
        this.syncCurrentPlayItem();
        this.netHandler.sendPacket(new PositionPacket3(target, InteractAction.INTERACT));
        return !this.isSpectator() && player.interactWith(target);
    }

    /** A click on a slot of the open container window. */
    public ItemStack clickSlot(int windowId, int slotId, int mouseButton, int mode, Player2 player)
    {
        short action = ++this.actionCounter;
        ItemStack stack = player.openContainer.slotClick(slotId, mouseButton, mode, player);
        this.netHandler.sendPacket(new ClickWindowPacket(windowId, slotId, mouseButton, mode, stack, action));
        return stack;
    }

    /** Chooses an enchantment (button) in an enchanting window. */
    public void sendEnchantPacket(int windowId, int button)
    {
        this.netHandler.sendPacket(new BytePairPacket(windowId, button));
    }

    /** Puts a stack into a slot of the player's inventory (creative mode only). */
    public void sendSlotUpdate(ItemStack stack, int slotId)
    {
        // Outside creative nothing is sent.
        if (this.currentGameType == ColorType.CREATIVE)
        {
            this.netHandler.sendPacket(new CreativeSlotPacket(slotId, stack));
        }
    }

    /** Tells the server when the player has changed the selected hotbar slot. */
    private void syncCurrentPlayItem()
    {
        int item = this.minecraft.player.inventory.currentItem;

        if (item != this.currentPlayerItem)
        {
            this.currentPlayerItem = item;
            this.netHandler.sendPacket(new ShortValuePacket(this.currentPlayerItem));
        }
    }

    /** One tick: the selected slot is kept in step with the server; packets are handled while the connection is open. */
    public void updateController()
    {
        this.syncCurrentPlayItem();

        // While the channel is closed, disconnection handling runs on every tick.
        if (this.netHandler.getConnection().isChannelOpen())
        {
            this.netHandler.getConnection().update();
        }
        else
        {
            this.netHandler.getConnection().handleDisconnection();
        }
    }
}
