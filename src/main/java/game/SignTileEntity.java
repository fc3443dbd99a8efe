/*
 * Holds a sign block's four text lines as chat components, along with edit state and an extra
 * string store. save writes each line as JSON under a numbered key. load reads the lines back,
 * runs each through ComponentParser, and falls back to the unprocessed component or to plain text.
 * getUpdatePacket sends a copy of the lines, and notifyPlayer runs every run-command click event
 * on the lines as that player.
 */
package game;

import com.google.gson.JsonParseException;
import client.BlockSource2;
import client.ChatComponentText;
import client.CommandException;
import client.CompoundTag;
import core.EnumStringStore;
import client.Packet;
import chat.Style2;
import client.Component;
import client.AttributeKeys;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ComponentAdapter;
import client.KeyedAttribute;
import client.ComponentParser;

public class SignTileEntity extends TileEntity
{
    /**
     * Always four entries, starting as empty text; slots are replaced in place, and the final
     * array is never resized, so the loops here may assume indexes 0 to 3.
     */
    public final Component[] lines = {new ChatComponentText(""), new ChatComponentText(""), new ChatComponentText(""), new ChatComponentText("")};
    /** The same four lines (the renderer and the edit screen read them under this name). */
    public final Component[] signText = this.lines;
    /**
     * -1 means no line is being edited.
     */
    public int lineBeingEdited;
    private boolean editable;
    /**
     * Cleared whenever setEditable(false) is called.
     */
    private Player2 editingPlayer;
    final EnumStringStore store;
    /**
     * Prefix of the four stored keys: line i is saved under keyPrefix + (i + 1), so the keys end
     * in 1 to 4.
     */
    private static final String keyPrefix;
    
    public SignTileEntity() {
        this.lineBeingEdited = -1;
        this.editable = true;
        this.store = new EnumStringStore();
    }
    
    @Override
    public void save(final CompoundTag compound) {
        // Base data first, then the lines, then the store, the same order load reads them in.
        super.save(compound);
        for (int i = 0; i < 4; ++i) {
            final String s = ComponentAdapter.toJson(this.lines[i]);
            compound.setString(SignTileEntity.keyPrefix + (i + 1), s);
        }
        this.store.save(compound);
    }
    
    @Override
    public void load(final CompoundTag compound) {
        // Freshly loaded signs start locked; editing has to be enabled again through
        // setEditable(true).
        this.editable = false;
        super.load(compound);
        // Command source built from this tile, used while ComponentParser processes each line.
        final BlockSource2 blockSource = new BlockSource2(this);
        for (int i = 0; i < 4; ++i) {
            final String json = compound.getString(SignTileEntity.keyPrefix + (i + 1));
            try {
                final Component component = ComponentAdapter.fromJson(json);
                try {
                    // If processing throws CommandException, the parsed but unprocessed component
                    // is kept, so the line is not lost.
                    this.lines[i] = ComponentParser.process(blockSource, component, null);
                }
                catch (CommandException e) {
                    this.lines[i] = component;
                }
            }
            catch (JsonParseException e) {
                // Not valid JSON: keep the stored text as plain text
                this.lines[i] = new ChatComponentText(json);
            }
        }
        this.store.load(compound);
    }
    
    @Override
    public Packet getUpdatePacket() {
        // A fresh array stops later changes to lines from altering the packet; the components
        // themselves are shared, not copied.
        final Component[] newStrings = new Component[4];
        System.arraycopy(this.lines, 0, newStrings, 0, 4);
        return new QuadSlotsPacket(this.world, this.pos, newStrings);
    }
    
    public boolean isEditable() {
        return this.editable;
    }
    
    public void setEditable(final boolean bEnable) {
        // Assigns and tests in one step: disabling also drops the editing player, while enabling
        // leaves it as it was.
        if (!(this.editable = bEnable)) {
            this.editingPlayer = null;
        }
    }
    
    public void setEditingPlayer(final Player2 player) {
        this.editingPlayer = player;
    }
    
    /** = {@link #getEditingPlayer()} (the server takes the lines from that player only). */
    public Player2 getEditor() {
        return this.getEditingPlayer();
    }

    public Player2 getEditingPlayer() {
        return this.editingPlayer;
    }
    
    /**
     * Runs each RUN_COMMAND click event on the lines, top to bottom, through the server command
     * manager, using a source that wraps this sign and the player. Other click actions are
     * ignored, and the result is always true.
     */
    public boolean notifyPlayer(final Player2 player) {
        final CommandSourceWrapper source = new CommandSourceWrapper(this, player);
        for (int i = 0; i < this.lines.length; ++i) {
            final Component component = this.lines[i];
            // Null lines are skipped instead of throwing.
            final Style2 style = (component == null) ? null : this.lines[i].getStyle();
            if (style != null && style.getClickEvent() != null) {
                final KeyedAttribute clickevent = style.getClickEvent();
                if (clickevent != null && clickevent.getAction() == AttributeKeys.RUN_COMMAND) {
                    Server.getServer().getCommandManager().executeCommand(source, clickevent.getValue());
                }
            }
        }
        return true;
    }
    
    /**
     * Returns the live store, not a copy, so changes made through it are written by the next save.
     */
    public EnumStringStore getStore() {
        return this.store;
    }
    
    static {
        // XOR-decode the key prefix
        final char[] charArray = "".toCharArray();
        // Each char is XOR-ed with one of five key values chosen by i % 5, and the result is then
        // interned.
        int i = 0;
        while (i < charArray.length) {
            int n4;
            switch (i % 5) {
                case 0: {
                    n4 = 77;
                    break;
                }
                case 1: {
                    n4 = 2;
                    break;
                }
                case 2: {
                    n4 = 42;
                    break;
                }
                case 3: {
                    n4 = 6;
                    break;
                }
                default: {
                    n4 = 91;
                    break;
                }
            }
            charArray[i] = (char)(charArray[i] ^ n4);
            ++i;
        }
        keyPrefix = new String(charArray).intern();
    }
}
