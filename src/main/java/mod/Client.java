package mod;

import org.lwjgl.input.Keyboard;
import client.BaseTask;
import client.Client2;
import client.Entity;
import client.Game;
import client.Minecraft2;
import client.PlayerState;
import game.BlockPos3;
import game.Direction3;
import game.Player2;
import Lanbelia.ShadowRenderer3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ElementMouseHandler;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigStore;

/**
 * The client mod's handle to the game: the game and its local player, which the tasks act on, and the
 * calls by which the game hands its events to the tasks. Each event goes to the tasks that are enabled;
 * a key press toggles each task whose key it is. Right Shift shows the mod's panel, where every task is
 * switched and the tasks' settings are set.
 */
public class Client
{
    /**
     * Null until start runs; Right Shift in onKey needs this and panel set.
     */
    public static Minecraft2 minecraft;
    public static PlayerState player;
    /** The mod's panel: a group per category holding a switch for each of its tasks. */
    public static Game panel;

    /**
     * Called once when the game has started (the render manager exists): creates every task, reads their saved
     * keys, makes the mod's panel, and puts the options layer's player renderers into the render manager.
     */
    public static void start(Minecraft2 game)
    {
        minecraft = game;
        client.FontRenderer.setFont(game.fontRenderer);
        // The returned list is unused. Creating the tasks here, before the stored keys are read,
        // gives those keys tasks to apply to.
        ClientState.getTasks();
        ConfigStore.ensureFiles();
        ConfigStore.readShownKeys();
        panel = new Game();
        panel.setHandlerLookup(new Client2());
        panel.initialize();
        ShadowRenderer3.register();
    }

    /** A key was pressed in the world (no screen open). */
    public static void onKey(int key)
    {
        // Without this return, an unassigned key code 0 would toggle every task whose key is 0.
        if (key == 0)
        {
            return;
        }

        // There is no return after opening the panel, so a task whose key is Right Shift is
        // toggled too.
        if (key == Keyboard.KEY_RSHIFT)
        {
            minecraft.displayGuiScreen(new ElementMouseHandler(panel));
        }

        // Every task with a matching key toggles, so tasks sharing a key flip together.
        for (BaseTask task : ClientState.getTasks())
        {
            if (task.getOrder() == key)
            {
                task.toggle();
            }
        }
    }

    /** A tick of the local player. */
    public static void onTick()
    {
        // Only enabled tasks see an event; a disabled task misses it and gets no replay when
        // re-enabled.
        for (BaseTask task : ClientState.getTasks())
        {
            if (task.isEnabled())
            {
                task.onTick();
            }
        }
    }

    /** The local player is about to send its movement to the server. */
    public static void onUpdate()
    {
        for (BaseTask task : ClientState.getTasks())
        {
            if (task.isEnabled())
            {
                task.onUpdate();
            }
        }
    }

    /** A frame, after the world and the HUD are drawn. */
    public static void onRender()
    {
        // This runs after the HUD, unlike onRenderWorld, which runs inside the world pass with the
        // camera still set.
        for (BaseTask task : ClientState.getTasks())
        {
            if (task.isEnabled())
            {
                task.render();
            }
        }
    }

    /** The world pass of a frame, after the entities are drawn, with the camera still set. */
    public static void onRenderWorld()
    {
        for (BaseTask task : ClientState.getTasks())
        {
            if (task.isEnabled())
            {
                task.onRender();
            }
        }
    }

    /** A chat line received. */
    public static void onText(String text)
    {
        for (BaseTask task : ClientState.getTasks())
        {
            if (task.isEnabled())
            {
                task.onText(text);
            }
        }
    }

    /** The player attacks an entity. */
    public static void onAttack(Player2 attacker, Entity target)
    {
        for (BaseTask task : ClientState.getTasks())
        {
            if (task.isEnabled())
            {
                task.onAttack(attacker, target);
            }
        }
    }

    /** The player hits a block on one of its sides. */
    public static void onBlock(BlockPos3 pos, Direction3 side)
    {
        for (BaseTask task : ClientState.getTasks())
        {
            if (task.isEnabled())
            {
                task.onBlock(pos, side);
            }
        }
    }
}
