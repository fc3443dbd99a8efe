package client;

import game.BlockPos3;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigStore;

/**
 * Base for tasks. Every hook is empty, so a subclass overrides only the ones it needs.
 * The order is the key code that toggles the task (0: no key).
 */
public class BaseTask
{
    protected Minecraft2 minecraft = FontRenderer.getMinecraft();
    /** The game under the other names the tasks use. */
    protected Minecraft2 mc = this.minecraft;
    protected Minecraft2 game = this.minecraft;
    private String name;
    private String description;
    private Category constants;
    private int order;
    private boolean enabled;

    public BaseTask(String name, String description, Category constants, int order)
    {
        this.name = name;
        this.description = description;
        this.constants = constants;
        this.order = order;
    }

    public void onInit()
    {

    }

    public void onTick()
    {
        this.tick();
    }

    /** The tick hook under the name some tasks override (called by {@link #onTick()}). */
    public void tick()
    {
    }

    public void onUpdate()
    {

    }

    public void onEvent(TicketHolder state)
    {

    }

    public void onEnable()
    {

    }

    public void onDisable()
    {

    }

    public void onToggle()
    {

    }

    public void onChanged()
    {

    }

    public void onRender()
    {
        this.update();
    }

    /** The frame hook that draws on the HUD, in screen space, after the world. */
    public void render()
    {
    }

    /** The world pass under the name some tasks override (called by {@link #onRender()}). */
    public void update()
    {
    }

    public void onText(String text)
    {

    }

    public void onAttack(Player2 player, Entity entity)
    {

    }

    public void onInteract(Player2 player, Entity entity)
    {

    }

    public void onBlock(BlockPos3 block, Direction3 side)
    {

    }

    public void onPlace(PlayerState player, Container3 container, ItemStack stack, BlockPos3 block, Direction3 side, Vec3 vec)
    {

    }

    public String getName()
    {
        return name;
    }

    /** The same as {@link #getName()}. */
    public String getLabel()
    {
        return this.getName();
    }

    public String getDescription()
    {
        return description;
    }

    public int getOrder()
    {
        return order;
    }

    public Category getCategory()
    {
        return constants;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    /** The same as {@link #isEnabled()}. */
    public boolean isActive()
    {
        return this.isEnabled();
    }

    public final void setEnabled(boolean value)
    {
        int flag = Config.flag;
        // The field is written before any hook runs, so isEnabled() inside onEnable or onDisable
        // already returns the new value.
        this.enabled = value;
        if (flag == 0)
        {
            if (this.isEnabled())
            {
                this.onEnable();
                if (flag == 0)
                {
                    return;
                }
            }
        }

        this.onDisable();
    }

    public void setOrder(int value)
    {
        try
        {
            // The new order stays in memory even when saving fails. The error is only printed and
            // never rethrown. The entry is stored under this task's name.
            this.order = value;
            ConfigStore.updateEntries(ConfigStore.taskFile.getAbsoluteFile(), this.name, value);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void toggle()
    {
        boolean enabled = this.enabled;
        // With Config.flag at 0 this flips the state; otherwise it reapplies the current value.
        // onChanged runs after setEnabled either way.
        if (Config.flag == 0)
        {
            enabled = !enabled;
        }

        this.setEnabled(enabled);
        this.onChanged();
    }
}
